package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP classic Runge-Kutta solver: fourth order, fixed step. */
public class RK4 extends ExplicitRungeKutta {
  public RK4(ODE ode) {
    super(ode, new double[][] { {}, { 0.5 }, { 0, 0.5 }, { 0, 0, 1 } }, new double[] { 1. / 6, 1. / 3, 1. / 3, 1. / 6 }, null, 4);
  }
}
