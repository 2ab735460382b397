/*
 * Computes a car-lease finance breakdown from six inputs: car value, down payment percent,
 * duration in months, annual profit rate, admin fee percent and balloon percent. onCalAutoLease
 * sets defaults and attaches a text watcher to each input. Each watcher stores its parsed value in
 * a shared field and calls one of the recompute helpers. The down payment split gives financeAmt
 * and the balloon percent of the car value gives balloonAmt; both feed the static pmt call, which
 * yields the level monthly installment. A full recompute then walks the schedule month by month to
 * total the profit, derives a flat rate, sums yearly insurance on a depreciating car value and
 * writes rounded results into the output fields. Because helpers read both the shared fields and
 * the current text of other inputs, results depend on which fields were filled and in what order.
 */
package com.np.designlayout.npsCalcul;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.community.contact.OnContactListFrg;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Calculation state lives in protected instance fields that the anonymous watchers read and write
 * directly. A field therefore holds the last input that parsed, which is not necessarily the
 * current text.
 */
public class AutoLeaseSubFrg extends OnContactListFrg implements GlobalData, View.OnClickListener {
    private String TAG="AutoLeaseSubFrg";

    /**
     * Whole-currency car value from Integer.parseInt, so decimal input in the car value field is
     * rejected. It is 0 when the field is empty or fails to parse.
     */
    protected int carValue=0;
    /**
     * Loan term in months. It sets the schedule loop count and the whole years of insurance
     * (durationMonth / 12).
     */
    protected int durationMonth=0;
    /**
     * Down payment amount, carValue * downPercentage / 100; for example 20000 at 10 gives 2000,
     * leaving financeAmt at 18000.
     */
    protected double dbAmt=0.00;
    protected double financeAmt=0.00;
    protected double downPercentage=0.00;
    /**
     * Monthly rate as a fraction: the annual percent divided by 1200 (12 months times 100), so the
     * 1.99 default becomes about 0.0016583.
     */
    protected double profitRateValue=0.00;
    /**
     * First-month profit, profitRateValue * financeAmt, which seeds the running profit total in
     * the schedule loops.
     */
    protected double monthlyIns=0.00;
    /**
     * Total profit summed by toCalculateProfit; the other helpers keep their total in a local
     * instead.
     */
    protected double profitAutoLeaseAmt=0.00;
    /**
     * Flat annual rate equivalent: total profit / financeAmt / months * 1200, a yearly percent of
     * the original financed sum.
     */
    protected double flatAmt=0.00;
    protected double adminRate=0.00;
    protected double adminAmt=0.00;
    /**
     * Balloon percent of the car value and the resulting amount, passed to pmt as the future value
     * left for the end of the term.
     */
    protected double balloonRate=0.00;
    protected double balloonAmt=0.00;

    /**
     * Insurance per month: the displayed insurance total parsed as an int and divided by
     * durationMonth with integer division, so fractions drop.
     */
    protected double monthlyInsurance=0.00;
    /**
     * Scratch values for the yearly insurance loop: this year's depreciated car value, that year's
     * charge, the running total and the accumulated depreciation. Each helper zeroes them before
     * its loop.
     */
    protected double carValueInsRate=0.00;
    protected double insChargeAmt=0.00;
    protected double insChargeTotalAmt=0.00;
    protected double decreaseAmt=0.00;
    /**
     * First-month profit plus monthly insurance.
     */
    protected double monthlyIns_OverallIns=0.00;
    /**
     * Level installment plus monthly insurance, shown in the insurance-included field.
     */
    protected double monthlyFullPayment=0.00;
    /**
     * Set to balloonAmt, the residual due after the last level installment.
     */
    protected double lastPayment=0.00;
    /**
     * Level monthly installment from pmt. It is positive because financeAmt is passed negated.
     */
    protected double pmtAmt=0.00;
    /**
     * Whole years of the term; the integer division happens before widening, so 30 months gives
     * 2.0.
     */
    protected double splitYear=0.00;

