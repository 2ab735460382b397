/*
 * Computes an auto lease quote inside a fragment that inherits its view setup from
 * OnContactListFrg. onCalAutoLease seeds a few defaults and attaches one TextWatcher to each of
 * the six input fields. Each watcher stores its parsed value and calls toCalculate* helpers.
 * Together those helpers produce the down payment, the amount financed, a PMT-style monthly
 * installment that leaves a balloon owed, total profit and flat rate from a declining-balance
 * schedule, and a yearly insurance charge on a depreciating car value, all written into output
 * fields. onAutoLeaseCal blanks those outputs when inputs are missing or invalid. The class also
 * holds a rounding helper and a storage permission request.
 */
package com.np.designlayout.calcul;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.GlobalDataHelp;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.community.contact.OnContactListFrg;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Lease calculator fragment. Each input watcher recalculates on every keystroke and shares its
 * results through the fields below. The figures therefore depend on which inputs were edited last.
 * For example, financeAmt is only refreshed by the car value and down payment watchers, and
 * balloonAmt only by the balloon and car value watchers.
 */
public class AutoLeaseSubFrg extends OnContactListFrg implements GlobalData, View.OnClickListener {

    private String TAG = "AutoLeaseSubFrg";

    /**
     * Nothing here assigns these views, so they must be bound before onCalAutoLease runs, because
     * it calls setText and addTextChangedListener on them at once.
     */
    protected EditText et_car_value, et_duration_month, et_down_payment, et_profit_rate, et_administrative_fees_percentage,
            et_balloon_payment;
    protected TextInputLayout til_car_value, til_duration_month, til_down_payment, til_profit_rate, til_administrative_fees_percentage,
            til_balloon_payment;
    /**
     * Output fields are only written by the calculations. onAutoLeaseCal blanks nine of them;
     * et_insurance_charge is not among those.
     */
    protected EditText et_dp_amt, et_finance_amt, et_profit, et_flat_rate, et_administrative_fees,
            et_balloon_amt, et_monthly_full_install_no_insur, et_monthly_full_install_insur_included,
            et_insurance_collected, et_insurance_charge;
    protected TextInputLayout til_dp_amt, til_finance_amt, til_profit, til_flat_rate, til_administrative_fees,
            til_balloon_amt, til_monthly_full_install_no_insur, til_monthly_full_install_insur_included,
            til_insurance_collected, til_insurance_charge;

