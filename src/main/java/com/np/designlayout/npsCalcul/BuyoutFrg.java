/*
 * Estimates a debt-buyout finance offer from salary, other obligations, debt-burden ratio (DBR),
 * years, flat rate and the customer's debt at another bank. OnBuyoutCalcuL resets the stored
 * watani values and attaches one watcher per input. Each edit parses into a shared double and
 * calls DoBuyoutCal once the inputs it needs are filled. DoBuyoutCal derives instalments, payback,
 * principal, profit, fees and an IRR-based term cost and writes them into read-only output fields.
 * OnBuyout clears the form, and the two validators check the inputs in a fixed order before
 * handing the stored values to onAmtDtsFirst.
 */
package com.np.designlayout.npsCalcul;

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

public class BuyoutFrg extends HelpFrg {

    protected View mView;
    protected Activity mActivity;
    protected View view_line;
    protected LinearLayout ll_pos, ll_pos_option, ll_auto_lease, ll_watani, ll_other, ll_other_calcul;
    protected RadioButton rb_pos, rb_auto_lease, rb_watani, rb_fleet, rb_emkan, rb_yes, rb_no, rb_arb, rb_non_arb, rb_buyout, rb_no_short;
    protected TextView tv_cal_amt, tv_clear, tv_total_cus;
    /**
     * Log tag for every catch block in the watchers; the prefixes 4, 3, 2, 1 or none in the
     * messages tell which watcher logged.
     */
    private String TAG = "BuyoutFrg";
    protected String sltRealEstate = "NO";
    protected EditText et_person_name, et_loan_amt, et_first_mon, et_first_amt, et_sec_mon, et_sec_amt, et_third_mon, et_third_amt, et_four_mon, et_four_amt, et_five_mon, et_five_amt, et_person_name1, et_basic_salary1;
    protected EditText et_monthly_supp, et_monthly_supp1, et_percentage, et_percentage1, et_broker, et_bank_profit, et_basic_salary, et_monthly_salary, et_monthly_salary1;
    protected EditText et_deduction_radio, et_deduction_radio1, et_service_period, et_service_period1, et_remaining_period, et_remaining_period1, et_loan_amt1;
    protected EditText et_watani_salary, et_watani_other_obligation, et_watani_dbr, et_watani_total_yrs, et_watani_total_instal, et_watani_flat_rate, et_watani_cus_dept, et_watani_total_princ, et_watani_total_profit, et_watani_total_payback;
    protected EditText et_watani_monthly_ins, et_watani_max_instal, et_watani_total_admin_fees, et_watani_term_cost, et_watani_apr, et_dur_year, et_dur_year1, et_max_fin_amt;
    protected TextInputLayout tip_deduction_radio, tip_deduction_radio1, til_tenor_months, til_tenor_months1, til_percentage1, til_basic_salary1, til_service_year1, til_remaining_year1, til_dur_mon, til_dur_mon1, til_percentage, til_basic_salary, til_monthly_salary, til_monthly_salary1, til_bank_profit, til_broker, til_max_fin_amt;
    protected TextInputLayout til_service_year, til_remaining_year, til_monthly_supp, til_monthly_supp1, til_loan_amt, til_loan_amt1, til_watani_salary, til_watani_other_obligation, til_watani_dbr, til_watani_total_yrs, til_watani_total_instal, til_watani_flat_rate, til_watani_cus_dept, til_watani_total_princ, til_watani_total_profit, til_watani_total_payback;
    protected TextInputLayout til_watani_monthly_ins, til_watani_max_instal, til_watani_total_admin_fees, til_watani_term_cost, til_watani_apr;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected double onEnterLoanAmt = 0, onMonthSalary = 0, onBasicSalary = 0, onPercentageLoan = 0, onLoanPeriodYear = 0, onServicePeriod = 0, onRemainingPeriod = 0, onMonthlySupport = 0;
    protected double onDeductionRadio = 0, onRetirementSalary = 0, onPerMonth = 0, onAddGovtAmt = 0, onAddGovtAmtBft = 0, onRemainingPeriodTotalAmt = 0;
    protected double onPerMonthAftRetirement = 0, onPerMonthBftRetirement = 0, onAftRetirementTotalAmt = 0, onTotalLoanAmt = 0, onLoanAmt = 0, onBeforeNetAmt = 0, onAftNetAmt = 0;
    protected double onBeforeProfitAmt = 0, onAftProfitAmt = 0, totalPercentage = 0;
    protected int onFirstAmt = 0, onSecAmt = 0, onThirdAmt = 0, onFourAmt = 0, onFiveAmt = 0, onFirstMon = 0, onSecMon = 0,
            onThirdMon = 0, onFourMon = 0, onFiveMon = 0, onFirstAmt1 = 0, onSecAmt1 = 0, onThirdAmt1 = 0, onFourAmt1 = 0, onFiveAmt1 = 0,
            onFirstMon1 = 0, onSecMon1 = 0, onThirdMon1 = 0, onFourMon1 = 0, onFiveMon1 = 0;
    protected double onFirstTotal = 0, onSecTotal = 0, onThirdTotal = 0, onFourTotal = 0, onFiveTotal = 0;
    protected AddArrayPolice addArray = new AddArrayPolice(), addArrayList = new AddArrayPolice(), addArrayFinal = new AddArrayPolice();
    protected List<AddArrayPolice> addArrays = new ArrayList<>(), getAddArrays = new ArrayList<>(), getAddArraysRemove = new ArrayList<>(), getDuplicateAddArrays = new ArrayList<>(), getDuplicateArraysRemove = new ArrayList<>(), getAddArraysFinal = new ArrayList<>();
    protected double cusAmtListWiseInt = 0, cusMonListWiseInt = 0, totalAmt = 0;
    protected String arb_nonarb = "ARB", arb_nonarb_y_n = "Y", carCategoryId = "", cusType = "";
    protected double fleetTenorMonth = 0, fleetFinaceAmt = 0, fleetProfitRateReq = 0, fleetDownPaymentReq = 0;
    protected double onPercentage = 0, onDurationMonth = 0, oneMonthAmt = 0, totalYear = 0, netAmt = 0, profitAmt = 0, fullTotal;
    /**
     * selectLang equal to 1 makes both validators show their Arabic snackbar texts; any other
     * value shows the English ones.
     */
    protected int selectOption = 4, selectLang = 0;

