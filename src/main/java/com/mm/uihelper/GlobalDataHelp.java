/*
 * Shared formatters: dfTwoPoints always shows two decimals, and dfZeroPoints shows none.
 */
package com.mm.uihelper;

import java.text.DecimalFormat;

public interface GlobalDataHelp {
    DecimalFormat dfTwoPoints = new DecimalFormat("0.00");
    DecimalFormat dfZeroPoints = new DecimalFormat("0");
}