    /**
     * carValue holds the whole-number car value, and the car value watcher sets it to 0 when that
     * field is empty or fails to parse. durationMonth is the lease length in months.
     */
    protected int carValue = 0, durationMonth = 0;
    /**
     * Rates are kept in two units. profitRateValue is a monthly fraction (annual percent / 1200),
     * while downPercentage, adminRate and balloonRate stay plain percents that are divided by 100
     * where used.
     */
    protected double dbAmt = 0, financeAmt = 0, downPercentage = 0, profitRateValue = 0, monthlyIns = 0,
            profitAutoLeaseAmt = 0, flatAmt = 0, adminRate = 0, adminAmt = 0, balloonRate = 0, balloonAmt = 0,
            monthlyInsurance = 0, carValueInsRate = 0, insChargeAmt = 0, insChargeTotalAmt = 0, decreaseAmt = 0,
            monthlyIns_OverallIns = 0, monthlyFullPayment = 0, lastPayment = 0, pmtAmt = 0, splitYear = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Call once, after the views are bound. Each call adds a further watcher to every field,
     * because addTextChangedListener keeps earlier ones, and each calculation would then run once
     * per watcher.
     */
    protected void onCalAutoLease() {
        // Only displays a rate. The insurance loops use a fixed 3.9 and never read this field
        // back.
        et_insurance_charge.setText("3.90");
        // 1.99 percent a year becomes a monthly fraction: 1.99 / 1200 ≈ 0.0016583, dividing by 12
        // months and by 100.
        profitRateValue = Double.parseDouble("1.99") / 1200;
        carValueInsRate = 0;
        insChargeAmt = 0;
        insChargeTotalAmt = 0;
        decreaseAmt = 0;

        et_car_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // When the down payment is empty or above 100, all results are cleared.
                        // Otherwise the down payment and finance amounts are refreshed, using
                        // the downPercentage stored by the down payment watcher, and the dependent
                        // figures are recalculated.
                        if (s.toString().equals("") || s.toString().toString().isEmpty() || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty() || !(Double.parseDouble(et_down_payment.getText().toString()) <= 100)) {
                            // Integer.parseInt rejects decimals such as "12.5". The catch then
                            // resets carValue and clears the results.
                            carValue = Integer.parseInt(s.toString());
                            onAutoLeaseCal();
                        } else {
                            /*** Calculate Down Payment amount - and Finance Amount ***/
                            carValue = Integer.parseInt(s.toString());
                            // For example, a car value of 100000 with downPercentage 20 gives
                            // dbAmt 20000 and financeAmt 80000.
                            dbAmt = carValue * downPercentage / 100;
                            financeAmt = carValue - dbAmt;
                            et_dp_amt.setText("" + GlobalDataHelp.dfZeroPoints.format(dbAmt));
                            et_finance_amt.setText("" + GlobalDataHelp.dfZeroPoints.format(financeAmt));
                            // Order matters, because both calls read the financeAmt just stored.
                            // toCalculateBalloonAmt then also redoes the installment, profit and
                            // insurance figures when the rate field holds a value up to 100.
                            toCalculateAdminFee();
                            toCalculateBalloonAmt();
                        }

                    } catch (Exception e) {
                        // Any parse failure ends up here, including a down payment that is not a
                        // number (parsed inside the condition above), and it blanks every result.
                        carValue = 0;
                        onAutoLeaseCal();
                    }


                } else {
                    carValue = 0;
                    onAutoLeaseCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        et_down_payment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // Double.parseDouble inside this condition throws on text such as "." or
                        // "-". The empty catch then leaves downPercentage and all outputs as they
                        // were.
                        if (s.toString().equals("") || s.toString().isEmpty() || Double.parseDouble(s.toString()) > 100 || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()) {
                            // A value above 100 or a missing car value clears all results.
                            downPercentage = Double.parseDouble(s.toString());
                            onAutoLeaseCal();
                        } else {
                            downPercentage = Double.parseDouble(s.toString());
                            // toCalculateDownPayment stores the new financeAmt before
                            // toCalculateAdminFee reads it, so these two calls must keep this
                            // order.
                            toCalculateDownPayment();
                            toCalculateAdminFee();
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // An emptied field means no down payment, so financeAmt becomes the whole
                    // carValue.
                    downPercentage = 0;
                    toCalculateDownPayment();
                    toCalculateAdminFee();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_duration_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (s.toString().equals("") || s.toString().toString().isEmpty() || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()
                                || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty()
                                || !(Double.parseDouble(et_down_payment.getText().toString()) <= 100)) {
                            // Profit and flat rate are blanked first. toCalculateDuration does not
                            // check car value or down payment, though, so it fills them again from
                            // the stored financeAmt whenever the rate field holds a value up to
                            // 100.
                            durationMonth = Integer.parseInt(s.toString());
                            et_profit.setText("");
                            et_flat_rate.setText("");
                            toCalculateDuration();
                        } else {
                            durationMonth = Integer.parseInt(s.toString());
                            toCalculateDuration();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NumberFormatException=======>" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception=======>" + e.getMessage());
                    }

                } else {
                    // With durationMonth 0 and a filled rate field, the pmt call in
                    // toCalculateDuration divides by zero. Its catch skips every update, and the
                    // lines below blank the installment and insurance fields.
                    durationMonth = 0;
                    et_profit.setText("");
                    et_flat_rate.setText("");
                    toCalculateDuration();
                    et_insurance_collected.setText("");
                    et_monthly_full_install_no_insur.setText("");
                    et_monthly_full_install_insur_included.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_profit_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // Both branches do the same work, so these checks do not change the
                        // outcome. toCalculateProfit runs with whatever financeAmt, durationMonth
                        // and balloonAmt were last stored.
                        if (s.toString().equals("") || s.toString().isEmpty() || Double.parseDouble(s.toString()) > 100
                                || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()
                                || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty()
                                || Double.parseDouble(et_down_payment.getText().toString()) > 100
                                || et_duration_month.getText().toString().equals("") || et_duration_month.getText().toString().isEmpty()) {
                            // For example, 12 entered gives 12 / 1200 = 0.01 per month.
                            profitRateValue = Double.parseDouble(s.toString()) / 1200;
                            toCalculateProfit();
                        } else {
                            profitRateValue = Double.parseDouble(s.toString()) / 1200;
                            toCalculateProfit();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NullPointerException----->" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception----->" + e.getMessage());
                    }
                } else {
                    // An empty rate field counts as a zero rate.
                    profitRateValue = 0;
                    toCalculateProfit();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_administrative_fees_percentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // The fee is recomputed only when car value and down payment are present
                        // and both percentages are at most 100. Otherwise only adminRate is
                        // stored, and the displayed fee keeps its last value.
                        if (s.toString().equals("") || s.toString().isEmpty() || !(Double.parseDouble(s.toString()) <= 100)
                                || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()
                                || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty()
                                || !(Double.parseDouble(et_down_payment.getText().toString()) <= 100)) {
                            adminRate = Double.parseDouble(s.toString());
                        } else {
                            adminRate = Double.parseDouble(s.toString());
                            // For example, 2 percent of a financeAmt of 80000 gives 1600.0. The
                            // raw double is shown, not a formatted amount.
                            adminAmt = adminRate * financeAmt / 100;
                            et_administrative_fees.setText("" + adminAmt);
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NullPointerException----->" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception----->" + e.getMessage());
                    }
                } else {
                    et_administrative_fees.setText("");
                    // With the field empty, toCalculateAdminFee does nothing until a new rate is
                    // typed, because it checks the field's length.
                    adminRate = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_balloon_payment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // Both branches do the same work. toCalculateBalloonAmt reads the car
                        // value text itself, so the checks here do not gate it.
                        if (s.toString().equals("") || s.toString().isEmpty() || Double.parseDouble(s.toString()) > 100
                                || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()
                                || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty()
                                || Double.parseDouble(et_down_payment.getText().toString()) > 100) {
                            balloonRate = Double.parseDouble(s.toString());
                            toCalculateBalloonAmt();
                        } else {
                            balloonRate = Double.parseDouble(s.toString());
                            toCalculateBalloonAmt();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NullPointerException----->" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception----->" + e.getMessage());
                    }
                } else {
                    // If the car value parses, toCalculateBalloonAmt sets balloonAmt to 0 and
                    // writes "0.0" back into the field just blanked. Otherwise its catch leaves
                    // balloonAmt at its old value and the field stays blank.
                    balloonRate = 0;
                    et_balloon_amt.setText("");
                    toCalculateBalloonAmt();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    /**
     * Blanks the display only. Stored values such as financeAmt, balloonAmt and pmtAmt keep their
     * last figures, and the next calculation another watcher starts reads them. One OnKeyboardHide
     * is built per blanked field with "FALSE", and none of these objects is kept.
     */
    protected void onAutoLeaseCal() {
        et_dp_amt.setText("");
        et_finance_amt.setText("");
        et_flat_rate.setText("");
        et_administrative_fees.setText("");
        et_balloon_amt.setText("");
        et_insurance_collected.setText("");
        et_monthly_full_install_no_insur.setText("");
        et_monthly_full_install_insur_included.setText("");
        et_profit.setText("");
        new OnKeyboardHide(et_dp_amt, "FALSE");
        new OnKeyboardHide(et_finance_amt, "FALSE");
        new OnKeyboardHide(et_flat_rate, "FALSE");
        new OnKeyboardHide(et_administrative_fees, "FALSE");
        new OnKeyboardHide(et_balloon_amt, "FALSE");
        new OnKeyboardHide(et_insurance_collected, "FALSE");
        new OnKeyboardHide(et_monthly_full_install_no_insur, "FALSE");
        new OnKeyboardHide(et_monthly_full_install_insur_included, "FALSE");
        new OnKeyboardHide(et_profit, "FALSE");

    }

    /**
     * With a zero rate the payment is -presentVal / totalDuration, so 1200 over 12 periods gives
     * -100.0. Otherwise it is presentVal*(1+r)^n*r / (1-(1+r)^n), divided once more by (1+r) when
     * isEndPeriod is true; a positive presentVal therefore yields a negative payment. Division
     * rounds HALF_UP at the dividend's scale. A totalDuration of 0 throws ArithmeticException.
     */
    protected BigDecimal pmt(BigDecimal pereodRate, Integer totalDuration, BigDecimal presentVal, boolean isEndPeriod) {
        BigDecimal pmt = BigDecimal.ZERO;
        if (pereodRate.compareTo(BigDecimal.ZERO) == 0)
            pmt = new BigDecimal("-1.0").multiply(presentVal).divide(new BigDecimal(totalDuration), RoundingMode.HALF_UP);
        else {
            BigDecimal monthlyRate = pereodRate.add(BigDecimal.ONE);
            pmt = presentVal.multiply(monthlyRate.pow(totalDuration)).multiply(pereodRate).divide((isEndPeriod ? monthlyRate : BigDecimal.ONE).multiply(BigDecimal.ONE.subtract(monthlyRate.pow(totalDuration))), RoundingMode.HALF_UP);
        }
        return pmt;
    }

    /**
     * Every schedule here passes ratePerPeriod = annual percent / 1200, presentValue =
     * -financeAmt, futureValue = balloonAmt and type false. That gives a positive installment and
     * leaves futureValue still owed after the last period. The equality test compares scale as
     * well as value; new BigDecimal(0.0) has scale 0, so it matches. Zero-rate example: financeAmt
     * 1200, no balloon, 12 periods gives -(0 + -1200) / 12 = 100.
     */
    public static BigDecimal pmt(BigDecimal ratePerPeriod, int numberOfPeriods, BigDecimal presentValue, BigDecimal futureValue, boolean type) {
        BigDecimal nper = new BigDecimal(numberOfPeriods);
        if (BigDecimal.ZERO.equals(ratePerPeriod)) {
            return futureValue.add(presentValue).divide(nper, MathContext.DECIMAL128).negate();
        } else {
            BigDecimal rpp_plus_1 = ratePerPeriod.add(BigDecimal.ONE);
            BigDecimal rpp_plus_1_npower = rpp_plus_1.pow(numberOfPeriods);
            BigDecimal divisor; //Divisor
            // When type is true, each payment is discounted by one more period, which divides the
            // result by (1+r).
            if (type) {
                divisor = rpp_plus_1.multiply(BigDecimal.ONE.subtract(rpp_plus_1_npower));
            } else {
                divisor = BigDecimal.ONE.subtract(rpp_plus_1_npower);
            }
            // Example: r 0.01, 12 periods, presentValue -10000, no balloon. 1.01^12 ≈ 1.126825, so
            // the dividend ≈ -112.68, the divisor ≈ -0.126825 and the payment ≈ 888.49. Results
            // use 34-digit DECIMAL128 precision.
            BigDecimal dividend = presentValue.multiply(rpp_plus_1_npower).add(futureValue).multiply(ratePerPeriod);
            return dividend.divide(divisor, MathContext.DECIMAL128);
        }
    }

    private void toCalculateAdminFee() {
        // Uses the stored adminRate and the current financeAmt, so callers must refresh financeAmt
        // first. An empty percentage field leaves the fee text unchanged.
        if (et_administrative_fees_percentage.getText().length() > 0 && adminRate <= 100) {
            adminAmt = adminRate * financeAmt / 100;
            et_administrative_fees.setText("" + adminAmt);
        }
    }

    /******************************* --> Calculate down payment by percentage <- ***************************************/
    private void toCalculateDownPayment() {
        // Runs after downPercentage changes. It first refreshes dbAmt and financeAmt from the
        // stored carValue. Then, only when the rate field parses to at most 100, it rebuilds
        // installment, profit, flat rate and insurance from the stored durationMonth and
        // balloonAmt. Any exception ends the update part-way without a message, for example a zero
        // durationMonth reaching pmt.
        try {
            dbAmt = carValue * downPercentage / 100;
            financeAmt = carValue - dbAmt;
            et_dp_amt.setText("" + dfZeroPoints.format(dbAmt));
            et_finance_amt.setText("" + dfZeroPoints.format(financeAmt));
            /*** Calculate Monthly payment ***/

            if (!et_profit_rate.getText().toString().equals("") && !et_profit_rate.getText().toString().isEmpty() && Double.parseDouble(et_profit_rate.getText().toString()) <= 100) {
                profitRateValue = Double.parseDouble(et_profit_rate.getText().toString()) / 1200;
                // monthlyIns is the first month's interest on the full financed amount, and the
                // schedule below starts from it.
                monthlyIns = profitRateValue * financeAmt;
                // Going through the BigDecimal's string turns the pmt result back into a double.
                pmtAmt = Double.parseDouble("" + pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString()) / 1200), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false));
                monthlyIns = profitRateValue * financeAmt;

                /*** Calculate Flat rate ***/
                double balance = 0, month_profit = 0, interest = 0, totalProfit = 0;
                // Declining-balance schedule: each month's interest is profitRateValue times the
                // balance still owed, and the balance falls by the previous month's principal.
                // Example: financeAmt 10000, rate 0.01, 12 months, pmtAmt ≈ 888.49. Month one has
                // interest 100 and principal 788.49; month two has balance 9211.51 and interest ≈
                // 92.12. Interest totals ≈ 661.85.
                for (int i = 0; i < durationMonth; i++) {
                    if (i == 0) {
                        interest = monthlyIns;
                        month_profit = pmtAmt - interest;
                        balance = financeAmt;
                    } else {
                        balance = balance - month_profit;
                        interest = profitRateValue * balance;
                        month_profit = pmtAmt - interest;
                    }
                    totalProfit += interest;
                }
                // Spreads total interest evenly as an annual percent of the amount financed:
                // 661.85 / 10000 / 12 * 1200 ≈ 6.62. With financeAmt 0 this double division yields
                // NaN instead of throwing.
                flatAmt = totalProfit / financeAmt / durationMonth * 1200;
                et_profit.setText(dfZeroPoints.format(totalProfit));
                et_flat_rate.setText(dfTwoPoints.format(flatAmt));

                /*** Calculate insurance charge ***/
                carValueInsRate = 0;
                insChargeAmt = 0;
                insChargeTotalAmt = 0;
                decreaseAmt = 0;
                // durationMonth / 12 is integer division before widening. So 30 months counts 2
                // whole years, and the spare 6 months carry no insurance.
                splitYear = durationMonth / 12;
                // Each year charges 3.9 percent of the current value, then cuts that value by 15
                // percent of itself. For a car value of 100000 over 36 months: 3900, then 3315 on
                // 85000, then 2817.75 on 72250, totalling 10032.75.
                for (int i = 0; i < splitYear; i++) {
                    /*** Yearly charge on the depreciated car value ***/
                    carValueInsRate = carValue - decreaseAmt;
                    insChargeAmt = (carValueInsRate * 3.9) / 100;
                    insChargeTotalAmt += (insChargeAmt);
                    decreaseAmt += carValueInsRate * 15 / 100;
                }
                /******* Display Monthly total insurance *********/
                et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));
                // The total is read back with Integer.parseInt, so the formatted text must be a
                // plain whole number or the catch ends the update here. The int division drops the
                // remainder: a total shown as 10033 over 36 months gives 278.
                monthlyInsurance = Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth;
                monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
                // The full installment adds the monthly insurance share to pmtAmt, for example
                // 888.49 + 278.
                monthlyFullPayment = pmtAmt + monthlyInsurance;
                lastPayment = balloonAmt;

                et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
                et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));
            }

        } catch (Exception e) {

        }
    }

    /******************************* --> Calculate auto lease amount by duration month <- ***************************************/
    private void toCalculateDuration() {

        // Runs after durationMonth changes. It follows the same steps as toCalculateDownPayment
        // after that method refreshes financeAmt, using financeAmt, carValue and balloonAmt
        // exactly as last stored.
        try {
            /*** Calculate Monthly payment ***/
            if (!et_profit_rate.getText().toString().equals("") && !et_profit_rate.getText().toString().isEmpty() && Double.parseDouble(et_profit_rate.getText().toString()) <= 100) {
                profitRateValue = Double.parseDouble(et_profit_rate.getText().toString()) / 1200;
                monthlyIns = profitRateValue * financeAmt;
                pmtAmt = Double.parseDouble("" + pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString()) / 1200), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false));
                monthlyIns = profitRateValue * financeAmt;

                /*** Calculate Flat rate ***/
                double balance = 0, month_profit = 0, interest = 0, totalProfit = 0;
                for (int i = 0; i < durationMonth; i++) {
                    if (i == 0) {
                        interest = monthlyIns;
                        month_profit = pmtAmt - interest;
                        balance = financeAmt;
                    } else {
                        balance = balance - month_profit;
                        interest = profitRateValue * balance;
                        month_profit = pmtAmt - interest;
                    }
                    totalProfit += interest;
                }
                flatAmt = totalProfit / financeAmt / durationMonth * 1200;
                et_profit.setText(dfZeroPoints.format(totalProfit));
                et_flat_rate.setText(dfTwoPoints.format(flatAmt));

                /*** Calculate insurance charge ***/
                carValueInsRate = 0;
                insChargeAmt = 0;
                insChargeTotalAmt = 0;
                decreaseAmt = 0;
                splitYear = durationMonth / 12;
                for (int i = 0; i < splitYear; i++) {
                    /*** Yearly charge on the depreciated car value ***/
                    carValueInsRate = carValue - decreaseAmt;
                    insChargeAmt = (carValueInsRate * 3.9) / 100;
                    insChargeTotalAmt += (insChargeAmt);
                    decreaseAmt += carValueInsRate * 15 / 100;
                }
                /******* Display Monthly total insurance *********/
                et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));
                // The same whole-number read-back and integer division as in
                // toCalculateDownPayment apply here.
                monthlyInsurance = Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth;
                monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
                monthlyFullPayment = pmtAmt + monthlyInsurance;
                lastPayment = balloonAmt;

                et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
                et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));
            }

        } catch (Exception e) {

        }
    }

    /******************************* --> Calculate auto lease amount by profit percentage <- ***************************************/
    private void toCalculateProfit() {
        // Same schedule as toCalculateDownPayment, on the declining balance, with the rate just
        // stored: the entered rate over 1200, or 0 for an emptied field.
        try {
            monthlyIns = profitRateValue * financeAmt;
            // With profitRateValue 0 the zero branch of pmt applies, so the installment is
            // (financeAmt - balloonAmt) / durationMonth and the loop adds no interest.
            pmtAmt = Double.parseDouble("" + pmt(new BigDecimal(profitRateValue), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false));
            double balance = 0, month_profit = 0, interest = 0;
            profitAutoLeaseAmt = 0;
            for (int i = 0; i < durationMonth; i++) {
                if (i == 0) {
                    interest = monthlyIns;
                    month_profit = pmtAmt - interest;
                    balance = financeAmt;
                } else {
                    balance = balance - month_profit;
                    interest = profitRateValue * balance;
                    month_profit = pmtAmt - interest;
                }
                profitAutoLeaseAmt += interest;
            }
            // A zero rate gives profitAutoLeaseAmt 0 and therefore a flat rate of 0, as long as
            // financeAmt is not 0.
            flatAmt = profitAutoLeaseAmt / financeAmt / durationMonth * 1200;
            et_profit.setText(dfZeroPoints.format(profitAutoLeaseAmt));
            et_flat_rate.setText(dfTwoPoints.format(flatAmt));

            /*** Calculate insurance charge ***/
            carValueInsRate = 0;
            insChargeAmt = 0;
            insChargeTotalAmt = 0;
            decreaseAmt = 0;
            splitYear = durationMonth / 12;
            for (int i = 0; i < splitYear; i++) {
                /*** Yearly charge on the depreciated car value ***/
                carValueInsRate = carValue - decreaseAmt;
                insChargeAmt = (carValueInsRate * 3.9) / 100;
                insChargeTotalAmt += (insChargeAmt);
                decreaseAmt += carValueInsRate * 15 / 100;
            }
            et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));
            /******* Display Monthly total insurance *********/
            monthlyInsurance = Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth;
            monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
            // The installment is recomputed from the rate field text, not from profitRateValue.
            // When that field is empty the parse throws, and the catch leaves both installment
            // fields with their previous text after profit, flat rate and insurance have already
            // been updated.
            pmtAmt = Double.parseDouble("" + pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString()) / 1200), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false));
            monthlyFullPayment = pmtAmt + monthlyInsurance;
            lastPayment = balloonAmt;
            et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
            et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));

        } catch (Exception e) {

        }


    }

    /******************************* --> Calculate auto lease amount by balloon payment <- ***************************************/
    private void toCalculateBalloonAmt() {
        // balloonAmt comes from the car value text, not the stored carValue: 20 percent of 100000
        // gives 20000.0, shown unformatted. An empty or decimal car value makes parseInt throw, so
        // balloonAmt keeps its previous value and nothing below runs.
        try {
            balloonAmt = balloonRate * Integer.parseInt(et_car_value.getText().toString()) / 100;
            et_balloon_amt.setText("" + balloonAmt);

            /*** Calculate new Monthly payment ***/
            if (!et_profit_rate.getText().toString().equals("") && !et_profit_rate.getText().toString().isEmpty() && Double.parseDouble(et_profit_rate.getText().toString()) <= 100) {
                profitRateValue = Double.parseDouble(et_profit_rate.getText().toString()) / 1200;
                monthlyIns = profitRateValue * financeAmt;
                // A larger balloonAmt lowers pmtAmt, because that amount stays owed after the last
                // installment. The schedule loop then charges interest on it every month, which
                // raises total profit.
                pmtAmt = Double.parseDouble("" + pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString()) / 1200), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false));
                monthlyIns = profitRateValue * financeAmt;

                /*** Calculate Flat rate ***/
                double balance = 0, month_profit = 0, interest = 0, totalProfit = 0;
                for (int i = 0; i < durationMonth; i++) {
                    if (i == 0) {
                        interest = monthlyIns;
                        month_profit = pmtAmt - interest;
                        balance = financeAmt;
                    } else {
                        balance = balance - month_profit;
                        interest = profitRateValue * balance;
                        month_profit = pmtAmt - interest;
                    }
                    totalProfit += interest;
                }
                flatAmt = totalProfit / financeAmt / durationMonth * 1200;
                et_profit.setText(dfZeroPoints.format(totalProfit));
                et_flat_rate.setText(dfTwoPoints.format(flatAmt));

                /*** Calculate insurance charge ***/
                carValueInsRate = 0;
                insChargeAmt = 0;
                insChargeTotalAmt = 0;
                decreaseAmt = 0;
                splitYear = durationMonth / 12;
                for (int i = 0; i < splitYear; i++) {
                    /*** Yearly charge on the depreciated car value ***/
                    carValueInsRate = carValue - decreaseAmt;
                    insChargeAmt = (carValueInsRate * 3.9) / 100;
                    insChargeTotalAmt += (insChargeAmt);
                    decreaseAmt += carValueInsRate * 15 / 100;
                }
                /******* Display Monthly total insurance *********/
                et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));
                monthlyInsurance = Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth;
                monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
                monthlyFullPayment = pmtAmt + monthlyInsurance;
                lastPayment = balloonAmt;

                et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
                et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));
            }

        } catch (Exception e) {

        }

    }

    /*** Rounds to the given number of decimal places ***/
    protected double roundWatani(double number, int places) {
        // Negative places are rejected. Example: 3.14159 with 2 places gives factor 100, and
        // 314.159 rounds to 314, so the result is 3.14. Math.round rounds halves toward positive
        // infinity, so -2.5 at 0 places gives -2.
        if (places < 0) throw new IllegalArgumentException();

        double factor = (long) Math.pow(10, places);
        number = number * factor;
        double tmp = Math.round(number);
        return tmp / factor;
    }

    @Override
    public void onClick(View v) {
    }

    protected void requestPermission(Activity activity, int permissionCode) {

        // At API level 30 and above both read and write storage are requested; below it, only
        // write. The user's answer arrives later through the activity's
        // onRequestPermissionsResult, tagged with permissionCode, so this method only starts the
        // request.
        if (Build.VERSION.SDK_INT >= 30) {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    permissionCode);
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionCode);
        }

        Log.e(TAG, "permissionCode=====" + permissionCode);
    }
}
