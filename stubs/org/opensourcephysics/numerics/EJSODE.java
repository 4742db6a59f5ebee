package org.opensourcephysics.numerics;

/** Stand-in for the OSP interface of the ODEs that EJS models build: an ODE with its own solver. */
public interface EJSODE extends ODE {
  void initializeSolver();
  ODEInterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> solverClass);
  String setSolverClass(String solverName);
}
