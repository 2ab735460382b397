/*
 * Runs a two-mode home-loan calculator screen: INCREASING, labelled Advance, and DECREASING,
 * labelled Step Down. The constructor binds views from the given layout, resets all shared values,
 * labels fields in Arabic or English and attaches listeners. As an input is typed, onTextChanged
 * stores its parsed number into the static variable for whichever input has focus, and
 * doHomeLoanCal recomputes and writes the six output fields. A radio click switches the mode
 * string, relabels and shows or hides fields through doCalculationView, then recalculates. Views,
 * inputs and results are all static, so the static homeLoanValidation and homeLoanClear act on
 * what the latest constructor bound and must be called only after one has run.
 */
package com.np.designlayout.calcul.homeLoan;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.calcul.onAmtDtsFirst;

import wellelia.OnSnackBar;

import java.util.Objects;

/**
 * One instance is the click listener for the container and both radio buttons, and the text
 * watcher for the ten input fields.
 */
public class HomeLoan implements GlobalData, View.OnClickListener, TextWatcher {

    private String TAG = HomeLoan.class.getSimpleName();
    /**
     * Kept static so the static homeLoanValidation can show snackbars and open the result screen
     * without an instance.
     */
    private static Activity mActivity;
    /**
     * A value of 1 selects the Arabic strings everywhere in this class; any other value selects
     * English.
     */
    private static int sltLng;

    private static RadioButton rb_arb, rb_non_arb;
    private static LinearLayout ll_hole_data;
    /**
     * Only "DECREASING" is tested for, in doCalculationView, doHomeLoanCal and homeLoanValidation,
     * so any other value behaves as INCREASING in all three.
     */
    private static String selectCalculation = "INCREASING";
    private static TextInputLayout til_car_value, til_down_payment, til_dp_amt, til_finance_amt, til_duration_month;
    private static TextInputLayout til_profit_rate, til_flat_rate, til_administrative_fees_percentage, til_administrative_fees;
    private static TextInputLayout til_insurance_charge, til_balloon_payment, til_balloon_amt, til_insurance_collected;
    private static TextInputLayout til_monthly_full_install_no_insur, til_monthly_full_install_insur_included, til_profit;

    /**
     * View ids do not match their use here: et_car_value is salary before retirement,
     * et_down_payment expected salary after retirement, et_dp_amt total tenor, et_finance_amt
     * pre-retirement period, et_duration_month profit rate, et_profit_rate deduction rate 1,
     * et_administrative_fees credit card and et_insurance_charge other obligation. The last six
     * fields receive profit coefficient, max instalments 1 and 2, total fundings 1 and 2, and
     * finance amount.
     */
    private static EditText et_car_value, et_down_payment, et_dp_amt, et_finance_amt, et_duration_month;
    private static EditText et_profit_rate, et_flat_rate, et_administrative_fees_percentage, et_administrative_fees;
    private static EditText et_insurance_charge, et_balloon_payment, et_balloon_amt, et_insurance_collected;
    private static EditText et_monthly_full_install_no_insur, et_monthly_full_install_insur_included, et_profit;
    private static TextView tv_cal_amt, tv_clear;

    /**
     * Inputs as last parsed by onTextChanged; they are what the calculation and the result screen
     * use, not the text currently shown.
     */
    static double salaryBeforeRetire, expectedSalaryAfterRetire, totalFinanceTenor, preretirement, profitRate;
    static double deductionRate1, deductionRate2, plBsfObligation, creditCard, otherObligation, profitCoefficient;
    /**
     * Results of doHomeLoanCal, kept so homeLoanValidation can pass them on without recalculating.
     */
    static double maxInstallation1, maxInstallation2, totalFunding1, totalFunding2, finaceAmount;

