/*
 * Holds one entry of calculator values as mutable doubles that all start at 0, plus a text option
 * that starts as "-"; the accessors are package-private, so only classes in npsCalcul can read or
 * set them.
 */
package com.np.designlayout.npsCalcul;

public class AddArrayPolice {
    private double pos = 0;
    private double cusAmt = 0;
    private double cusMonth = 0;
    private double cusPlusAmt = 0;
    private double cusPlusMon = 0;
    /**
     * An unset option reads as "-" rather than null.
     */
    private String sltOpt = "-";


    double getPos() {
        return pos;
    }

    void setCusAmt(double cusAmt) {
        this.cusAmt = cusAmt;
    }

    double getCusAmt() {
        return cusAmt;
    }

    void setCusMonth(double cusMonth) {
        this.cusMonth = cusMonth;
    }

    double getCusMonth() {
        return cusMonth;
    }

    void setPos(double pos) {
        this.pos = pos;
    }

    void setCusPlusAmt(double cusPlusAmt) {
        this.cusPlusAmt = cusPlusAmt;
    }

    double getCusPlusAmt() {
        return cusPlusAmt;
    }

    void setCusPlusMon(double cusPlusMon) {
        this.cusPlusMon = cusPlusMon;
    }

    double getCusPlusMon() {
        return cusPlusMon;
    }

    void setSltOpt(String sltOpt) {
        this.sltOpt = sltOpt;
    }

    String getSltOpt() {
        return sltOpt;
    }
}
