package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;

/** Stand-in for the OSP Cash-Karp 4(5) solver: fifth order, adapted to the tolerances by its embedded fourth-order result. */
public class CashKarp45 extends ExplicitRungeKutta {
  public CashKarp45(ODE ode) {
    super(ode, new double[][] { {}, { 1. / 5 }, { 3. / 40, 9. / 40 }, { 3. / 10, -9. / 10, 6. / 5 },
        { -11. / 54, 5. / 2, -70. / 27, 35. / 27 },
        { 1631. / 55296, 175. / 512, 575. / 13824, 44275. / 110592, 253. / 4096 } },
        new double[] { 37. / 378, 0, 250. / 621, 125. / 594, 0, 512. / 1771 },
        new double[] { 2825. / 27648, 0, 18575. / 48384, 13525. / 55296, 277. / 14336, 1. / 4 }, 4);
  }
}