    public HomeLoan(Activity activity, View v) {
        mActivity = activity;
        // These are static and outlive any one screen, so values from an earlier instance would
        // otherwise feed the first calculation.
        salaryBeforeRetire = expectedSalaryAfterRetire = totalFinanceTenor = preretirement = profitRate = 0;
        deductionRate1 = deductionRate2 = plBsfObligation = creditCard = otherObligation = profitCoefficient = 0;
        maxInstallation1 = maxInstallation2 = totalFunding1 = totalFunding2 = finaceAmount = 0;
        sltLng = OnSltLng.Lng(activity,0);

        rb_arb = (RadioButton) v.findViewById(R.id.rb_arb);
        rb_non_arb = (RadioButton) v.findViewById(R.id.rb_non_arb);
        // Initial state for INCREASING; doCalculationView sets the same pair again for whichever
        // mode is current.
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);

        ll_hole_data = (LinearLayout)v.findViewById(R.id.ll_hole_data);

        til_car_value = (TextInputLayout) v.findViewById(R.id.til_car_value);
        til_down_payment = (TextInputLayout) v.findViewById(R.id.til_down_payment);
        til_dp_amt = (TextInputLayout) v.findViewById(R.id.til_dp_amt);
        til_finance_amt = (TextInputLayout) v.findViewById(R.id.til_finance_amt);
        til_duration_month = (TextInputLayout) v.findViewById(R.id.til_duration_month);

        til_profit_rate = (TextInputLayout) v.findViewById(R.id.til_profit_rate);
        til_flat_rate = (TextInputLayout) v.findViewById(R.id.til_flat_rate);
        til_administrative_fees_percentage = (TextInputLayout) v.findViewById(R.id.til_administrative_fees_percentage);
        til_administrative_fees = (TextInputLayout) v.findViewById(R.id.til_administrative_fees);
        til_insurance_charge = (TextInputLayout) v.findViewById(R.id.til_insurance_charge);

        til_balloon_payment = (TextInputLayout) v.findViewById(R.id.til_balloon_payment);
        til_balloon_amt = (TextInputLayout) v.findViewById(R.id.til_balloon_amt);
        til_insurance_collected = (TextInputLayout) v.findViewById(R.id.til_insurance_collected);

        til_monthly_full_install_no_insur = (TextInputLayout) v.findViewById(R.id.til_monthly_full_install_no_insur);
        til_monthly_full_install_insur_included = (TextInputLayout) v.findViewById(R.id.til_monthly_full_install_insur_included);
        til_profit = (TextInputLayout) v.findViewById(R.id.til_profit);

        et_car_value = (EditText) v.findViewById(R.id.et_car_value);
        et_down_payment = (EditText) v.findViewById(R.id.et_down_payment);
        et_dp_amt = (EditText) v.findViewById(R.id.et_dp_amt);
        et_finance_amt = (EditText) v.findViewById(R.id.et_finance_amt);
        et_duration_month = (EditText) v.findViewById(R.id.et_duration_month);

        et_profit_rate = (EditText) v.findViewById(R.id.et_profit_rate);
        et_flat_rate = (EditText) v.findViewById(R.id.et_flat_rate);
        et_administrative_fees_percentage = (EditText) v.findViewById(R.id.et_administrative_fees_percentage);
        et_administrative_fees = (EditText) v.findViewById(R.id.et_administrative_fees);
        et_insurance_charge = (EditText) v.findViewById(R.id.et_insurance_charge);

        et_balloon_payment = (EditText) v.findViewById(R.id.et_balloon_payment);
        et_balloon_amt = (EditText) v.findViewById(R.id.et_balloon_amt);
        et_insurance_collected = (EditText) v.findViewById(R.id.et_insurance_collected);

        et_monthly_full_install_no_insur = (EditText) v.findViewById(R.id.et_monthly_full_install_no_insur);
        et_monthly_full_install_insur_included = (EditText) v.findViewById(R.id.et_monthly_full_install_insur_included);
        et_profit = (EditText) v.findViewById(R.id.et_profit);

