package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP Bogacki-Shampine 2(3) solver: third order, adapted to the tolerances by its embedded second-order result. */
public class BogackiShampine23 extends ExplicitRungeKutta {
  public BogackiShampine23(ODE ode) {
    super(ode, new double[][] { {}, { 0.5 }, { 0, 0.75 }, { 2. / 9, 1. / 3, 4. / 9 } },
        new double[] { 2. / 9, 1. / 3, 4. / 9, 0 }, new double[] { 7. / 24, 0.25, 1. / 3, 0.125 }, 2);
  }
}
