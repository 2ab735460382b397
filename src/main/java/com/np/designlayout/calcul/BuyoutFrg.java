/*
 * Computes a loan buyout estimate from salary, other obligations, debt burden ratio (DBR), years,
 * flat rate and the debt held at another bank, and shows each result in read-only text fields.
 * OnBuyoutCalcuL zeroes the state and attaches one watcher per input field. Each watcher parses
 * its field into a shared double and calls DoBuyoutCal once the other required inputs are filled.
 * DoBuyoutCal derives payback, principal, profit, instalments, fees, an IRR-based cost and the
 * after-buyout amount from those doubles. OnBuyout resets the form, and doValidateWatani or
 * doValidateBuyout check the inputs before passing every computed value to onAmtDtsFirst.
 */
package com.np.designlayout.calcul;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.calcul.irr.IRR;
import com.np.designlayout.frg.HelpFrg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import onPermission.OnPermission;

/**
 * None of the view fields below is assigned in this class, so they must be bound before
 * OnBuyoutCalcuL, OnBuyout or either validator runs, or those methods throw NullPointerException.
 */
public class BuyoutFrg extends HelpFrg {
    private String TAG = "BuyoutFrg";

    protected Activity mActivity;
    protected View mView;
    protected SmrtDlg smrtDlg;

    protected TextView tv_clear, tv_cal_amt, tv_total_cus;
    protected EditText et_percentage, et_loan_amt, et_monthly_supp, et_monthly_salary, et_basic_salary;
    protected EditText et_percentage1, et_loan_amt1, et_monthly_supp1, et_monthly_salary1, et_basic_salary1;
    protected TextInputLayout til_percentage, til_loan_amt, til_monthly_supp, til_monthly_salary, til_basic_salary;
    protected TextInputLayout til_percentage1, til_loan_amt1, til_monthly_supp1, til_monthly_salary1, til_basic_salary1;
    protected EditText et_person_name, et_deduction_radio;
    protected EditText et_person_name1, et_deduction_radio1;
    protected TextInputLayout tip_deduction_radio;
    protected TextInputLayout tip_deduction_radio1;
    protected EditText et_bank_profit;
    protected TextInputLayout til_bank_profit;
    protected LinearLayout ll_other_calcul,ll_pos_option;
    protected LinearLayout ll_pos, ll_other, ll_auto_lease, ll_lifestyle_cc, ll_watani;
    protected String sltRealEstate    = "NO";
    protected EditText et_dur_year, et_service_period, et_remaining_period;
    protected EditText et_dur_year1, et_service_period1, et_remaining_period1;
    protected TextInputLayout til_dur_mon, til_service_year, til_remaining_year;
    protected TextInputLayout til_dur_mon1, til_service_year1, til_remaining_year1;
    protected EditText et_max_fin_amt,et_broker;
    protected TextInputLayout  til_max_fin_amt,til_broker;
    protected View view_line;
    protected RadioButton rb_arb,rb_non_arb;
    protected TextInputLayout til_tenor_months;
    protected TextInputLayout til_tenor_months1;

    protected double onEnterLoanAmt = 0, onMonthSalary = 0, onBasicSalary = 0;
    protected double onPercentageLoan = 0, onLoanPeriodYear = 0, onServicePeriod = 0, onRemainingPeriod = 0, onMonthlySupport = 0;
    protected double onDeductionRadio = 0, onRetirementSalary = 0, onPerMonth = 0, onAddGovtAmt = 0, onAddGovtAmtBft = 0, onRemainingPeriodTotalAmt = 0;

    protected double onPerMonthAftRetirement = 0, onPerMonthBftRetirement = 0, onAftRetirementTotalAmt, onTotalLoanAmt = 0;
    protected double onLoanAmt = 0, onBeforeNetAmt = 0, onAftNetAmt = 0, onBeforeProfitAmt = 0, onAftProfitAmt = 0;
    protected double totalPercentage = 0, fullTotal;

