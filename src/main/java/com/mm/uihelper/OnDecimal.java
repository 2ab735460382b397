/*
 * Returns a new formatter for 1 or 2 decimals; a width of 0 or any other value gives whole
 * numbers, so onPoints(3) formats 2.567 as "3".
 */
package com.mm.uihelper;

import java.text.DecimalFormat;

public class OnDecimal {
    public OnDecimal() {
    }

    public DecimalFormat onPoints(int decWidth) {
        DecimalFormat df = new DecimalFormat("0");
        if (decWidth != 0) {
            if (decWidth == 1) {
                df = new DecimalFormat("0.0");
            } else if (decWidth == 2) {
                df = new DecimalFormat("0.00");
            } else {
                df = new DecimalFormat("0");
            }
        }
        return df;
    }

}
