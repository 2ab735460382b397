package com.np.designlayout.npsCalcul.irr;

import java.math.BigDecimal;

public class IRR {
    static double LOW_RATE = -0.5;
    static double HIGH_RATE = 0.5;
    static double PRECISION_REQ = 1e-8;
    static double MAX_ITERATION = 1000;
    private static final int INTERVAL = 1000;

    /**
     * Starts at 0.01 percent with step 0.00000001. A tenth of that step is below 0.001, so the
     * first sign change returns without recursing.
     */
    public static BigDecimal getAnnualIrr(double[] transactionAmount){
        return calculateIrrRecursively(BigDecimal.valueOf(.01), BigDecimal.valueOf(.5),
                BigDecimal.valueOf(.00000001),transactionAmount);
    }
    /**
     * Steps the test rate (in percent) from X up to Y in steps of S until the compounded
     * sum of the cash flows matches the last cash flow. When the sign of the difference
     * flips, the search recurses over the last step with a ten times smaller step.
     * @param transactionAmount cash flows in time order; the last entry is the amount to match
     * @return BigDecimal the found rate in percent
     */
    public static BigDecimal calculateIrrRecursively (BigDecimal X, BigDecimal Y, BigDecimal S, double[] transactionAmount){
        BigDecimal testRate;
        BigDecimal result;
        double testResult;
        double lastResult = (double) 0.00;
        // The last entry is the target and is left out of the compounding loop below.
        double initialinvested = transactionAmount[(transactionAmount.length-1)];
        // compareTo(Y) != 1 keeps testing while testRate <= Y.
        for (testRate = X; testRate.compareTo(Y) != 1; testRate = testRate.add(S)) {
            result = new BigDecimal(0);
            int n; int j = 0;
            for (n = 0; n < (transactionAmount.length - 1); ++n) {
                // j always equals n, so entry n is compounded over (length - n) * 1000 days. With
                // 4 entries, entry 0 gets 4000 days, an exponent of about 10.96.
                int days = getDaysInbetween(j, transactionAmount.length);
                // The rate is in percent, so 5 becomes a factor of 1.05. Dividing by 100 always
                // terminates, so divide cannot throw here.
                result = result.add(BigDecimal.valueOf(transactionAmount[n] * Math.pow((BigDecimal.valueOf(1L).add(testRate.divide(BigDecimal.valueOf(100L)))).doubleValue(), ((double)days  / 365))));
                ++j;
            }
            testResult = result.doubleValue();
            // Only magnitudes are compared, so the signs of the flows do not matter.
            double difference = Math.abs(initialinvested) - Math.abs(testResult);
            // A difference of exactly 0.0 also reseeds lastResult.
            if(lastResult == 0.00)lastResult = difference;
            if(difference < 1 && difference > -1) {
                return returnCorrectTestRate(S, testRate, lastResult, difference);
            }else{
                // A sign change puts the match between testRate - S and testRate.
                if( ( lastResult < 0 && difference > 0) || ( lastResult > 0 && difference < 0)){
                    //get out, define close enough and return last testRate
                    if(S.divide(BigDecimal.valueOf(10L)).compareTo(BigDecimal.valueOf(.001))==-1){
                        return returnCorrectTestRate(S, testRate, lastResult, difference);
                    }else{
                        //recurse again, lower step by one decimal place
                        return calculateIrrRecursively(testRate.subtract(S), testRate, S.divide(BigDecimal.valueOf(10L)), transactionAmount);
                    }
                }else {
                    lastResult = difference;
                }
            }
        }
        //we may have hit a super high IRR, return max tried searching.
        return Y.subtract(S);
    }

    /**
     * Picks whichever of testRate and the previous rate gave the smaller absolute difference.
     */
    private static BigDecimal returnCorrectTestRate(BigDecimal S, BigDecimal testRate, double lastResult, double difference){
        if(Math.abs(difference) < Math.abs(lastResult)){
            return testRate;
        }else{
            return testRate.subtract(S);
        }
    }

    /**
     * Bisects a fractional rate between -0.5 and 0.5. Entry j is discounted j periods. Returns the
     * last midpoint after 1000 passes.
     */
    public static double computeIRR(double cashflows[])
    {
        double r = LOW_RATE;       // result interest rate
        double r_low = LOW_RATE;   // used for lower interest rate
        double r_high = HIGH_RATE; // used for higher interest rate
        int i = 0;
        double npv = 0, oldNpv= 0, old_r = 0;

        while(i < MAX_ITERATION)
        {
            double npv_new = 0.0;
            for(int j = 0; j < cashflows.length; j++){
                npv_new += cashflows[j] / Math.pow(1 + r, j);
            }

            // Only a small positive NPV stops early. A negative NPV near zero keeps bisecting.
            if( (npv_new > 0) && (npv_new < PRECISION_REQ) ){
                break;
            } else {    // update lower and upper bound based on the sign of the NPV
                oldNpv = (oldNpv == 0) ? npv_new : npv;
                npv = npv_new;

                if(i > 0)   // the first iteration has no previous rate to move a bound to
                {
                    if(oldNpv < npv) {
                        if(oldNpv < 0 && npv < 0)
                            r_high = old_r; // both negative: move the upper bound
                        else
                            r_low = old_r;
                    } else {
                        if(oldNpv > 0 && npv > 0)
                            r_low = old_r;  // both positive: move the lower bound
                        else
                            r_high = old_r;
                    }
                }

                // The first pass yields 0.
                r = (r_low + r_high)/2;
                old_r = r;
                i++;
            }
        }
        return r;
    }

    private static int getDaysInbetween(int a, int len){
        return ((len-a) * INTERVAL);
    }


}
