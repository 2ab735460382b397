package com.np.designlayout.calcul.irr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IRRTest {

    /** WATANI and BUYOUT take their term cost from computeIRR: 1000 lent, 12 payments at 1% a month. */
    @Test
    public void computeIrrFindsTheMonthlyRateOfAnAnnuity() {
        double[] cash = new double[13];
        cash[0] = -1000;
        double payment = 1000 * 0.01 / (1 - Math.pow(1.01, -12));
        for (int i = 1; i <= 12; i++) cash[i] = payment;
        assertEquals(0.01, IRR.computeIRR(cash), 1e-6);
    }
}
