/*
 * Provides two separate rate searches over an array of cash flows. getAnnualIrr steps a BigDecimal
 * rate (in percent) upward from 0.01 to 0.5. The last array element is the target and each earlier
 * flow is compounded over (length - i) * 1000 days, using a 365-day year. When the gap to the
 * target changes sign, calculateIrrRecursively repeats the search over the last step with a
 * tenfold finer step. computeIRR bisects a fractional rate between -0.5 and 0.5 by discounting
 * every flow. The two methods share only the static limits.
 */
package com.np.designlayout.calcul.irr;

import java.math.BigDecimal;

public class IRR {

    static double MAX_ITERATION = 1000;
    static double HIGH_RATE = 0.5;// 50.0%
    static double LOW_RATE = -0.5;// -50.0%
    static double PRECISION_REQ = 0.00000001;
    private static final int INTERVAL=1000;


    /**
     * The starting step is 1e-8, and 1e-8 / 10 = 1e-9 is below 0.001. So from here the first sign
     * change returns at once instead of recursing.
     */
    public static BigDecimal getAnnualIrr(final double[] cashFlows) {
        return calculateIrrRecursively(BigDecimal.valueOf(0.01), BigDecimal.valueOf(0.5), BigDecimal.valueOf(0.00000001),
                cashFlows);
    }

    public static BigDecimal calculateIrrRecursively(BigDecimal minInterval, BigDecimal maxInterval,
                                                     final BigDecimal precision, final double[] cashFlows) {

        // The last element is the target the compounded earlier flows must match; it is excluded
        // from the inner sum.
        final double principal = cashFlows[cashFlows.length - 1];
        Double firstErr = null;
        // compareTo != 1 keeps stepping while testIrr is less than or equal to maxInterval.
        for (BigDecimal testIrr = minInterval; testIrr.compareTo(maxInterval) != 1;
             testIrr = testIrr.add(precision)) {

            BigDecimal finalResult = new BigDecimal(0);
            BigDecimal calResult = null;
            for (int i = 0; i < cashFlows.length - 1; i++) {
                final double cashFlow = cashFlows[i];
                // For a 4-element array, i = 0 gives 4000 days and i = 2 gives 2000 days. The
                // first flow is raised to 4000/365, about 10.96 years.
                int m = getDaysInbetween(i, cashFlows.length);
                calResult = BigDecimal.valueOf(cashFlow * Math
                        .pow(BigDecimal.valueOf(1).add(testIrr.divide(BigDecimal.valueOf(100))).doubleValue(),
                                (m) / ((double) 365)));
                finalResult = finalResult.add(calResult);
            }

            final double calcPrin = finalResult.doubleValue();

            // Compares magnitudes only, so the signs of the target and of the sum do not matter.
            final double err = Math.abs(principal) - Math.abs(calcPrin);

            if (firstErr == null) {
                // On the first pass the reference error is the current one; after that, the else
                // branch keeps it as the previous step's error.
                firstErr = err;
            }

            // A gap under 1 in absolute units counts as a match.
            if (err < 1d && err > -1d) {
                return returnCorrectTestRate(precision, testIrr, firstErr, err);
            } else if ((firstErr < 0 && err > 0) || (firstErr > 0 && err < 0)) { // the error changed sign,
                // so the rate lies
                // between the last
                // two test values

                // we divide loop into again into 10 parts and can get better precision result
                if (precision.divide(BigDecimal.valueOf(10)).compareTo(BigDecimal.valueOf(0.001)) == -1) {
                    return returnCorrectTestRate(precision, testIrr, firstErr, err);
                } else {
                    return calculateIrrRecursively(testIrr.subtract(precision),
                            testIrr, precision.divide(BigDecimal.valueOf(10)), cashFlows);
                }

            } else {
                firstErr = err;
            }

        }
        // Returned when no step came within 1 and the error never changed sign across the range.
        return maxInterval.subtract(precision);

    }

    private static BigDecimal returnCorrectTestRate(BigDecimal precision, BigDecimal testIrr,
                                                    double firstErr, double err) {
        // Picks the nearer of this rate and the previous step. On a tie, including the first pass
        // where both errors are equal, it returns testIrr - precision.
        if (Math.abs(err) < Math.abs(firstErr)) {
            return testIrr;
        } else {
            return testIrr.subtract(precision);
        }
    }

    // narrows the range between LOW_RATE and HIGH_RATE by halving until the NPV is close to zero
    public static double computeIRR(double[] cash){

// initial guess
        double low = LOW_RATE;
        double high = HIGH_RATE;
        double rate = low;
        int iteration = 0;
        double npv = 0;
        int timePeriod = cash.length;

        double prevRate = rate;
        double prevNpv = 0;
        double lastNpv = 0;

        while (iteration < MAX_ITERATION) {

            npv = 0;
            for (int period=0; period < timePeriod; period++) {
                double amount = cash[period];
                // Each flow is discounted by (1 + rate)^period, so cash[0] is undiscounted.
                npv += amount / Math.pow((1 + rate),period);
            }

            // Stops only on a small positive NPV; a small negative NPV keeps iterating.
            if ((npv > 0) && (npv < PRECISION_REQ)) {
                break;
            }

            if(prevNpv == 0){
                prevNpv = npv;
            }else {
                prevNpv = lastNpv;
            }
            // The first pass only evaluates LOW_RATE, -0.5; bounds stay put, so the next rate is
            // (-0.5 + 0.5) / 2 = 0.
            if (iteration > 0) {
                if (prevNpv < npv) {
                    if ((prevNpv < 0) && (npv < 0)) {
                        // The bound that moves is set to the rate just evaluated, because prevRate
                        // was set equal to rate at the end of the previous pass.
                        high = prevRate;
                    } else {
                        low = prevRate;
                    }
                } else {
                    if ((prevNpv > 0) && (npv > 0)) {
                        low = prevRate;
                    } else {
                        high = prevRate;
                    }
                }
            }

            rate = (low + high) / 2;

            iteration++;
            prevRate = rate;
            lastNpv = npv;
        }

        // Either the rate whose NPV met the stop test, or the last midpoint after MAX_ITERATION
        // passes.
        return rate;
    }

    private static int getDaysInbetween(int i, int length) {
        return (length-i)*INTERVAL;
    }
}