    //Calculate Bank profit
    protected int onFirstAmt = 0, onSecAmt = 0, onThirdAmt = 0, onFourAmt = 0, onFiveAmt = 0;
    protected int onFirstMon = 0, onSecMon = 0, onThirdMon = 0, onFourMon = 0, onFiveMon = 0;
    protected int onFirstAmt1 = 0, onSecAmt1 = 0, onThirdAmt1 = 0, onFourAmt1 = 0, onFiveAmt1 = 0;
    protected int onFirstMon1 = 0, onSecMon1 = 0, onThirdMon1 = 0, onFourMon1 = 0, onFiveMon1 = 0;
    protected double onFirstTotal = 0, onSecTotal = 0, onThirdTotal = 0, onFourTotal = 0, onFiveTotal = 0;
    protected AddArrayPolice addArray = new AddArrayPolice();
    protected AddArrayPolice addArrayList = new AddArrayPolice();
    protected AddArrayPolice addArrayFinal = new AddArrayPolice();
    protected List<AddArrayPolice> addArrays = new ArrayList<>();
    protected List<AddArrayPolice> getAddArrays = new ArrayList<>();
    protected List<AddArrayPolice> getAddArraysRemove = new ArrayList<>();
    protected List<AddArrayPolice> getDuplicateAddArrays = new ArrayList<>();
    protected List<AddArrayPolice> getDuplicateArraysRemove = new ArrayList<>();
    protected List<AddArrayPolice> getAddArraysFinal = new ArrayList<>();

    protected double cusAmtListWiseInt = 0;
    protected double cusMonListWiseInt = 0;
    protected double totalAmt = 0;

    //Add Dialog
    protected EditText et_first_amt, et_first_mon, et_sec_amt, et_sec_mon, et_third_amt, et_third_mon, et_four_amt, et_four_mon, et_five_amt, et_five_mon;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment and its
     * subclasses.
     */
    protected static AlertDialog addAmtMonth;
    protected String arb_nonarb = "ARB" ;
    protected String arb_nonarb_y_n = "Y";

    protected EditText et_watani_salary, et_watani_other_obligation, et_watani_dbr;
    protected EditText et_watani_total_yrs, et_watani_total_instal, et_watani_flat_rate, et_watani_cus_dept;
    protected EditText et_watani_total_princ, et_watani_total_profit, et_watani_total_payback, et_watani_monthly_ins;
    protected EditText et_watani_max_instal, et_watani_total_admin_fees, et_watani_term_cost, et_watani_apr;

    protected TextInputLayout til_watani_salary, til_watani_other_obligation, til_watani_dbr;
    protected TextInputLayout til_watani_total_yrs, til_watani_total_instal, til_watani_flat_rate, til_watani_cus_dept;
    protected TextInputLayout til_watani_total_princ, til_watani_total_profit, til_watani_total_payback, til_watani_monthly_ins;
    protected TextInputLayout til_watani_max_instal, til_watani_total_admin_fees, til_watani_term_cost, til_watani_apr;

    protected String  carCategoryId = "";
    protected String  cusType = "";
    protected double fleetTenorMonth, fleetFinaceAmt, fleetProfitRateReq, fleetDownPaymentReq;
    protected double onPercentage, onDurationMonth, oneMonthAmt, totalYear;
    protected double netAmt, profitAmt;
    protected int selectOption = 4, selectLang = 0;

    /**
     * Working inputs and results of the buyout calculation, written by the text watchers and by
     * DoBuyoutCal and read by DoBuyoutCal and the validators; wataniTotalInstall is always the
     * year count times 12.
     */
    protected double wataniSalary = 0, wataniOtherObligation = 0, wataniDbr = 0, wataniTotalYrs = 0, wataniTotalInstall = 0, wataniFlatrate = 0;
    /**
     * wataniMonthlyInstall keeps the instalment rounded to 0 places for display, while
     * wataniMonthlyInstallDecimal keeps 2 places for the IRR cash flow.
     */
    protected double wataniTotalPrincipal = 0, wataniTotalProfit = 0, wataniTotalPayBack = 0, wataniMonthlyInstall = 0, wataniMonthlyInstallDecimal = 0, wataniMaxInstall = 0, wataniTotalAdminFees = 0, wataniTermCost = 0, wataniCusDept = 0, wataniTotalAfterBuyout = 0;

    //Request Multiple Permission
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;

    /**
     * Package-private; the two validators set it to 5 when they have to request storage
     * permission.
     */
    int CheckedPermission = 0;


