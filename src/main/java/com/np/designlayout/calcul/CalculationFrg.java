/*
 * Runs a set of loan and financing calculators. A three-column grid lists calculator names, picked
 * by the stored select_proj value, and a choice goes through onSltCalculation and
 * doUpdateCalculation to a setup method that sets selectOption, shows one layout section, writes
 * hints in the chosen language and resets inputs. The action button goes through doCalculateValue,
 * which validates input for selectOption and computes once storage permission is held; otherwise
 * CheckedPermission records where to resume and the permission callbacks replay that step. Dialog
 * obligations become month stretches in getAddArraysFinal, and POS figures are repriced live from
 * watchers and the period popup through static fields.
 */
package com.np.designlayout.calcul;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.calcul.adt.CalculationNameAdt;
import com.np.designlayout.calcul.homeLoan.HomeLoan;
import com.np.designlayout.calcul.lifestyle.BSFLifeStyleCC;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;
import dlg.OnPopupWindow;

import wellelia.OnSnackBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import onPermission.OnPermission;

import toolbarHelper.OnViewToolbar;

/**
 * One fragment serves every calculator, and selectOption is the switch that ties them together: 1
 * flexible instalment, 2 real estate decreasing, 3 specific loan, 4 EMKAN or real estate
 * increasing, 5 POS, 6 auto lease, 7 fleet, 8 WATANI, 9 buyout, 10 home loan, 11 lifestyle. The
 * overridden callbacks onSltCalculation, onSlt, onClick and onTBAction receive the grid choice,
 * the period popup choice, button taps (including the obligations dialog) and toolbar actions.
 */
public class CalculationFrg extends FleetCalculFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar, OnInterface.OnSltMonth, OnInterface.OnCalculation {

    private final String TAG = "CalculationFrg";
    /**
     * Starting value only; onCreateView replaces it with LIFE_STYLE_CC or EMKAN before the first
     * doUpdateCalculation, and onSltCalculation overwrites it on every grid tap.
     */
    private String selectCalculationName = "PERSONAL_LOAN";
    /**
     * Names in the order the grid shows them; the same strings are the cases that
     * doUpdateCalculation switches on, so a new name needs a matching case there.
     */
    private List<String> listCalculation = new ArrayList<>();
    RecyclerView rv_calculation;
    /**
     * Sum of the stretch lengths built by doAddCusObl, which equals the largest month count among
     * the obligation rows. It is reset only at the start of doAddCusObl, so it keeps the last
     * dialog's value until Add To Convert is pressed again; the real estate decreasing calculation
     * subtracts it from the pre-retirement months.
     */
    private double totalInstallmentMonth = 0.00;
    /**
     * Working values of the specific loan calculation in doBasedLoanAmtOld: the profit factor, the
     * amount to repay in total and the monthly share of it.
     */
    double onTotalPercentage = 0, onSettleLoanAmt = 0, onPermonthAmt = 0;
    /**
     * Static, so these are shared by every instance of this class. enterPercentage is the
     * requested profit rate text for POS, with 5.0 until a POS setup or watcher replaces it;
     * calculationViewResult is YES when doCalculate should write results and NO when the chosen
     * period is not offered for the amount band.
     */
    static String enterPercentage = "5.0", calculationViewResult = "YES";
    /**
     * The POS finance amount as a whole number, written only after the input has passed isPosAmt
     * or the matching watcher check; it starts at 0.
     */
    static int enterAmt;
    /**
     * POS pricing state written by doCalculate: autoPercentage is the policy rate as a fraction
     * (0.11), autoViewPercentage the same rate in percent (11) for comparing with the requested
     * rate, adminFees the fee fraction for the band (0.04), adminFeedAmt the fee amount. The 2.0
     * start value of adminFees is replaced by a band fraction on the first priced amount.
     */
    static double autoPercentage, autoViewPercentage, adminFees = 2.0, adminFeedAmt, rateValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is kept for every later toast, dialog and helper call, and the language
        // read here picks the inflated layout and every hint branch below.
        mActivity = getActivity();
        selectLang = OnSltLng.Lng(mActivity, 0);
        // Language 1 selects a separate layout file; the view found here is not inflated again
        // when the language changes, so onResume only affects texts written later.
        mView = inflater.inflate(selectLang == 1 ? R.layout.act_all_ara : R.layout.act_all_eng, container, false);
        // Builds the toolbar with this fragment as the action handler; taps come back through
        // onTBAction.
        new OnViewToolbar(mActivity, mView, "CALCULATION", this);
        // Fields without a numeric suffix belong to the ll_other_calcul section used by options 1
        // to 4; their roles change with the hints each setup method writes.
        et_person_name = (EditText) mView.findViewById(R.id.et_person_name);
        et_monthly_salary = (EditText) mView.findViewById(R.id.et_monthly_salary);
        et_basic_salary = (EditText) mView.findViewById(R.id.et_basic_salary);
        et_percentage = (EditText) mView.findViewById(R.id.et_percentage);
        et_dur_year = (EditText) mView.findViewById(R.id.et_dur_year);
        et_service_period = (EditText) mView.findViewById(R.id.et_service_period);
        et_remaining_period = (EditText) mView.findViewById(R.id.et_remaining_period);
        et_monthly_supp = (EditText) mView.findViewById(R.id.et_monthly_supp);
        et_deduction_radio = (EditText) mView.findViewById(R.id.et_deduction_radio);
        et_loan_amt = (EditText) mView.findViewById(R.id.et_loan_amt);
        til_tenor_months = (TextInputLayout) mView.findViewById(R.id.til_tenor_months);
        til_loan_amt = (TextInputLayout) mView.findViewById(R.id.til_loan_amt);
        til_percentage = (TextInputLayout) mView.findViewById(R.id.til_percentage);
        til_monthly_salary = (TextInputLayout) mView.findViewById(R.id.til_monthly_salary);
        til_basic_salary = (TextInputLayout) mView.findViewById(R.id.til_basic_salary);
        til_service_year = (TextInputLayout) mView.findViewById(R.id.til_service_year);
        til_remaining_year = (TextInputLayout) mView.findViewById(R.id.til_remaining_year);
        til_monthly_supp = (TextInputLayout) mView.findViewById(R.id.til_monthly_supp);
        tip_deduction_radio = (TextInputLayout) mView.findViewById(R.id.tip_deduction_radio);
        til_dur_mon = (TextInputLayout) mView.findViewById(R.id.til_dur_mon);
        ll_other = (LinearLayout) mView.findViewById(R.id.ll_other);
        rv_calculation = (RecyclerView) mView.findViewById(R.id.rv_calculation);
        tv_total_cus = (TextView) mView.findViewById(R.id.tv_total_cus);
        view_line = mView.findViewById(R.id.view_line);
        ll_other_calcul = (LinearLayout) mView.findViewById(R.id.ll_other_calcul);
        ll_pos = (LinearLayout) mView.findViewById(R.id.ll_pos);
        ll_auto_lease = (LinearLayout) mView.findViewById(R.id.ll_auto_lease);
        ll_lifestyle_cc = (LinearLayout) mView.findViewById(R.id.ll_lifestyle_cc);

        // Fields ending in 1, plus broker, bank profit and maximum financing, make up the ll_pos
        // section shared by POS (option 5) and fleet (option 7); each of those setup methods
        // writes its own hints, so one field holds different data per calculator.
        ll_watani = (LinearLayout) mView.findViewById(R.id.ll_watani);
        et_person_name1 = (EditText) mView.findViewById(R.id.et_person_name1);
        et_monthly_salary1 = (EditText) mView.findViewById(R.id.et_monthly_salary1);
        et_basic_salary1 = (EditText) mView.findViewById(R.id.et_basic_salary1);
        et_percentage1 = (EditText) mView.findViewById(R.id.et_percentage1);
        et_dur_year1 = (EditText) mView.findViewById(R.id.et_dur_year1);
        et_service_period1 = (EditText) mView.findViewById(R.id.et_service_period1);
        et_remaining_period1 = (EditText) mView.findViewById(R.id.et_remaining_period1);
        et_monthly_supp1 = (EditText) mView.findViewById(R.id.et_monthly_supp1);
        et_deduction_radio1 = (EditText) mView.findViewById(R.id.et_deduction_radio1);
        et_loan_amt1 = (EditText) mView.findViewById(R.id.et_loan_amt1);
        et_max_fin_amt = (EditText) mView.findViewById(R.id.et_max_fin_amt);
        et_broker = (EditText) mView.findViewById(R.id.et_broker);
        et_bank_profit = (EditText) mView.findViewById(R.id.et_bank_profit);
        til_tenor_months1 = (TextInputLayout) mView.findViewById(R.id.til_tenor_months1);
        til_loan_amt1 = (TextInputLayout) mView.findViewById(R.id.til_loan_amt1);
        til_percentage1 = (TextInputLayout) mView.findViewById(R.id.til_percentage1);
        til_monthly_salary1 = (TextInputLayout) mView.findViewById(R.id.til_monthly_salary1);
        til_basic_salary1 = (TextInputLayout) mView.findViewById(R.id.til_basic_salary1);
        til_service_year1 = (TextInputLayout) mView.findViewById(R.id.til_service_year1);
        til_remaining_year1 = (TextInputLayout) mView.findViewById(R.id.til_remaining_year1);
        til_monthly_supp1 = (TextInputLayout) mView.findViewById(R.id.til_monthly_supp1);
        tip_deduction_radio1 = (TextInputLayout) mView.findViewById(R.id.tip_deduction_radio1);
        til_dur_mon1 = (TextInputLayout) mView.findViewById(R.id.til_dur_mon1);
        til_max_fin_amt = (TextInputLayout) mView.findViewById(R.id.til_max_fin_amt);
        til_broker = (TextInputLayout) mView.findViewById(R.id.til_broker);
        til_bank_profit = (TextInputLayout) mView.findViewById(R.id.til_bank_profit);

        // The two radio buttons here act as ARB / non-ARB for POS, customer / external customer
        // for fleet and increasing / decreasing for real estate, so the section starts hidden and
        // only those setups show it.
        ll_pos_option = (LinearLayout) mView.findViewById(R.id.ll_pos_option);
        rb_arb = (RadioButton) mView.findViewById(R.id.rb_arb);
        rb_non_arb = (RadioButton) mView.findViewById(R.id.rb_non_arb);
        ll_pos_option.setVisibility(View.GONE);

        // Auto lease inputs and outputs in ll_auto_lease; the same container is also made visible
        // by onHomeLoan.
        til_car_value = (TextInputLayout) mView.findViewById(R.id.til_car_value);
        til_down_payment = (TextInputLayout) mView.findViewById(R.id.til_down_payment);
        til_dp_amt = (TextInputLayout) mView.findViewById(R.id.til_dp_amt);
        til_finance_amt = (TextInputLayout) mView.findViewById(R.id.til_finance_amt);
        til_duration_month = (TextInputLayout) mView.findViewById(R.id.til_duration_month);
        til_profit_rate = (TextInputLayout) mView.findViewById(R.id.til_profit_rate);
        til_flat_rate = (TextInputLayout) mView.findViewById(R.id.til_flat_rate);
        til_administrative_fees_percentage = (TextInputLayout) mView.findViewById(R.id.til_administrative_fees_percentage);
        til_administrative_fees = (TextInputLayout) mView.findViewById(R.id.til_administrative_fees);
        til_insurance_charge = (TextInputLayout) mView.findViewById(R.id.til_insurance_charge);
        til_balloon_payment = (TextInputLayout) mView.findViewById(R.id.til_balloon_payment);
        til_balloon_amt = (TextInputLayout) mView.findViewById(R.id.til_balloon_amt);
        til_insurance_collected = (TextInputLayout) mView.findViewById(R.id.til_insurance_collected);
        til_monthly_full_install_no_insur = (TextInputLayout) mView.findViewById(R.id.til_monthly_full_install_no_insur);
        til_monthly_full_install_insur_included = (TextInputLayout) mView.findViewById(R.id.til_monthly_full_install_insur_included);
        til_profit = (TextInputLayout) mView.findViewById(R.id.til_profit);
        et_car_value = (EditText) mView.findViewById(R.id.et_car_value);
        et_down_payment = (EditText) mView.findViewById(R.id.et_down_payment);
        et_dp_amt = (EditText) mView.findViewById(R.id.et_dp_amt);
        et_finance_amt = (EditText) mView.findViewById(R.id.et_finance_amt);
        et_duration_month = (EditText) mView.findViewById(R.id.et_duration_month);
        et_profit_rate = (EditText) mView.findViewById(R.id.et_profit_rate);
        et_flat_rate = (EditText) mView.findViewById(R.id.et_flat_rate);
        et_administrative_fees_percentage = (EditText) mView.findViewById(R.id.et_administrative_fees_percentage);
        et_administrative_fees = (EditText) mView.findViewById(R.id.et_administrative_fees);
        et_insurance_charge = (EditText) mView.findViewById(R.id.et_insurance_charge);
        et_balloon_payment = (EditText) mView.findViewById(R.id.et_balloon_payment);
        et_balloon_amt = (EditText) mView.findViewById(R.id.et_balloon_amt);
        et_insurance_collected = (EditText) mView.findViewById(R.id.et_insurance_collected);
        et_monthly_full_install_no_insur = (EditText) mView.findViewById(R.id.et_monthly_full_install_no_insur);
        et_monthly_full_install_insur_included = (EditText) mView.findViewById(R.id.et_monthly_full_install_insur_included);
        et_profit = (EditText) mView.findViewById(R.id.et_profit);
        tv_cal_amt = (TextView) mView.findViewById(R.id.tv_cal_amt);
        tv_clear = (TextView) mView.findViewById(R.id.tv_clear);