    /**
     * "0.00" shows the flat rate and "0" shows whole-currency amounts. DecimalFormat rounds
     * half-even by default, so 721.5 shows as 722 and 722.5 also as 722.
     */
    protected DecimalFormat dfTwoPoints = new DecimalFormat("0.00");
    protected DecimalFormat dfZeroPoints = new DecimalFormat("0");

    /**
     * These fields must be bound before onCalAutoLease runs, since it and every watcher
     * dereference them without null checks.
     */
    protected EditText
            et_car_value,
            et_balloon_payment,
            et_down_payment,
            et_duration_month,
            et_dp_amt,
            et_profit_rate,
            et_finance_amt,
            et_flat_rate,
            et_profit,
            et_administrative_fees,
            et_balloon_amt,
            et_insurance_collected,
            et_monthly_full_install_no_insur,
            et_monthly_full_install_insur_included,
            et_administrative_fees_percentage,
            et_insurance_charge;
    protected TextInputLayout
            til_car_value,
            til_balloon_payment,
            til_down_payment,
            til_duration_month,
            til_dp_amt,
            til_profit_rate,
            til_finance_amt,
            til_flat_rate,
            til_profit,
            til_administrative_fees,
            til_balloon_amt,
            til_insurance_collected,
            til_monthly_full_install_no_insur,
            til_monthly_full_install_insur_included,
            til_administrative_fees_percentage,
            til_insurance_charge;