    /**
     * Returns the superclass view unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Must run once after the views are bound, since it attaches a watcher to each input field;
     * calling it again would add a second watcher to each field, and each edit would then
     * recalculate twice.
     */
    protected void OnBuyoutCalcuL(){
        wataniSalary = 0;
        wataniOtherObligation = 0;
        // DBR starts at 33.33, the same text OnBuyout puts in et_watani_dbr, so the field and the
        // double agree before any edit.
        wataniDbr = Double.parseDouble(""+ "33.33");
        wataniTotalYrs = 0 ;
        wataniTotalInstall = 0;
        wataniFlatrate = 0;
        wataniTotalPrincipal = 0;
        wataniTotalProfit = 0;
        wataniTotalPayBack = 0;
        wataniMonthlyInstall = 0;
        wataniMonthlyInstallDecimal = 0;
        wataniMaxInstall = 0;
        wataniTotalAdminFees = 0;
        wataniTermCost = 0;
        wataniCusDept = 0;
        wataniTotalAfterBuyout = 0;

        // Salary watcher: recalculates only when obligation, DBR and years are also filled;
        // otherwise it just stores the value so a later edit can use it.
        et_watani_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field sets salary to 0 and recalculates right away, without checking
                // the other fields, so every output falls back to its N/A or zero state.
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            // The parse comes before DoBuyoutCal, so input like a lone "." throws
                            // NumberFormatException, the catch logs it, and wataniSalary keeps its
                            // previous value.
                            wataniSalary = Double.parseDouble(s.toString());
                            //4th Calculation
                            DoBuyoutCal();
                        }
                        else{
                            wataniSalary = Double.parseDouble(s.toString());
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "4NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "4Exception====" + e.getMessage());
                    }

                } else {
                    wataniSalary = 0;

                    //4th Calculation
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Other-obligation watcher; same pattern as the salary watcher, with salary, DBR and years
        // as the fields that must be filled.
        et_watani_other_obligation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing this field sets obligation to 0, which raises the payback, since
                // obligation is subtracted from the DBR share of salary.
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniOtherObligation = Double.parseDouble(s.toString());
                            //3rd Calculation
                            DoBuyoutCal();
                        }
                        else{
                            wataniOtherObligation = Double.parseDouble(s.toString());
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "3NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "3Exception====" + e.getMessage());
                    }

                } else {
                    wataniOtherObligation = 0;

                    //3rd Calculation
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // DBR watcher, needing salary, obligation and years filled before it recalculates.
        et_watani_dbr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniDbr = Double.parseDouble(s.toString());
                            //2nd Calculation
                            DoBuyoutCal();
                        }
                        else{
                            wataniDbr = Double.parseDouble(s.toString());
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "2NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "2Exception====" + e.getMessage());
                    }

                } else {
                    // With DBR at 0, DoBuyoutCal shows N/A for the maximum instalment and the
                    // payback turns negative when any obligation is set.
                    wataniDbr = 0;

                    //2nd Calculation
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Years watcher: it also derives the instalment count, so 5 years gives wataniTotalInstall
        // = 60.
        et_watani_total_yrs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                            wataniTotalYrs = Double.parseDouble(s.toString());
                            // wataniTotalInstall sizes the IRR cash-flow array in DoBuyoutCal, so
                            // a fractional year such as 2.5 gives 30 instalments and a 31-slot
                            // array.
                            wataniTotalInstall = Double.parseDouble(s.toString()) * 12;

                            //1st Calculation
                            DoBuyoutCal();
                        }
                        else{
                            wataniTotalYrs = Double.parseDouble(s.toString());
                            wataniTotalInstall = Double.parseDouble(s.toString()) * 12;
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "1NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "1Exception====" + e.getMessage());
                    }

                } else {
                    // Both the years and the instalment count go to 0, which makes the payback 0
                    // and sends most outputs to N/A.
                    wataniTotalYrs = 0;
                    wataniTotalInstall = 0;

                    //1st Calculation
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Flat-rate watcher, requiring salary, obligation, DBR and years; the rate is read as a
        // percentage per year.
        et_watani_flat_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniFlatrate = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        }
                        else{
                            wataniFlatrate = Double.parseDouble(s.toString());
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception====" + e.getMessage());
                    }

                } else {
                    wataniFlatrate = 0;

                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Customer-debt watcher; unlike the others it also needs the flat rate filled, since the
        // after-buyout amount depends on the principal, which depends on the rate.
        et_watani_cus_dept.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try{
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()
                                && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty() && !et_watani_flat_rate.getText().toString().equals("") && !et_watani_flat_rate.getText().toString().isEmpty()) {
                            wataniCusDept = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        }
                        else{
                            wataniCusDept = Double.parseDouble(s.toString());
                        }
                    }
                    catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "NullPointerException====" + ex.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "Exception====" + e.getMessage());
                    }

                } else {
                    wataniCusDept = 0;

                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Derives every output from the shared doubles in a fixed order, because each step reads
     * values set by the steps before it. Worked example: salary 10000, DBR 33.33, obligation 1000,
     * 5 years (60 instalments), flat rate 5 gives payback 139980, principal 111984, profit 27996
     * and a monthly instalment of 2333.
     */
    protected void DoBuyoutCal(){
        // The instalment count is shown only when it is non-zero, so a cleared years field shows
        // N/A.
        if (wataniTotalInstall != 0){
            et_watani_total_instal.setText(""+dfZeroPoints.format(wataniTotalInstall));
        }
        else{
            et_watani_total_instal.setText("N/A");
        }


        // Payback is the monthly room left under the DBR, times the instalment count: (10000 ×
        // 0.3333 − 1000) × 60 = 2333 × 60 = 139980.
        wataniTotalPayBack = (wataniSalary * (wataniDbr/100) - wataniOtherObligation) * wataniTotalInstall;
        et_watani_total_payback.setText(dfZeroPoints.format(wataniTotalPayBack));

        // The flat rate is the only guard against dividing here: with rate 0 the principal becomes
        // 0 and shows N/A, which in turn hides profit, admin fees and the after-buyout amount.
        if (wataniFlatrate != 0){
            // A flat rate charges the same share of principal every year, so payback = principal ×
            // (1 + rate × years); solving for principal gives 139980 / (0.05 × 5 + 1) = 139980 /
            // 1.25 = 111984.
            wataniTotalPrincipal = wataniTotalPayBack/((wataniFlatrate/100) * wataniTotalYrs + 1);
            et_watani_total_princ.setText(dfZeroPoints.format(wataniTotalPrincipal));
        }
        else{
            wataniTotalPrincipal = 0;
            et_watani_total_princ.setText("N/A");
        }

        // Profit keeps its last value when this test fails; only the text changes to N/A.
        if (wataniTotalPayBack != 0 && wataniTotalPrincipal != 0){
            wataniTotalProfit = wataniTotalPayBack - wataniTotalPrincipal;
            et_watani_total_profit.setText(dfZeroPoints.format(wataniTotalProfit));
        }
        else{
            et_watani_total_profit.setText("N/A");
        }

        // Division by wataniTotalInstall is safe here, because a non-zero payback needs a non-zero
        // instalment count.
        if (wataniTotalPayBack != 0){
            wataniMonthlyInstall = roundWatani((wataniTotalPayBack/wataniTotalInstall),0);
            wataniMonthlyInstallDecimal = roundWatani((wataniTotalPayBack/wataniTotalInstall),2);
            et_watani_monthly_ins.setText(dfZeroPoints.format(wataniMonthlyInstall));
        }
        else{
            et_watani_monthly_ins.setText("N/A");
        }

        // The maximum instalment is the DBR share of salary, 0.3333 × 10000 = 3333, and does not
        // subtract other obligations, unlike the payback.
        if (wataniDbr != 0){
            wataniMaxInstall = ((wataniDbr/100) * wataniSalary);
            et_watani_max_instal.setText(dfZeroPoints.format(wataniMaxInstall));
        }
        else{
            et_watani_max_instal.setText("N/A");
        }

        // Admin fee is 1% of principal plus 15% on top, capped at a base of 5000: 111984 gives
        // 1119.84 + 167.98 = 1287.82, while any principal of 500000 or more gives 5000 + 750 =
        // 5750.
        if (wataniTotalPrincipal != 0){
            wataniTotalAdminFees = wataniTotalPrincipal * 0.01;
            if (wataniTotalAdminFees >= 5000){
                wataniTotalAdminFees = 5000 + (0.15 * 5000);
            }
            else{
                wataniTotalAdminFees = wataniTotalAdminFees + (0.15 * wataniTotalAdminFees);
            }
            et_watani_total_admin_fees.setText(dfZeroPoints.format(wataniTotalAdminFees));
        }
        else{
            et_watani_total_admin_fees.setText("N/A");
        }

        // The cash flow has one outflow of the principal at month 0 and then the rounded
        // instalment for each month, so 60 instalments give a 61-slot array: −111984, then 2333
        // sixty times.
        if (wataniTotalInstall != 0 && wataniFlatrate != 0){
            double[] cashFlowArray = new double[(int) (wataniTotalInstall + 1)];
            for (int i = 0; i < cashFlowArray.length; i++) {
                if (i == 0) {
                    //Amount debited from the account
                    cashFlowArray[i] = -wataniTotalPrincipal;
                } else {
                    cashFlowArray[i] = roundWatani(wataniMonthlyInstallDecimal, 2);
                }
            }
            // The rate from IRR.computeIRR is per monthly period, so it is scaled by 12 and by 100
            // to show an annual percentage.
            wataniTermCost = IRR.computeIRR(cashFlowArray)  * 12  * 100;

            et_watani_term_cost.setText(dfTwoPoints.format(wataniTermCost));
        }

        // This step writes to et_watani_term_cost as well, so its text replaces whatever the IRR
        // step just showed there; with principal 111984 and customer debt 50000 it shows 61984.
        if (wataniTotalPrincipal != 0 && wataniCusDept != 0){
            wataniTotalAfterBuyout = wataniTotalPrincipal - wataniCusDept;
            et_watani_term_cost.setText(dfZeroPoints.format(wataniTotalAfterBuyout));
        }
        else{
            et_watani_term_cost.setText("N/A");
        }



    }


    /**
     * Resets the form to its start state: inputs emptied, DBR back to 33.33, and every computed
     * field set to N/A. If OnBuyoutCalcuL has already attached its watchers, each setText on an
     * input field fires them, so values are zeroed or recalculated as the fields change.
     */
    protected void OnBuyout(){
        et_watani_salary.setText("");
        et_watani_other_obligation.setText("");
        et_watani_dbr.setText(""+ "33.33");
        et_watani_total_yrs.setText("");
        et_watani_total_instal.setText("N/A");
        et_watani_flat_rate.setText("");
        et_watani_cus_dept.setText("");
        et_watani_total_princ.setText("N/A");
        et_watani_total_profit.setText("N/A");
        et_watani_total_payback.setText("N/A");
        et_watani_monthly_ins.setText("N/A");
        et_watani_max_instal.setText("N/A");
        et_watani_total_admin_fees.setText("N/A");
        et_watani_term_cost.setText("N/A");
        et_watani_apr.setText("N/A");
        // The APR field is hidden while the maximum-instalment layout is shown.
        et_watani_apr.setVisibility(View.GONE);
        til_watani_max_instal.setVisibility(View.VISIBLE);
        // Input fields are passed "TRUE" and computed fields "FALSE".
        new OnKeyboardHide(et_watani_salary,"TRUE");
        new OnKeyboardHide(et_watani_other_obligation,"TRUE");
        new OnKeyboardHide(et_watani_dbr,"TRUE");
        new OnKeyboardHide(et_watani_total_yrs,"TRUE");
        new OnKeyboardHide(et_watani_total_instal,"FALSE");
        new OnKeyboardHide(et_watani_flat_rate,"TRUE");
        new OnKeyboardHide(et_watani_cus_dept,"TRUE");
        new OnKeyboardHide(et_watani_total_princ,"FALSE");
        new OnKeyboardHide(et_watani_total_profit,"FALSE");
        new OnKeyboardHide(et_watani_total_payback,"FALSE");
        new OnKeyboardHide(et_watani_monthly_ins,"FALSE");
        new OnKeyboardHide(et_watani_max_instal,"FALSE");
        new OnKeyboardHide(et_watani_total_admin_fees,"FALSE");
        new OnKeyboardHide(et_watani_term_cost,"FALSE");
        new OnKeyboardHide(et_watani_apr,"FALSE");

        // Set after all the setText calls, so wataniDbr is 33.33 however the watchers reacted to
        // the fields being cleared.
        wataniDbr = Double.parseDouble(""+ "33.33");

    }

    /**
     * Checks the five inputs in order and shows a message for the first empty one, in Arabic when
     * selectLang is 1, anchored to et_person_name1; it does not require the customer-debt field.
     */
    protected void doValidateWatani(){
        // isEmpty and equals("") give the same result on a String, so this is a single emptiness
        // test.
        if (et_watani_salary.getText().toString().isEmpty() && et_watani_salary.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"اختار الاشهر");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
            }
        } else if (et_watani_other_obligation.getText().toString().isEmpty() && et_watani_other_obligation.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"مبلغ التمويل");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
            }
        }
        else if (et_watani_dbr.getText().toString().isEmpty() && et_watani_dbr.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"نسبة الربح المطلوبة");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
            }
        }
        else if (et_watani_total_yrs.getText().toString().isEmpty() && et_watani_total_yrs.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"الدفعة المقدمة المطلوبة (٪)");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
            }
        }
        else if (et_watani_flat_rate.getText().toString().isEmpty() || et_watani_flat_rate.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"نوع العميل");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
            }
        }
        else {
            // When every input is filled, onAmtDtsFirst gets all sixteen buyout values, the
            // language and the "BUYOUT" tag, but only if storage permission is already granted.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                new onAmtDtsFirst(mActivity, wataniSalary, wataniOtherObligation, wataniDbr, wataniTotalYrs,
                        wataniTotalInstall, wataniFlatrate, wataniTotalPrincipal, wataniTotalProfit,
                        wataniTotalPayBack, wataniMonthlyInstall, wataniMonthlyInstallDecimal, wataniMaxInstall,
                        wataniTotalAdminFees, wataniTermCost, wataniCusDept, wataniTotalAfterBuyout, selectLang, "BUYOUT");
            }
            else {
                // Without the permission it starts the multi-permission request through the
                // launcher and records 5 in CheckedPermission instead of building the output.
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }

        }
    }


    /**
     * Same checks and hand-off as doValidateWatani, plus a sixth check that the customer debt at
     * the other bank is filled, since the after-buyout amount needs it.
     */
    protected void doValidateBuyout(){
        if (et_watani_salary.getText().toString().isEmpty() && et_watani_salary.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"اختار الاشهر");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
            }
        } else if (et_watani_other_obligation.getText().toString().isEmpty() && et_watani_other_obligation.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"مبلغ التمويل");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
            }
        }
        else if (et_watani_dbr.getText().toString().isEmpty() && et_watani_dbr.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"نسبة الربح المطلوبة");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
            }
        }
        else if (et_watani_total_yrs.getText().toString().isEmpty() && et_watani_total_yrs.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"الدفعة المقدمة المطلوبة (٪)");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
            }
        }
        else if (et_watani_flat_rate.getText().toString().isEmpty() || et_watani_flat_rate.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, ""+"نوع العميل");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
            }
        }
        else if (et_watani_cus_dept.getText().toString().isEmpty() || et_watani_cus_dept.getText().toString().equals("")) {
            if(selectLang == 1){
                new OnSnackBar(mActivity,et_person_name1, "مبلغ المديونية بالبنك الاخر");
            }
            else {
                new OnSnackBar(mActivity, et_person_name1, "Enter The customer dept in the other bank");
            }
        }
        else {
            // The values passed on are the ones DoBuyoutCal last computed; nothing is recalculated
            // here before the hand-off.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                new onAmtDtsFirst(mActivity, wataniSalary, wataniOtherObligation, wataniDbr, wataniTotalYrs,
                        wataniTotalInstall, wataniFlatrate, wataniTotalPrincipal, wataniTotalProfit,
                        wataniTotalPayBack, wataniMonthlyInstall, wataniMonthlyInstallDecimal, wataniMaxInstall,
                        wataniTotalAdminFees, wataniTermCost, wataniCusDept, wataniTotalAfterBuyout, selectLang, "BUYOUT");
            }
            else {
                // The permission request and CheckedPermission = 5 match the other validator, so
                // both paths leave the same marker.
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }

        }
    }


}