    protected SmrtDlg smrtDlg;

    protected static AlertDialog addAmtMonth;

    //WATANI
    protected double wataniSalary = 0, wataniOtherObligation = 0, wataniDbr = 0, wataniTotalYrs = 0, wataniTotalInstall = 0, wataniFlatrate = 0, wataniTotalPrincipal = 0, wataniTotalProfit = 0, wataniTotalPayBack = 0;
    /**
     * wataniMonthlyInstall is the whole-number instalment that is displayed, while
     * wataniMonthlyInstallDecimal keeps two places and becomes the repeated cash flow in the
     * term-cost IRR.
     */
    protected double wataniMonthlyInstall = 0, wataniMonthlyInstallDecimal = 0, wataniMaxInstall = 0, wataniTotalAdminFees = 0, wataniTermCost = 0, wataniCusDept = 0, wataniTotalAfterBuyout = 0;

    /**
     * Set to 5 when a validator has to request storage permission; nothing in this file reads it
     * back.
     */
    int CheckedPermission = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to HelpFrg, so no views are bound here; the et_watani_* and til_watani_*
        // fields must be assigned before any method below runs, or the first dereference throws
        // NullPointerException.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Zeroes every stored watani value and attaches one TextWatcher to each of the six inputs, so
     * all later recalculation is driven by typing. Each call adds another set of watchers, so
     * every edit would then recompute once per set.
     */
    protected void OnBuyoutCalcuL() {
        wataniSalary = 0;
        wataniOtherObligation = 0;
        // DBR starts at 33.33, the same text OnBuyout pre-fills, so the payback and max-instalment
        // formulas have a ratio even before the DBR watcher fires.
        wataniDbr = 33.33;
        wataniTotalYrs = 0;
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

        //TOTAL SALARY
        et_watani_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sets the value to 0 and always recalculates, so the outputs
                // fall to 0 or N/A instead of keeping numbers from the cleared entry.
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniSalary = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        } else
                            wataniSalary = Double.parseDouble(s.toString());
                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "4NullPointerException====" + ne.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "4Exception====" + e.getMessage());
                    }

                } else {
                    wataniSalary = 0;
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //TOTAL EXISTING OTHER OBLIGATIONS
        et_watani_other_obligation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With the other fields still empty, the else branch below stores the value
                // without recalculating, so the next watcher that does recalculate already has it.
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniOtherObligation = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        } else
                            wataniOtherObligation = Double.parseDouble(s.toString());

                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "3NullPointerException====" + ne.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "3Exception====" + e.getMessage());
                    }

                } else {
                    wataniOtherObligation = 0;
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //DBR
        et_watani_dbr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniDbr = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        } else
                            wataniDbr = Double.parseDouble(s.toString());

                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "2NullPointerException====" + ne.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "2Exception====" + e.getMessage());
                    }

                } else {
                    wataniDbr = 0;
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //TOTAL YEARS
        et_watani_total_yrs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                            wataniTotalYrs = Double.parseDouble(s.toString());
                            wataniTotalInstall = wataniTotalYrs * 12;
                            DoBuyoutCal();
                        } else {
                            wataniTotalYrs = Double.parseDouble(s.toString());
                            wataniTotalInstall = wataniTotalYrs * 12;
                        }

                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "1NullPointerException====" + ne.getMessage());
                    } catch (Exception e) {
                        Log.e(TAG, "1Exception====" + e.getMessage());
                    }

                } else {
                    wataniTotalYrs = 0;
                    // The count is cleared together with the years, so DoBuyoutCal shows N/A for
                    // instalments and payback becomes 0, since it is multiplied by the count.
                    wataniTotalInstall = 0;
                    DoBuyoutCal();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //FLAT RATE
        et_watani_flat_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                            wataniFlatrate = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        } else
                            wataniFlatrate = Double.parseDouble(s.toString());

                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "NullPointerException====" + ne.getMessage());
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

        //CUSTOMER DUE AMOUNT TO DEPT BUYOUT
        et_watani_cus_dept.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty() && !et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty() && !et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty() && !et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty() && !et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty() && !et_watani_flat_rate.getText().toString().equals("") && !et_watani_flat_rate.getText().toString().isEmpty()) {
                            wataniCusDept = Double.parseDouble(s.toString());
                            DoBuyoutCal();
                        } else
                            wataniCusDept = Double.parseDouble(s.toString());

                    } catch (NullPointerException | NumberFormatException ne) {
                        Log.e(TAG, "NullPointerException====" + ne.getMessage());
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
     * Recomputes every output from the stored doubles. Later steps read values that earlier steps
     * assign (payback → principal → profit, instalment, fees, term cost), so the order of the
     * blocks cannot be changed. Several blocks write "N/A" when a needed value is 0.
     */
    protected void DoBuyoutCal() {
        //TOTAL INSTALMENTS
        if (wataniTotalInstall != 0)
            et_watani_total_instal.setText("" + dfZeroPoints.format(wataniTotalInstall));
        else
            et_watani_total_instal.setText("N/A");

        //TOTAL PAYBACK
        wataniTotalPayBack = (((wataniSalary * (wataniDbr / 100)) - wataniOtherObligation) * wataniTotalInstall);
        // Payback is the monthly capacity (DBR share of salary less other obligations) times the
        // instalment count. For salary 10000, DBR 33.33, obligations 1000 and 60 instalments it is
        // (3333 − 1000) × 60 = 139980. It is shown even when 0, and it turns negative when the
        // obligations exceed the DBR share.
        et_watani_total_payback.setText(dfZeroPoints.format(wataniTotalPayBack));

        //TOTAL PRINCIPAL
        if (wataniFlatrate != 0) {
            // Principal strips the flat-rate profit out of payback: 139980 / (0.03 × 5 + 1) =
            // 139980 / 1.15 ≈ 121721.74 for a 3% flat rate over 5 years. A zero flat rate leaves
            // principal at 0, which also skips the profit, admin-fee and after-buyout steps below.
            wataniTotalPrincipal = wataniTotalPayBack / ((wataniFlatrate / 100) * wataniTotalYrs + 1);
            et_watani_total_princ.setText(dfZeroPoints.format(wataniTotalPrincipal));
        } else {
            wataniTotalPrincipal = 0;
            et_watani_total_princ.setText("N/A");
        }

        //TOTAL PROFIT
        if (wataniTotalPayBack != 0 && wataniTotalPrincipal != 0) {
            // Profit is payback less principal, 139980 − 121721.74 = 18258.26. It needs both to be
            // nonzero.
            wataniTotalProfit = wataniTotalPayBack - wataniTotalPrincipal;
            et_watani_total_profit.setText(dfZeroPoints.format(wataniTotalProfit));
        } else
            et_watani_total_profit.setText("N/A");

        //MONTHLY INSTALLMENT
        if (wataniTotalPayBack != 0) {
            // This division cannot be by zero: payback is a multiple of the instalment count, so a
            // nonzero payback implies a nonzero count. For the example, 139980 / 60 = 2333.
            // roundWatani is called with 0 here for the displayed value and with 2 below for the
            // IRR cash flow.
            wataniMonthlyInstall = roundWatani(wataniTotalPayBack / wataniTotalInstall, 0);

            //INSTALLMENT DECIMAL
            wataniMonthlyInstallDecimal = roundWatani(wataniTotalPayBack / wataniTotalInstall, 2);
            et_watani_monthly_ins.setText(dfZeroPoints.format(wataniMonthlyInstall));
        } else
            et_watani_monthly_ins.setText("N/A");

        //MAX INSTALMENT
        if (wataniDbr != 0) {
            // Max instalment is the DBR share of salary alone, before obligations are deducted.
            // 33.33% of 10000 = 3333, while payback above uses 3333 − 1000.
            wataniMaxInstall = (wataniDbr / 100) * wataniSalary;
            et_watani_max_instal.setText(dfZeroPoints.format(wataniMaxInstall));
        } else
            et_watani_max_instal.setText("N/A");

        //TOTAL ADMIN FEES
        if (wataniTotalPrincipal != 0) {
            // The admin fee is 1% of principal, capped at 5000, with 15% added on top. Principal
            // 121721.74 gives 1217.22, then 1399.80. Principal 600000 gives 6000, which is capped
            // to 5000 and becomes 5750.
            wataniTotalAdminFees = wataniTotalPrincipal * 0.01;

            // The cap is tested before the 15% is added, so the displayed fee can reach 5750 but
            // not exceed it.
            if (wataniTotalAdminFees >= 5000)
                wataniTotalAdminFees = 5000 + (5000 * 0.15);
            else
                wataniTotalAdminFees = wataniTotalAdminFees + (wataniTotalAdminFees * 0.15);

            et_watani_total_admin_fees.setText(dfZeroPoints.format(wataniTotalAdminFees));
        } else
            et_watani_total_admin_fees.setText("N/A");

        //TERM COST
        if (wataniTotalInstall != 0 && wataniFlatrate != 0) {
            // Builds the cash flow for the IRR. Index 0 holds the principal as an outflow and each
            // later slot holds one rounded instalment, so 60 instalments give 61 entries. The cast
            // truncates a fractional count, e.g. 30.6 becomes 31 entries.
            int arraySize = (int) (wataniTotalInstall + 1);//array size
            double[] arr = new double[arraySize];
            for (int i = 0; i < arr.length; i++) {
                if (i == 0)
                    arr[i] = -wataniTotalPrincipal;
                else
                    arr[i] = roundWatani(wataniMonthlyInstallDecimal, 2);
            }
            // The IRR result is multiplied by 12 and then by 100 and shown with two decimals, so a
            // result of 0.005 is displayed as 6.00.
            wataniTermCost = IRR.computeIRR(arr);
            wataniTermCost = (wataniTermCost * 12) * 100;
            et_watani_term_cost.setText(dfTwoPoints.format(wataniTermCost));
        }

        //TOTAL AFTER BUYOUT
        if (wataniTotalPrincipal != 0 && wataniCusDept != 0) {
            // The after-buyout amount is principal less the customer's debt elsewhere, 121721.74 −
            // 50000 = 71721.74. It is computed only when both are nonzero.
            wataniTotalAfterBuyout = wataniTotalPrincipal - wataniCusDept;
            et_watani_term_cost.setText(dfZeroPoints.format(wataniTotalAfterBuyout));
        } else
            et_watani_term_cost.setText("N/A");
    }

    /**
     * Returns the form to its starting state: blank inputs, DBR 33.33 and N/A in every computed
     * field.
     */
    protected void OnBuyout() {
        //RESET FIELDS
        et_watani_salary.setText("");
        et_watani_other_obligation.setText("");
        // Setting "33.33" goes through the DBR watcher as well. With the other inputs already
        // blank, that watcher only stores the value and does not recalculate.
        et_watani_dbr.setText("33.33");
        et_watani_total_yrs.setText("");
        et_watani_total_instal.setText("N/A");
        et_watani_flat_rate.setText("");
        et_watani_cus_dept.setText("");
        // The output resets come after the last input reset, so whatever the recalculations fired
        // above wrote is replaced with N/A.
        et_watani_total_princ.setText("N/A");
        et_watani_total_profit.setText("N/A");
        et_watani_total_payback.setText("N/A");
        et_watani_monthly_ins.setText("N/A");
        et_watani_max_instal.setText("N/A");
        et_watani_total_admin_fees.setText("N/A");
        et_watani_term_cost.setText("N/A");
        et_watani_apr.setText("N/A");

        //VISIBILITY
        et_watani_apr.setVisibility(View.GONE);
        til_watani_max_instal.setVisibility(View.VISIBLE);

        //KEYBOARD HIDE
        new OnKeyboardHide(et_watani_salary, "TRUE");
        new OnKeyboardHide(et_watani_other_obligation, "TRUE");
        new OnKeyboardHide(et_watani_dbr, "TRUE");
        new OnKeyboardHide(et_watani_total_yrs, "TRUE");
        new OnKeyboardHide(et_watani_total_instal, "FALSE");
        new OnKeyboardHide(et_watani_flat_rate, "TRUE");
        new OnKeyboardHide(et_watani_cus_dept, "TRUE");
        new OnKeyboardHide(et_watani_total_princ, "FALSE");
        new OnKeyboardHide(et_watani_total_profit, "FALSE");
        new OnKeyboardHide(et_watani_total_payback, "FALSE");
        new OnKeyboardHide(et_watani_monthly_ins, "FALSE");
        new OnKeyboardHide(et_watani_max_instal, "FALSE");
        new OnKeyboardHide(et_watani_total_admin_fees, "FALSE");
        new OnKeyboardHide(et_watani_term_cost, "FALSE");
        new OnKeyboardHide(et_watani_apr, "FALSE");

        //DEFAULT DBR
        wataniDbr = 33.33;
    }


    /**
     * Checks the inputs in a fixed order and stops at the first empty one with a single snackbar
     * anchored to et_person_name1. Unlike doValidateBuyout, it does not require the customer's
     * debt. Only emptiness is checked, and the values passed on are the stored doubles, which keep
     * an older number if the last text failed to parse.
     */
    protected void doValidateWatani() {
        // Both tests are true only for empty text, so the condition means "is empty". The same
        // holds for the next three checks, and the flat-rate check's || has the same effect.
        if (et_watani_salary.getText().toString().isEmpty() && et_watani_salary.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
        } else if (et_watani_other_obligation.getText().toString().isEmpty() && et_watani_other_obligation.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
        } else if (et_watani_dbr.getText().toString().isEmpty() && et_watani_dbr.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
        } else if (et_watani_total_yrs.getText().toString().isEmpty() && et_watani_total_yrs.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
        } else if (et_watani_flat_rate.getText().toString().isEmpty() || et_watani_flat_rate.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
        } else {
            // With every input filled, storage permission is checked. If it is granted, all
            // sixteen watani values, selectLang and the tag "BUYOUT" go to onAmtDtsFirst in this
            // argument order. Otherwise a request is started through multiplePermissionLauncher,
            // which must already be set, and CheckedPermission is set to 5.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                new onAmtDtsFirst(mActivity, wataniSalary, wataniOtherObligation, wataniDbr, wataniTotalYrs,
                        wataniTotalInstall, wataniFlatrate, wataniTotalPrincipal, wataniTotalProfit,
                        wataniTotalPayBack, wataniMonthlyInstall, wataniMonthlyInstallDecimal,
                        wataniMaxInstall, wataniTotalAdminFees, wataniTermCost, wataniCusDept,
                        wataniTotalAfterBuyout, selectLang, "BUYOUT");
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }
        }
    }

    /**
     * Same checks and hand-off as doValidateWatani, plus a final check that the customer-debt text
     * is not empty. Text "0" still passes, which leaves the stored debt at 0 and the after-buyout
     * amount at its last computed value.
     */
    protected void doValidateBuyout() {
        if (et_watani_salary.getText().toString().isEmpty() && et_watani_salary.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
        } else if (et_watani_other_obligation.getText().toString().isEmpty() && et_watani_other_obligation.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
        } else if (et_watani_dbr.getText().toString().isEmpty() && et_watani_dbr.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
        } else if (et_watani_total_yrs.getText().toString().isEmpty() && et_watani_total_yrs.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
        } else if (et_watani_flat_rate.getText().toString().isEmpty() || et_watani_flat_rate.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
        } else if (et_watani_cus_dept.getText().toString().isEmpty() || et_watani_cus_dept.getText().toString().equals("")) {
            if (selectLang == 1)//arabic
                new OnSnackBar(mActivity, et_person_name1, "مبلغ المديونية بالبنك الاخر");
            else //english
                new OnSnackBar(mActivity, et_person_name1, "Enter The customer dept in the other bank");
        } else {
            // Passes the same "BUYOUT" tag and argument order as doValidateWatani, so whatever
            // runs after onAmtDtsFirst cannot tell which validator called it.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                new onAmtDtsFirst(mActivity, wataniSalary, wataniOtherObligation, wataniDbr, wataniTotalYrs,
                        wataniTotalInstall, wataniFlatrate, wataniTotalPrincipal, wataniTotalProfit,
                        wataniTotalPayBack, wataniMonthlyInstall, wataniMonthlyInstallDecimal,
                        wataniMaxInstall, wataniTotalAdminFees, wataniTermCost, wataniCusDept,
                        wataniTotalAfterBuyout, selectLang, "BUYOUT");
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }
        }
    }
}