    /**
     * Clicks do nothing here; all recalculation is driven by the text watchers.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View creation is left entirely to the parent fragment; the watchers are attached only
        // when onCalAutoLease is called.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Meant to run once after the fields are bound. A second call would add another watcher to
     * each input, and every edit would then recompute twice.
     */
    protected void onCalAutoLease(){
        // Shows a 3.90 insurance percentage, matching the literal 3.9 rate that the insurance
        // loops apply.
        et_insurance_charge.setText("3.90");
        // Default monthly rate from a 1.99 annual percent, used until the profit rate field is
        // edited. The recompute helpers re-read the field whenever it holds text.
        profitRateValue=Double.parseDouble("1.99")/1200.0;
        // Zeroing the insurance accumulators gives the first recompute a clean start.
        carValueInsRate=0;
        insChargeAmt=0;
        insChargeTotalAmt=0;
        decreaseAmt=0;

        // Work happens in onTextChanged, where getText already returns the edited text. The
        // helpers that re-read et_car_value therefore see the new value.
        et_car_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the car value zeroes it and blanks every derived output.
                if(s.length() <=0){
                    carValue=0;
                    onAutoLeaseCal();
                }else{
                    try {
                        // With an empty or out-of-range down payment, all derived fields are
                        // cleared. Otherwise the down payment and financed amounts are refreshed
                        // from the stored downPercentage, followed by the amounts that depend on
                        // them. Non-integer input makes parseInt throw, and the catch resets
                        // carValue and clears the derived fields.
                        if(s.toString().equals("") || s.toString().toString().isEmpty() || et_down_payment.getText().toString().equals("") || et_down_payment.getText().toString().isEmpty() || !(Double.parseDouble(et_down_payment.getText().toString())<=100)) {
                            carValue=Integer.parseInt(s.toString());
                            onAutoLeaseCal();
                        }else{
                            carValue=Integer.parseInt(s.toString());
                            dbAmt=(carValue*downPercentage)/100;
                            financeAmt=carValue-dbAmt;
                            et_dp_amt.setText(""+dfZeroPoints.format(dbAmt));
                            et_finance_amt.setText(""+dfZeroPoints.format(financeAmt));
                            toCalculateDownPayment();
                            // The balloon pass runs last because toCalculateDownPayment still used
                            // the old balloonAmt. toCalculateBalloonAmt recomputes it from the new
                            // car value text and reruns the schedule with it.
                            if(!et_balloon_payment.getText().toString().isEmpty()){
                                toCalculateBalloonAmt();
                            }
                        }
                    }catch (Exception e){
                        carValue=0;
                        onAutoLeaseCal();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A down payment edit changes only downPercentage. The amounts follow in
        // toCalculateDownPayment, which applies it to the carValue stored by the car value
        // watcher.
        et_down_payment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field means no down payment, so the whole car value is financed
                // (financeAmt = carValue).
                if(s.length() <=0){
                    downPercentage=0;
                    toCalculateDownPayment();
                }else {
                    // Text that does not parse, such as a lone "-", makes parseDouble throw. The
                    // empty catch keeps the previous downPercentage and the current outputs.
                    try {
                        if (s.toString().equals("") || s.toString().isEmpty() || (Double.parseDouble(s.toString()) > 100) || et_car_value.getText().toString().equals("") || et_car_value.getText().toString().isEmpty()) {
                            // This parses as a double like the range check, so a value such as
                            // "12.5" is accepted. Both branches do the same thing.
                            downPercentage = Double.parseDouble(s.toString());
                            toCalculateDownPayment();
                        } else {
                            downPercentage = Double.parseDouble(s.toString());
                            toCalculateDownPayment();
                        }
                    }catch (Exception e){}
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
                // Emptying the duration sets it to 0. If a profit rate is entered, pmt in
                // toCalculateDuration then divides by zero, and that method's catch blanks the
                // outputs.
                if (s.length() <= 0) {
                    durationMonth=0;
                    et_profit.setText("");
                    et_flat_rate.setText("");
                    toCalculateDuration();
                } else {
                    try {
                        // Only the else branch clears profit and flat rate up front, which covers
                        // a missing car value or down payment or a percent over 100. Both branches
                        // then recompute.
                        if(!s.toString().equals("") && !s.toString().isEmpty() && !et_car_value.getText().toString().equals("") && !et_car_value.getText().toString().isEmpty() && !et_down_payment.getText().toString().equals("") && !et_down_payment.getText().toString().isEmpty() && Double.parseDouble(et_down_payment.getText().toString())<=100){
                            durationMonth=Integer.parseInt(s.toString());
                            toCalculateDuration();
                        }else{
                            durationMonth=Integer.parseInt(s.toString());
                            et_profit.setText("");
                            et_flat_rate.setText("");
                            toCalculateDuration();
                        }
                    }catch (NullPointerException | NumberFormatException e){
                        // Decimal input such as "12.5" fails Integer.parseInt. The error is logged
                        // and durationMonth keeps its old value.
                        Log.e(TAG, "NumberFormatException=======>"+e.getMessage());
                    }catch(Exception e){
                        Log.e(TAG, "Exception=======>"+e.getMessage());
                    }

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
                if (s.length() <= 0) {
                    // An emptied rate field counts as a zero rate. toCalculateProfit
                    // then fails when it parses the empty text, so only profit and flat rate get
                    // refreshed.
                    profitRateValue=0;
                    toCalculateProfit();
                } else {
                    try {
                        // Both branches store the same rate, so the long condition does not decide
                        // whether the recompute runs. Values above 100 also reach
                        // toCalculateProfit.
                        if(!s.toString().equals("") && !s.toString().isEmpty() && (Double.parseDouble(s.toString())<=100) && !et_car_value.getText().toString().equals("") && !et_car_value.getText().toString().isEmpty() && !et_down_payment.getText().toString().equals("") && !et_down_payment.getText().toString().isEmpty() && Double.parseDouble(et_down_payment.getText().toString())<=100 && !et_duration_month.getText().toString().equals("") && !et_duration_month.getText().toString().isEmpty()){
                            // Annual percent to monthly fraction: 6 becomes 0.005.
                            profitRateValue=(Double.parseDouble(s.toString())/1200.0);
                            toCalculateProfit();
                        }else{
                            profitRateValue=(Double.parseDouble(s.toString())/1200.0);
                            toCalculateProfit();
                        }
                    }catch (NullPointerException | NumberFormatException e){
                        Log.e(TAG, "NullPointerException----->"+e.getMessage());
                    }catch ( Exception e){
                        Log.e(TAG, "Exception----->"+e.getMessage());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_administrative_fees_percentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    // Emptying the percentage blanks the fee and zeroes the stored rate.
                    et_administrative_fees.setText("");
                    adminRate=0;
                } else {
                    try {
                        if (!s.toString().equals("") && !s.toString().isEmpty() && Double.parseDouble(s.toString()) <= 100 && !et_car_value.getText().toString().equals("") && !et_car_value.getText().toString().isEmpty() && !et_down_payment.getText().toString().equals("") && !et_down_payment.getText().toString().isEmpty() && Double.parseDouble(et_down_payment.getText().toString()) <= 100) {
                            adminRate = Double.parseDouble(s.toString());
                            // This uses the current financeAmt, and the fee is recomputed when the
                            // down payment and financed amounts are refreshed. It is shown as a
                            // raw double rather than through the formatters.
                            adminAmt = (adminRate * financeAmt) / 100;
                            et_administrative_fees.setText(adminAmt + "");
                        } else {
                            // Without a usable car value or down payment, only the rate is kept.
                            // toCalculateDownPayment applies it to financeAmt later, once the car
                            // value text is present and the rate is at most 100.
                            adminRate = Double.parseDouble(s.toString());
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG, "NullPointerException----->" + e.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception----->" + e.getMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_balloon_payment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    // With the rate at zero, toCalculateBalloonAmt writes a 0.0 balloon amount
                    // when the car value parses. It then reruns the schedule without a residual if
                    // a profit rate is entered.
                    balloonRate=0;
                    et_balloon_amt.setText("");
                    toCalculateBalloonAmt();

                } else {
                    try {
                        if (!s.toString().equals("") && !s.toString().isEmpty() && Double.parseDouble(s.toString()) <= 100 && !et_car_value.getText().toString().equals("") && !et_car_value.getText().toString().isEmpty() && !et_down_payment.getText().toString().equals("") && !et_down_payment.getText().toString().isEmpty() && Double.parseDouble(et_down_payment.getText().toString()) <= 100) {
                            // The balloon percent applies to the full car value, not the financed
                            // amount: 20 percent of 20000 is 4000.0.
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
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Blanks the nine derived output fields and passes each to OnKeyboardHide with "FALSE". No
     * numeric field is reset, so stored values such as financeAmt and balloonAmt remain until the
     * next recompute overwrites them.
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
     * Payment without a future value: -pv / n at zero rate, otherwise pv * (1+r)^n * r / (k * (1 -
     * (1+r)^n)), where k is 1+r for payments at period start and 1 otherwise. compareTo treats 0
     * and 0.00 alike. Each quotient takes the scale of its numerator, rounded half up.
     */
    protected BigDecimal pmt(BigDecimal interestRate, Integer noOfPayments, BigDecimal presentValue, boolean paymentReceivedAtBeginPeriod) {
        BigDecimal pmtAmt;
        if (interestRate.compareTo(BigDecimal.ZERO) == 0) {
            // Zero rate splits the principal evenly with the sign flipped: pv 1200 over 12 gives
            // -100.0.
            pmtAmt = new BigDecimal("-1.0").multiply(presentValue).divide(new BigDecimal(noOfPayments), RoundingMode.HALF_UP);
        }
        else {
            BigDecimal base = interestRate.add(BigDecimal.ONE);
            BigDecimal exponentBase = paymentReceivedAtBeginPeriod ? base : BigDecimal.ONE;
            pmtAmt = (presentValue.multiply(base.pow(noOfPayments)).multiply(interestRate)).divide(exponentBase.multiply((BigDecimal.ONE.subtract(base.pow(noOfPayments)))), RoundingMode.HALF_UP);
        }
        return pmtAmt;
    }
    // Periodic payment for a loan with an optional residual (future) value
    public static BigDecimal pmt(BigDecimal ratePerPeriod, int numberOfPeriods, BigDecimal presentValue, BigDecimal futureValue, boolean type) {
        // A negative presentValue, the money received, yields a positive payment. For example r
        // 0.01, n 2, pv -1000, fv 0 gives pow 1.0201, numerator -10.201, denominator -0.0201 and a
        // payment of about 507.51.
        BigDecimal periods = new BigDecimal(numberOfPeriods);
        // equals also compares scale, so only a zero of scale 0 takes this branch; new
        // BigDecimal(0.0), as the callers build it, has scale 0. With zero periods this divide
        // throws ArithmeticException.
        if (BigDecimal.ZERO.equals(ratePerPeriod)) {
            // Without interest the principal and the residual are split evenly: -(fv + pv) / n.
            return futureValue.add(presentValue).divide(periods, MathContext.DECIMAL128).negate();
        }

        BigDecimal interestRatePlusOne = ratePerPeriod.add(BigDecimal.ONE);
        BigDecimal pow = interestRatePlusOne.pow(numberOfPeriods);
        // Type true moves payments to the start of each period by dividing by an extra (1 + r).
        // Every caller in this class passes false.
        BigDecimal denominator = type ? interestRatePlusOne.multiply(BigDecimal.ONE.subtract(pow)) : BigDecimal.ONE.subtract(pow);
        // A positive futureValue, the balloon, offsets part of the negated principal and lowers
        // the payment. With n of 0 the denominator is zero and divide throws.
        return presentValue.multiply(pow).add(futureValue).multiply(ratePerPeriod).divide(denominator, MathContext.DECIMAL128);
    }

    /**
     * Recomputes the down payment split from carValue and downPercentage, then the admin fee. When
     * a profit rate of at most 100 is entered, it also recomputes the schedule, insurance and
     * installments using the stored balloonAmt and durationMonth. Any exception, including
     * division by zero for a zero duration, is swallowed and leaves the outputs written so far.
     */
    private void toCalculateDownPayment(){
        try {
            dbAmt=(carValue*downPercentage)/100;
            financeAmt=carValue-dbAmt;
            et_dp_amt.setText(""+dfZeroPoints.format(dbAmt));
            et_finance_amt.setText(""+dfZeroPoints.format(financeAmt));
            // Keeps the admin fee in step with the new financed amount: 2 percent of 18000 is
            // 360.0.
            if(!et_administrative_fees_percentage.getText().toString().isEmpty() && !et_car_value.getText().toString().isEmpty() && adminRate <= 100){
                adminAmt = (adminRate * financeAmt) / 100;
                et_administrative_fees.setText(adminAmt + "");
            }
            if(!et_profit_rate.getText().toString().equals("") && !et_profit_rate.getText().toString().isEmpty()){
                if (Double.parseDouble(et_profit_rate.getText().toString()) <= 100) {
                    profitRateValue = (Double.parseDouble(et_profit_rate.getText().toString()) / 1200.0);
                    monthlyIns = profitRateValue * financeAmt;

                    // The rate is rebuilt from the field text; it equals profitRateValue, which
                    // was just set from the same text. The BigDecimal result's string form is
                    // parsed back into a double.
                    String rate = pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString())/1200.0), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false)+"";
                    pmtAmt = Double.parseDouble(rate);

                    monthlyIns = profitRateValue * financeAmt;

                    double totalIns = 0;
                    double carValueMonth = 0;
                    double carValueDev = 0;
                    double profitVal = 0;
                    // Month 0 charges profit on the full financed sum. Each later month takes the
                    // previous principal part off the balance, then charges profit on what
                    // remains. For financeAmt 1000, rate 0.01, 2 months and pmt about 507.51:
                    // month 0 has profit 10 and principal 497.51; month 1 has balance 502.49 and
                    // profit about 5.02, for a total of about 15.02.
                    for (int i = 0; i < durationMonth; i++) {
                        if (i == 0) {
                            totalIns = monthlyIns;
                            carValueDev = (pmtAmt - totalIns);
                            carValueMonth = financeAmt;
                        } else {
                            carValueMonth = (carValueMonth - carValueDev);
                            profitVal = (profitRateValue * carValueMonth);
                            carValueDev = (pmtAmt - profitVal);
                            totalIns = totalIns + profitVal;
                        }
                    }
                    // For that example the flat rate is (15.02 / 1000) / 2 * 1200, about 9.01. A
                    // zero financeAmt gives 0/0, which is NaN as a double, and the formatter
                    // prints its NaN symbol instead of throwing.
                    flatAmt = ((totalIns / financeAmt) / durationMonth) * 1200;

                    et_profit.setText(dfZeroPoints.format(totalIns));
                    et_flat_rate.setText(dfTwoPoints.format(flatAmt));


                    carValueInsRate = 0;
                    insChargeAmt = 0;
                    insChargeTotalAmt = 0;
                    decreaseAmt = 0;

                    // Yearly insurance at 3.9% of a car value that depreciates 15% per year
                    splitYear = (durationMonth / 12);
                    // Only whole years count. 20000 over 24 months gives a 780 charge in year 1
                    // and 663 on 17000 in year 2, 1443 in total. A term under 12 months accrues no
                    // insurance.
                    for (int year = 0; year < splitYear; year++) {
                        carValueInsRate = (carValue - decreaseAmt);
                        insChargeAmt = (carValueInsRate * 3.9) / 100;
                        insChargeTotalAmt = insChargeTotalAmt + insChargeAmt;
                        decreaseAmt = decreaseAmt + ((carValueInsRate * 15) / 100);
                    }

                    et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));

                    // The rounded display text is read back instead of insChargeTotalAmt, and the
                    // division is between ints: 1443 / 24 gives 60, dropping the 0.125.
                    monthlyInsurance = (Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth);
                    monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
                    // The insurance-included installment adds that monthly share to the level
                    // payment.
                    monthlyFullPayment = pmtAmt + monthlyInsurance;
                    lastPayment = balloonAmt;

                    et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
                    et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * Reruns the schedule, insurance and installments for a new durationMonth, but only when the
     * profit rate text parses to at most 100. Unlike the other helpers, its catch blanks profit,
     * flat rate, insurance and both installment fields, so a zero duration leaves them empty.
     */
    private void toCalculateDuration(){
        try {
            // With no usable rate, the earlier outputs stay as they were.
            if (et_profit_rate.getText().toString().equals("") || et_profit_rate.getText().toString().isEmpty() || !(Double.parseDouble(et_profit_rate.getText().toString()) <= 100)){

            }else{
                profitRateValue = (Double.parseDouble(et_profit_rate.getText().toString()) / 1200.0);
                monthlyIns = profitRateValue * financeAmt;

                // Uses the stored financeAmt and balloonAmt, which a duration edit does not
                // change; only the period count differs from the last run.
                String rate = pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString())/1200.0), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false)+"";
                pmtAmt = Double.parseDouble(rate);

                monthlyIns = profitRateValue * financeAmt;

                double totalIns = 0;
                double carValueMonth = 0;
                double carValueDev = 0;
                double profitVal = 0;
                for (int i = 0; i < durationMonth; i++) {
                    if (i == 0) {
                        totalIns = monthlyIns;
                        carValueDev = (pmtAmt - totalIns);
                        carValueMonth = financeAmt;
                    } else {
                        carValueMonth = (carValueMonth - carValueDev);
                        profitVal = (profitRateValue * carValueMonth);
                        carValueDev = (pmtAmt - profitVal);
                        totalIns = totalIns + profitVal;
                    }
                }
                flatAmt = ((totalIns / financeAmt) / durationMonth) * 1200;

                et_profit.setText(dfZeroPoints.format(totalIns));
                et_flat_rate.setText(dfTwoPoints.format((flatAmt)));

                carValueInsRate = 0;
                insChargeAmt = 0;
                insChargeTotalAmt = 0;
                decreaseAmt = 0;

                splitYear = (durationMonth / 12);
                for (int year = 0; year < splitYear; year++) {
                    carValueInsRate = (carValue - decreaseAmt);
                    insChargeAmt = (carValueInsRate * 3.9) / 100;
                    insChargeTotalAmt = insChargeTotalAmt + insChargeAmt;
                    decreaseAmt = decreaseAmt + ((carValueInsRate * 15) / 100);
                }

                et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));

                monthlyInsurance = (Integer.parseInt(et_insurance_collected.getText().toString()) / durationMonth);
                monthlyIns_OverallIns = monthlyIns + monthlyInsurance;
                monthlyFullPayment = pmtAmt + monthlyInsurance;
                lastPayment = balloonAmt;

                et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(pmtAmt));
                et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(monthlyFullPayment));

            }

        }catch (Exception e){
            et_profit.setText("");
            et_flat_rate.setText("");
            et_insurance_collected.setText("");
            et_monthly_full_install_no_insur.setText("");
            et_monthly_full_install_insur_included.setText("");
        }
    }

    /**
     * Profit walks the same amortisation schedule as the other inputs, on the declining balance.
     * profitRateValue is the entered rate over 1200, or 0 for an emptied field.
     */
    private void toCalculateProfit(){
        try {
            monthlyIns=profitRateValue*financeAmt;
            // profitRateValue is used directly here. For an emptied rate field this takes pmt's
            // zero-rate branch, (financeAmt - balloonAmt) / months.
            pmtAmt = Double.parseDouble(pmt(new BigDecimal(profitRateValue), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false)+"");
            double carValueMonth=0;
            double carValueDev=0;
            double profitVal=0;
            profitAutoLeaseAmt=0;
            for(int i=0; i<durationMonth; i++){
                if(i==0){
                    profitAutoLeaseAmt=monthlyIns;
                    carValueDev=(pmtAmt-profitAutoLeaseAmt);
                    carValueMonth=financeAmt;
                }else{
                    carValueMonth=(carValueMonth-carValueDev);
                    profitVal=(profitRateValue*carValueMonth);
                    carValueDev=(pmtAmt-profitVal);
                    profitAutoLeaseAmt=profitAutoLeaseAmt+profitVal;
                }
            }
            flatAmt=((profitAutoLeaseAmt)/(financeAmt)/(durationMonth))*1200;

            et_profit.setText(dfZeroPoints.format(profitAutoLeaseAmt)+"");

            et_flat_rate.setText(dfTwoPoints.format((flatAmt))+"");

            // No insurance loop runs here; the total already shown in the insurance field is
            // reused. If that field is empty, parseInt throws and the pass ends before the
            // installments are updated.
            monthlyInsurance=(Integer.parseInt(et_insurance_collected.getText().toString())/durationMonth);
            monthlyIns_OverallIns=monthlyIns+monthlyInsurance;

            // The installment is recomputed from the field text, replacing the pmtAmt computed
            // above. For a non-empty field both calls use the same rate.
            String rate = pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString())/1200.0), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false)+"";
            pmtAmt = Double.parseDouble(rate);
            monthlyFullPayment=pmtAmt+monthlyInsurance;
            lastPayment=balloonAmt;

            et_monthly_full_install_no_insur.setText(dfZeroPoints.format(pmtAmt));
            et_monthly_full_install_insur_included.setText(dfZeroPoints.format((monthlyFullPayment)));

        }catch (Exception e){

        }
    }

