package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP Euler-Richardson solver: the rate at the middle of the step, second order, fixed step. */
public class EulerRichardson extends ExplicitRungeKutta {
  public EulerRichardson(ODE ode) {
    super(ode, new double[][] { {}, { 0.5 } }, new double[] { 0, 1 }, null, 2);
  }
}
