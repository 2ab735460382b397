/*
 * Turns five typed inputs into loan figures for a calculator screen: salary, other obligations,
 * DBR percent, years and flat rate. OnWataniCalcuL zeroes the shared numeric fields and attaches
 * one text watcher to each input. Each watcher parses its field into a shared double and, once the
 * other required fields hold text, calls DoWataniCal. DoWataniCal derives installments, payback,
 * principal, profit, monthly and maximum installment, fees and an annualised rate from
 * IRR.computeIRR, then writes them to the output fields. OnWatani clears the form, and
 * doValidateWatani checks that every input has text before passing the computed values on with a
 * "WATANI" tag or asking for storage permission.
 */
package com.np.designlayout.calcul;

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

/**
 * Adds the Watani calculation on top of BuyoutFrg. Every view and numeric field it uses (the
 * et_watani_* views, wataniSalary and the rest, mActivity, selectLang and the
 * dfZeroPoints/dfTwoPoints formatters) is declared outside this class, so they must be set up
 * before OnWataniCalcuL or OnWatani runs.
 */
public class WataniFrg extends BuyoutFrg {

    /**
     * Log tag for the parse and exception messages written by the five watchers.
     */
    private String TAG = "WataniFrg";


    /**
     * Adds no behaviour of its own; the view comes entirely from the superclass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Resets all fourteen input and result values to 0, then registers one watcher on each input
     * field. Calling it again adds a further watcher to each field, and each of those also calls
     * DoWataniCal.
     */
    protected void OnWataniCalcuL(){
        wataniSalary = 0;
        wataniOtherObligation = 0;
        wataniDbr = 0;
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

        // Every watcher follows the same pattern. A non-empty field is parsed into its shared
        // double, and DoWataniCal runs only when the other required fields also have text. An
        // emptied field resets its value to 0 and recomputes at once, whatever the other fields
        // hold.
        et_watani_salary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Example: typing "12000" while DBR is still blank stores 12000 in wataniSalary
                // but leaves the outputs untouched. The calculation waits until DBR is entered,
                // and then the DBR watcher triggers it.
                if (charSequence.length() > 0){

                    try {
                        if (charSequence.toString().equals("") || charSequence.toString().toString().isEmpty()) {

                            wataniSalary = Double.parseDouble(charSequence.toString());
                        }else if (et_watani_other_obligation.getText().toString().equals("") ||
                                et_watani_other_obligation.getText().toString().isEmpty()){
                            wataniSalary = Double.parseDouble(charSequence.toString());
                        }else if(et_watani_dbr.getText().toString().equals("") ||
                                et_watani_dbr.getText().toString().isEmpty()){
                            wataniSalary = Double.parseDouble(charSequence.toString());
                        }else if( et_watani_total_yrs.getText().toString().equals("") ||
                                et_watani_total_yrs.getText().toString().isEmpty()){
                            wataniSalary = Double.parseDouble(charSequence.toString());
                        }else {

                            // Recomputes only when other obligation, DBR and total years all hold
                            // text. Flat rate is not required here; while wataniFlatrate is 0,
                            // DoWataniCal shows N/A for the outputs that depend on it.
                            wataniSalary = Double.parseDouble(charSequence.toString());
                            DoWataniCal();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG,"4NullPointerException===="+e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"4Exception===="+e.getMessage());
                    }

                }else{
                    // Clearing the salary recalculates immediately with salary 0, even when other
                    // fields are blank. With an obligation still entered, this gives a negative
                    // payback.
                    wataniSalary = 0;
                    DoWataniCal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_watani_other_obligation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0){

                    try {
                        if (charSequence.toString().equals("") || charSequence.toString().toString().isEmpty()) {

                            wataniOtherObligation = Double.parseDouble(charSequence.toString());
                        }else if (et_watani_salary.getText().toString().equals("") ||
                                et_watani_salary.getText().toString().isEmpty()){
                            wataniOtherObligation = Double.parseDouble(charSequence.toString());
                        }else if(et_watani_dbr.getText().toString().equals("") ||
                                et_watani_dbr.getText().toString().isEmpty()){
                            wataniOtherObligation = Double.parseDouble(charSequence.toString());
                        }else if( et_watani_total_yrs.getText().toString().equals("") ||
                                et_watani_total_yrs.getText().toString().isEmpty()){
                            wataniOtherObligation = Double.parseDouble(charSequence.toString());
                        }else {

                            // Other obligation is subtracted from the DBR share of salary, so it
                            // triggers recomputation only once salary, DBR and total years are all
                            // present.
                            wataniOtherObligation = Double.parseDouble(charSequence.toString());
                            DoWataniCal();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG,"3NullPointerException===="+e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"3Exception===="+e.getMessage());
                    }

                }else{
                    wataniOtherObligation = 0;
                    DoWataniCal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_watani_dbr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0){

                    try {
                        if (charSequence.toString().equals("") || charSequence.toString().toString().isEmpty()) {

                            wataniDbr = Double.parseDouble(charSequence.toString());
                        }else if (et_watani_salary.getText().toString().equals("") ||
                                et_watani_salary.getText().toString().isEmpty()){
                            wataniDbr = Double.parseDouble(charSequence.toString());
                        }else if(et_watani_other_obligation.getText().toString().equals("") ||
                                et_watani_other_obligation.getText().toString().isEmpty()){
                            wataniDbr = Double.parseDouble(charSequence.toString());
                        }else if( et_watani_total_yrs.getText().toString().equals("") ||
                                et_watani_total_yrs.getText().toString().isEmpty()){
                            wataniDbr = Double.parseDouble(charSequence.toString());
                        }else {

                            // DBR is read as a percentage. A value of 33 means 33% of the salary
                            // counts as available for installments before other obligations are
                            // subtracted.
                            wataniDbr = Double.parseDouble(charSequence.toString());
                            DoWataniCal();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG,"2NullPointerException===="+e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"2Exception===="+e.getMessage());
                    }

                }else{
                    wataniDbr = 0;
                    DoWataniCal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_watani_total_yrs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0){

                    try {
                        if (charSequence.toString().equals("") || charSequence.toString().toString().isEmpty()) {

                            wataniTotalYrs = Double.parseDouble(charSequence.toString());
                            wataniTotalInstall = Double.parseDouble(charSequence.toString()) * 12;

                        }else if (et_watani_salary.getText().toString().equals("") ||
                                et_watani_salary.getText().toString().isEmpty()){
                            wataniTotalYrs = Double.parseDouble(charSequence.toString());
                            wataniTotalInstall = Double.parseDouble(charSequence.toString()) * 12;
                        }else if(et_watani_other_obligation.getText().toString().equals("") ||
                                et_watani_other_obligation.getText().toString().isEmpty()){
                            wataniTotalYrs = Double.parseDouble(charSequence.toString());
                            wataniTotalInstall = Double.parseDouble(charSequence.toString()) * 12;
                        }else if( et_watani_dbr.getText().toString().equals("") ||
                                et_watani_dbr.getText().toString().isEmpty()){
                            wataniTotalYrs = Double.parseDouble(charSequence.toString());
                            wataniTotalInstall = Double.parseDouble(charSequence.toString()) * 12;
                        }else {

                            wataniTotalYrs = Double.parseDouble(charSequence.toString());
                            // The installment count is derived here rather than typed: years times
                            // 12, so 2.5 years gives 30. Fractional results such as 2.55 × 12 =
                            // 30.6 are kept as doubles.
                            wataniTotalInstall = Double.parseDouble(charSequence.toString()) * 12;

                            DoWataniCal();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG,"1NullPointerException===="+e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"1Exception===="+e.getMessage());
                    }

                }else{
                    // Clearing years zeroes both years and the installment count. Payback and
                    // principal then become 0, so installments, profit, monthly installment, fees
                    // and term cost show N/A.
                    wataniTotalYrs = 0;
                    wataniTotalInstall = 0;
                    DoWataniCal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        et_watani_flat_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() > 0){

                    try {
                        if (charSequence.toString().equals("") || charSequence.toString().toString().isEmpty()) {

                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                        }else if (et_watani_salary.getText().toString().equals("") ||
                                et_watani_salary.getText().toString().isEmpty()){
                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                        }else if(et_watani_other_obligation.getText().toString().equals("") ||
                                et_watani_other_obligation.getText().toString().isEmpty()){
                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                        }else if( et_watani_dbr.getText().toString().equals("") ||
                                et_watani_dbr.getText().toString().isEmpty()){
                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                        }else if( et_watani_total_yrs.getText().toString().equals("") ||
                                et_watani_total_yrs.getText().toString().isEmpty()){
                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                        }else {

                            // Flat rate is the only input whose watcher waits for all four other
                            // fields before recomputing.
                            wataniFlatrate = Double.parseDouble(charSequence.toString());
                            DoWataniCal();
                        }
                    } catch (NullPointerException | NumberFormatException e) {
                        Log.e(TAG,"NullPointerException===="+e.getMessage());
                    }catch (Exception e){
                        Log.e(TAG,"Exception===="+e.getMessage());
                    }

                }else{
                    wataniFlatrate = 0;
                    DoWataniCal();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {



            }
        });


    }

    /**
     * Recomputes every output from the shared doubles in a fixed order, because each block reads
     * values from earlier blocks. Payback feeds principal; both feed profit; payback feeds the
     * monthly installment; principal feeds fees; the decimal installment feeds the term cost.
     * Reordering the blocks would read values left over from the previous run. Most outputs show
     * N/A when a value they depend on is 0.
     */
    protected void DoWataniCal(){

        //watani_total_instal
        if (wataniTotalInstall != 0) {
            et_watani_total_instal.setText("" + dfZeroPoints.format(wataniTotalInstall));
        }else{
            et_watani_total_instal.setText("N/A");
        }

        //Total PayBack Amt = ((Salary * DBR%) - Other Obligation) * Total Installments
        wataniTotalPayBack = (((wataniSalary * (wataniDbr/100)) - wataniOtherObligation)*wataniTotalInstall);
        et_watani_total_payback.setText(dfZeroPoints.format(wataniTotalPayBack));


        //Total Principal Amt = Total PayBack Amt / (1 + Flat Rate% * Total Years)
        if (wataniFlatrate != 0) {
            // Continuing the example with a 4% flat rate: 138000 / (0.04 × 5 + 1) = 138000 / 1.2 =
            // 115000.
            wataniTotalPrincipal = wataniTotalPayBack/((wataniFlatrate / 100.0) * wataniTotalYrs +1);
            et_watani_total_princ.setText(dfZeroPoints.format(wataniTotalPrincipal));
        }else{
            wataniTotalPrincipal = 0;
            et_watani_total_princ.setText("N/A");
        }

        //Total Profit Amt = Total PayBack Amt - Total Principal Amt
        if (wataniTotalPayBack != 0 && wataniTotalPrincipal != 0){
            wataniTotalProfit = wataniTotalPayBack - wataniTotalPrincipal;
            et_watani_total_profit.setText(dfZeroPoints.format(wataniTotalProfit));
        }else {
            et_watani_total_profit.setText("N/A");
        }
        if (wataniTotalPayBack != 0) {
            // Payback is a multiple of the installment count, so a nonzero payback comes with a
            // nonzero divisor here; the example gives 138000 / 60 = 2300. The same quotient is
            // passed to roundWatani with 0 and with 2. Only the first result is displayed; the
            // second supplies the term-cost cash flows.
            wataniMonthlyInstall = roundWatani(wataniTotalPayBack/wataniTotalInstall,0);
            wataniMonthlyInstallDecimal = roundWatani(wataniTotalPayBack/wataniTotalInstall,2);
            et_watani_monthly_ins.setText(dfZeroPoints.format(wataniMonthlyInstall));
        }else{
            et_watani_monthly_ins.setText("N/A");
        }

        if (wataniDbr != 0) {
            // Uses the DBR share of salary alone, without subtracting other obligations. In the
            // example, 33% of 10000 gives 3300, while the payback uses 2300 per month.
            wataniMaxInstall = (wataniDbr/100) * wataniSalary;
            et_watani_max_instal.setText(dfZeroPoints.format(wataniMaxInstall));
        }else{
            et_watani_max_instal.setText("N/A");
        }



        //Total Processing Fee: 1% of principal, capped at 5000, plus 15%
        if (wataniTotalPrincipal != 0) {

            // The fee is 1% of principal plus 15% on top, with the 1% part capped at 5000. Any
            // principal of 500000 or more therefore gives 5750. Example: 115000 gives 1150 + 172.5
            // = 1322.5.
            wataniTotalAdminFees = (wataniTotalPrincipal * 0.01);
            if (wataniTotalAdminFees >= 5000) {
                wataniTotalAdminFees = 5000 + (5000 * 0.15);
            } else {
                wataniTotalAdminFees += (wataniTotalAdminFees * 0.15);
            }

            et_watani_total_admin_fees.setText(dfZeroPoints.format(wataniTotalAdminFees));
        }else{
            et_watani_total_admin_fees.setText("N/A");
        }



        //Calculate Term Cost
        if (wataniTotalInstall != 0 && wataniFlatrate != 0 && wataniTotalPrincipal != 0) {

            // Holds one entry per installment plus the loan at index 0. The cast truncates: 60
            // installments give 61 entries, and 30.6 installments give 31 entries, that is 30
            // payments.
            double pcArray[] = new double[(int)(wataniTotalInstall+1)];

            for (int i = 0; i < pcArray.length ; i++){

                if (i == 0){
                    // The principal is entered as a negative amount at period 0, and each later
                    // entry is the two-place installment. In the example this is −115000 followed
                    // by sixty entries of 2300.
                    pcArray[i] = -wataniTotalPrincipal;
                }else {
                    pcArray[i] = roundWatani(wataniMonthlyInstallDecimal,2);
                }

            }
            double dResult = IRR.computeIRR(pcArray);
            // The returned rate is treated as monthly and scaled to a yearly percentage: 0.005
            // becomes 0.005 × 12 × 100 = 6.0, shown with dfTwoPoints.
            wataniTermCost = (dResult * 12 * 100);

            et_watani_term_cost.setText(dfTwoPoints.format(wataniTermCost));
        }else{
            wataniTermCost = 0;
            et_watani_term_cost.setText("N/A");
        }

    }

    /**
     * Returns the form to its blank state, and the inputs must be cleared first. If
     * OnWataniCalcuL's watchers are attached, each setText("") fires one and runs DoWataniCal,
     * which writes figures such as a 0 payback into the output fields. The N/A assignments
     * therefore have to come after the clears to take effect. The shared doubles are set to 0 only
     * through those watchers, not directly here.
     */
    protected void OnWatani(){

        et_watani_salary.setText("");
        et_watani_other_obligation.setText("");
        et_watani_dbr.setText("");
        et_watani_total_yrs.setText("");
        et_watani_total_instal.setText("N/A");
        et_watani_flat_rate.setText("");
        et_watani_total_princ.setText("N/A");
        et_watani_total_profit.setText("N/A");
        et_watani_total_payback.setText("N/A");
        et_watani_monthly_ins.setText("N/A");
        et_watani_max_instal.setText("N/A");
        et_watani_total_admin_fees.setText("N/A");
        et_watani_term_cost.setText("N/A");
        et_watani_apr.setText("N/A");
        // Hides the APR field and the maximum-installment layout; nothing in this class shows them
        // again.
        et_watani_apr.setVisibility(View.GONE);
        til_watani_max_instal.setVisibility(View.GONE);


        // Input fields get "TRUE" and computed output fields get "FALSE" as the second argument to
        // OnKeyboardHide.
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
     * Checks the five inputs in on-screen order and shows a snackbar for the first empty one only.
     * The message is in Arabic when selectLang is 1 and in English otherwise. It tests for text,
     * not for a valid number: a field holding unparsable text passes while its shared value still
     * holds the last parsed number.
     */
    @Override
    protected void doValidateWatani() {

        if (et_watani_salary.getText().toString().isEmpty() ||
                et_watani_salary.getText().toString().equals("")){

            if (selectLang == 1){
                // Every message is anchored on et_person_name1, not on the field that is empty.
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");

            }else{
                new OnSnackBar(mActivity, et_person_name1, "Enter Salary");
            }


        }else if (et_watani_other_obligation.getText().toString().isEmpty() ||
                et_watani_other_obligation.getText().toString().equals("")){

            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");

            }else{
                new OnSnackBar(mActivity, et_person_name1, "Enter Other Obligation");
            }
        }else if (et_watani_dbr.getText().toString().isEmpty() ||
                et_watani_dbr.getText().toString().equals("")){

            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");

            }else{
                new OnSnackBar(mActivity, et_person_name1, "Enter DBR");
            }
        }else if( et_watani_total_yrs.getText().toString().isEmpty() ||
                et_watani_total_yrs.getText().toString().equals("")){

            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");

            }else {
                new OnSnackBar(mActivity, et_person_name1, "Enter Total Years");
            }
        }else if(et_watani_flat_rate.getText().toString().isEmpty() ||
                et_watani_flat_rate.getText().toString().equals("")){

            if (selectLang == 1){
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");

            }else{
                new OnSnackBar(mActivity, et_person_name1, "Enter Flat Rate");
            }

        }else{

            // Reached only once all five inputs have text. With storage permission granted, the
            // values last computed by DoWataniCal are passed to onAmtDtsFirst in this exact
            // parameter order, followed by selectLang and the "WATANI" tag.
            if (new OnPermission().checkBool(mActivity, "STORAGE")){

                new onAmtDtsFirst(mActivity,
                        wataniSalary,
                        wataniOtherObligation,
                        wataniDbr,
                        wataniTotalYrs,
                        wataniTotalInstall,
                        wataniFlatrate,
                        wataniTotalPrincipal,
                        wataniTotalProfit,
                        wataniTotalPayBack,
                        wataniMonthlyInstall,
                        wataniMonthlyInstallDecimal,
                        wataniMaxInstall,
                        wataniTotalAdminFees,
                        wataniTermCost,selectLang,"WATANI");

            }else{

                // Without permission, a request is started through multiplePermissionLauncher and
                // 5 is recorded in CheckedPermission. No figures are passed on in this branch.
                new OnPermission(multiplePermissionLauncher, "STORAGE");

                CheckedPermission = 5;

            }

        }

    }




}
