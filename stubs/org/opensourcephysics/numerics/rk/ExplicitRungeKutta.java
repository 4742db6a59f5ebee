package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/**
 * Stand-in for the OSP explicit Runge-Kutta solvers, each given by its Butcher tableau. A method
 * with an embedded pair estimates its error and adapts its step to the tolerances; one without
 * takes each step as it is given.
 */
public abstract class ExplicitRungeKutta implements ODESolverInterpolator {
  private final ODE ode;
  private final double[][] a, k;
  private final double[] b, difference, next, stage;
  private final int order;
  private double step, trial = Double.POSITIVE_INFINITY;

  /**
   * @param a the tableau's rows below the diagonal, one for each stage
   * @param b the weights of the result
   * @param embedded the weights of the embedded result of the given order, or null
   */
  protected ExplicitRungeKutta(ODE ode, double[][] a, double[] b, double[] embedded, int order) {
    this.ode = ode;
    this.a = a;
    this.b = b;
    this.order = order;
    difference = new double[b.length];
    for (int s = 0; embedded != null && s < b.length; s++) difference[s] = b[s] - embedded[s];
    int n = ode.getState().length;
    k = new double[b.length][n];
    next = new double[n];
    stage = new double[n];
  }

  @Override
  public ODE getODE() { return ode; }

  @Override
  public double getInternalStepSize() { return step; }

  @Override
  public double internalStep(double maximum, double absoluteTolerance, double relativeTolerance) {
    double[] state = ode.getState();
    for (double h = Math.min(trial, maximum); h > 1e-12 * maximum; ) {
      for (int s = 0; s < b.length; s++) {
        for (int i = 0; i < state.length; i++) {
          double sum = 0;
          for (int j = 0; j < s; j++) sum += a[s][j] * k[j][i];
          stage[i] = state[i] + h * sum;
        }
        ode.getRate(stage, k[s]);
      }
      double error = 0;
      for (int i = 0; i < state.length; i++) {
        double sum = 0, estimate = 0;
        for (int s = 0; s < b.length; s++) {
          sum += b[s] * k[s][i];
          estimate += difference[s] * k[s][i];
        }
        next[i] = state[i] + h * sum;
        error = Math.max(error, Math.abs(h * estimate) / (absoluteTolerance + relativeTolerance * Math.abs(state[i])));
      }
      double factor = Math.min(5, Math.max(0.2, 0.9 * Math.pow(error, -1.0 / (order + 1))));
      if (error <= 1) {
        System.arraycopy(next, 0, state, 0, state.length);
        trial = h * factor;
        return step = h;
      }
      h *= factor;
    }
    return 0;
  }
}
