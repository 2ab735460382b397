/*
 * Computes growing retry delays: each duration() call uses the current attempt count and then
 * advances it, multiplies the base by factor to that power, may add or subtract random jitter, and
 * caps the result at max; reset() restarts the sequence.
 */
package com.mm.centrifuge.internal.backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Backoff {

    // Instance variables.
    private long ms = 100;
    private long max = 20000;
    private int factor = 4;
    private double jitter = 0;
    private int attempts;

    public long duration() {
        BigInteger ms = BigInteger.valueOf(this.ms);
        BigInteger factor = BigInteger.valueOf(this.factor);

        // The post-increment makes the first call use exponent 0, so the defaults give 100, 400,
        // 1600 and 6400, then 25600 capped to 20000.
        int attempt = this.attempts++;
        ms = ms.multiply(factor.pow(attempt));

        if (this.jitter != 0) {
            double rand = Math.random();
            int deviation = (int) Math.floor(rand * 10);
            BigInteger bigRand = BigDecimal.valueOf(rand).multiply(BigDecimal.valueOf(this.jitter)).multiply(new BigDecimal(ms)).toBigInteger();
            // An even first decimal digit of rand subtracts the jitter amount and an odd one adds
            // it.
            ms = ((deviation & 1) == 0) ? ms.subtract(bigRand) : ms.add(bigRand);
        }

        BigInteger max = BigInteger.valueOf(this.max);

        return ms.min(max).longValue();
    }

    public void reset() {
        this.attempts = 0;
    }

    public Backoff setMin(long ms) {
        this.ms = ms;

        return this;
    }

    public Backoff setMax(long max) {
        this.max = max;
        return this;
    }

    public Backoff setFactor(int factor) {
        this.factor = factor;
        return this;
    }

    public Backoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getAttempts() {
        return this.attempts;
    }
}