    /**
     * Derives balloonAmt from the balloon percent and the car value text rather than carValue, and
     * shows it as a raw double. When a profit rate of at most 100 is present, it reruns the full
     * schedule with balloonAmt as pmt's future value.
     */
    private void toCalculateBalloonAmt(){
        try {
            // 20 percent of 20000 gives 4000.0. An empty or decimal car value makes parseInt
            // throw, so balloonAmt keeps its old value and nothing after this runs.
            balloonAmt=(balloonRate*(Integer.parseInt(et_car_value.getText().toString())))/100;
            et_balloon_amt.setText(""+balloonAmt);
            if(et_profit_rate.getText().toString().equals("") || et_profit_rate.getText().toString().isEmpty() || !(Double.parseDouble(et_profit_rate.getText().toString())<=100)){

            }else{
                profitRateValue=(Double.parseDouble(et_profit_rate.getText().toString())/1200.0);
                monthlyIns=profitRateValue*financeAmt;

                // A 4000 balloon makes the numerator (-financeAmt * (1+r)^n + 4000) * r. The level
                // payments then repay only the part of the loan not left for the final balloon.
                String rate = pmt(new BigDecimal(Double.parseDouble(et_profit_rate.getText().toString())/1200.0), durationMonth, new BigDecimal(-financeAmt), new BigDecimal(balloonAmt), false)+"";
                pmtAmt = Double.parseDouble(rate);

                monthlyIns=profitRateValue*financeAmt;

                double totalIns=0;
                double carValueMonth=0;
                double carValueDev=0;
                double profitVal=0;
                for(int i=0; i<durationMonth; i++){
                    if(i==0){
                        totalIns=monthlyIns;
                        carValueDev=(pmtAmt-totalIns);
                        carValueMonth=financeAmt;
                    }else{
                        carValueMonth=(carValueMonth-carValueDev);
                        profitVal=(profitRateValue*carValueMonth);
                        carValueDev=(pmtAmt-profitVal);
                        totalIns=totalIns+profitVal;
                    }
                }
                flatAmt=((totalIns/financeAmt)/durationMonth)*1200;

                et_profit.setText(dfZeroPoints.format(totalIns)+"");
                et_flat_rate.setText(dfTwoPoints.format(flatAmt)+"");


                carValueInsRate=0;
                insChargeAmt=0;
                insChargeTotalAmt=0;
                decreaseAmt=0;

                splitYear=(durationMonth/12);
                for(int year=0; year<splitYear; year++){
                    carValueInsRate=(carValue-decreaseAmt);
                    insChargeAmt=(carValueInsRate*3.9)/100;
                    insChargeTotalAmt=insChargeTotalAmt+insChargeAmt;
                    decreaseAmt=decreaseAmt+((carValueInsRate*15)/100);
                }

                et_insurance_collected.setText(dfZeroPoints.format(insChargeTotalAmt));

                monthlyInsurance=(Integer.parseInt(et_insurance_collected.getText().toString())/durationMonth);
                monthlyIns_OverallIns=monthlyIns+monthlyInsurance;
                monthlyFullPayment=pmtAmt+monthlyInsurance;
                lastPayment=balloonAmt;

                et_monthly_full_install_no_insur.setText(dfZeroPoints.format(pmtAmt)+"");
                et_monthly_full_install_insur_included.setText(dfZeroPoints.format(monthlyFullPayment)+"");

            }
        }catch (Exception e){

        }
    }

    /**
     * Rounds to the given decimal places by scaling by 10^places, rounding with Math.round (ties
     * go toward positive infinity) and scaling back: 1.2367 at 2 places gives 123.67, then 124,
     * then 1.24. Negative places throw IllegalArgumentException.
     */
    protected double roundWatani(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // The factor is a long, so for places above 18 the double-to-long cast saturates at
        // Long.MAX_VALUE.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp /  factor;
    }
    //Requests storage permissions
    protected void requestPermission(Activity activity, int permissionCode) {
        // On API level 30 and above, both write and read storage permissions are requested; below
        // it only write is requested. The result arrives in the activity's
        // onRequestPermissionsResult with permissionCode as the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCode);
        }else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
        }
        Log.e(TAG, "permissionCode====="+permissionCode);

    }
}
