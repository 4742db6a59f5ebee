package org.opensourcephysics.numerics;

/**
 * Stand-in for the OSP event solver, for an ODE with no events: it advances the ODE by the step
 * size, in internal steps of its solver no longer than the internal step size.
 */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize, internalStepSize, absoluteTolerance, relativeTolerance;
  private int maximumInternalSteps = 10000, errorCode;
  private String errorMessage;
  private boolean exceptions = true;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    reinitialize();
  }

  /** This stand-in has no events. */
  public void removeAllEvents() { }

  /** This stand-in only stops at the ends of steps, so it has no interpolation. */
  public void setBestInterpolation(boolean best) { }

  /** This stand-in starts with the internal step size. */
  public void setEstimateFirstStep(boolean estimate) { }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public void setEnableExceptions(boolean enable) { exceptions = enable; }
  public void setStepSize(double size) { stepSize = size; }
  public void setInternalStepSize(double size) { internalStepSize = size; }

  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  /** The solver always starts from the ODE's current state; a restart clears the last error. */
  public void reinitialize() { errorCode = 0; }
  public void userReinitialize() { reinitialize(); }

  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  public double step() { return advance(stepSize); }
  public double maxStep() { return advance(internalStepSize); }

  private double advance(double span) {
    errorCode = 0;
    double left = span;
    for (int steps = 0; left > 0; steps++) {
      if (steps == maximumInternalSteps) return error(1, "more than " + maximumInternalSteps + " internal steps", span - left);
      double h = solver.internalStep(Math.min(internalStepSize, left), absoluteTolerance, relativeTolerance);
      if (h == 0) return error(2, "no step meets the tolerances", span - left);
      left -= h;
    }
    return span;
  }

  private double error(int code, String message, double done) {
    errorCode = code;
    errorMessage = "ODE solver error at " + getIndependentVariableValue() + ": " + message;
    if (exceptions) throw new IllegalStateException(errorMessage);
    return done;
  }
}
