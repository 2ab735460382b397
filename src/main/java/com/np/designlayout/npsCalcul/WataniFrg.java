/*
 * Adds a salary-based financing calculator to the inherited fragment. Five input fields (salary,
 * other obligation, DBR percentage, years and flat rate) each get a text watcher that parses its
 * text into a shared numeric field. DoWataniCal turns those fields into installment count,
 * payback, principal, profit, monthly and maximum installment, admin fees and an IRR-based term
 * cost, and writes them to output fields. OnWataniCalcuL must run once to attach the watchers, and
 * OnWatani clears the form. doValidateWatani checks that every input is filled, then passes all
 * computed values and the language choice to onAmtDtsFirst or asks for storage permission. The
 * views and numeric fields used here come from BuyoutFrg.
 */
package com.np.designlayout.npsCalcul;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.calcul.irr.IRR;

import wellelia.OnSnackBar;

import onPermission.OnPermission;

public class WataniFrg extends BuyoutFrg {

    /**
     * Log tag for the parse and runtime errors caught in the watchers below.
     */
    private String TAG = "WataniFrg";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // No layout of its own: the view, and with it every et_watani_* field used below, is built
        // by BuyoutFrg.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Resets every shared result to zero, then registers one watcher per input. Call it once after
     * the views exist; calling it again would stack a second set of watchers on the same fields.
     */
    protected void OnWataniCalcuL() {

        // Zeroing first means DoWataniCal sees 0 for any input not yet typed, which drives its
        // "N/A" branches.
        wataniSalary = 0.00;
        wataniOtherObligation = 0.00;
        wataniDbr = 0.00;
        wataniTotalYrs = 0.00;
        wataniTotalInstall = 0.00;
        wataniFlatrate = 0.00;
        wataniTotalPrincipal = 0.00;
        wataniTotalProfit = 0.00;
        wataniTotalPayBack = 0.00;
        wataniMonthlyInstall = 0.00;
        wataniMonthlyInstallDecimal = 0.00;
        wataniMaxInstall = 0.00;
        wataniTotalAdminFees = 0.00;
        wataniTermCost = 0.00;


        // Salary watcher. It always stores the parsed salary, but recalculates only when other
        // obligation, DBR and total years are also non-empty; flat rate is not required here.
        et_watani_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check empty
                if (s.length() > 0) {
                    //salary
                    try {
                        // Inside the length check above this test always passes, so the outer else
                        // branch is not reached in practice.
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty()) {
                            //other obligation
                            if (!et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty()) {
                                //dbr
                                if (!et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                                    //total yrs
                                    if (!et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                                        // Example: salary "10000" with the other three fields
                                        // filled stores 10000.0 and refreshes every output at
                                        // once.
                                        wataniSalary = Double.parseDouble(s.toString());
                                        DoWataniCal();
                                    } else {
                                        wataniSalary = Double.parseDouble(s.toString());
                                    }
                                } else {
                                    wataniSalary = Double.parseDouble(s.toString());
                                }
                            } else {
                                wataniSalary = Double.parseDouble(s.toString());
                            }
                        } else {
                            wataniSalary = Double.parseDouble(s.toString());
                        }

                    } catch (NullPointerException | NumberFormatException ex) {
                        // A parse failure, such as a lone ".", leaves wataniSalary at its previous
                        // value and skips the recalculation.
                        Log.e(TAG, "4NullPointerException====" + ex.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "4Exception====" + ex.getMessage());
                    }
                } else {
                    // Clearing the field always recalculates with zero salary, whatever the other
                    // fields hold, so the outputs fall back to 0 or "N/A".
                    wataniSalary = 0.00;
                    DoWataniCal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Same pattern for other obligation: it is stored always, and a recalculation needs
        // salary, DBR and total years to be filled.
        et_watani_other_obligation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check empty
                if (s.length() > 0) {
                    //other obligation
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty()) {
                            //salary
                            if (!et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty()) {
                                //dbr
                                if (!et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                                    //total yrs
                                    if (!et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                                        // This value is subtracted from the DBR share of salary in
                                        // DoWataniCal, so a larger obligation lowers the payback.
                                        wataniOtherObligation = Double.parseDouble(s.toString());
                                        DoWataniCal();
                                    } else {
                                        wataniOtherObligation = Double.parseDouble(s.toString());
                                    }
                                } else {
                                    wataniOtherObligation = Double.parseDouble(s.toString());
                                }
                            } else {
                                wataniOtherObligation = Double.parseDouble(s.toString());
                            }
                        } else {
                            wataniOtherObligation = Double.parseDouble(s.toString());
                        }

                    } catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "3NullPointerException====" + ex.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "3Exception====" + ex.getMessage());
                    }
                } else {
                    // An empty field counts as no obligation and recalculates immediately.
                    wataniOtherObligation = 0.00;
                    DoWataniCal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // DBR watcher: the value is a percentage, for example 40 for 40%, and DoWataniCal divides
        // it by 100.
        et_watani_dbr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check empty
                if (s.length() > 0) {
                    //dbr
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty()) {
                            //salary
                            if (!et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty()) {
                                //other obligation
                                if (!et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty()) {
                                    //total yrs
                                    if (!et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                                        // Recalculates only when salary, other obligation and
                                        // total years are filled.
                                        wataniDbr = Double.parseDouble(s.toString());
                                        DoWataniCal();
                                    } else {
                                        wataniDbr = Double.parseDouble(s.toString());
                                    }
                                } else {
                                    wataniDbr = Double.parseDouble(s.toString());
                                }
                            } else {
                                wataniDbr = Double.parseDouble(s.toString());
                            }
                        } else {
                            wataniDbr = Double.parseDouble(s.toString());
                        }

                    } catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "2NullPointerException====" + ex.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "2Exception====" + ex.getMessage());
                    }
                } else {
                    // With DBR zero, the payback becomes the negative of the other obligation
                    // times the installment count.
                    wataniDbr = 0.00;
                    DoWataniCal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Years watcher. It also derives the installment count as years × 12, for example 5 years
        // giving 60, because DoWataniCal reads only the count for payback and the IRR cash flows.
        et_watani_total_yrs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check empty
                if (s.length() > 0) {
                    //total yrs
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty()) {
                            //salary
                            if (!et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty()) {
                                //other obligation
                                if (!et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty()) {
                                    //dbr
                                    if (!et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                                        // The years are kept separately because the principal
                                        // formula in DoWataniCal uses years, not months.
                                        wataniTotalYrs = Double.parseDouble(s.toString());
                                        wataniTotalInstall = (Double.parseDouble(s.toString())) * 12.00;
                                        DoWataniCal();
                                    } else {
                                        wataniTotalYrs = Double.parseDouble(s.toString());
                                        wataniTotalInstall = (Double.parseDouble(s.toString())) * 12.00;
                                    }
                                } else {
                                    wataniTotalYrs = Double.parseDouble(s.toString());
                                    wataniTotalInstall = (Double.parseDouble(s.toString())) * 12.00;
                                }
                            } else {
                                wataniTotalYrs = Double.parseDouble(s.toString());
                                wataniTotalInstall = (Double.parseDouble(s.toString())) * 12.00;
                            }
                        } else {
                            wataniTotalYrs = Double.parseDouble(s.toString());
                            wataniTotalInstall = (Double.parseDouble(s.toString())) * 12.00;
                        }

                    } catch (NullPointerException | NumberFormatException ex) {
                        Log.e(TAG, "1NullPointerException====" + ex.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "1Exception====" + ex.getMessage());
                    }
                } else {
                    // Clearing years zeroes the count too, which makes payback 0 and puts most
                    // outputs in their "N/A" branch.
                    wataniTotalYrs = 0.00;
                    wataniTotalInstall = 0.00;
                    DoWataniCal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Flat-rate watcher. It is the only one that requires all four other inputs before
        // recalculating, since the principal and the term cost depend on the rate.
        et_watani_flat_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check empty
                if (s.length() > 0) {
                    //flat rate
                    try {
                        if (!s.toString().equals("") && !s.toString().toString().isEmpty()) {
                            //salary
                            if (!et_watani_salary.getText().toString().equals("") && !et_watani_salary.getText().toString().isEmpty()) {
                                //other obligation
                                if (!et_watani_other_obligation.getText().toString().equals("") && !et_watani_other_obligation.getText().toString().isEmpty()) {
                                    //dbr
                                    if (!et_watani_dbr.getText().toString().equals("") && !et_watani_dbr.getText().toString().isEmpty()) {
                                        //total yrs
                                        if (!et_watani_total_yrs.getText().toString().equals("") && !et_watani_total_yrs.getText().toString().isEmpty()) {
                                            // Example: entering 5 means 5% per year, used as 0.05
                                            // in the principal formula.
                                            wataniFlatrate = Double.parseDouble(s.toString());
                                            DoWataniCal();
                                        } else {
                                            wataniFlatrate = Double.parseDouble(s.toString());
                                        }
                                    } else {
                                        wataniFlatrate = Double.parseDouble(s.toString());
                                    }
                                } else {
                                    wataniFlatrate = Double.parseDouble(s.toString());
                                }
                            } else {
                                wataniFlatrate = Double.parseDouble(s.toString());
                            }
                        } else {
                            wataniFlatrate = Double.parseDouble(s.toString());
                        }

                    } catch (NullPointerException ex) {
                        Log.e(TAG, "NullPointerException====" + ex.getMessage());
                    } catch (NumberFormatException ex) {
                        Log.e(TAG, "NullPointerException====" + ex.getMessage());
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception====" + ex.getMessage());
                    }
                } else {
                    // A zero rate sends principal, profit and admin fees to "N/A" and skips the
                    // term-cost step.
                    wataniFlatrate = 0.00;
                    DoWataniCal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    /**
     * Recomputes every output from the shared fields in a fixed order. Payback feeds principal,
     * principal feeds profit and admin fees, and the two-decimal monthly installment feeds the
     * term cost, so moving these steps would read values left over from a previous run.
     */
    protected void DoWataniCal(){


        //total installment
        if (wataniTotalInstall != 0.0) {
            // Shows the count of monthly installments, set by the years watcher.
            et_watani_total_instal.setText("" + dfZeroPoints.format(wataniTotalInstall));
        } else {
            et_watani_total_instal.setText("N/A");
        }


        //total payback
        double PmtValue = (wataniSalary * (wataniDbr / 100.00) - wataniOtherObligation);
        // Payback is the affordable monthly payment over all installments. Example: salary 10000,
        // DBR 40, obligation 1000 and 5 years gives 10000 × 0.40 − 1000 = 3000 per month, and 3000
        // × 60 = 180000.
        wataniTotalPayBack = PmtValue * wataniTotalInstall;
        // Unlike the other outputs, payback is always shown as a number, even when zero or
        // negative.
        et_watani_total_payback.setText( "" + dfZeroPoints.format(wataniTotalPayBack));


        //total principle
        if (wataniFlatrate != 0.00) {
            // Backs the principal out of flat-rate payback = principal × (1 + rate × years).
            // Example: 180000 / (0.05 × 5 + 1) = 180000 / 1.25 = 144000.
            wataniTotalPrincipal = wataniTotalPayBack / ((wataniFlatrate / 100.00) * (wataniTotalYrs) + 1.0);
            et_watani_total_princ.setText( "" +  dfZeroPoints.format(wataniTotalPrincipal));
        }else {
            wataniTotalPrincipal = 0.00;
            et_watani_total_princ.setText( "N/A");
        }

        //total profit
        if (wataniTotalPayBack != 0.0 && wataniTotalPrincipal != 0.0) {
            // Profit is what the flat rate adds on top of principal, for example 180000 − 144000 =
            // 36000.
            wataniTotalProfit = wataniTotalPayBack - wataniTotalPrincipal;
            et_watani_total_profit.setText( "" +  dfZeroPoints.format(wataniTotalProfit));
        }else {
            wataniTotalProfit = 0.00;
            et_watani_total_profit.setText( "N/A");
        }


        //monthly Installment
        if (wataniTotalPayBack != 0.00) {
            // Dividing is only reached when payback is non-zero, and payback is zero whenever the
            // installment count is zero, so this never divides by zero. Example: 180000 / 60 =
            // 3000.
            wataniMonthlyInstall = roundWatani((wataniTotalPayBack / wataniTotalInstall), 0);
            // This two-decimal value is not displayed; it becomes each monthly inflow in the IRR
            // cash flows below.
            wataniMonthlyInstallDecimal = roundWatani((wataniTotalPayBack / wataniTotalInstall), 2);
            et_watani_monthly_ins.setText("" +  dfZeroPoints.format(wataniMonthlyInstall));
        }else {
            // On this branch both monthly fields keep whatever they held before.
            et_watani_monthly_ins.setText( "N/A");
        }

        //max installment
        if (wataniDbr != 0.0){
            // The highest installment the salary allows at the DBR share, before other
            // obligations; for example 0.40 × 10000 = 4000. When DBR is zero the stored value is
            // left as it was.
            wataniMaxInstall = (wataniDbr / 100.0) * wataniSalary;
            et_watani_max_instal.setText( "" +  dfZeroPoints.format(wataniMaxInstall));
        }else {
            et_watani_max_instal.setText( "N/A");

        }

        //total admin fees
        if (wataniTotalPrincipal != 0.0) {
            // Admin fee is 1% of principal, capped at 5000, then increased by 15%. Example: 144000
            // gives 1440 + 216 = 1656, while 600000 gives 6000, capped to 5000, then 5750.
            wataniTotalAdminFees = wataniTotalPrincipal * 0.01;
            if (wataniTotalAdminFees >= 5000.00) {
                wataniTotalAdminFees = 5000.00;
                wataniTotalAdminFees = wataniTotalAdminFees + (wataniTotalAdminFees * 0.15);
            } else {

                wataniTotalAdminFees = wataniTotalAdminFees + (wataniTotalAdminFees * 0.15);
            }
            et_watani_total_admin_fees.setText( "" +  dfZeroPoints.format(wataniTotalAdminFees));
        }else{
            wataniTotalAdminFees = 0.00;
            et_watani_total_admin_fees.setText( "N/A");
        }


        //term cost
        if (wataniTotalInstall != 0.0 && wataniFlatrate != 0.0) {
            // Cash flows for IRR: index 0 pays out the principal and each later index receives one
            // monthly installment. The length is the installment count plus one, truncated to int,
            // so 2.5 years gives 30 installments and 31 entries.
            double[] rats = new double[((int) (wataniTotalInstall + 1))];
            for (int i = 0; i < rats.length; i++) {
                if (i == 0)
                    rats[i] = -wataniTotalPrincipal;
                else
                    rats[i] = roundWatani(wataniMonthlyInstallDecimal, 2);
            }
            // The result is multiplied by 12 and by 100 below, which turns a per-month rate into a
            // yearly percentage with two decimals. When this block is skipped, the term-cost field
            // keeps its earlier text.
            wataniTermCost = IRR.computeIRR(rats);
            wataniTermCost = wataniTermCost * 12;
            wataniTermCost = wataniTermCost * 100.0;
            et_watani_term_cost.setText("" +  dfTwoPoints.format(wataniTermCost));

        }



    }

    /**
     * Clears the inputs and shows "N/A" in every output. If OnWataniCalcuL has already attached
     * the watchers, each cleared input also fires its empty branch, which zeroes the matching
     * field and recalculates.
     */
    protected void OnWatani() {

        et_watani_salary.setText("");
        et_watani_other_obligation.setText("");

        et_watani_dbr.setText("");
        et_watani_total_yrs.setText("");
        et_watani_total_instal.setText("N/A");
        et_watani_flat_rate.setText("");
        et_watani_total_princ.setText( "N/A");
        et_watani_total_profit.setText( "N/A");
        et_watani_total_payback.setText( "N/A");
        et_watani_monthly_ins.setText( "N/A");
        et_watani_max_instal.setText( "N/A");
        et_watani_total_admin_fees.setText( "N/A");
        et_watani_term_cost.setText("N/A");
        et_watani_apr.setText( "N/A");

        // The APR field and the max-installment layout are hidden here, so max installment is
        // computed but not visible after a reset.
        et_watani_apr.setVisibility(View.GONE);
        til_watani_max_instal.setVisibility(View.GONE);

        // Input fields are passed "TRUE" and the computed output fields "FALSE".
        new OnKeyboardHide(et_watani_salary, "TRUE");
        new OnKeyboardHide(et_watani_other_obligation, "TRUE");
        new OnKeyboardHide(et_watani_dbr, "TRUE");
        new OnKeyboardHide(et_watani_total_yrs, "TRUE");
        new OnKeyboardHide(et_watani_total_instal, "FALSE");
        new OnKeyboardHide(et_watani_flat_rate, "TRUE");
        new OnKeyboardHide(et_watani_total_princ, "FALSE");
        new OnKeyboardHide(et_watani_total_profit, "FALSE");
        new OnKeyboardHide(et_watani_total_payback, "FALSE");
        new OnKeyboardHide(et_watani_monthly_ins, "FALSE");
        new OnKeyboardHide(et_watani_max_instal, "FALSE");
        new OnKeyboardHide(et_watani_total_admin_fees, "FALSE");
        new OnKeyboardHide(et_watani_term_cost, "FALSE");
        new OnKeyboardHide(et_watani_apr, "FALSE");




    }


    /**
     * Checks the inputs in the order salary, other obligation, DBR, years, flat rate, and shows a
     * snack bar only for the first empty one. When all are filled it exports the values computed
     * by the watchers.
     */
    @Override
    protected void doValidateWatani() {
        if(et_watani_salary.getText().toString().isEmpty() && et_watani_salary.getText().toString().equals("")){
            // selectLang equal to 1 picks the non-English message text; any other value uses
            // English.
            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
            }

        }else if(et_watani_other_obligation.getText().toString().isEmpty() && et_watani_other_obligation.getText().toString().equals("")){
            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
            }

        }else if(et_watani_dbr.getText().toString().isEmpty() && et_watani_dbr.getText().toString().equals("")){
            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
            }

        }else if(et_watani_total_yrs.getText().toString().isEmpty() && et_watani_total_yrs.getText().toString().equals("")){
            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
            }

        }else if(et_watani_flat_rate.getText().toString().isEmpty() && et_watani_flat_rate.getText().toString().equals("")){
            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
            }

        }else{
            // The export runs only if the storage permission check passes; it receives every
            // computed field plus the language and the "WATANI" label.
            if(new OnPermission().checkBool(mActivity, "STORAGE")){
                new onAmtDtsFirst(mActivity,wataniSalary,wataniOtherObligation,wataniDbr,wataniTotalYrs,
                        wataniTotalInstall,wataniFlatrate,wataniTotalPrincipal,wataniTotalProfit,
                        wataniTotalPayBack,wataniMonthlyInstall,wataniMonthlyInstallDecimal,
                        wataniMaxInstall,wataniTotalAdminFees,wataniTermCost,selectLang,"WATANI");
            }else{
                // Without permission, this launches the request and records 5 in
                // CheckedPermission, so the export waits until the user validates again or the
                // inherited permission handling acts on that value.
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }
        }
    }




}