        // The WATANI section is reused by buyout; the two setups differ only in which of these
        // fields they show and in the hints they write.
        til_watani_salary = (TextInputLayout) mView.findViewById(R.id.til_watani_salary);
        til_watani_other_obligation = (TextInputLayout) mView.findViewById(R.id.til_watani_other_obligation);
        til_watani_dbr = (TextInputLayout) mView.findViewById(R.id.til_watani_dbr);
        til_watani_total_yrs = (TextInputLayout) mView.findViewById(R.id.til_watani_total_yrs);
        til_watani_total_instal = (TextInputLayout) mView.findViewById(R.id.til_watani_total_instal);
        til_watani_flat_rate = (TextInputLayout) mView.findViewById(R.id.til_watani_flat_rate);
        til_watani_total_princ = (TextInputLayout) mView.findViewById(R.id.til_watani_total_princ);
        til_watani_total_profit = (TextInputLayout) mView.findViewById(R.id.til_watani_total_profit);
        til_watani_total_payback = (TextInputLayout) mView.findViewById(R.id.til_watani_total_payback);
        til_watani_monthly_ins = (TextInputLayout) mView.findViewById(R.id.til_watani_monthly_ins);
        til_watani_max_instal = (TextInputLayout) mView.findViewById(R.id.til_watani_max_instal);
        til_watani_total_admin_fees = (TextInputLayout) mView.findViewById(R.id.til_watani_total_admin_fees);
        til_watani_term_cost = (TextInputLayout) mView.findViewById(R.id.til_watani_term_cost);
        til_watani_apr = (TextInputLayout) mView.findViewById(R.id.til_watani_apr);
        til_watani_cus_dept = (TextInputLayout) mView.findViewById(R.id.til_watani_cus_dept);
        et_watani_salary = (EditText) mView.findViewById(R.id.et_watani_salary);
        et_watani_other_obligation = (EditText) mView.findViewById(R.id.et_watani_other_obligation);
        et_watani_dbr = (EditText) mView.findViewById(R.id.et_watani_dbr);
        et_watani_total_yrs = (EditText) mView.findViewById(R.id.et_watani_total_yrs);
        et_watani_total_instal = (EditText) mView.findViewById(R.id.et_watani_total_instal);
        et_watani_flat_rate = (EditText) mView.findViewById(R.id.et_watani_flat_rate);
        et_watani_total_princ = (EditText) mView.findViewById(R.id.et_watani_total_princ);
        et_watani_total_profit = (EditText) mView.findViewById(R.id.et_watani_total_profit);
        et_watani_total_payback = (EditText) mView.findViewById(R.id.et_watani_total_payback);
        et_watani_monthly_ins = (EditText) mView.findViewById(R.id.et_watani_monthly_ins);
        et_watani_max_instal = (EditText) mView.findViewById(R.id.et_watani_max_instal);
        et_watani_total_admin_fees = (EditText) mView.findViewById(R.id.et_watani_total_admin_fees);
        et_watani_term_cost = (EditText) mView.findViewById(R.id.et_watani_term_cost);
        et_watani_apr = (EditText) mView.findViewById(R.id.et_watani_apr);
        et_watani_cus_dept = (EditText) mView.findViewById(R.id.et_watani_cus_dept);

