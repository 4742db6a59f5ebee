package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP Dormand-Prince 5(4) solver: fifth order, adapted to the tolerances by its embedded fourth-order result. */
public class Dopri5 extends ExplicitRungeKutta {
  public Dopri5(ODE ode) {
    super(ode, new double[][] { {}, { 1. / 5 }, { 3. / 40, 9. / 40 }, { 44. / 45, -56. / 15, 32. / 9 },
        { 19372. / 6561, -25360. / 2187, 64448. / 6561, -212. / 729 },
        { 9017. / 3168, -355. / 33, 46732. / 5247, 49. / 176, -5103. / 18656 },
        { 35. / 384, 0, 500. / 1113, 125. / 192, -2187. / 6784, 11. / 84 } },
        new double[] { 35. / 384, 0, 500. / 1113, 125. / 192, -2187. / 6784, 11. / 84, 0 },
        new double[] { 5179. / 57600, 0, 7571. / 16695, 393. / 640, -92097. / 339200, 187. / 2100, 1. / 40 }, 4);
  }
}