        //Button
        tv_cal_amt = (TextView) v.findViewById(R.id.tv_cal_amt);
        tv_clear = (TextView) v.findViewById(R.id.tv_clear);

        // Runs before listeners are attached further down, so emptying the inputs triggers no
        // recalculation and every output starts as "N/A".
        doClear();
        new OnKeyboardHide(et_car_value,"TRUE");
        new OnKeyboardHide(et_down_payment,"TRUE");
        new OnKeyboardHide(et_dp_amt,"TRUE");
        new OnKeyboardHide(et_finance_amt,"TRUE");
        new OnKeyboardHide(et_duration_month,"TRUE");

        new OnKeyboardHide(et_profit_rate,"TRUE");
        new OnKeyboardHide(et_flat_rate,"TRUE");
        new OnKeyboardHide(et_administrative_fees_percentage,"TRUE");
        new OnKeyboardHide(et_administrative_fees,"TRUE");
        new OnKeyboardHide(et_insurance_charge,"TRUE");

        new OnKeyboardHide(et_balloon_payment,"FALSE");
        new OnKeyboardHide(et_balloon_amt,"FALSE");
        new OnKeyboardHide(et_insurance_collected,"FALSE");

        new OnKeyboardHide(et_monthly_full_install_no_insur,"FALSE");
        new OnKeyboardHide(et_monthly_full_install_insur_included,"FALSE");
        new OnKeyboardHide(et_profit,"FALSE");

        rb_arb.setText(sltLng == 1 ? "المطور" : "Advance");
        rb_non_arb.setText(sltLng == 1 ? "المرن" : "Step Down");

        // The static mode may still be DECREASING from an earlier instance; resetting it here
        // makes each new screen open in Advance mode.
        selectCalculation = "INCREASING";

        ll_hole_data.setOnClickListener(this);
        rb_arb.setOnClickListener(this);
        rb_non_arb.setOnClickListener(this);

        // Called before the text watchers are added, so it only sets labels, checked state and
        // visibility.
        doCalculationView();

        // Only the ten inputs are watched; the output fields written by doHomeLoanCal do not feed
        // back into onTextChanged.
        et_car_value.addTextChangedListener(this);
        et_down_payment.addTextChangedListener(this);
        et_dp_amt.addTextChangedListener(this);
        et_finance_amt.addTextChangedListener(this);
        et_duration_month.addTextChangedListener(this);

