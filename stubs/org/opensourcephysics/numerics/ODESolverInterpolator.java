package org.opensourcephysics.numerics;

/** Stand-in for the OSP solvers that an ODEInterpolatorEventSolver drives, one internal step at a time. */
public interface ODESolverInterpolator {
  /**
   * Advances the ODE's state by one step of at most the given size, within the tolerances.
   * @return the size of the step taken, 0 when no step can meet the tolerances
   */
  double internalStep(double maximum, double absoluteTolerance, double relativeTolerance);

  /** The size of the last step taken. */
  double getInternalStepSize();

  ODE getODE();
}
