package org.opensourcephysics.numerics;

/** Stand-in for the OSP ordinary differential equation: a state and the rate of each of its variables. */
public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
