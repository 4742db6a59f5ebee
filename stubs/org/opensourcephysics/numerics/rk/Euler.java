package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP Euler solver: first order, fixed step. */
public class Euler extends ExplicitRungeKutta {
  public Euler(ODE ode) {
    super(ode, new double[][] { {} }, new double[] { 1 }, null, 1);
  }
}