        // Every listener is this fragment, so onClick routes by view id; tapping the period field
        // or its layout is what opens the period popup.
        mView.findViewById(R.id.iv_add_month).setOnClickListener(this);
        mView.findViewById(R.id.tv_cal_amt).setOnClickListener(this);
        mView.findViewById(R.id.tv_clear).setOnClickListener(this);
        mView.findViewById(R.id.rb_arb).setOnClickListener(this);
        mView.findViewById(R.id.rb_non_arb).setOnClickListener(this);
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.et_person_name1).setOnClickListener(this);
        mView.findViewById(R.id.til_tenor_months1).setOnClickListener(this);

        // Clearing the transformation method makes the text show exactly as typed in these salary,
        // rate and period fields, whatever input type the layout declares.
        et_loan_amt.setTransformationMethod(null);
        et_monthly_salary.setTransformationMethod(null);
        et_basic_salary.setTransformationMethod(null);
        et_percentage.setTransformationMethod(null);
        et_dur_year.setTransformationMethod(null);
        et_monthly_supp.setTransformationMethod(null);
        et_remaining_period.setTransformationMethod(null);
        et_service_period.setTransformationMethod(null);
        et_deduction_radio.setTransformationMethod(null);

        // The stored project value decides both the calculator list and the first calculator
        // shown, so the grid and the first setup always agree.
        if (SharedPre.onReturnText(mActivity, "select_proj").equals("MM")) {
            selectCalculationName = "LIFE_STYLE_CC";
            listCalculation = new ArrayList<>();
            listCalculation.add("LIFE_STYLE_CC");
            listCalculation.add("PERSONAL_LOAN");
            listCalculation.add("HOME_LOAN");
            // Three columns, so the MM list fills one row and the other list takes three rows.
            rv_calculation.setLayoutManager(new GridLayoutManager(mActivity, 3));
            // The adapter gets the list, the current name, the language and this fragment as its
            // listener; taps come back through onSltCalculation.
            CalculationNameAdt adt = new CalculationNameAdt(mActivity, listCalculation, selectCalculationName, selectLang, this);
            rv_calculation.setAdapter(adt);
        } else {
            listCalculation = new ArrayList<>();
            selectCalculationName = "EMKAN";
            listCalculation.add("EMKAN");
            listCalculation.add("SPECIFIC_LOAN");
            listCalculation.add("POS");
            listCalculation.add("AUTO_LEASE");
            listCalculation.add("FLEET");
            listCalculation.add("BUYOUT");
            listCalculation.add("WATANI");
            listCalculation.add("REAL_ESTATE");
            rv_calculation.setLayoutManager(new GridLayoutManager(mActivity, 3));
            CalculationNameAdt adt = new CalculationNameAdt(mActivity, listCalculation, selectCalculationName, selectLang, this);
            rv_calculation.setAdapter(adt);
        }
        // Runs the setup for the default name so a calculator is on screen before any tap.
        doUpdateCalculation();

        // Registered during view creation so the launcher exists before any validation asks for
        // storage permission; OnPermission and requestPermission both launch through it.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract,
                isGranted -> {
                    // Goes on when at least one requested permission is granted; when all are
                    // refused nothing happens and the user has to press the button again.
                    if (isGranted.containsValue(true)) {
                        // CheckedPermission says which step asked: 1 is the specific loan, 2 and 3
                        // both mean the salary-based calculation for the current selectOption, and
                        // 5 means a calculator keyed on selectOption. Any other code does nothing
                        // here.
                        switch (CheckedPermission) {
                            case 1:
                                doBasedLoanAmtOld();
                                break;
                            case 2:
                                doCalCulAmt(selectOption);
                                break;
                            case 3:
                                doCalCulAmt(selectOption);
                                break;
                            case 5:
                                switch (selectOption) {
                                    case 6:
                                        // Same total as the button path for auto lease: profit
                                        // field plus insurance total plus finance amount. It
                                        // relies on et_profit holding a number, since this parse
                                        // is not wrapped in a try.
                                        double totalAmt = Double.parseDouble(et_profit.getText().toString()) + insChargeTotalAmt + financeAmt;
                                        new onAmtDtsFirst(mActivity, "" + et_monthly_full_install_insur_included.getText().toString(), "" + et_dp_amt.getText().toString(),
                                                "" + dfZeroPoints.format(lastPayment), "" + et_duration_month.getText().toString(), "" + et_profit.getText().toString(),
                                                "" + et_insurance_collected.getText().toString(), "" + et_finance_amt.getText().toString(), "", "", "", selectLang, "" + dfZeroPoints.format(totalAmt), dfZeroPoints.format(adminAmt), "AutoLease");
                                        break;
                                    case 7:
                                        doValidationFleet();
                                        break;
                                    case 8:
                                        doValidateWatani();
                                        break;
                                    case 9:
                                        doValidateBuyout();
                                        break;
                                    case 10:
                                        HomeLoan.homeLoanValidation();
                                        break;
                                    case 11:
                                        BSFLifeStyleCC.lifeCycleValidation();
                                        break;
                                    default:
                                        // A blank or 0 admin-fee field is stored as 0 so the
                                        // result view always gets a number-like string there.
                                        if (et_remaining_period1.getText().toString().equals("0") || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                                            et_remaining_period1.setText("0");
                                            et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                                        }
                                        // Replays the POS result view; unlike the button path,
                                        // broker and bank profit are passed as empty strings here.
                                        new onAmtDtsFirst(mActivity, "" + et_person_name1.getText().toString(), "" + enterAmt, enterPercentage,
                                                et_basic_salary1.getText().toString(), et_service_period1.getText().toString(),
                                                et_remaining_period1.getText().toString(), et_deduction_radio1.getText().toString(),
                                                et_percentage1.getText().toString(), et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang, "", "", "POS");
                                        break;
                                }
                                break;
                        }
                    }
                });
        // The same root view is kept in mView for the toolbar rebuild in onResume and for the home
        // loan and lifestyle helpers.
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the language so hints written by later setup calls follow a language change
        // made on another screen.
        selectLang = OnSltLng.Lng(mActivity, 0);
        // Rebuilt so toolbar texts and handler follow the language just read.
        new OnViewToolbar(mActivity, mView, "CALCULATION", this);
        new OnKeyboardHide(mActivity);
    }

    @Override
    public void onSltCalculation(String name, int pos, String calculationName) {
        // Stores the tapped name first because doUpdateCalculation reads the field rather than
        // taking a parameter; the keyboard is hidden so the new section is not covered.
        selectCalculationName = calculationName;
        new OnKeyboardHide(mActivity);
        doUpdateCalculation();
    }

    private void doUpdateCalculation() {
        // PERSONAL_LOAN and EMKAN share one setup. A name with no case here changes nothing, and
        // the previous calculator stays on screen with its old selectOption.
        switch (selectCalculationName) {
            case "PERSONAL_LOAN":
            case "EMKAN":
                onEmKan();
                break;
            case "SPECIFIC_LOAN":
                onSpecificLoan();
                break;
            case "FLEXIBLE_INSTALLMENT_AMOUNT":
                onFlexibleInstalmentAmount();
                break;
            case "AUTO_LEASE":
                onAutoLease();
                break;
            case "FLEET":
                onFleet();
                break;
            case "POS":
                onPos();
                break;
            case "BUYOUT":
                onBuyout();
                break;
            case "WATANI":
                onWatani();
                break;
            case "REAL_ESTATE":
                onRealEstate();
                break;
            case "HOME_LOAN":
                onHomeLoan();
                break;
            case "LIFE_STYLE_CC":
                onLifeStyle();
                break;
        }
    }

    /**
     * The broker and bank profit fields are hidden on every click outside POS. Only onPos shows
     * them again.
     */
    @Override
    public void onClick(View v) {
        if (selectOption != 5) {
            til_broker.setVisibility(View.GONE);
            til_bank_profit.setVisibility(View.GONE);
        }
        int id = v.getId();
        // Tapping the background only hides the keyboard.
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.iv_add_month) {
            // Opens the obligations dialog pre-filled from the saved row values; the entries only
            // take effect when Add To Convert is pressed.
            doAddAmtMonth();
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_cal_amt) {
            new OnKeyboardHide(mActivity, v);
            // The keyboard is hidden before validating so toasts and snackbars are not covered.
            doCalculateValue();
        } else if (id == R.id.tv_clear) {
            new OnKeyboardHide(mActivity, v);
            // Clears the inputs of every section at once, not only the visible one, so switching
            // calculators after Clear finds empty fields.
            et_person_name.setText("");
            et_loan_amt.setText("");
            et_monthly_salary.setText("");
            et_basic_salary.setText("");
            et_percentage.setText("");
            et_dur_year.setText("");
            et_monthly_supp.setText("");
            tv_total_cus.setText("");
            et_service_period.setText("");
            et_remaining_period.setText("");
            et_deduction_radio.setText("");
            et_car_value.setText("");
            et_down_payment.setText("");
            et_duration_month.setText("");
            et_administrative_fees_percentage.setText("");
            et_balloon_payment.setText("");
            et_balloon_payment.setText("");
            // Insurance charge goes back to its 3.90 default rather than blank, and onAutoLeaseCal
            // then recomputes the auto lease outputs from the reset inputs.
            et_insurance_charge.setText("3.90");
            onAutoLeaseCal();
            // Restores the period placeholder, which every POS check treats as no period chosen.
            if (selectLang == 1)
                et_person_name1.setText("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631");
            else
                et_person_name1.setText("Select Period");
            et_loan_amt1.setText("");
            et_monthly_salary1.setText("");
            // Per-calculator reset for the sections with their own state; options 1 to 6 fall to
            // the default, which writes N/A into the POS result fields.
            switch (selectOption) {
                case 7:
                    OnFleet();
                    break;
                case 8:
                    OnWatani();
                    break;
                case 9:
                    OnBuyout();
                    break;
                case 10:
                    HomeLoan.homeLoanClear();
                    break;
                case 11:
                    BSFLifeStyleCC.lifeCycleClear();
                    break;
                default:
                    onPosCal();
                    break;
            }
        } else if (id == R.id.iv_back_right || id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, v);
            // These ids exist only in the obligations dialog, and doAddAmtMonth registers them, so
            // addAmtMonth has been built before either branch can run.
            addAmtMonth.dismiss();
        } else if (id == R.id.tv_add_convert) {
            new OnKeyboardHide(mActivity, v);
            // Checks every dialog field first because doAddCusObl parses them with
            // Integer.parseInt without a try; a value such as 12.5 stops here with a toast and the
            // dialog stays open.
            if (!isWholeNumbers(et_first_amt, et_sec_amt, et_third_amt, et_four_amt, et_five_amt, et_first_mon, et_sec_mon, et_third_mon, et_four_mon, et_five_mon)) {
                Toast.makeText(mActivity, "Enter whole numbers", Toast.LENGTH_SHORT).show();
                return;
            }
            // Converts the rows into stretches and the total label, then closes the dialog.
            doAddCusObl();
            addAmtMonth.dismiss();
        } else if (id == R.id.tv_cus_clear) {
            new OnKeyboardHide(mActivity, v);
            et_first_amt.setText("");
            et_sec_amt.setText("");
            et_third_amt.setText("");
            et_four_amt.setText("");
            et_five_amt.setText("");
            et_first_mon.setText("");
            et_sec_mon.setText("");
            et_third_mon.setText("");
            et_four_mon.setText("");
            et_five_mon.setText("");
            // Zeroing the saved copies makes the next dialog open blank and removes the
            // obligations from the real estate decreasing month loop. getAddArraysFinal,
            // totalInstallmentMonth and the total label keep their values until Add To Convert
            // runs again.
            onFirstAmt1 = 0;
            onSecAmt1 = 0;
            onThirdAmt1 = 0;
            onFourAmt1 = 0;
            onFiveAmt1 = 0;
            onFirstMon1 = 0;
            onSecMon1 = 0;
            onThirdMon1 = 0;
            onFourMon1 = 0;
            onFiveMon1 = 0;
        } else if (id == R.id.rb_arb) {
            // Radio buttons are set by hand so the pair behaves as one choice; ARB sets the
            // customer type string and its Y flag used by later pricing.
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            arb_nonarb = "ARB";
            arb_nonarb_y_n = "Y";
            // In real estate mode this button means Increasing and rebuilds the option 4 layout;
            // in fleet it reruns the fleet pricing; in every other mode it reprices POS with the
            // stored amount and percentage.
            if (Objects.equals(sltRealEstate, "YES"))
                doEmKan("REAL_ESTATE");
            else if (selectOption == 7)
                doResFleetRes();
            else
                doCalculate();
        } else if (id == R.id.rb_non_arb) {
            rb_arb.setChecked(false);
            rb_non_arb.setChecked(true);
            // NON-ARB with N; in real estate mode this button means Decreasing and switches to
            // option 2.
            arb_nonarb = "NON-ARB";
            arb_nonarb_y_n = "N";
            if (Objects.equals(sltRealEstate, "YES"))
                doRealEstateDecreasing(v);
            else if (selectOption == 7)
                doResFleetRes();
            else
                doCalculate();
        } else if (id == R.id.et_person_name1) {
            // The popup gets selectOption and this fragment; the chosen period comes back through
            // onSlt, which treats popup code 7 as fleet.
            new OnPopupWindow(mActivity, et_person_name1, selectOption, selectLang, CalculationFrg.this);
        } else if (id == R.id.et_service_period1 && selectOption == 7) {
            // Fleet's customer type and car category; POS registers the same fields for its fees.
            ShowStatus(mActivity, et_service_period1, getCusType, "CUS_TYPE");
        } else if (id == R.id.et_remaining_period1 && selectOption == 7) {
            // Fleet's car category picker, paired with the customer type picker above.
            ShowStatus(mActivity, et_remaining_period1, getCarCategory, "CAR_CATEGORY");
        }
    }

    /**
     * Each selectOption has its own validation; options 1, 2 and 4 share onValidation and option 3
     * has its own, while 7, 8 and 9 call their validators directly.
     */
    private void doCalculateValue() {
        switch (selectOption) {
            case 1:
                onValidation();
                break;
            case 2:
                onValidation();
                break;
            case 3:
                onValidLoanOld();
                break;
            case 4:
                onValidation();
                break;
            case 5:
                // The period field still holds the placeholder in either language, so no period
                // was picked.
                if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Select Period");
                } else if (et_loan_amt1.getText().toString().isEmpty() && et_loan_amt1.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
                } else if (!isPosAmt(et_loan_amt1.getText().toString())) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
                } else if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    // A blank or 0 admin-fee field is stored as 0 before its text is passed on.
                    if (et_remaining_period1.getText().toString().equals("0") || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                        et_remaining_period1.setText("0");
                        et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                    }
                    // Passes the period, amount, requested rate and the computed POS fields,
                    // including the broker and bank profit texts, to the result view.
                    new onAmtDtsFirst(mActivity, "" + et_person_name1.getText().toString(), "" + enterAmt, enterPercentage,
                            et_basic_salary1.getText().toString(), et_service_period1.getText().toString(),
                            et_remaining_period1.getText().toString(), et_deduction_radio1.getText().toString(),
                            et_percentage1.getText().toString(), et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang, et_broker.getText().toString(), et_bank_profit.getText().toString(), "POS");
                } else {
                    // Requests storage access through the shared launcher; the code is set so the
                    // callback knows to resume by selectOption.
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 5;
                }
                break;
            case 6:
                // Checks run in screen order: car value, down payment, duration, profit rate; the
                // first empty one gets a snackbar and stops the rest.
                if (et_car_value.getText().toString().isEmpty() && et_car_value.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_car_value, "\u0642\u064a\u0645\u0629 \u0627\u0644\u0633\u064a\u0627\u0631\u0629");
                    else
                        new OnSnackBar(mActivity, et_car_value, "Car Value");
                } else if (et_down_payment.getText().toString().isEmpty() && et_down_payment.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "% \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0627\u0648\u0644\u0649");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Down Payment (%)");
                } else if (et_duration_month.getText().toString().isEmpty() && et_duration_month.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0634\u0647\u0631");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Duration (in months)");
                } else if (et_profit_rate.getText().toString().isEmpty() && et_profit_rate.getText().toString().equals("")) {
                    if (selectLang == 1)
                        new OnSnackBar(mActivity, et_person_name1, "\u0627\u0644\u0631\u0628\u062d %");
                    else
                        new OnSnackBar(mActivity, et_person_name1, "Profit Rate (%)");
                } else if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    // Total shown in the result is profit plus insurance total plus finance
                    // amount; et_profit must hold a number, as this parse is not guarded.
                    double totalAmt = Double.parseDouble(et_profit.getText().toString()) + insChargeTotalAmt + financeAmt;
                    new onAmtDtsFirst(mActivity, "" + et_monthly_full_install_insur_included.getText().toString(), "" + et_dp_amt.getText().toString(),
                            "" + dfZeroPoints.format(lastPayment), "" + et_duration_month.getText().toString(), "" + et_profit.getText().toString(),
                            "" + et_insurance_collected.getText().toString(), "" + et_finance_amt.getText().toString(), "", "", "", selectLang, "" + dfZeroPoints.format(totalAmt), dfZeroPoints.format(adminAmt), "AutoLease");
                } else {
                    // Same request and resume code as POS; the callback's option 6 branch rebuilds
                    // this total.
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 5;
                }
                break;
            case 7:
                // Fleet, WATANI and buyout go straight to their validators without a permission
                // check at this point.
                doValidationFleet();
                break;
            case 8:
                doValidateWatani();
                break;
            case 9:
                doValidateBuyout();
                break;
            case 10:
                // Home loan and lifestyle keep their state in their own helper classes and are
                // reached through static methods once permission is held.
                if (new OnPermission().checkBool(mActivity, "STORAGE"))
                    HomeLoan.homeLoanValidation();
                else {
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 5;
                }
                break;
            case 11:
                if (new OnPermission().checkBool(mActivity, "STORAGE"))
                    BSFLifeStyleCC.lifeCycleValidation();
                else {
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 5;
                }
                break;
            default:
                // Any unlisted option falls back to the salary-based validation.
                onValidation();
                break;
        }
    }

    /**
     * Option 1 layout: salary, monthly support and deduction ratio are shown, the loan amount and
     * tenor fields hidden, and inputs cleared.
     */
    private void onFlexibleInstalmentAmount() {
        sltRealEstate = "NO";
        ll_pos_option.setVisibility(View.GONE);
        selectOption = 1;
        til_loan_amt.setVisibility(View.GONE);
        til_monthly_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_monthly_supp.setVisibility(View.VISIBLE);
        tip_deduction_radio.setVisibility(View.VISIBLE);
        til_service_year.setVisibility(View.GONE);
        til_remaining_year.setVisibility(View.GONE);
        // Basic salary was made visible a few lines up; this later GONE is the state that counts.
        til_basic_salary.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months.setVisibility(View.GONE);
        view_line.setVisibility(View.VISIBLE);
        // Focus moves to the salary field, then the keyboard is hidden so the section is visible
        // first.
        et_monthly_salary.requestFocus();
        new OnKeyboardHide(mActivity);
        ll_watani.setVisibility(View.GONE);
        if (selectLang == 1) {
            til_monthly_salary.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0631\u0627\u062a\u0628");
            til_dur_mon.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0633\u0646\u0629");
            tv_cal_amt.setText("\u0627\u062d\u0633\u0628");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_monthly_salary.setHint("Monthly Salary");
            til_dur_mon.setHint("Loan Period Of Year");
            tv_cal_amt.setText("Calculate");
            tv_clear.setText("Clear");
        }
        // All inputs of the section are emptied so values from the previous calculator are not
        // reused.
        et_dur_year.setText("");
        et_person_name.setText("");
        et_loan_amt.setText("");
        et_monthly_salary.setText("");
        et_basic_salary.setText("");
        et_service_period.setText("");
        et_remaining_period.setText("");
        et_deduction_radio.setText("");
        et_percentage.setText("");
        et_dur_year.setText("");
        et_monthly_supp.setText("");
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
    }

    /**
     * POS setup: option 5 with ARB as the default customer type, result fields filled with N/A,
     * the requested rate defaulted to 5 and the watchers that reprice on typing attached.
     */
    private void onPos() {
        sltRealEstate = "NO";
        ll_pos_option.setVisibility(View.VISIBLE);
        // The shared radio pair gets POS labels here; fleet and real estate write their own labels
        // when chosen.
        rb_arb.setText(selectLang == 1 ? "\u0639\u0645\u064a\u0644 \u0627\u0644\u0645\u0635\u0631\u0641" : "ARB Customer");
        rb_non_arb.setText(selectLang == 1 ? "\u0639\u0645\u064a\u0644 \u062e\u0627\u0631\u062c \u0627\u0644\u0645\u0635\u0631\u0641" : "Non - ARB Customer");
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);
        arb_nonarb = "ARB";
        // Set before the watchers are added, because each watcher acts only while selectOption is
        // 5.
        selectOption = 5;
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months1.setVisibility(View.VISIBLE);
        til_loan_amt1.setVisibility(View.VISIBLE);
        til_monthly_salary1.setVisibility(View.GONE);
        til_basic_salary1.setVisibility(View.VISIBLE);
        // Broker and bank profit are shown only by this setup; onClick hides them on any tap while
        // another calculator is active.
        til_broker.setVisibility(View.VISIBLE);
        til_service_year1.setVisibility(View.VISIBLE);
        til_remaining_year1.setVisibility(View.VISIBLE);
        tip_deduction_radio1.setVisibility(View.VISIBLE);
        til_percentage1.setVisibility(View.VISIBLE);
        til_broker.setVisibility(View.VISIBLE);
        til_bank_profit.setVisibility(View.VISIBLE);
        til_dur_mon1.setVisibility(View.VISIBLE);
        til_monthly_supp1.setVisibility(View.VISIBLE);
        ll_watani.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        if (selectLang == 1) {
            til_tenor_months1.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 (\u0634\u0647\u0631)");
            til_loan_amt1.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644");
            til_monthly_salary1.setHint("\u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629");
            til_basic_salary1.setHint("\u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d \u0641\u064a \u0627\u0627\u0644\u0633\u064a\u0627\u0633\u0629");
            til_service_year1.setHint("\u062a\u0639\u0644\u064a\u0642\u0627\u062a");
            til_remaining_year1.setHint("\u0631\u0633\u0648\u0645 \u0627\u062f\u0627\u0631\u064a\u0629 %");
            til_broker.setHint("\u0631\u0633\u0648\u0645 \u0627\u0644\u0648\u0633\u064a\u0637");
            tip_deduction_radio1.setHint("\u0631\u0633\u0648\u0645 \u0627\u062f\u0627\u0631\u064a\u0629 (\u0645\u0628\u0644\u063a)");
            til_percentage1.setHint("\u0627\u0644\u062a\u0642\u0633\u064a\u0637  \u0627\u0644\u0634\u0647\u0631\u064a");
            til_bank_profit.setHint("\u0623\u0631\u0628\u0627\u062d \u0627\u0644\u0645\u0635\u0631\u0641");
            til_dur_mon1.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644 \u0635\u0627\u0641\u064a \u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0627\u062f\u0627\u0631\u064a\u0629");
            til_monthly_supp1.setHint("\u062a\u0639\u0644\u064a\u0642\u0627\u062a");
            et_person_name1.setText("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631");
            tv_cal_amt.setText("\u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_tenor_months1.setHint("Tenor (months)");
            til_loan_amt1.setHint("Finance Amount");
            til_monthly_salary1.setHint("Profit rate requested");
            til_basic_salary1.setHint("Profit rate per Policy");
            til_service_year1.setHint("Comments");
            til_remaining_year1.setHint("Admin fees(%)");
            til_broker.setHint("Broker Fees");
            tip_deduction_radio1.setHint("Admin Fees Amount");
            til_percentage1.setHint("Monthly Installment");
            til_bank_profit.setHint("Bank Profit");
            til_dur_mon1.setHint("Finance Amount net Admin Fees");
            til_monthly_supp1.setHint("Additional Comments");
            et_person_name1.setText("Select Period");
            tv_cal_amt.setText("View Result");
            tv_clear.setText("Clear");
        }
        et_loan_amt1.setText("");
        et_bank_profit.setText("");
        et_broker.setText("");
        // Default requested profit rate; it is also copied into enterPercentage below so a price
        // without typing a rate uses 5.
        et_monthly_salary1.setText("5");
        et_loan_amt1.requestFocus();
        // The Comments field is shown above and hidden here, so the GONE state is what the user
        // sees.
        til_service_year1.setVisibility(View.GONE);
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos.setVisibility(View.VISIBLE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        // These two fields open pickers through onClick, but only the fleet branches there react
        // to them.
        et_service_period1.setOnClickListener(this);
        et_remaining_period1.setOnClickListener(this);
        // Writes N/A into every result field so nothing from an earlier calculation shows before a
        // period and amount are entered.
        onPosCal();
        enterPercentage = et_monthly_salary1.getText().toString();
        // Adds watchers to the amount and rate fields; each POS visit adds another pair, and all
        // of them check selectOption so they stay idle in other calculators.
        onPMTCalculation();
    }

    private void onEmKan() {
        // Leaving real estate mode, so the radio buttons stop redirecting to the real estate
        // layouts.
        sltRealEstate = "NO";
        doEmKan("EMKAN");
    }

    /**
     * Option 8 setup: ARB defaults, WATANI hints, the WATANI section with monthly installment and
     * principal shown, then the same reset used by Clear and the initial calculation.
     */
    private void onWatani() {
        sltRealEstate = "NO";
        // The radio pair is reset to ARB even though its row is hidden in this calculator.
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);
        arb_nonarb = "ARB";
        arb_nonarb_y_n = "Y";
        if (selectLang == 1) {
            til_watani_salary.setHint("\u0627\u0644\u0631\u0627\u062a\u0628");
            til_watani_other_obligation.setHint("\u0627\u0644\u0627\u0644\u062a\u0632\u0627\u0645\u0627\u062a \u0627\u0644\u0627\u062e\u0631\u0649");
            til_watani_dbr.setHint("% \u0646\u0633\u0628\u0629 \u0627\u0644\u0627\u0633\u062a\u0642\u0637\u0627\u0639");
            til_watani_total_yrs.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0633\u0646\u0648\u0627\u062a");
            til_watani_total_instal.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0627\u0642\u0633\u0627\u0637");
            til_watani_flat_rate.setHint("%  \u0647\u0627\u0645\u0634 \u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d");
            til_watani_total_princ.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            til_watani_total_profit.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u0631\u0628\u062d");
            til_watani_total_payback.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            til_watani_monthly_ins.setHint(" \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a");
            til_watani_max_instal.setHint("Max Installments");
            til_watani_total_admin_fees.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0627\u062f\u0627\u0631\u064a\u0629");
            til_watani_term_cost.setHint("\u0647\u0627\u0645\u0634 \u0627\u0644\u0631\u0628\u062d");
            til_watani_apr.setHint("APR");
            tv_cal_amt.setText("\u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_watani_salary.setHint("Salary");
            til_watani_other_obligation.setHint("Other Obligations");
            til_watani_dbr.setHint("DBR %");
            til_watani_total_yrs.setHint("Total Years");
            til_watani_total_instal.setHint("Total Installments");
            til_watani_flat_rate.setHint("Flat Rate %");
            til_watani_total_princ.setHint("Total Principal");
            til_watani_total_profit.setHint("Total Profit");
            til_watani_total_payback.setHint("Total Payback");
            til_watani_monthly_ins.setHint("Monthly Installments");
            til_watani_max_instal.setHint("Max Installments");
            til_watani_total_admin_fees.setHint("Total Admin Fees");
            til_watani_term_cost.setHint("Term Cost");
            til_watani_apr.setHint("APR");
            tv_cal_amt.setText("View Result");
            tv_clear.setText("Clear");
        }
        // Must be set before OnWatani and OnWataniCalcuL, and before any Clear or View Result,
        // because those dispatch on it.
        selectOption = 8;
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos_option.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        ll_watani.setVisibility(View.VISIBLE);
        // Of the rows shared with buyout, WATANI hides customer debt, payback, term cost and admin
        // fees, and shows monthly installment and principal.
        til_watani_cus_dept.setVisibility(View.GONE);
        til_watani_monthly_ins.setVisibility(View.VISIBLE);
        til_watani_total_payback.setVisibility(View.GONE);
        til_watani_total_princ.setVisibility(View.VISIBLE);
        til_watani_term_cost.setVisibility(View.GONE);
        til_watani_total_admin_fees.setVisibility(View.GONE);
        // Same reset the Clear button runs for option 8, followed by the initial calculation for
        // the section.
        OnWatani();
        OnWataniCalcuL();
    }

    private void onHomeLoan() {
        // Home loan reuses the auto lease container and shows the radio row; its fields are
        // handled inside HomeLoan.
        selectOption = 10;
        ll_watani.setVisibility(View.GONE);
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos.setVisibility(View.GONE);
        ll_pos_option.setVisibility(View.VISIBLE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.VISIBLE);
        // HomeLoan gets the activity and root view; validation and clearing later go through its
        // static homeLoanValidation and homeLoanClear.
        new HomeLoan(mActivity, mView);
    }

    private void onLifeStyle() {
        // Lifestyle has its own section; BSFLifeStyleCC works on the root view and is reached
        // later through its static methods.
        selectOption = 11;
        ll_watani.setVisibility(View.GONE);
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos.setVisibility(View.GONE);
        ll_pos_option.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.VISIBLE);
        new BSFLifeStyleCC(mActivity, mView);
    }

    private void onRealEstate() {
        // The shared radio pair is relabelled as increasing and decreasing; with sltRealEstate set
        // to YES, onClick sends them to the two real estate layouts instead of POS pricing.
        rb_arb.setText(selectLang == 1 ? "\u0645\u062a\u0632\u0627\u064a\u062f" : "Increasing");
        rb_non_arb.setText(selectLang == 1 ? "\u0645\u062a\u0646\u0627\u0642\u0635" : "Decreasing");
        sltRealEstate = "YES";
        // Increasing is the default, so the option 4 layout is built first.
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);
        doEmKan("REAL_ESTATE");
    }

    /**
     * Option 3 layout: only loan amount, percentage and duration in years are used, matching
     * onValidLoanOld and doBasedLoanAmtOld.
     */
    private void onSpecificLoan() {
        sltRealEstate = "NO";
        ll_pos_option.setVisibility(View.GONE);
        selectOption = 3;
        til_service_year.setVisibility(View.GONE);
        til_remaining_year.setVisibility(View.GONE);
        til_loan_amt.setVisibility(View.VISIBLE);
        til_monthly_salary.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
        til_basic_salary.setVisibility(View.GONE);
        til_monthly_supp.setVisibility(View.GONE);
        tip_deduction_radio.setVisibility(View.GONE);
        til_tenor_months.setVisibility(View.GONE);
        ll_watani.setVisibility(View.GONE);
        view_line.setVisibility(View.VISIBLE);
        til_dur_mon.setVisibility(View.VISIBLE);
        new OnKeyboardHide(mActivity);
        if (selectLang == 1) {
            til_monthly_salary.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0631\u0627\u062a\u0628");
            til_dur_mon.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0633\u0646\u0629");
            tv_cal_amt.setText("\u0627\u062d\u0633\u0628");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_monthly_salary.setHint("Monthly Salary");
            til_dur_mon.setHint("Loan Period Of Year");
            tv_cal_amt.setText("Calculate");
            tv_clear.setText("Clear");
        }
        et_dur_year.setText("");
        et_person_name.setText("");
        et_loan_amt.setText("");
        et_monthly_salary.setText("");
        et_basic_salary.setText("");
        et_service_period.setText("");
        et_remaining_period.setText("");
        et_deduction_radio.setText("");
        et_percentage.setText("");
        et_dur_year.setText("");
        et_monthly_supp.setText("");
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
    }

    private void onAutoLease() {
        sltRealEstate = "NO";
        ll_pos_option.setVisibility(View.GONE);
        // Auto lease is option 6; the hints below label the auto lease fields in the chosen
        // language.
        selectOption = 6;
        if (selectLang == 1) {
            til_car_value.setHint("\u0642\u064a\u0645\u0629 \u0627\u0644\u0633\u064a\u0627\u0631\u0629");
            til_down_payment.setHint("% \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0627\u0648\u0644\u0649");
            til_dp_amt.setHint("\u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0627\u0648\u0644\u0649");
            til_finance_amt.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            til_duration_month.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0634\u0647\u0631");
            til_profit_rate.setHint("\u0627\u0644\u0631\u0628\u062d %");
            til_flat_rate.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 (\u0634\u0647\u0631)");
            til_administrative_fees_percentage.setHint("% \u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0627\u062f\u0627\u0631\u064a\u0629");
            til_administrative_fees.setHint("\u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0625\u062f\u0627\u0631\u064a\u0629");
            til_insurance_charge.setHint(" % \u062a\u0643\u0644\u0641\u0629 \u0627\u0644\u062a\u0623\u0645\u064a\u0646");
            til_balloon_payment.setHint("% \u0627\u0644\u062f\u0641\u0639\u0647 \u0627\u0644\u0627\u062e\u064a\u0631\u0629");
            til_balloon_amt.setHint("\u0642\u064a\u0645\u0629 \u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0627\u062e\u064a\u0631\u0629");
            til_insurance_collected.setHint("\u0627\u0644\u062a\u0623\u0645\u064a\u0646");
            til_monthly_full_install_no_insur.setHint("\u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a \u0628\u062f\u0648\u0646 \u062a\u0623\u0645\u064a\u0646");
            til_monthly_full_install_insur_included.setHint("\u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a \u0645\u0639 \u0627\u0644\u062a\u0623\u0645\u064a\u0646");
            til_profit.setHint("\u0627\u0644\u0631\u0628\u062d");
            tv_cal_amt.setText("\u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_car_value.setHint("Car Value");
            til_down_payment.setHint("Down Payment (%)");
            til_dp_amt.setHint("DP Amount");
            til_finance_amt.setHint("Finance Amount");
            til_duration_month.setHint("Duration (in months)");
            til_profit_rate.setHint("Profit Rate (%)");
            til_flat_rate.setHint("Flat Rate (%)");
            til_administrative_fees_percentage.setHint("Administrative Fees (%)");
            til_administrative_fees.setHint("Administrative Fees");
            til_insurance_charge.setHint("Insurance Charge (%)");
            til_balloon_payment.setHint("Balloon Payment (%)");
            til_balloon_amt.setHint("Balloon Amount");
            til_insurance_collected.setHint("Insurance Collected");
            til_monthly_full_install_no_insur.setHint("Monthly full installment (no Insurance)");
            til_monthly_full_install_insur_included.setHint("Monthly full installment (Insurance included)");
            til_profit.setHint("Profit");
            tv_cal_amt.setText("View Result");
            tv_clear.setText("Clear");
        }
        // Runs before the defaults are written so the values set below go through the same auto
        // lease handling.
        onCalAutoLease();
        et_car_value.setText("");
        et_down_payment.setText("");
        et_duration_month.setText("");
        // Default profit rate; the other inputs start blank and onAutoLeaseCal recomputes the
        // outputs from them.
        et_profit_rate.setText("1.99");
        et_administrative_fees_percentage.setText("");
        et_balloon_payment.setText("");
        onAutoLeaseCal();
        ll_watani.setVisibility(View.GONE);
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.VISIBLE);
        ll_lifestyle_cc.setVisibility(View.GONE);
    }

    /**
     * Option 7 setup: fleet shares the POS section with its own hints, ARB defaults, then the
     * fleet reset, result fill and calculation run in that order.
     */
    private void onFleet() {
        sltRealEstate = "NO";
        ll_pos_option.setVisibility(View.VISIBLE);
        ll_watani.setVisibility(View.GONE);
        // Only the MM project relabels the radio pair; otherwise the labels from the last setup
        // that wrote them remain.
        if (OnSltProj.proj(mActivity).equals("MM")) {
            rb_arb.setText(selectLang == 1 ? "\u0639\u0645\u064a\u0644 \u0627\u0644\u0628\u0646\u0643" : "Customer");
            rb_non_arb.setText(selectLang == 1 ? "\u0639\u0645\u064a\u0644 \u062e\u0627\u0631\u062c\u064a" : "External Customer");
        }
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);
        arb_nonarb = "ARB";
        arb_nonarb_y_n = "Y";
        selectOption = 7;
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months1.setVisibility(View.VISIBLE);
        til_loan_amt1.setVisibility(View.VISIBLE);
        til_monthly_salary1.setVisibility(View.VISIBLE);
        til_basic_salary1.setVisibility(View.VISIBLE);
        til_service_year1.setVisibility(View.VISIBLE);
        til_remaining_year1.setVisibility(View.VISIBLE);
        tip_deduction_radio1.setVisibility(View.VISIBLE);
        til_percentage1.setVisibility(View.VISIBLE);
        til_dur_mon1.setVisibility(View.VISIBLE);
        til_monthly_supp1.setVisibility(View.VISIBLE);
        // Broker fees do not belong to fleet, so that field is hidden while the other POS-section
        // fields are shown.
        til_broker.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        if (selectLang == 1) {
            til_tenor_months1.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 (\u0634\u0647\u0631)");
            til_loan_amt1.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u064a\u0648\u0644");
            til_monthly_salary1.setHint("\u0645\u0639\u062f\u0644 \u0627\u0644\u0631\u0628\u062d \u0627\u0644\u0645\u0637\u0644\u0648\u0628 (\u066a)");
            til_basic_salary1.setHint("\u0627\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0645\u0642\u062f\u0645\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629 (\u066a)");
            til_service_year1.setHint("\u0646\u0648\u0639 \u0627\u0644\u0639\u0645\u064a\u0644");
            til_remaining_year1.setHint("\u0641\u0626\u0629 \u0627\u0644\u0633\u064a\u0627\u0631\u0629");
            tip_deduction_radio1.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a");
            til_percentage1.setHint("\u0623\u0642\u0635\u0649 \u0645\u062f\u0629 \u0645\u0633\u0645\u0648\u062d \u0628\u0647\u0627 (\u0623\u0634\u0647\u0631)");
            til_dur_mon1.setHint("\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u062f\u0646\u0649 \u0644\u0645\u0639\u062f\u0644 \u0627\u0644\u0631\u0628\u062d");
            til_monthly_supp1.setHint("\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u062f\u0646\u0649 \u0644\u0644\u062f\u0641\u0639\u0629 \u0627\u0644\u0645\u0642\u062f\u0645\u0629");
            til_max_fin_amt.setHint("\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0644\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            et_person_name1.setText("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631");
            tv_cal_amt.setText("\u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_tenor_months1.setHint("Tenor (months)");
            til_loan_amt1.setHint("Finance Amount");
            til_monthly_salary1.setHint("Profit Rate Requested(%)");
            til_basic_salary1.setHint("Down Payment Requested(%)");
            til_service_year1.setHint("Customer Type");
            til_remaining_year1.setHint("Car Category");
            tip_deduction_radio1.setHint("Monthly Installment Amount");
            til_percentage1.setHint("Max Tendor Allowed");
            til_dur_mon1.setHint("Profit Rate");
            til_monthly_supp1.setHint("Minimum Down Payment");
            til_max_fin_amt.setHint("Maximum financing amount");
            et_person_name1.setText("Select Period");
            tv_cal_amt.setText("View Result");
            tv_clear.setText("Clear");
        }
        et_loan_amt1.setText("");
        et_monthly_salary1.setText("");
        et_loan_amt1.requestFocus();
        til_service_year1.setVisibility(View.VISIBLE);
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos.setVisibility(View.VISIBLE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        // OnFleet is the same reset Clear runs for option 7, and it runs before the two fleet
        // calculations.
        OnFleet();
        doFleetCalRes();
        OnFleetCalcuL();
    }

    /**
     * Option 9 setup: reuses the WATANI section, showing customer debt, admin fees and net amount
     * and hiding principal, payback and monthly installment.
     */
    private void onBuyout() {
        sltRealEstate = "NO";
        rb_arb.setChecked(true);
        rb_non_arb.setChecked(false);
        arb_nonarb = "ARB";
        arb_nonarb_y_n = "Y";
        if (selectLang == 1) {
            til_watani_salary.setHint("\u0627\u0644\u0631\u0627\u062a\u0628");
            til_watani_other_obligation.setHint("\u0627\u0644\u0627\u0644\u062a\u0632\u0627\u0645\u0627\u062a \u0627\u0644\u0623\u062e\u0631\u0649");
            til_watani_dbr.setHint("\u0646\u0633\u0628\u0629 \u0627\u0644\u0627\u0633\u062a\u0642\u0637\u0627\u0639");
            til_watani_total_yrs.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0633\u0646\u0648\u0627\u062a");
            til_watani_total_instal.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0623\u0642\u0633\u0627\u0637");
            til_watani_flat_rate.setHint("\u0647\u0627\u0645\u0634 \u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d");
            til_watani_cus_dept.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u0645\u062f\u064a\u0648\u0646\u064a\u0629 \u0628\u0627\u0644\u0628\u0646\u0643 \u0627\u0644\u0627\u062e\u0631");
            til_watani_total_princ.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            til_watani_total_profit.setHint("\u0645\u0628\u0644\u063a \u0627\u0644\u0631\u0628\u062d");
            til_watani_total_payback.setHint("\u062c\u0645\u0627\u0644\u064a \u0645\u0628\u0644\u063a \u0627\u0644\u062a\u0645\u0648\u064a\u0644");
            til_watani_monthly_ins.setHint("\u0627\u0644\u0642\u0633\u0637 \u0627\u0644\u0634\u0647\u0631\u064a");
            til_watani_max_instal.setHint("Max Installments");
            til_watani_total_admin_fees.setHint("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0631\u0633\u0648\u0645 \u0627\u0644\u0625\u062f\u0627\u0631\u064a\u0629");
            til_watani_term_cost.setHint("\u0627\u0644\u0645\u0628\u0644\u063a \u0627\u0644\u0635\u0627\u0641\u064a \u0628\u0639\u062f \u0634\u0631\u0627\u0621 \u0627\u0644\u0645\u062f\u064a\u0648\u0646\u064a\u0629");
            til_watani_apr.setHint("APR");
            tv_cal_amt.setText("\u0627\u0633\u062a\u0639\u0631\u0627\u0636 \u0627\u0644\u0646\u062a\u064a\u062c\u0629");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_watani_salary.setHint("Salary");
            til_watani_other_obligation.setHint("Other Obligations");
            til_watani_dbr.setHint("DBR %");
            til_watani_total_yrs.setHint("Total Years");
            til_watani_total_instal.setHint("Total Installments");
            til_watani_flat_rate.setHint("Flat Rate %");
            til_watani_cus_dept.setHint("The customer dept in the other bank");
            til_watani_total_princ.setHint("Total Principal");
            til_watani_total_profit.setHint("Total Profit");
            til_watani_total_payback.setHint("Total Payback");
            til_watani_monthly_ins.setHint("Monthly Installments");
            til_watani_max_instal.setHint("Max Installments");
            til_watani_total_admin_fees.setHint("Total Admin Fees");
            til_watani_term_cost.setHint("Net Amount");
            til_watani_apr.setHint("APR");
            tv_cal_amt.setText("View Result");
            tv_clear.setText("Clear");
        }
        // Set before OnBuyout and OnBuyoutCalcuL, and before any Clear or View Result, because
        // those dispatch on it.
        selectOption = 9;
        ll_other_calcul.setVisibility(View.GONE);
        ll_pos_option.setVisibility(View.GONE);
        ll_other.setVisibility(View.GONE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        ll_watani.setVisibility(View.VISIBLE);
        til_watani_cus_dept.setVisibility(View.VISIBLE);
        til_watani_total_admin_fees.setVisibility(View.VISIBLE);
        til_watani_term_cost.setVisibility(View.VISIBLE);
        til_watani_total_princ.setVisibility(View.GONE);
        til_watani_total_payback.setVisibility(View.GONE);
        til_watani_monthly_ins.setVisibility(View.GONE);
        // Same reset Clear runs for option 9, then the initial buyout calculation.
        OnBuyout();
        OnBuyoutCalcuL();
    }

    /**
     * Builds the option 4 layout used by both EMKAN and real estate increasing; the argument only
     * decides whether the increasing/decreasing radio row is shown.
     */
    private void doEmKan(String calculationName) {
        if (Objects.equals(calculationName, "EMKAN"))
            ll_pos_option.setVisibility(View.GONE);
        else
            ll_pos_option.setVisibility(View.VISIBLE);
        // Both callers share option 4, so validation goes through onValidation and the math
        // through doCalCulAmt case 4.
        selectOption = 4;
        til_loan_amt.setVisibility(View.GONE);
        til_monthly_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_monthly_supp.setVisibility(View.GONE);
        tip_deduction_radio.setVisibility(View.VISIBLE);
        til_service_year.setVisibility(View.GONE);
        til_remaining_year.setVisibility(View.GONE);
        // Basic salary was made visible above; this GONE is the final state, so the field is
        // usually empty and onValidation takes its shorter path.
        til_basic_salary.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months.setVisibility(View.GONE);
        et_monthly_salary.requestFocus();
        view_line.setVisibility(View.VISIBLE);
        ll_watani.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        if (selectLang == 1) {
            til_monthly_salary.setHint("\u0635\u0627\u0641\u064a \u0627\u0644\u0631\u0627\u062a\u0628 (\u0628\u0639\u062f \u062e\u0635\u0645 \u0627\u0644\u062a\u0623\u0645\u064a\u0646\u0627\u062a)");
            til_dur_mon.setHint("\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0634\u0647\u0631");
            tv_cal_amt.setText("\u0627\u062d\u0633\u0628");
            tv_clear.setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
        } else {
            til_monthly_salary.setHint("Net Salary");
            til_dur_mon.setHint("Duration of loan in months");
            tv_cal_amt.setText("Calculate");
            tv_clear.setText("Clear");
        }
        // Duration defaults to 60 months, as the hints label this field in months here, and
        // doCalCulAmt case 4 divides it by 12 for years.
        et_dur_year.setText("60");
        et_person_name.setText("");
        et_loan_amt.setText("");
        et_monthly_salary.setText("");
        et_basic_salary.setText("");
        et_service_period.setText("");
        et_remaining_period.setText("");
        et_deduction_radio.setText("");
        et_percentage.setText("");
        et_monthly_supp.setText("");
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
    }

    /**
     * Option 2 layout for real estate decreasing: salary before and after retirement, total tenor
     * and pre-retirement months, a profit rate and a deduction rate.
     */
    private void doRealEstateDecreasing(View v) {
        ll_pos_option.setVisibility(View.VISIBLE);
        // Option 2 routes to doCalCulAmt case 2, the month-by-month calculation.
        selectOption = 2;
        til_loan_amt.setVisibility(View.GONE);
        til_monthly_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_monthly_supp.setVisibility(View.VISIBLE);
        tip_deduction_radio.setVisibility(View.VISIBLE);
        til_service_year.setVisibility(View.VISIBLE);
        til_remaining_year.setVisibility(View.VISIBLE);
        ll_other.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        til_tenor_months.setVisibility(View.GONE);
        ll_watani.setVisibility(View.GONE);
        til_dur_mon.setVisibility(View.GONE);
        // Monthly support is made visible above and hidden here, so the field is not used in this
        // layout.
        til_monthly_supp.setVisibility(View.GONE);
        ll_lifestyle_cc.setVisibility(View.GONE);
        et_monthly_salary.requestFocus();
        new OnKeyboardHide(mActivity, v);
        // Field roles for case 2: monthly salary is pre-retirement pay, basic salary
        // post-retirement pay, service period total tenor in months, remaining period
        // pre-retirement months.
        til_monthly_salary.setHint(selectLang == 1 ? "\u0627\u0644\u0631\u0627\u062a\u0628 \u0642\u0628\u0644 \u0627\u0644\u062a\u0642\u0627\u0639\u062f \u0645\u0639 \u0627\u0648 \u0628\u062f\u0648\u0646 \u0642\u0633\u0637 \u0627\u0644\u062f\u0639\u0645" : "Salary before retirement");
        til_basic_salary.setHint(selectLang == 1 ? "\u0627\u0644\u0631\u0627\u062a\u0628 \u0627\u0644\u0645\u062a\u0648\u0642\u0639 \u0628\u0639\u062f \u0627\u0644\u062a\u0642\u0627\u0639\u062f \u0645\u0639 \u0627\u0648 \u0628\u062f\u0648\u0646 \u0642\u0633\u0637 \u0627\u0644\u062f\u0639\u0645" : "Expected salary after retirement");
        til_service_year.setHint(selectLang == 1 ? "\u0627\u062c\u0645\u0627\u0644\u064a \u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0628\u0627\u0644\u0623\u0634\u0647\u0631" : "Total finance tenor in months");
        til_remaining_year.setHint(selectLang == 1 ? "\u0645\u062f\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644 \u0642\u0628\u0644 \u0627\u0644\u062a\u0642\u0627\u0639\u062f" : "Pre-retirement finance period");
        // The field hinted Profit Rate is et_deduction_radio and the one hinted Deduction Rate is
        // et_percentage; case 2 reads them in that crossed way, so the hints match the math.
        tip_deduction_radio.setHint(selectLang == 1 ? "\u0646\u0633\u0628\u0629 \u0627\u0644\u0631\u0628\u062d" : "Profit Rate");
        til_percentage.setHint(selectLang == 1 ? "\u0646\u0633\u0628\u0629 \u0627\u0644\u0627\u0633\u062a\u0642\u0637\u0627\u0639" : "Deduction Rate");
        til_dur_mon.setHint("Loan Period Of Year");
        tv_cal_amt.setText(selectLang == 1 ? "\u0627\u062d\u0633\u0628" : "Calculate");
        tv_clear.setText(selectLang == 1 ? "\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a" : "Clear");
        et_dur_year.setText("");
        et_person_name.setText("");
        et_loan_amt.setText("");
        et_monthly_salary.setText("");
        et_basic_salary.setText("");
        et_service_period.setText("");
        et_remaining_period.setText("");
        et_deduction_radio.setText("");
        et_percentage.setText("");
        et_dur_year.setText("");
        et_monthly_supp.setText("");
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
    }

    /**
     * Checks loan amount, percentage and duration in that order; all three are needed by
     * doBasedLoanAmtOld.
     */
    private void onValidLoanOld() {
        if (et_loan_amt.getText().toString().equals("") || et_loan_amt.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0623\u062f\u062e\u0644 \u0645\u0628\u0644\u063a \u0627\u0644\u0642\u0631\u0636 \u0627\u0644\u0645\u0637\u0644\u0648\u0628", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Loan Amount", Toast.LENGTH_SHORT).show();
        } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0625\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0646\u0633\u0628\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
        } else if (et_dur_year.getText().toString().equals("") || et_dur_year.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0627\u0644\u0641\u062a\u0631\u0629 \u0641\u064a \u0627\u0644\u0633\u0646\u0629", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Period Of Year", Toast.LENGTH_SHORT).show();
        } else {
            // Code 1 makes the permission callbacks rerun the specific loan calculation.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                doBasedLoanAmtOld();
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 1;
            }
        }
    }

    /**
     * Builds the obligations dialog: five rows of monthly amount and month count, filled from the
     * saved copies and closed through the dialog buttons handled in onClick.
     */
    private void doAddAmtMonth() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.BottomDialogsAnimation);
        // The local mView is the dialog's view and hides the fragment's field of the same name, so
        // every lookup in this method searches the dialog.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_add_amt_ara, null);
        et_first_amt = (EditText) mView.findViewById(R.id.et_first_amt);
        et_sec_amt = (EditText) mView.findViewById(R.id.et_sec_amt);
        et_third_amt = (EditText) mView.findViewById(R.id.et_third_amt);
        et_four_amt = (EditText) mView.findViewById(R.id.et_four_amt);
        et_five_amt = (EditText) mView.findViewById(R.id.et_five_amt);
        et_first_mon = (EditText) mView.findViewById(R.id.et_first_mon);
        et_sec_mon = (EditText) mView.findViewById(R.id.et_sec_mon);
        et_third_mon = (EditText) mView.findViewById(R.id.et_third_mon);
        et_four_mon = (EditText) mView.findViewById(R.id.et_four_mon);
        et_five_mon = (EditText) mView.findViewById(R.id.et_five_mon);

        // A saved 0 is shown as an empty field, so rows never entered stay blank and the row
        // parses to its empty marker again.
        if (onFirstAmt1 == 0 || onFirstAmt1 == 0.0)
            et_first_amt.setText("");
        else
            et_first_amt.setText("" + onFirstAmt1);

        if (onSecAmt1 == 0 || onSecAmt1 == 0.0)
            et_sec_amt.setText("");
        else
            et_sec_amt.setText("" + onSecAmt1);

        if (onThirdAmt1 == 0 || onThirdAmt1 == 0.0)
            et_third_amt.setText("");
        else
            et_third_amt.setText("" + onThirdAmt1);

        if (onFourAmt1 == 0 || onFourAmt1 == 0.0)
            et_four_amt.setText("");
        else
            et_four_amt.setText("" + onFourAmt1);

        if (onFiveAmt1 == 0 || onFiveAmt1 == 0.0)
            et_five_amt.setText("");
        else
            et_five_amt.setText("" + onFiveAmt1);

        if (onFirstMon1 == 0 || onFirstMon1 == 0.0)
            et_first_mon.setText("");
        else
            et_first_mon.setText("" + onFirstMon1);

        if (onSecMon1 == 0 || onSecMon1 == 0.0)
            et_sec_mon.setText("");
        else
            et_sec_mon.setText("" + onSecMon1);

        if (onThirdMon1 == 0 || onThirdMon1 == 0.0)
            et_third_mon.setText("");
        else
            et_third_mon.setText("" + onThirdMon1);

        if (onFourMon1 == 0 || onFourMon1 == 0.0)
            et_four_mon.setText("");
        else
            et_four_mon.setText("" + onFourMon1);

        if (onFiveMon1 == 0 || onFiveMon1 == 0.0)
            et_five_mon.setText("");
        else
            et_five_mon.setText("" + onFiveMon1);

        if (selectLang == 1) {
            ((TextView) mView.findViewById(R.id.tv_header)).setText("\u0627\u0644\u062a\u0632\u0627\u0645\u0627\u062a \u0627\u0644\u0639\u0645\u064a\u0644");
            ((TextView) mView.findViewById(R.id.tv_no)).setText("\u0631\u0642\u0645");
            ((TextView) mView.findViewById(R.id.tv_month_header)).setText("\u0627\u0644\u0627\u0644\u062a\u0632\u0627\u0645 \u0627\u0644\u0634\u0647\u0631\u064a");
            ((TextView) mView.findViewById(R.id.tv_amt_header)).setText("\u0627\u0644\u0645\u062f\u0629 \u0628\u0627\u0644\u0623\u0634\u0647\u0631");
            ((TextView) mView.findViewById(R.id.tv_add_convert)).setText("\u0627\u062d\u0633\u0628");
            ((TextView) mView.findViewById(R.id.tv_cus_clear)).setText("\u0645\u0633\u062d \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a");
            // With language 1 the back icon on the right is used and the left one hidden; English
            // uses the left one.
            mView.findViewById(R.id.iv_back).setVisibility(View.GONE);
            mView.findViewById(R.id.iv_back_right).setVisibility(View.VISIBLE);
        } else {
            ((TextView) mView.findViewById(R.id.tv_header)).setText("Customer Obligations");
            ((TextView) mView.findViewById(R.id.tv_no)).setText("No's");
            ((TextView) mView.findViewById(R.id.tv_month_header)).setText("Amount");
            ((TextView) mView.findViewById(R.id.tv_amt_header)).setText("Months");
            ((TextView) mView.findViewById(R.id.tv_add_convert)).setText("Add To Convert");
            ((TextView) mView.findViewById(R.id.tv_cus_clear)).setText("Clear Input");
            mView.findViewById(R.id.iv_back_right).setVisibility(View.GONE);
            mView.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        }
        // All four dialog controls report to this fragment's onClick, which handles them by id.
        mView.findViewById(R.id.iv_back).setOnClickListener(this);
        mView.findViewById(R.id.iv_back_right).setOnClickListener(this);
        mView.findViewById(R.id.tv_add_convert).setOnClickListener(this);
        mView.findViewById(R.id.tv_cus_clear).setOnClickListener(this);
        ((ImageView) mView.findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        ((ImageView) mView.findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        builder.setView(mView).setCancelable(true);
        // Kept in addAmtMonth so onClick can dismiss the dialog from the back and convert buttons.
        addAmtMonth = builder.create();
        addAmtMonth.show();
        // The window exists once the dialog is shown, and its background is set to plain white.
        Objects.requireNonNull(addAmtMonth.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Salary is always required. With basic salary empty, deduction, percentage and duration are
     * required (code 2); with basic salary filled, service and remaining periods, deduction and
     * percentage are required (code 3).
     */
    private void onValidation() {
        if (et_monthly_salary.getText().toString().equals("") || et_monthly_salary.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0627\u0644\u0631\u0627\u062a\u0628", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Monthly Salary", Toast.LENGTH_SHORT).show();
        } else if (et_basic_salary.getText().toString().equals("") || et_basic_salary.getText().toString().isEmpty()) {
            if (et_deduction_radio.getText().toString().equals("") || et_deduction_radio.getText().toString().isEmpty()) {
                if (selectLang == 1)
                    Toast.makeText(mActivity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0646\u0633\u0628\u0629 \u0627\u0644\u0627\u0633\u062a\u0642\u0637\u0627\u0639", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mActivity, "Enter Deduction Of Ratio", Toast.LENGTH_SHORT).show();
            } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
                if (selectLang == 1)
                    Toast.makeText(mActivity, "\u0625\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0646\u0633\u0628\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
            } else if (et_dur_year.getText().toString().equals("") || et_dur_year.getText().toString().isEmpty()) {
                if (selectLang == 1)
                    Toast.makeText(mActivity, "\u064a\u0631\u062c\u0649 \u0625\u062f\u062e\u0627\u0644 \u0627\u0644\u0641\u062a\u0631\u0629 \u0641\u064a \u0627\u0644\u0633\u0646\u0629", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mActivity, "Enter Period Of Year", Toast.LENGTH_SHORT).show();
            } else {
                // Both paths call doCalCulAmt with the current selectOption; only the resume code
                // differs.
                if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    doCalCulAmt(selectOption);
                } else {
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 2;
                }
            }
        } else if (et_service_period.getText().toString().equals("") || et_service_period.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0645\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 \u0628\u0627\u0644\u0633\u0646\u0629", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Service Period Of Year", Toast.LENGTH_SHORT).show();
        } else if (et_remaining_period.getText().toString().equals("") || et_remaining_period.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0645\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 \u0627\u0644\u0645\u062a\u0628\u0642\u064a\u0629", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Remaining Service Period Of Year", Toast.LENGTH_SHORT).show();
        } else if (et_deduction_radio.getText().toString().equals("") || et_deduction_radio.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0646\u0633\u0628\u0629 \u0627\u0644\u0627\u0633\u062a\u0642\u0637\u0627\u0639", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Deduction Of Ratio", Toast.LENGTH_SHORT).show();
        } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
            if (selectLang == 1)
                Toast.makeText(mActivity, "\u0625\u0644\u0631\u062c\u0627\u0621 \u0625\u062f\u062e\u0627\u0644 \u0646\u0633\u0628\u0629 \u0627\u0644\u062a\u0645\u0648\u064a\u0644", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
        } else {
            // Code 3 replays the same calculation as code 2 from the permission callbacks.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                doCalCulAmt(selectOption);
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 3;
            }
        }
    }

    /**
     * Turns the dialog rows into a total and into stretches of months, each with the total monthly
     * obligation running in that stretch, stored in getAddArraysFinal for the salary-based
     * calculations.
     */
    private void doAddCusObl() {
        // New objects and lists for every conversion, so entries from an earlier conversion are
        // not mixed in.
        addArray = new AddArrayPolice();
        addArrayList = new AddArrayPolice();
        addArrays = new ArrayList<>();
        getAddArrays = new ArrayList<>();
        addArray = new AddArrayPolice();
        addArrayList = new AddArrayPolice();
        addArrays.clear();
        getAddArrays.clear();
        // Reset so the largest obligation month is computed from this dialog only.
        totalInstallmentMonth = 0.00;
        // 100000000 marks an empty obligation row
        if (et_first_amt.getText().toString().equals("") || et_first_amt.getText().toString().isEmpty()) {
            onFirstAmt = 100000000;
            onFirstAmt1 = 0;
        } else {
            // isWholeNumbers has already parsed every non-empty field the same way, so this parse
            // succeeds. The plain value feeds the row list; the copy feeds totals, the real estate
            // loop and the next dialog.
            onFirstAmt = Integer.parseInt(et_first_amt.getText().toString());
            onFirstAmt1 = Integer.parseInt(et_first_amt.getText().toString());
        }
        if (et_first_mon.getText().toString().equals("") || et_first_mon.getText().toString().isEmpty()) {
            onFirstMon = 100000000;
            onFirstMon1 = 0;
        } else {
            onFirstMon = Integer.parseInt(et_first_mon.getText().toString());
            onFirstMon1 = Integer.parseInt(et_first_mon.getText().toString());
        }
        if (et_sec_amt.getText().toString().equals("") || et_sec_amt.getText().toString().isEmpty()) {
            onSecAmt = 100000000;
            onSecAmt1 = 0;
        } else {
            onSecAmt = Integer.parseInt(et_sec_amt.getText().toString());
            onSecAmt1 = Integer.parseInt(et_sec_amt.getText().toString());
        }
        if (et_sec_mon.getText().toString().equals("") || et_sec_mon.getText().toString().isEmpty()) {
            onSecMon = 100000000;
            onSecMon1 = 0;
        } else {
            onSecMon = Integer.parseInt(et_sec_mon.getText().toString());
            onSecMon1 = Integer.parseInt(et_sec_mon.getText().toString());
        }
        if (et_third_amt.getText().toString().equals("") || et_third_amt.getText().toString().isEmpty()) {
            onThirdAmt = 100000000;
            onThirdAmt1 = 0;
        } else {
            onThirdAmt = Integer.parseInt(et_third_amt.getText().toString());
            onThirdAmt1 = Integer.parseInt(et_third_amt.getText().toString());
        }
        if (et_third_mon.getText().toString().equals("") || et_third_mon.getText().toString().isEmpty()) {
            onThirdMon = 100000000;
            onThirdMon1 = 0;
        } else {
            onThirdMon = Integer.parseInt(et_third_mon.getText().toString());
            onThirdMon1 = Integer.parseInt(et_third_mon.getText().toString());
        }
        if (et_four_amt.getText().toString().equals("") || et_four_amt.getText().toString().isEmpty()) {
            onFourAmt = 100000000;
            onFourAmt1 = 0;
        } else {
            onFourAmt = Integer.parseInt(et_four_amt.getText().toString());
            onFourAmt1 = Integer.parseInt(et_four_amt.getText().toString());
        }
        if (et_four_mon.getText().toString().equals("") || et_four_mon.getText().toString().isEmpty()) {
            onFourMon = 100000000;
            onFourMon1 = 0;
        } else {
            onFourMon = Integer.parseInt(et_four_mon.getText().toString());
            onFourMon1 = Integer.parseInt(et_four_mon.getText().toString());
        }
        if (et_five_amt.getText().toString().equals("") || et_five_amt.getText().toString().isEmpty()) {
            onFiveAmt = 100000000;
            onFiveAmt1 = 0;
        } else {
            onFiveAmt = Integer.parseInt(et_five_amt.getText().toString());
            onFiveAmt1 = Integer.parseInt(et_five_amt.getText().toString());
        }

        if (et_five_mon.getText().toString().equals("") || et_five_mon.getText().toString().isEmpty()) {
            onFiveMon = 100000000;
            onFiveMon1 = 0;
        } else {
            onFiveMon = Integer.parseInt(et_five_mon.getText().toString());
            onFiveMon1 = Integer.parseInt(et_five_mon.getText().toString());
        }

        // Totals use the copies, which are 0 for empty fields, so a row with an amount but no
        // month adds nothing. Example: 1000 for 12 months gives 12000.
        onFirstTotal = onFirstAmt1 * onFirstMon1;
        onSecTotal = onSecAmt1 * onSecMon1;
        onThirdTotal = onThirdAmt1 * onThirdMon1;
        onFourTotal = onFourAmt1 * onFourMon1;
        onFiveTotal = onFiveAmt1 * onFiveMon1;

        // Whichever branch runs, the label is set again from fullTotal at the end. With every row
        // empty, the loop below still builds five rows with the month marker, the filter drops
        // them all and the final list ends empty.
        if (onFirstTotal == 100000000 && onSecTotal == 100000000 && onThirdTotal == 100000000 && onFourTotal == 100000000 && onFiveTotal == 100000000) {
            tv_total_cus.setText("" + "0");
        } else {
            // Builds five rows numbered 1 to 5, with the marker values left in place for empty
            // fields.
            for (int i = 0; i <= 4; i++) {
                addArray = new AddArrayPolice();
                switch (i) {
                    case 0:
                        addArray.setPos(1.0);
                        addArray.setCusAmt(onFirstAmt);
                        addArray.setCusMonth(onFirstMon);
                        break;
                    case 1:
                        addArray.setPos(2.0);
                        addArray.setCusAmt(onSecAmt);
                        addArray.setCusMonth(onSecMon);
                        break;
                    case 2:
                        addArray.setPos(3.0);
                        addArray.setCusAmt(onThirdAmt);
                        addArray.setCusMonth(onThirdMon);
                        break;
                    case 3:
                        addArray.setPos(4.0);
                        addArray.setCusAmt(onFourAmt);
                        addArray.setCusMonth(onFourMon);
                        break;
                    default:
                        addArray.setPos(5.0);
                        addArray.setCusAmt(onFiveAmt);
                        addArray.setCusMonth(onFiveMon);
                        break;
                }
                addArrays.add(addArray);
            }

            // Sorts by month count, smallest first, so rows with the month marker go last and
            // later stretch math can take differences of neighbouring months.
            Collections.sort(addArrays, new Comparator<AddArrayPolice>() {
                @Override
                public int compare(AddArrayPolice item, AddArrayPolice t1) {
                    return (int) (item.getCusMonth() - t1.getCusMonth());
                }
            });

            // Fresh lists each time; the two main lists are cleared instead of replaced.
            getDuplicateAddArrays = new ArrayList<>();
            getDuplicateArraysRemove = new ArrayList<>();

            getAddArrays.clear();
            getAddArraysRemove.clear();

            // Keeps only rows that have a month count; an empty amount becomes 0. The same object
            // goes into all four lists, so changes made through one list show in the others.
            for (int i = 0; i < addArrays.size(); i++) {
                if (addArrays.get(i).getCusMonth() != 100000000) {
                    addArrayList = new AddArrayPolice();
                    addArrayList.setPos(addArrays.get(i).getPos());
                    addArrayList.setPos(addArrays.get(i).getPos());
                    addArrayList.setCusAmt(addArrays.get(i).getCusAmt() == 100000000 ? 0 : addArrays.get(i).getCusAmt());
                    addArrayList.setCusMonth(addArrays.get(i).getCusMonth());
                    getDuplicateAddArrays.add(addArrayList);
                    getDuplicateArraysRemove.add(addArrayList);
                    getAddArrays.add(addArrayList);
                    getAddArraysRemove.add(addArrayList);
                }
            }

            // Removes each later row whose month count equals an earlier one, adding its amount to
            // the first. j-- keeps the index on the row that slid into the removed slot. Example:
            // 1000 x 12, 500 x 12, 200 x 24 keep (12, 1500) and (24, 200).
            for (int i = 0; i < getAddArrays.size(); i++) {
                for (int j = i + 1; j < getAddArrays.size(); j++) {
                    if (getAddArrays.get(i).getCusMonth() == getAddArrays.get(j).getCusMonth()) {
                        getAddArrays.get(i).setCusAmt(getAddArrays.get(i).getCusAmt() + getAddArrays.get(j).getCusAmt());
                        getAddArrays.remove(j);
                        j--;
                    }
                }
            }

            // Runs the same de-duplication on the second list (its rows are the same objects, so the
            // amounts are already summed), so both lists end with the same rows in the same order.
            // The stretch loops below index into this one.
            for (int i = 0; i < getAddArraysRemove.size(); i++) {
                for (int j = i + 1; j < getAddArraysRemove.size(); j++) {
                    if (getAddArraysRemove.get(i).getCusMonth() == getAddArraysRemove.get(j).getCusMonth()) {
                        getAddArraysRemove.remove(j);
                        j--;
                    }
                }
            }

            // Stretch accumulators start at 0 for this conversion, and the result list is emptied
            // before the size branches fill it.
            cusAmtListWiseInt = 0;
            cusMonListWiseInt = 0;
            getAddArraysFinal.clear();

            // One distinct month count: a single stretch from month 0 to that count with that
            // amount. Example: 1000 for 12 months gives (12 months, 1000).
            if (getAddArrays.size() == 1) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    for (int position = 0; position < getAddArraysRemove.size(); position++) {
                        switch (pos) {
                            case 0:
                                if (position == 0)
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth();

                                cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();
                                Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(position).getCusMonth());
                                Log.e(TAG, "cusMonListWiseInt 123---> " + cusMonListWiseInt);
                                Log.e(TAG, "cusAmtListWiseInt 123---> " + cusAmtListWiseInt);
                                break;
                            case 1:
                                if (position != 0) {
                                    cusAmtListWiseInt = getAddArraysRemove.get(position).getCusAmt();
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth() - cusMonListWiseInt;
                                }
                                break;
                        }
                    }

                    // Adds each stretch length; the sum equals the largest month count, because
                    // the stretches follow each other.
                    totalInstallmentMonth += cusMonListWiseInt;

                    // Each result row keeps the original row's number, merged amount and month
                    // count, plus the stretch length and the running amount for that stretch.
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 2) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    for (int position = 0; position < getAddArraysRemove.size(); position++) {
                        switch (pos) {
                            case 0:
                                if (position == 0)
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth();

                                cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();
                                break;
                            case 1:
                                if (position != 0) {
                                    cusAmtListWiseInt = getAddArraysRemove.get(position).getCusAmt();
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth() - cusMonListWiseInt;
                                }
                                break;
                        }
                    }

                    totalInstallmentMonth += cusMonListWiseInt;

                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 3) {
                // Three counts: stretch k runs from the previous month count to its own and
                // carries the amounts of every row not yet ended. Example: 1000 for 12, 500 for
                // 24, 200 for 36 give (12, 1700), (12, 700), (12, 200).
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 1 || pos == 2) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }

                    for (int position = 0; position < getAddArraysRemove.size(); position++) {
                        switch (pos) {
                            case 0:
                                if (position == 0)
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth();

                                cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();
                                Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(position).getCusAmt());
                                Log.e(TAG, "cusAmtListWiseInt 1000000000000---> " + cusAmtListWiseInt);

                                break;
                            case 1:
                                if (position != 0)
                                    cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();

                                // The stretch length for the second pass is the gap between the
                                // first two month counts, written on every inner iteration with
                                // the same value.
                                cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();

                                Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(position).getCusAmt());
                                Log.e(TAG, "cusAmtListWiseInt 1222222222222---> " + cusAmtListWiseInt);
                                break;
                            case 2:
                                // Third stretch runs from the second count to the third and
                                // carries only the last row's amount, added once at position 2.
                                cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                                if (position == 2)
                                    cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();

                                Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(position).getCusAmt());
                                Log.e(TAG, "cusAmtListWiseInt 1233333333333---> " + cusAmtListWiseInt);
                                break;
                        }
                    }
                    Log.e(TAG, "======" + getAddArrays.get(pos).getCusAmt() + "==========" + getAddArrays.get(pos).getCusMonth() + "========" + cusAmtListWiseInt + "=======" + cusMonListWiseInt);

                    totalInstallmentMonth += cusMonListWiseInt;

                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 4) {
                // Four counts follow the same pattern: stretch sums of rows 0..3, 1..3, 2..3 and 3
                // alone, with lengths m0, m1-m0, m2-m1 and m3-m2.
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 0 || pos == 1 || pos == 2 || pos == 3) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }
                    for (int position = 0; position < getAddArraysRemove.size(); position++) {
                        switch (pos) {
                            case 0:
                                if (position == 0)
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth();

                                cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();
                                break;
                            case 1:
                                if (position != 0)
                                    cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();

                                cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();
                                break;
                            case 2:
                                cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                                // Written outright rather than summed, since only the third and
                                // fourth rows are still running in this stretch.
                                cusAmtListWiseInt = getAddArraysRemove.get(2).getCusAmt() + getAddArraysRemove.get(3).getCusAmt();

                                break;
                            case 3:
                                cusMonListWiseInt = getAddArraysRemove.get(3).getCusMonth() - getAddArraysRemove.get(2).getCusMonth();
                                if (position == 3)
                                    cusAmtListWiseInt += getAddArraysRemove.get(3).getCusAmt();
                                break;
                        }
                    }
                    totalInstallmentMonth += cusMonListWiseInt;

                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 5) {
                // Five counts: the last pass is not reset, but it assigns both values outright, so
                // the result is the same as with a reset.
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 0 || pos == 1 || pos == 2 || pos == 3) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }

                    for (int position = 0; position < getAddArraysRemove.size(); position++) {
                        switch (pos) {
                            case 0:
                                if (position == 0)
                                    cusMonListWiseInt = getAddArraysRemove.get(position).getCusMonth();

                                cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();
                                break;
                            case 1:
                                if (position != 0)
                                    cusAmtListWiseInt += getAddArraysRemove.get(position).getCusAmt();

                                cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();
                                break;
                            case 2:
                                cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                                // Third stretch carries the last three rows; the two below carry
                                // the last two rows and then the last row alone.
                                cusAmtListWiseInt = getAddArraysRemove.get(2).getCusAmt() + getAddArraysRemove.get(3).getCusAmt() + getAddArraysRemove.get(4).getCusAmt();
                                break;
                            case 3:
                                cusMonListWiseInt = getAddArraysRemove.get(3).getCusMonth() - getAddArraysRemove.get(2).getCusMonth();
                                cusAmtListWiseInt = getAddArraysRemove.get(3).getCusAmt() + getAddArraysRemove.get(4).getCusAmt();
                                break;
                            case 4:
                                cusMonListWiseInt = getAddArraysRemove.get(4).getCusMonth() - getAddArraysRemove.get(3).getCusMonth();
                                cusAmtListWiseInt = getAddArraysRemove.get(4).getCusAmt();
                                break;
                        }
                    }
                    totalInstallmentMonth += cusMonListWiseInt;

                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            }
        }

        // The total of all obligations over their whole terms. Example: 1000 for 12 and 500 for 24
        // give 24000.
        fullTotal = onFirstTotal + onSecTotal + onThirdTotal + onFourTotal + onFiveTotal;

        tv_total_cus.setText("" + fullTotal);
    }

    /**
     * The parameter hides the field of the same name; case 2 handles real estate decreasing, case
     * 4 EMKAN and real estate increasing, and the default the remaining salary-based options.
     */
    private void doCalCulAmt(int selectOption) {
        switch (selectOption) {
            // Treats the duration field as years. Monthly capacity is the deduction share of
            // salary plus support; the total repaid is that over all months, and the net amount
            // removes a flat profit.
            default:
                try {
                    onMonthSalary = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
                    onDurationMonth = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));

                    if (et_monthly_supp.getText().toString().equals("") || et_monthly_supp.getText().toString().isEmpty())
                        onMonthlySupport = 0;
                    else
                        onMonthlySupport = Double.parseDouble(et_monthly_supp.getText().toString().replace(",", "."));

                    onDeductionRadio = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));
                    // Example: salary 8000 plus support 2000 at 33 percent gives 3300 a month;
                    // over 5 years that is 198000.
                    oneMonthAmt = ((onMonthSalary + onMonthlySupport) * onDeductionRadio) / 100;
                    totalAmt = oneMonthAmt * onDurationMonth * 12;
                    totalYear = onDurationMonth;
                    totalPercentage = onPercentage * totalYear;
                    // Factor 1 + rate × years / 100: at 4 percent for 5 years, 1.2, so the net is
                    // 165000 and the profit 33000.
                    totalPercentage = onPercentage * (totalYear / 100);
                    totalPercentage = totalPercentage + 1;
                    netAmt = totalAmt / totalPercentage;
                    profitAmt = totalAmt - netAmt;
                    // Recomputes the same factor, which is what the result view receives.
                    totalPercentage = (onDurationMonth * onPercentage) / 100;
                    totalPercentage = totalPercentage + 1;
                    Log.e(TAG, "totalPercentage12343123 " + totalPercentage);
                    Log.e(TAG, "oneMonthAmt---1231234235234---> " + oneMonthAmt);
                    new onAmtDtsFirst(mActivity, oneMonthAmt, profitAmt, onDurationMonth, getAddArraysFinal, totalPercentage, selectLang);
                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalculAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalculAmt " + e.getMessage());
                }
                break;
            case 2:
                try {
                    // Reads the fields in the roles set by doRealEstateDecreasing: service period
                    // is the total tenor and remaining period the pre-retirement months, both in
                    // months.
                    double monthSalary = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    double monthBasicSalary = Double.parseDouble(et_basic_salary.getText().toString().replace(",", "."));
                    double serviceYear = Double.parseDouble(et_service_period.getText().toString().replace(",", "."));
                    double remainingYear = Double.parseDouble(et_remaining_period.getText().toString().replace(",", "."));
                    double deductionRatio = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));
                    double percentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
                    double paidLoanAmt = 0, deductLoanAmt = 0;
                    // Flat profit factor over the whole tenor: 120 months at a 4 percent profit
                    // rate gives 120 / 12 × 0.04 + 1 = 1.4.
                    double profitCoefficient = serviceYear / 12 * (deductionRatio / 100) + 1;
                    double sumLoanAmt = 0;

                    // One step per month of the tenor. Before retirement each month adds the
                    // deduction share of salary minus the obligations still running; after
                    // retirement it adds the share of the expected pension with no obligations
                    // subtracted.
                    for (int i = 0; i < serviceYear; i++) {
                        // obligations still running in this month
                        double rate = 0;

                        // A row still runs while its month count is above the month index; 24
                        // months covers indexes 0 to 23.
                        if (onFirstMon1 > i) {
                            rate = onFirstAmt1;
                        }

                        if (onSecMon1 > i) {
                            rate += onSecAmt1;
                        }

                        if (onThirdMon1 > i) {
                            rate += onThirdAmt1;
                        }

                        if (onFourMon1 > i) {
                            rate += onFourAmt1;
                        }

                        if (onFiveMon1 > i) {
                            rate += onFiveAmt1;
                        }

                        // Example: salary 10000 at 33 percent with 500 of obligations for 24
                        // months adds 2800 for months 0–23 and 3300 for months 24–59 of a 60-month
                        // pre-retirement period.
                        if (remainingYear > i) {
                            paidLoanAmt = (monthSalary * percentage) / 100;
                            paidLoanAmt -= rate;
                            sumLoanAmt += paidLoanAmt;
                        } else {
                            // After retirement, for example, 6000 at 33 percent adds 1980 a month,
                            // with no obligations subtracted.
                            deductLoanAmt = (monthBasicSalary * percentage) / 100;
                            sumLoanAmt += deductLoanAmt;
                        }
                    }
                    // Example continued for 120 months: 24 × 2800 + 36 × 3300 + 60 × 1980 =
                    // 304800, divided by 1.4 gives about 217714.29.
                    double financeAmount = sumLoanAmt / profitCoefficient;

                    Log.e(TAG, "totalFunding===profitCoEfficient========" + profitCoefficient);
                    Log.e(TAG, "totalFunding===sdgfgfgfgf========" + sumLoanAmt);
                    Log.e(TAG, "totalFunding===financeAmount========" + financeAmount);
                    Log.e(TAG, "totalFunding===financePeriodAmt========" + paidLoanAmt);
                    Log.e(TAG, "totalFunding===totalTenorAmt========" + deductLoanAmt);
                    // The two tagged rows from the previous run are removed first, so repeated
                    // calculations do not stack them.
                    if (getAddArraysFinal.size() >= 2 && "LAST_TWO_INSTALLMENT".equals(getAddArraysFinal.get(getAddArraysFinal.size() - 1).getSltOpt())) {
                        getAddArraysFinal.remove(getAddArraysFinal.size() - 1);
                        getAddArraysFinal.remove(getAddArraysFinal.size() - 1);
                    }
                    // The first appended row uses fixed amount and month values; its stretch
                    // fields hold the last pre-retirement monthly amount and the pre-retirement
                    // months left after the obligation stretches.
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArraysFinal.size());
                    addArrayFinal.setCusAmt(6800);
                    addArrayFinal.setCusMonth(114);
                    addArrayFinal.setCusPlusAmt(paidLoanAmt);
                    addArrayFinal.setCusPlusMon(remainingYear - totalInstallmentMonth);
                    addArrayFinal.setSltOpt("LAST_TWO_INSTALLMENT");
                    getAddArraysFinal.add(addArrayFinal);

                    // The second appended row holds the post-retirement monthly amount and the
                    // post-retirement month count; the tag on both lets the next run find and
                    // remove them.
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArraysFinal.size());
                    addArrayFinal.setCusAmt(10000);
                    addArrayFinal.setCusMonth(300);
                    addArrayFinal.setCusPlusAmt(deductLoanAmt);
                    addArrayFinal.setCusPlusMon(serviceYear - remainingYear);
                    addArrayFinal.setSltOpt("LAST_TWO_INSTALLMENT");
                    getAddArraysFinal.add(addArrayFinal);

                    Log.e(TAG, "financePeriod-totalInstallmentMonth=====$" + (remainingYear - totalInstallmentMonth));
                    Log.e(TAG, "totalTenorMonths - financePeriod - totalInstallmentMonth=====$" + (serviceYear - remainingYear - totalInstallmentMonth) + "=====" + getAddArraysFinal.size());
                    // The monthly figure passed first is the full deduction share of
                    // pre-retirement salary, before any obligation is subtracted.
                    new onAmtDtsPolice(mActivity, (monthSalary * percentage) / 100, profitCoefficient, sumLoanAmt, financeAmount, remainingYear, getAddArraysFinal, et_service_period.getText().toString().replace(",", "."), serviceYear, selectLang);
                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalCulAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalCulAmt " + e.getMessage());
                }
                break;
            // Treats the duration field as months. The deduction share of salary is taken first
            // and support is added after, so support is not reduced by the ratio.
            case 4:
                try {
                    onMonthSalary = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
                    onDurationMonth = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));

                    if (et_monthly_supp.getText().toString().equals("") || et_monthly_supp.getText().toString().isEmpty())
                        onMonthlySupport = 0;
                    else
                        onMonthlySupport = Double.parseDouble(et_monthly_supp.getText().toString().replace(",", "."));

                    onDeductionRadio = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));
                    oneMonthAmt = (onMonthSalary * onDeductionRadio) / 100;
                    Log.e(TAG, "onMonthSalary---1234567890---> " + onMonthSalary);
                    Log.e(TAG, "onDeductionRadio---23462364326---> " + onDeductionRadio);
                    Log.e(TAG, "onDurationMonth---23462364326---> " + onDurationMonth);
                    // Example: salary 10000 at 33 percent is 3300; with 500 support it is 3800,
                    // and over 60 months 228000.
                    oneMonthAmt = oneMonthAmt + onMonthlySupport;
                    totalAmt = oneMonthAmt * onDurationMonth;
                    Log.e(TAG, "totalAmt----->" + totalAmt);
                    totalYear = onDurationMonth / 12;
                    totalPercentage = onPercentage * totalYear;
                    // Factor 1 + rate × years / 100 with years = months / 12; at 4 percent over 60
                    // months, 1.2, so net 190000 and profit 38000.
                    totalPercentage = onPercentage * (totalYear / 100);
                    totalPercentage = totalPercentage + 1;
                    netAmt = totalAmt / totalPercentage;
                    profitAmt = totalAmt - netAmt;
                    // Same factor again, passed to the result view.
                    totalPercentage = (onDurationMonth / 12 * onPercentage) / 100;
                    totalPercentage = totalPercentage + 1;
                    Log.e(TAG, "totalPercentage12343123 " + totalPercentage);
                    Log.e(TAG, "oneMonthAmt---23462364326---> " + oneMonthAmt);
                    // The trailing 0 picks the other result-view form from the default case.
                    new onAmtDtsFirst(mActivity, oneMonthAmt, profitAmt, onDurationMonth, getAddArraysFinal, totalPercentage, selectLang, 0);
                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalculAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalculAmt " + e.getMessage());
                }
                break;
        }
    }

    /**
     * Specific loan: the repaid total is the loan times 1 + years × rate / 100, spread over years
     * × 12 months. Example: 100000 at 4 percent for 5 years gives 120000 in total, 2000 a month
     * and 20000 profit.
     */
    private void doBasedLoanAmtOld() {
        try {
            onEnterLoanAmt = Double.parseDouble(et_loan_amt.getText().toString().replace(",", "."));
            onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
            onLoanPeriodYear = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));

            onTotalPercentage = (onLoanPeriodYear * onPercentage) / 100;
            onTotalPercentage = onTotalPercentage + 1;
            onSettleLoanAmt = onEnterLoanAmt * onTotalPercentage;

            onPermonthAmt = onSettleLoanAmt / (onLoanPeriodYear * 12);

            // The last argument is the profit part, the repaid total minus the loan.
            new onLanAmt(mActivity, onPermonthAmt, onSettleLoanAmt, onLoanPeriodYear, selectLang, onEnterLoanAmt, onSettleLoanAmt - onEnterLoanAmt);
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "NumberFormatException doBasedLoanAmtOld " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception doBasedLoanAmtOld " + e.getMessage());
        }
    }

    /**
     * Launches the shared launcher and stores reqCode as the resume code for its callback.
     */
    @Override
    protected void requestPermission(Activity activty, int reqCode) {
        // From Android 11 (API 30) read access is requested along with write access; below that
        // only write access is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            multiplePermissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        else
            multiplePermissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        CheckedPermission = reqCode;
        Log.e(TAG, "permissionCode===er5867==" + reqCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Result path for requests made with the older permission API; it resumes with the same
        // codes as the launcher callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only a single-result array counts here, and 0 is
                // PackageManager.PERMISSION_GRANTED.
                if (grantResults.length == 1 && grantResults[0] == 0)
                    doBasedLoanAmtOld();
                break;
            case 2:
                if (grantResults.length == 1 && grantResults[0] == 0)
                    doCalCulAmt(selectOption);
                break;
            case 3:
                if (grantResults.length == 1 && grantResults[0] == 0)
                    doCalCulAmt(selectOption);
                break;
            case 5:
                if (grantResults.length == 1 && grantResults[0] == 0) {
                    switch (selectOption) {
                        case 6:
                            double totalAmt = Double.parseDouble(et_profit.getText().toString()) + insChargeTotalAmt + financeAmt;
                            new onAmtDtsFirst(mActivity, "" + et_monthly_full_install_insur_included.getText().toString(), "" + et_dp_amt.getText().toString(),
                                    "" + dfZeroPoints.format(lastPayment), "" + et_duration_month.getText().toString(), "" + et_profit.getText().toString(),
                                    "" + et_insurance_collected.getText().toString(), "" + et_finance_amt.getText().toString(), "", "", "", selectLang, "" + dfZeroPoints.format(totalAmt), dfZeroPoints.format(adminAmt), "AutoLease");
                            break;
                        case 7:
                            doValidationFleet();
                            break;
                        case 8:
                            doValidateWatani();
                            break;
                        case 9:
                            doValidateBuyout();
                            break;
                        case 10:
                            HomeLoan.homeLoanValidation();
                            break;
                        case 11:
                            BSFLifeStyleCC.lifeCycleValidation();
                            break;
                        default:
                            if (et_remaining_period1.getText().toString().equals("0") || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                                et_remaining_period1.setText("0");
                                et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                            }
                            // Replays the POS result view with broker and bank profit passed as
                            // empty strings, as in the launcher callback.
                            new onAmtDtsFirst(mActivity, "" + et_person_name1.getText().toString(), "" + enterAmt, enterPercentage,
                                    et_basic_salary1.getText().toString(), et_service_period1.getText().toString(),
                                    et_remaining_period1.getText().toString(), et_deduction_radio1.getText().toString(),
                                    et_percentage1.getText().toString(), et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang, "", "", "POS");
                            break;
                    }
                }
                break;
        }
    }


    /**
     * Attaches live POS repricing to the finance amount and requested rate fields; the checks
     * inside run on every keystroke.
     */
    public void onPMTCalculation() {
        if (selectOption == 5) {
            // Reprices whenever the amount changes; an empty field or no period chosen resets the
            // result fields to N/A.
            et_loan_amt1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        if (selectOption == 5) {
                            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631"))
                                onPosCal();
                            else {
                                try {
                                    String sltMonth = et_person_name1.getText().toString();
                                    Log.e(TAG, "sltMonth========" + sltMonth);
                                    // For 12 to 48 months the amount must be a whole number of at
                                    // least 50000. Example: 49000 shows Financing Amount Not
                                    // Allowed, 50000 is priced.
                                    if (sltMonth.equals("12") || sltMonth.equals("24") || sltMonth.equals("36") || sltMonth.equals("48")) {
                                        if (!charSequence.toString().equals("") && !charSequence.toString().isEmpty() && Integer.parseInt(charSequence.toString()) >= 50000 && !sltMonth.equals("") && !sltMonth.isEmpty()) {
                                            enterAmt = Integer.parseInt(charSequence.toString());
                                            enterPercentage = et_monthly_salary1.getText().toString();
                                            doCalculate();
                                        } else {
                                            onPosCal();
                                            et_monthly_supp1.setText("Financing Amount Not Allowed");
                                        }
                                    } else {
                                        // other periods are only offered above 5,000,000
                                        if (!charSequence.toString().equals("") && !charSequence.toString().toString().isEmpty() && Integer.parseInt(charSequence.toString()) >= 50000 && Integer.parseInt(charSequence.toString()) > 5000000 && !sltMonth.equals("") && !sltMonth.isEmpty()) {
                                            enterAmt = Integer.parseInt(charSequence.toString());
                                            enterPercentage = et_monthly_salary1.getText().toString();
                                            doCalculate();
                                        } else {
                                            onPosCal();
                                            et_monthly_supp1.setText("Financing Amount Not Allowed");
                                        }
                                    }
                                } catch (Exception e) {
                                    onPosCal();
                                    et_monthly_supp1.setText("Financing Amount Not Allowed");
                                }
                            }
                        }
                    } else {
                        // Clearing the amount puts N/A back into the result fields.
                        if (selectOption == 5) onPosCal();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Reprices when the requested rate changes, using the amount already in the field; the
            // rate text becomes enterPercentage, which doCalculate compares with the policy rate.
            et_monthly_salary1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (selectOption == 5) {
                        if (charSequence.length() > 0) {
                            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631"))
                                onPosCal();
                            else {
                                // Requires a valid amount as well; the 60-month limit is enforced
                                // inside doCalculate.
                                if (!et_loan_amt1.getText().toString().equals("") && !et_loan_amt1.getText().toString().isEmpty() && isPosAmt(et_loan_amt1.getText().toString()) && !charSequence.toString().equals("") && !charSequence.toString().isEmpty()) {
                                    enterPercentage = charSequence.toString();
                                    enterAmt = Integer.parseInt(et_loan_amt1.getText().toString());
                                    doCalculate();
                                } else {
                                    onPosCal();
                                    et_monthly_supp1.setText("Financing Amount Not Allowed");
                                }
                            }
                        } else {
                            onPosCal();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Writes N/A into every POS output field and hides the maximum financing field; doCalculate
     * calls it when a period is not offered for the amount.
     */
    private void onPosCal() {
        et_basic_salary1.setText("N/A");
        et_service_period1.setText("N/A");
        et_remaining_period1.setText("N/A");
        et_deduction_radio1.setText("N/A");
        et_percentage1.setText("N/A");
        et_dur_year1.setText("N/A");
        et_monthly_supp1.setText("N/A");
        et_broker.setText("N/A");
        et_bank_profit.setText("N/A");
        new OnKeyboardHide(et_person_name1, "FALSE");
        new OnKeyboardHide(et_basic_salary1, "FALSE");
        new OnKeyboardHide(et_service_period1, "FALSE");
        new OnKeyboardHide(et_remaining_period1, "FALSE");
        new OnKeyboardHide(et_deduction_radio1, "FALSE");
        new OnKeyboardHide(et_percentage1, "FALSE");
        new OnKeyboardHide(et_dur_year1, "FALSE");
        new OnKeyboardHide(et_monthly_supp1, "FALSE");
        new OnKeyboardHide(et_broker, "FALSE");
        new OnKeyboardHide(et_bank_profit, "FALSE");
        til_max_fin_amt.setVisibility(View.GONE);
    }

    /**
     * The period text last priced; doCalculate reads it from the period field at the start of each
     * run.
     */
    static String selectMonth = "12";

    /**
     * Prices a POS request: the amount band and period choose the policy rate, admin fee
     * percentage and broker fee, and the results are written into the POS output fields.
     */
    private void doCalculate() {
        selectMonth = et_person_name1.getText().toString();
        calculationViewResult = "YES";
        // Band 1 is 50000 to 250000. Example: 100000 over 24 months as ARB takes 11 percent, a 4
        // percent admin fee and a 1500 broker fee.
        if (enterAmt >= 50000 && enterAmt <= 250000) {
            switch (selectMonth) {
                case "12": //1Year (12 months)
                case "24": //2Year (24 months)
                case "36": //3Year (36 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.11 : 0.12;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 11 : 12;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "11 %" : "12 %");
                    break;
                case "48": //4Year  (48 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.12 : 0.13;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 12 : 13;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "12 %" : "13 %");
                    break;
                // Five years is not offered at this size: the result flag turns off and the
                // outputs go back to N/A, though the admin percentage and broker fee below are
                // still written.
                case "60": //5Year  (60 months)
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            // In the first two bands the admin fee and broker fee are written after the period
            // switch, so they apply to every period.
            et_remaining_period1.setText("4");
            adminFees = 0.04;
            et_broker.setText("1500");
        } else if (enterAmt > 250000 && enterAmt <= 500000) {
            switch (selectMonth) {
                case "12": //1Year (12 months)
                case "24": //2Year (24 months)
                case "36": //3Year (36 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.10 : 0.11;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 10 : 11;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "10 %" : "11 %");
                    break;
                case "48": //4Year  (48 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.11 : 0.12;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 11 : 12;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "11 %" : "12 %");
                    break;
                case "60": //5Year  (60 months)
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_remaining_period1.setText("4");
            adminFees = 0.04;
            et_broker.setText("2000");
        } else if (enterAmt > 500000 && enterAmt <= 1500000) {
            switch (selectMonth) {
                case "12": //1Year (12 months)
                case "24": //2Year (24 months)
                case "36": //3Year (36 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.075 : 0.08;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7.5 : 8;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7.5 %" : "8 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "48": //4Year  (48 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.085 : 0.09;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 8.5 : 9;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "8.5 %" : "9 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "60": //5Year  (60 months)
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("3000");
        } else if (enterAmt > 1500000 && enterAmt <= 3000000) {
            switch (selectMonth) {
                case "12": //1Year (12 months)
                case "24": //2Year (24 months)
                case "36": //3Year (36 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.07 : 0.075;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7 : 7.5;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7 %" : "7.5 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "48": //4Year  (48 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.08 : 0.085;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 8 : 8.5;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "8 %" : "8.5 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "60": //5Year  (60 months)
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("4000");
        } else if (enterAmt > 3000000 && enterAmt <= 5000000) {
            switch (selectMonth) {
                case "12": //1Year (12 months)
                case "24": //2Year (24 months)
                case "36": //3Year (36 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.0675 : 0.0725;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 6.75 : 7.25;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "6.75 %" : "7.25 %");
                    et_remaining_period1.setText("2");
                    adminFees = 0.02;
                    break;
                case "48": //4Year  (48 months)
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.0775 : 0.0825;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7.75 : 8.25;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7.75 %" : "8.25 %");
                    et_remaining_period1.setText("2");
                    adminFees = 0.02;
                    break;
                case "60": //5Year  (60 months)
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("5000");
        } else if (enterAmt > 5000000) {
            if (arb_nonarb.equals("ARB")) {
                switch (selectMonth) {
                    case "12": //1Year (12 months)
                    case "24": //2Year (24 months)
                    case "36": //3Year (36 months)
                    case "48": //4Year  (48 months)
                        autoPercentage = 0.065;
                        autoViewPercentage = 6.5;
                        et_basic_salary1.setText("6.5 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                    case "60": //5Year  (60 months)
                        autoPercentage = 0.075;
                        autoViewPercentage = 7.5;
                        et_basic_salary1.setText("7.5 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                }
            } else {
                switch (selectMonth) {
                    case "12": //1Year (12 months)
                    case "24": //2Year (24 months)
                    case "36": //3Year (36 months)
                    case "48": //4Year  (48 months)
                        autoPercentage = 0.07;
                        autoViewPercentage = 7;
                        et_basic_salary1.setText("7.0 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                    case "60": //5Year  (60 months)
                        autoPercentage = 0.08;
                        autoViewPercentage = 8;
                        et_basic_salary1.setText("8 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                }
            }
            et_broker.setText("5000");
        }

        // An amount under 50000 matches no band, so the previous rates and fees, or their start
        // values, are used here and the last step marks the amount not allowed.
        if (calculationViewResult.equals("YES")) {
            try {
                // Comment field: a requested rate below the policy rate needs an exception.
                // Example: 5 against 11 gives Exception Required; a non-numeric rate leaves the
                // field unchanged.
                if (Double.parseDouble(enterPercentage) < autoViewPercentage)
                    et_service_period1.setText("Exception Required");
                else
                    et_service_period1.setText("No Comments");
            } catch (Exception e) {
            }
            // Example: 100000 × 0.04 gives an admin fee of 4000.
            adminFeedAmt = adminFees * enterAmt;
            et_deduction_radio1.setText("" + round(Double.parseDouble("" + adminFeedAmt), 0));

            try {
                // The PMT result written here is replaced by the flat installment further down; a
                // period text that is not a number makes the parse throw, and the empty catch
                // leaves the remaining fields as they were.
                et_percentage1.setText("" + round(Double.parseDouble("" + pmt(new BigDecimal(Double.parseDouble(enterPercentage) / 100), Integer.parseInt(et_person_name1.getText().toString()), new BigDecimal(-enterAmt), false)), 0));
                double adminF = -Double.parseDouble("" + adminFeedAmt);
                // Net of admin fees: 100000 − 4000 = 96000.
                double total = adminF + enterAmt;
                et_dur_year1.setText("" + round(total, 0));
                double bankProfit;
                // Flat profit over the years of the period: 24 months at 0.11 on 100000 gives 2 ×
                // 11000 = 22000; any other period is counted as five years.
                switch (selectMonth) {
                    case "12":
                        bankProfit = 1 * (enterAmt * autoPercentage);
                        break;
                    case "24":
                        bankProfit = 2 * (enterAmt * autoPercentage);
                        break;
                    case "36":
                        bankProfit = 3 * (enterAmt * autoPercentage);
                        break;
                    case "48":
                        bankProfit = 4 * (enterAmt * autoPercentage);
                        break;
                    default:
                        bankProfit = 5 * (enterAmt * autoPercentage);
                        break;
                }

                // Months / 12 is integer division, exact for the offered periods of 12 to 60.
                // Example: 100000 + 11000 × 2 = 122000.
                double sumFinanceAmt = enterAmt + (enterAmt * autoPercentage) * (Integer.parseInt(selectMonth) / 12);
                // Example: 122000 / 24 ≈ 5083.33, shown as 5083.
                double monthlyInstallmentAmt = sumFinanceAmt / Integer.parseInt(selectMonth);
                et_bank_profit.setText("" + round(bankProfit, 0));
                et_percentage1.setText("" + round(monthlyInstallmentAmt, 0));
            } catch (Exception e) {
            }

            // Amounts from 50000 get No Comments, including those above 5000000, which have a
            // band of their own.
            if (enterAmt >= 50000) {
                et_monthly_supp1.setText("No Comments");
            } else {
                et_monthly_supp1.setText("Financing Amount Not Allowed");
            }
        }
    }

    /**
     * Rounds half up via Math.round, then casts and divides as ints, so decimals are dropped when
     * i > 0; every call here uses 0. Example: 5083.33 gives 5083 and 2.5 gives 3.
     */
    private static int round(double d, int i) {
        int pow = (int) Math.pow(10, i);
        return (int) Math.round(d * pow) / pow;
    }

    /**
     * True only for a whole number from 50000 up; empty text, decimals such as 50000.5 and values
     * beyond the int range give false.
     */
    private static boolean isPosAmt(String amt) {
        try {
            return Integer.parseInt(amt) >= 50000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Empty fields pass; any non-empty field that Integer.parseInt rejects, such as 12.5 or 1,000,
     * makes the whole check fail.
     */
    private static boolean isWholeNumbers(EditText... fields) {
        try {
            for (EditText et : fields)
                if (!et.getText().toString().isEmpty())
                    Integer.parseInt(et.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Period popup result: positions 1 to 4 choose 24, 36, 48 and 60 months, and any other
     * position chooses 12.
     */
    @Override
    public void onSlt(String slt, int pos, int popupSlt) {
        switch (pos) {
            case 1:
                et_person_name1.setText("24");
                break;
            case 2:
                et_person_name1.setText("36");
                break;
            case 3:
                et_person_name1.setText("48");
                break;
            case 4:
                et_person_name1.setText("60");
                break;
            default:
                et_person_name1.setText("12");
                break;
        }


        // Popup code 7 is fleet, which runs the fleet calculation; the POS path below reprices
        // only when both amount and rate are filled and the amount passes isPosAmt.
        if (popupSlt == 7) {
            DoCalculate();
        } else {
            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("\u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0627\u0634\u0647\u0631"))
                onPosCal();
            else {
                // The period field now holds a number, so the placeholder check above does not
                // apply; an empty amount or rate leaves N/A in the outputs.
                if (!et_loan_amt1.getText().toString().equals("") && !et_loan_amt1.getText().toString().toString().isEmpty() && !et_monthly_salary1.getText().toString().equals("") && !et_monthly_salary1.getText().toString().isEmpty()) {
                    if (isPosAmt(et_loan_amt1.getText().toString())) {
                        enterAmt = Integer.parseInt(et_loan_amt1.getText().toString());
                        enterPercentage = et_monthly_salary1.getText().toString();
                        doCalculate();
                    } else
                        onPosCal();
                } else
                    onPosCal();
            }
        }
    }

    /**
     * Toolbar actions: a skipped login shows the logout dialog instead of opening profile or
     * notifications.
     */
    @Override
    public void onTBAction(String tag, String text, ImageView imgVw) {
        // The SKIP state blocks both actions, whatever the tag.
        if (OnSltLng.Login(mActivity).equals("SKIP"))
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        else
            switch (tag) {
                case "PROFILE":
                    // The profile screen is added over this fragment with a back-stack entry, so
                    // Back returns to the calculator with its inputs kept; notifications work the
                    // same way.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
                case "NOTIFICATION":
                    requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;
            }
    }


}