        et_profit_rate.addTextChangedListener(this);
        et_flat_rate.addTextChangedListener(this);
        et_administrative_fees_percentage.addTextChangedListener(this);
        et_administrative_fees.addTextChangedListener(this);
        et_insurance_charge.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the container, rather than on any input, is passed with the activity to
        // OnKeyboardHide.
        if(v.getId() == R.id.ll_hole_data){
            new OnKeyboardHide(mActivity, v);
        }else if(v.getId() == R.id.rb_arb){
            // The radio buttons change the mode string. doCalculationView then sets their
            // checked state and the labels, and the outputs are recalculated for the new mode.
            selectCalculation = "INCREASING";
            doCalculationView();
            doHomeLoanCal();

        }else if(v.getId() == R.id.rb_non_arb){
            selectCalculation = "DECREASING";
            doCalculationView();
            doHomeLoanCal();
        }
    }

    /**
     * Sets every label for the current language, then applies the mode. The same two input fields
     * carry different quantities in each mode, and doHomeLoanCal reads them according to that same
     * mode.
     */
    private void doCalculationView(){
        //Input Details
        til_car_value.setHint(sltLng == 1 ? "الراتب قبل التقاعد مع او بدون قسط الدعم" : "Salary before retirement");
        til_down_payment.setHint(sltLng == 1 ? "الراتب المتوقع بعد التقاعد مع او بدون قسط الدعم" : "Expected salary after retirement");
        til_dp_amt.setHint(sltLng == 1 ? "اجمالي مدة التمويل بالأشهر" : "Total finance tenor (in months)");
        til_finance_amt.setHint(sltLng == 1 ? "مدة التمويل قبل التقاعد" : "Pre-retirement finance period");
        til_duration_month.setHint(sltLng == 1 ? "نسبة الربح" : "Profit Rate (%)");

        til_profit_rate.setHint(sltLng == 1 ? "نسبة الاستقطاع" : "Deduction Rate1 (%)");
        til_administrative_fees.setHint(sltLng == 1 ? "الحد الائتماني للبطاقات الائتمانية" : "Credit Card");
        til_insurance_charge.setHint(sltLng == 1 ? "التزامات مالية اخري" : "Other obligation");

        til_balloon_payment.setHint(sltLng == 1 ? "معامل الربح" : "Profit coefficient");
        til_balloon_amt.setHint(sltLng == 1 ? "اقصي قسط للفترة الاولي" : "Max Inst 1");
        til_insurance_collected.setHint(sltLng == 1 ? "اقصي قسط للفترة الثانية" : "Max Inst 2");

        til_monthly_full_install_no_insur.setHint(sltLng == 1 ? "اجمالي التمويل الفترة الاولي" : "Total Funding1");
        til_monthly_full_install_insur_included.setHint(sltLng == 1 ? "اجمالي التمويل الفترة الثانية" : "Total Funding2");
        til_profit.setHint(sltLng == 1 ? "مبلغ التمويل" : "Finance Amount");

        tv_cal_amt.setText(sltLng == 1 ? "استعراض النتيجة" : "View Result");
        tv_clear.setText(sltLng == 1 ? "مسح المدخلات" : "Clear");

        et_car_value.setInputType(8194);
        et_duration_month.setInputType(8194);

        // This only relabels and shows or hides fields. It does not recalculate; onClick does
        // that after a mode change.
        if(Objects.equals(selectCalculation, "DECREASING")){
            rb_arb.setChecked(false);
            rb_non_arb.setChecked(true);

            // In DECREASING, et_flat_rate feeds deductionRate2 and
            // et_administrative_fees_percentage feeds plBsfObligation as the obligation amount.
            til_flat_rate.setHint(sltLng == 1 ? "نسبة الاستقطاع" : "Deduction Rate2 (%)");
            til_administrative_fees_percentage.setHint(sltLng == 1 ? "قسط التمويل الشخصي مع BSF " : "PL BSF Obiligation");

            til_down_payment.setVisibility(View.VISIBLE);
            til_finance_amt.setVisibility(View.VISIBLE);
            til_flat_rate.setVisibility(View.VISIBLE);

        }else{
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);

            // In INCREASING the meanings shift: et_flat_rate, still stored as deductionRate2,
            // holds the PL obligation, and et_administrative_fees_percentage, stored as
            // plBsfObligation, holds the PL tenure in months.
            til_flat_rate.setHint(sltLng == 1 ? "قسط التمويل الشخصي مع BSF " : "PL BSF Obiligation");
            til_administrative_fees_percentage.setHint(sltLng == 1 ? "مدة التمويل الشخصي بالاشهر" : "PL Tenure");

            // Hidden because the INCREASING formulas read neither expectedSalaryAfterRetire nor
            // preretirement; values typed earlier stay in those statics but go unused in this
            // mode.
            til_down_payment.setVisibility(View.GONE);
            til_finance_amt.setVisibility(View.GONE);
            // Visible in both modes, only its label changes.
            til_flat_rate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The target variable is picked by which input has focus, not by which field sent s. If no
        // watched input has focus, nothing is stored but the outputs are still recalculated.
        if (s.length() > 0) {
            // If parsing fails, for example on a lone ".", the field counts as empty, so the
            // variable is set to zero and the outputs recalculate.
            try {
                if (et_car_value.hasFocus()) {
                    // Example: typing "1" then "0000" into et_car_value calls this twice, leaving
                    // salaryBeforeRetire at 10000 and recalculating after each keystroke.
                    salaryBeforeRetire = Double.parseDouble(s.toString());
                } else if (et_down_payment.hasFocus()) {
                    expectedSalaryAfterRetire = Double.parseDouble(s.toString());
                } else if (et_dp_amt.hasFocus()) {
                    totalFinanceTenor = Double.parseDouble(s.toString());
                } else if (et_finance_amt.hasFocus()) {
                    preretirement = Double.parseDouble(s.toString());
                } else if (et_duration_month.hasFocus()) {
                    profitRate = Double.parseDouble(s.toString());
                } else if (et_profit_rate.hasFocus()) {
                    deductionRate1 = Double.parseDouble(s.toString());
                } else if (et_flat_rate.hasFocus()) {
                    deductionRate2 = Double.parseDouble(s.toString());
                } else if (et_administrative_fees_percentage.hasFocus()) {
                    plBsfObligation = Double.parseDouble(s.toString());
                } else if (et_administrative_fees.hasFocus()) {
                    creditCard = Double.parseDouble(s.toString());
                } else if (et_insurance_charge.hasFocus()) {
                    otherObligation = Double.parseDouble(s.toString());
                }
                doHomeLoanCal();
            }catch (NullPointerException e){
                Log.e(TAG, "4NullPointerException====" + e.getMessage());
            }catch (NumberFormatException e) {
                Log.e(TAG, "4NullPointerException====" + e.getMessage());
                onTextChanged("", start, before, count);
            }catch (Exception e){
                Log.e(TAG, "4Exception====" + e.getMessage());
            }

        } else {
            // Emptying a field sets its variable to 0, so a cleared input drops out of every
            // formula instead of keeping its last value.
            if (et_car_value.hasFocus()) {
                salaryBeforeRetire = 0;
            } else if (et_down_payment.hasFocus()) {
                expectedSalaryAfterRetire = 0;
            } else if (et_dp_amt.hasFocus()) {
                totalFinanceTenor = 0;
            } else if (et_finance_amt.hasFocus()) {
                preretirement = 0;
            } else if (et_duration_month.hasFocus()) {
                profitRate = 0;
            } else if (et_profit_rate.hasFocus()) {
                deductionRate1 = 0;
            } else if (et_flat_rate.hasFocus()) {
                deductionRate2 = 0;
            } else if (et_administrative_fees_percentage.hasFocus()) {
                plBsfObligation = 0;
            } else if (et_administrative_fees.hasFocus()) {
                creditCard = 0;
            } else if (et_insurance_charge.hasFocus()) {
                otherObligation = 0;
            }
            doHomeLoanCal();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Derives all six outputs from the stored inputs and writes them to the output fields. It
     * reads whatever the statics hold, so an input that was never typed counts as 0.
     */
    private void doHomeLoanCal(){
        // Example: a tenor of 240 months at a profit rate of 5 gives 1 + (20 * 5 / 100) = 2. With
        // a tenor or rate of 0 it stays 1, so the division below never divides by zero in the
        // cleared state.
        profitCoefficient = 1 + ((totalFinanceTenor / 12) * profitRate / 100);

        if(Objects.equals(selectCalculation, "DECREASING")){
            // Each instalment is a percentage of salary minus obligations, with 5% of the credit
            // card counted each time. Example: rate 33, salary 10000, obligation 500, card 2000
            // and other 200 give 3300 - (500 + 100 + 200) = 2500.
            maxInstallation1 = ((deductionRate1 / 100) * salaryBeforeRetire) - (plBsfObligation + ((5 * creditCard) / 100) + otherObligation);
            // The second period uses the post-retirement rate and salary and leaves out the PL
            // obligation. Example: rate 25, salary 6000, card 2000 and other 200 give 1500 - 300 =
            // 1200.
            maxInstallation2 = ((deductionRate2 / 100) * expectedSalaryAfterRetire) - (((5 * creditCard) / 100) + otherObligation);
            totalFunding1 = preretirement * maxInstallation1;
            // Example: with tenor 240 and a pre-retirement period of 120, funding 1 is 120 * 2500
            // = 300000 and funding 2 is 120 * 1200 = 144000.
            totalFunding2 = (totalFinanceTenor - preretirement) * maxInstallation2;

        }else{
            // In this mode deductionRate2 holds the PL BSF obligation and plBsfObligation the PL tenure
            maxInstallation1 = ((deductionRate1 / 100) * salaryBeforeRetire) - (deductionRate2 + ((5 * creditCard) / 100) + otherObligation);
            // Same rate and salary as instalment 1 but without the PL obligation. Example: 3300 -
            // (100 + 200) = 3000.
            maxInstallation2 = ((deductionRate1 / 100) * salaryBeforeRetire) - (((5 * creditCard) / 100) + otherObligation);
            // The PL tenure splits the term. Example: a tenure of 24 gives 24 * 2500 = 60000, and
            // with tenor 240 funding 2 is 216 * 3000 = 648000.
            totalFunding1 = maxInstallation1 * plBsfObligation;
            totalFunding2 = (totalFinanceTenor - plBsfObligation) * maxInstallation2;
        }

        // Example: DECREASING gives (300000 + 144000) / 2 = 222000; INCREASING gives (60000 +
        // 648000) / 2 = 354000.
        finaceAmount = (totalFunding1 + totalFunding2) / profitCoefficient;

        // Coefficient and instalments are formatted with dfTwoPoints, and the funding totals and
        // finance amount with dfZeroPoints, both reached through GlobalData.
        et_balloon_payment.setText("" + dfTwoPoints.format(profitCoefficient));
        et_balloon_amt.setText("" + dfTwoPoints.format(maxInstallation1));
        et_insurance_collected.setText("" + dfTwoPoints.format(maxInstallation2));

        et_monthly_full_install_no_insur.setText("" + dfZeroPoints.format(totalFunding1));
        et_monthly_full_install_insur_included.setText("" + dfZeroPoints.format(totalFunding2));
        et_profit.setText("" + dfZeroPoints.format(finaceAmount));
    }

    /**
     * Checks the inputs the current mode uses, in screen order, and shows one snackbar anchored on
     * tv_clear for the first empty one. If none is empty it opens onAmtDtsFirst with the stored
     * values. Only emptiness of the text is checked.
     */
    public static void homeLoanValidation(){
        if(selectCalculation.equals("DECREASING")){
            if(et_car_value.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "الراتب قبل التقاعد مع او بدون قسط الدعم المطلوبة" : "Enter salary before retirement");

            }else if(et_down_payment.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "الراتب المتوقع بعد التقاعد مع او بدون قسط الدعم المطلوبة" : "Enter expected salary after retirement");

            }else if(et_dp_amt.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "اجمالي مدة التمويل بالأشهر المطلوبة" : "Enter total finance tenor in months");

            }else if(et_finance_amt.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "مدة التمويل قبل التقاعد المطلوبة" : "Enter pre-retirement finance period");

            }else if(et_duration_month.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "نسبة الربح المطلوبة" : "Enter profit rate");

            }else if(et_profit_rate.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "نسبة الاستقطاع المطلوبة" : "Enter deduction rate1");

            }else if(et_flat_rate.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "نسبة الاستقطاع المطلوبة" : "Enter deduction rate2");

            }else if(et_administrative_fees_percentage.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "قسط التمويل الشخصي مع BSF المطلوبة" : "Enter PL BSF obiligation");

            }else if(et_administrative_fees.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "الحد الائتماني للبطاقات الائتمانية المطلوبة" : "Enter credit card");

            }else if(et_insurance_charge.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "التزامات مالية اخري المطلوبة" : "Enter other obligation");

            }else{
                // Passes the values already stored by onTextChanged and doHomeLoanCal, not the
                // text re-read from the fields, along with a tag naming the mode.
                new onAmtDtsFirst(mActivity, salaryBeforeRetire, expectedSalaryAfterRetire, totalFinanceTenor, preretirement,
                        profitRate, deductionRate1, deductionRate2, plBsfObligation, creditCard,otherObligation,
                        profitCoefficient, maxInstallation1, maxInstallation2, totalFunding1, totalFunding2, finaceAmount,
                        sltLng, "HOME_LOAN_DECREASE");
            }

        }else{
            // The INCREASING branch skips et_down_payment and et_finance_amt, which
            // doCalculationView hides in this mode.
            if(et_car_value.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "الراتب قبل التقاعد مع او بدون قسط الدعم المطلوبة" : "Enter salary before retirement");

            }else if(et_dp_amt.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "اجمالي مدة التمويل بالأشهر المطلوبة" : "Enter total finance tenor in months");

            }else if(et_duration_month.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "نسبة الربح المطلوبة" : "Enter profit rate");

            }else if(et_profit_rate.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "نسبة الاستقطاع المطلوبة" : "Enter deduction rate1");

            }else if(et_flat_rate.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "قسط التمويل الشخصي مع BSF المطلوبة" : "Enter PL BSF obiligation");

            }else if(et_administrative_fees_percentage.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "مدة التمويل الشخصي بالاشهر المطلوبة" : "PL Tenure");

            }else if(et_administrative_fees.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "الحد الائتماني للبطاقات الائتمانية المطلوبة" : "Enter credit card");

            }else if(et_insurance_charge.getText().toString().isEmpty()){
                new OnSnackBar(mActivity, tv_clear, sltLng == 1 ? "التزامات مالية اخري المطلوبة" : "Enter other obligation");

            }else{
                // The same parameter list as the DECREASING call; only the tag differs, so
                // deductionRate2 and plBsfObligation arrive with their INCREASING meanings.
                new onAmtDtsFirst(mActivity, salaryBeforeRetire, expectedSalaryAfterRetire, totalFinanceTenor, preretirement,
                        profitRate, deductionRate1, deductionRate2, plBsfObligation, creditCard,otherObligation,
                        profitCoefficient, maxInstallation1, maxInstallation2, totalFunding1, totalFunding2, finaceAmount,
                        sltLng, "HOME_LOAN_INCREASE");
            }
        }
    }

    ///Method To Clear All Data ////
    public static void homeLoanClear(){
        // Zeroed before doClear so that any recalculation fired by emptying the inputs works from
        // zeros.
        salaryBeforeRetire = expectedSalaryAfterRetire = totalFinanceTenor = preretirement = profitRate = 0;
        deductionRate1 = deductionRate2 = plBsfObligation = creditCard = otherObligation = profitCoefficient = 0;
        maxInstallation1 = maxInstallation2 = totalFunding1 = totalFunding2 = finaceAmount = 0;

        doClear();
    }

    /**
     * Empties the ten inputs and resets the six outputs to "N/A". It needs a constructor to have
     * bound the views first.
     */
    private static void doClear(){
        et_car_value.setText("");
        et_down_payment.setText("");
        et_dp_amt.setText("");
        et_finance_amt.setText("");
        et_duration_month.setText("");

        et_profit_rate.setText("");
        et_flat_rate.setText("");
        et_administrative_fees_percentage.setText("");
        et_administrative_fees.setText("");
        et_insurance_charge.setText("");

        // The outputs are reset after the inputs, so any recalculation fired by emptying the
        // inputs is overwritten and the outputs end as "N/A".
        et_balloon_payment.setText("N/A");
        et_balloon_amt.setText("N/A");
        et_insurance_collected.setText("N/A");

        et_monthly_full_install_no_insur.setText("N/A");
        et_monthly_full_install_insur_included.setText("N/A");
        et_profit.setText("N/A");
    }

}
