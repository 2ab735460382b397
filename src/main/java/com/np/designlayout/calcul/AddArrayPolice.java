/*
 * Mutable holder of five double values and one option string, all read and written through
 * package-private accessors, so only classes in the calcul package can use them. The numbers start
 * at zero until their setters run.
 */
package com.np.designlayout.calcul;

public class AddArrayPolice {
    private double pos = 0;
    private double cusAmt = 0;
    private double cusMonth = 0;
    private double cusPlusAmt = 0;
    private double cusPlusMon = 0;
    /**
     * Starts as "-" rather than null, so getSltOpt returns "-" until setSltOpt is called.
     */
    private String sltOpt = "-";

    void setCusAmt(double cusAmt) {
        this.cusAmt = cusAmt;
    }

    void setCusMonth(double cusMonth) {
        this.cusMonth = cusMonth;
    }

    void setPos(double pos) {
        this.pos = pos;
    }

    void setCusPlusAmt(double cusPlusAmt) {
        this.cusPlusAmt = cusPlusAmt;
    }

    void setCusPlusMon(double cusPlusMon) {
        this.cusPlusMon = cusPlusMon;
    }

    void setSltOpt(String sltOpt) {
        this.sltOpt = sltOpt;
    }

    double getPos() {
        return pos;
    }

    double getCusAmt() {
        return cusAmt;
    }

    double getCusMonth() {
        return cusMonth;
    }

    double getCusPlusAmt() {
        return cusPlusAmt;
    }

    double getCusPlusMon() {
        return cusPlusMon;
    }

    String getSltOpt() {
        return sltOpt;
    }
}
