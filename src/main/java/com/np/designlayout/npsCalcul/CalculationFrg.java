/*
 * Runs a multi-product loan calculator screen inside a fragment. The integer selectOption records
 * the active product; the radio branches of onClick set it, switch panels, hints and defaults, and
 * the Calculate button uses it to pick a validation and a computation. Each computation parses the
 * on-screen fields, derives installment, profit and finance figures, and hands them to a result
 * dialog class. Obligations typed into a side dialog become month segments in getAddArraysFinal
 * that later calculations pass on. A storage-permission check gates each result, and
 * CheckedPermission names the action to replay once access is granted.
 */
package com.np.designlayout.npsCalcul;

import android.app.Activity;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;
import dlg.OnPopupWindow;

import wellelia.OnSnackBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import onInterface.OnInterface;

import onPermission.OnPermission;

import toolbarHelper.OnViewToolbar;

/**
 * One onClick serves every button of the screen and also the obligations dialog, whose views
 * register this fragment as their listener. OnToolbar brings in onTBAction for the toolbar built
 * in onCreateView and onResume. OnSltMonth brings in onSlt, which OnPopupWindow calls back after a
 * period is picked for POS or fleet.
 */
public class CalculationFrg extends FleetCalculFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar, OnInterface.OnSltMonth {

    /**
     * Opens the customer-obligations dialog through doAddAmtMonth; onCreateView gives it a
     * calculator drawable as background.
     */
    private TextView tv_add_month;
    /**
     * POS finance amount in whole units, read by doCalculate and passed to the POS result dialog.
     * The POS text watchers and onSlt assign it only after the text parses as an int of at least
     * 50000. Being static, one value is shared by every instance of the fragment and survives a
     * new view.
     */
    static int enterAmt;
    private String TAG = "CalculationFrg";

    /**
     * Sum of the month spans of the obligation segments that doAddCusObl builds. That method
     * resets it to 0 on each run, and it ends equal to the longest obligation: rows of 12 and 36
     * months give 12 + 24 = 36. doCalCulAmt case 2 subtracts it from the pre-retirement period to
     * size the segment that follows the obligations.
     */
    private double totalInstallmentMonth = 0;

    /**
     * Working values of doBasedLoanAmtOld (option 3): the flat multiplier, the total to repay and
     * the monthly share. They are instance fields, so they keep the last result until the next
     * run.
     */
    double onTotalPercentage = 0, onSettleLoanAmt = 0, onPermonthAmt = 0;
    /**
     * adminFees starts at 2, but doCalculate replaces it with a fraction such as 0.04 for each
     * amount band and period it prices. adminFeedAmt is that fraction times enterAmt, so 0.04 ×
     * 300000 = 12000.
     */
    static double adminFees = 2, adminFeedAmt;
    /**
     * Static POS state shared across calls. enterPercentage is the requested rate as typed
     * (default "5.0") and selectMonth the chosen period as text. calculationViewResult turns "NO"
     * when doCalculate finds the period not offered for the amount band, which skips the result
     * fields.
     */
    static String enterPercentage = "5.0", selectMonth = "12", calculationViewResult = "YES";
    /**
     * autoPercentage is the policy profit rate as a fraction (0.11), used in the money figures.
     * autoViewPercentage is the same rate in percent (11), compared with the requested rate to
     * choose the comment text.
     */
    static double rateValue, autoPercentage, autoViewPercentage;

    /**
     * All setup lives in onCreateView. The framework recreates fragments through this no-argument
     * constructor, so nothing may be passed in here.
     */
    public CalculationFrg() {
        // Required empty public constructor
    }


    /**
     * Inflates the Arabic or English layout and binds the fields of every product panel. It then
     * starts on the rb_emkan product (selectOption 4), wires the click listeners and registers the
     * permission launcher whose callback replays the pending action.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // OnSltLng.Lng gives the stored language; in this class selectLang 1 selects Arabic text
        // and any other value English.
        selectLang = OnSltLng.Lng(mActivity, 0);
        // Both layouts must contain every id looked up below, since the findViewById results are
        // used directly.
        mView = inflater.inflate(selectLang == 1 ? R.layout.act_all_ara_nps : R.layout.act_all_eng_nps, container, false);

        // Builds the toolbar titled CALCULATION with this fragment as the callback that receives
        // onTBAction taps; onResume builds it again with the current language.
        new OnViewToolbar(mActivity, mView, "CALCULATION", this);

        // General panel fields, shared by options 1 to 4. Each option reassigns their hints and
        // visibility, so one id can hold a different quantity per option: with option 2,
        // et_deduction_radio holds the profit rate and et_percentage the deduction rate.
        et_person_name = mView.findViewById(R.id.et_person_name);
        et_monthly_salary = mView.findViewById(R.id.et_monthly_salary);
        et_basic_salary = mView.findViewById(R.id.et_basic_salary);
        et_percentage = mView.findViewById(R.id.et_percentage);
        et_dur_year = mView.findViewById(R.id.et_dur_year);
        et_service_period = mView.findViewById(R.id.et_service_period);
        et_remaining_period = mView.findViewById(R.id.et_remaining_period);
        et_monthly_supp = mView.findViewById(R.id.et_monthly_supp);
        et_deduction_radio = mView.findViewById(R.id.et_deduction_radio);
        et_loan_amt = mView.findViewById(R.id.et_loan_amt);

        til_tenor_months = mView.findViewById(R.id.til_tenor_months);
        til_loan_amt = mView.findViewById(R.id.til_loan_amt);
        til_percentage = mView.findViewById(R.id.til_percentage);
        til_monthly_salary = mView.findViewById(R.id.til_monthly_salary);
        til_basic_salary = mView.findViewById(R.id.til_basic_salary);
        til_service_year = mView.findViewById(R.id.til_service_year);
        til_remaining_year = mView.findViewById(R.id.til_remaining_year);
        til_monthly_supp = mView.findViewById(R.id.til_monthly_supp);
        tip_deduction_radio = mView.findViewById(R.id.tip_deduction_radio);
        til_dur_mon = mView.findViewById(R.id.til_dur_mon);
        ll_other = mView.findViewById(R.id.ll_other);
        tv_add_month = mView.findViewById(R.id.tv_add_month);

        // Product radio buttons. Every product branch of onClick, and also doEmkan and
        // doRealEstateDecreasing, sets all nine checked states itself, so adding a product means
        // updating each of those places.
        rb_no_short = mView.findViewById(R.id.rb_no_short);
        rb_no = mView.findViewById(R.id.rb_no);
        rb_yes = mView.findViewById(R.id.rb_yes);
        rb_emkan = mView.findViewById(R.id.rb_emkan);
        rb_pos = mView.findViewById(R.id.rb_pos);
        rb_auto_lease = mView.findViewById(R.id.rb_auto_lease);
        rb_fleet = mView.findViewById(R.id.rb_fleet);
        rb_watani = mView.findViewById(R.id.rb_watani);
        rb_buyout = mView.findViewById(R.id.rb_buyout);
        tv_total_cus = mView.findViewById(R.id.tv_total_cus);
        view_line = mView.findViewById(R.id.view_line);

        //POS
        ll_other_calcul = mView.findViewById(R.id.ll_other_calcul);
        // POS and fleet share this panel: the fields with suffix 1 plus et_max_fin_amt, et_broker
        // and et_bank_profit. The rb_pos and rb_fleet branches give the same field different
        // meanings; for instance, et_service_period1 is the comments line for POS and the customer
        // type for fleet.
        ll_pos = mView.findViewById(R.id.ll_pos);
        ll_auto_lease = mView.findViewById(R.id.ll_auto_lease);
        ll_watani = mView.findViewById(R.id.ll_watani);
        et_person_name1 = mView.findViewById(R.id.et_person_name1);
        et_monthly_salary1 = mView.findViewById(R.id.et_monthly_salary1);
        et_basic_salary1 = mView.findViewById(R.id.et_basic_salary1);
        et_percentage1 = mView.findViewById(R.id.et_percentage1);
        et_dur_year1 = mView.findViewById(R.id.et_dur_year1);
        et_service_period1 = mView.findViewById(R.id.et_service_period1);
        et_remaining_period1 = mView.findViewById(R.id.et_remaining_period1);
        et_monthly_supp1 = mView.findViewById(R.id.et_monthly_supp1);
        et_deduction_radio1 = mView.findViewById(R.id.et_deduction_radio1);
        et_loan_amt1 = mView.findViewById(R.id.et_loan_amt1);
        et_max_fin_amt = mView.findViewById(R.id.et_max_fin_amt);
        et_broker = mView.findViewById(R.id.et_broker);
        et_bank_profit = mView.findViewById(R.id.et_bank_profit);

        til_tenor_months1 = mView.findViewById(R.id.til_tenor_months1);
        til_loan_amt1 = mView.findViewById(R.id.til_loan_amt1);
        til_percentage1 = mView.findViewById(R.id.til_percentage1);
        til_monthly_salary1 = mView.findViewById(R.id.til_monthly_salary1);
        til_basic_salary1 = mView.findViewById(R.id.til_basic_salary1);
        til_service_year1 = mView.findViewById(R.id.til_service_year1);
        til_remaining_year1 = mView.findViewById(R.id.til_remaining_year1);
        til_monthly_supp1 = mView.findViewById(R.id.til_monthly_supp1);
        tip_deduction_radio1 = mView.findViewById(R.id.tip_deduction_radio1);
        til_dur_mon1 = mView.findViewById(R.id.til_dur_mon1);
        til_max_fin_amt = mView.findViewById(R.id.til_max_fin_amt);
        til_broker = mView.findViewById(R.id.til_broker);
        til_bank_profit = mView.findViewById(R.id.til_bank_profit);

        // Two-choice pair reused with different labels: customer type (rb_arb or rb_non_arb) for
        // POS and fleet, and increasing or decreasing installments for real estate. It starts
        // hidden because the first product, rb_emkan, does not use it.
        ll_pos_option = mView.findViewById(R.id.ll_pos_option);
        rb_arb = mView.findViewById(R.id.rb_arb);
        rb_non_arb = mView.findViewById(R.id.rb_non_arb);
        ll_pos_option.setVisibility(View.GONE);

        //Auto Lease
        til_car_value = mView.findViewById(R.id.til_car_value);
        // Auto lease panel fields. The values derived from them (finance amount, profit,
        // insurance, last payment, admin amount) come from onCalAutoLease and onAutoLeaseCal and
        // are read back when its result dialog opens.
        til_down_payment = mView.findViewById(R.id.til_down_payment);
        til_dp_amt = mView.findViewById(R.id.til_dp_amt);
        til_finance_amt = mView.findViewById(R.id.til_finance_amt);
        til_duration_month = mView.findViewById(R.id.til_duration_month);
        til_profit_rate = mView.findViewById(R.id.til_profit_rate);
        til_flat_rate = mView.findViewById(R.id.til_flat_rate);
        til_administrative_fees_percentage = mView.findViewById(R.id.til_administrative_fees_percentage);
        til_administrative_fees = mView.findViewById(R.id.til_administrative_fees);
        til_insurance_charge = mView.findViewById(R.id.til_insurance_charge);
        til_balloon_payment = mView.findViewById(R.id.til_balloon_payment);
        til_balloon_amt = mView.findViewById(R.id.til_balloon_amt);
        til_insurance_collected = mView.findViewById(R.id.til_insurance_collected);
        til_monthly_full_install_no_insur = mView.findViewById(R.id.til_monthly_full_install_no_insur);
        til_monthly_full_install_insur_included = mView.findViewById(R.id.til_monthly_full_install_insur_included);
        til_profit = mView.findViewById(R.id.til_profit);

        et_car_value = mView.findViewById(R.id.et_car_value);
        et_down_payment = mView.findViewById(R.id.et_down_payment);
        et_dp_amt = mView.findViewById(R.id.et_dp_amt);
        et_finance_amt = mView.findViewById(R.id.et_finance_amt);
        et_duration_month = mView.findViewById(R.id.et_duration_month);
        et_profit_rate = mView.findViewById(R.id.et_profit_rate);
        et_flat_rate = mView.findViewById(R.id.et_flat_rate);
        et_administrative_fees_percentage = mView.findViewById(R.id.et_administrative_fees_percentage);
        et_administrative_fees = mView.findViewById(R.id.et_administrative_fees);
        et_insurance_charge = mView.findViewById(R.id.et_insurance_charge);
        et_balloon_payment = mView.findViewById(R.id.et_balloon_payment);
        et_balloon_amt = mView.findViewById(R.id.et_balloon_amt);
        et_insurance_collected = mView.findViewById(R.id.et_insurance_collected);
        et_monthly_full_install_no_insur = mView.findViewById(R.id.et_monthly_full_install_no_insur);
        et_monthly_full_install_insur_included = mView.findViewById(R.id.et_monthly_full_install_insur_included);
        et_profit = mView.findViewById(R.id.et_profit);

        // Calculate and Clear buttons; each product branch relabels them in the current language.
        tv_cal_amt = mView.findViewById(R.id.tv_cal_amt);
        tv_clear = mView.findViewById(R.id.tv_clear);

        //Watani
        til_watani_salary = mView.findViewById(R.id.til_watani_salary);
        // Fields of the ll_watani panel, shared by options 8 and 9. The rb_watani and rb_buyout
        // branches show different subsets, so one layout serves both products.
        til_watani_other_obligation = mView.findViewById(R.id.til_watani_other_obligation);
        til_watani_dbr = mView.findViewById(R.id.til_watani_dbr);
        til_watani_total_yrs = mView.findViewById(R.id.til_watani_total_yrs);
        til_watani_total_instal = mView.findViewById(R.id.til_watani_total_instal);
        til_watani_flat_rate = mView.findViewById(R.id.til_watani_flat_rate);
        til_watani_total_princ = mView.findViewById(R.id.til_watani_total_princ);
        til_watani_total_profit = mView.findViewById(R.id.til_watani_total_profit);
        til_watani_total_payback = mView.findViewById(R.id.til_watani_total_payback);
        til_watani_monthly_ins = mView.findViewById(R.id.til_watani_monthly_ins);
        til_watani_max_instal = mView.findViewById(R.id.til_watani_max_instal);
        til_watani_total_admin_fees = mView.findViewById(R.id.til_watani_total_admin_fees);
        til_watani_term_cost = mView.findViewById(R.id.til_watani_term_cost);
        til_watani_apr = mView.findViewById(R.id.til_watani_apr);
        til_watani_cus_dept = mView.findViewById(R.id.til_watani_cus_dept);

        et_watani_salary = mView.findViewById(R.id.et_watani_salary);
        et_watani_other_obligation = mView.findViewById(R.id.et_watani_other_obligation);
        et_watani_dbr = mView.findViewById(R.id.et_watani_dbr);
        et_watani_total_yrs = mView.findViewById(R.id.et_watani_total_yrs);
        et_watani_total_instal = mView.findViewById(R.id.et_watani_total_instal);
        et_watani_flat_rate = mView.findViewById(R.id.et_watani_flat_rate);
        et_watani_total_princ = mView.findViewById(R.id.et_watani_total_princ);
        et_watani_total_profit = mView.findViewById(R.id.et_watani_total_profit);
        et_watani_total_payback = mView.findViewById(R.id.et_watani_total_payback);
        et_watani_monthly_ins = mView.findViewById(R.id.et_watani_monthly_ins);
        et_watani_max_instal = mView.findViewById(R.id.et_watani_max_instal);
        et_watani_total_admin_fees = mView.findViewById(R.id.et_watani_total_admin_fees);
        et_watani_term_cost = mView.findViewById(R.id.et_watani_term_cost);
        et_watani_apr = mView.findViewById(R.id.et_watani_apr);
        et_watani_cus_dept = mView.findViewById(R.id.et_watani_cus_dept);

        // Initial product state matches what doEmkan(view, "EMKAN") sets later, so the first
        // screen behaves like a tap on rb_emkan.
        rb_emkan.setChecked(true);
        rb_no.setChecked(false);
        rb_pos.setChecked(false);
        rb_no_short.setChecked(false);
        rb_yes.setChecked(false);
        rb_auto_lease.setChecked(false);
        rb_fleet.setChecked(false);
        rb_watani.setChecked(false);
        rb_buyout.setChecked(false);

        // Product codes used across the class: 1 rb_no_short, 2 real estate with decreasing
        // installments, 3 rb_yes (loan amount given), 4 rb_emkan or real estate increasing, 5 POS,
        // 6 auto lease, 7 fleet, 8 rb_watani, 9 buyout. onClick's Calculate switch, doCalCulAmt
        // and both permission callbacks branch on this value.
        selectOption = 4;
        til_loan_amt.setVisibility(View.GONE);
        til_monthly_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_monthly_supp.setVisibility(View.GONE);
        tip_deduction_radio.setVisibility(View.VISIBLE);
        til_service_year.setVisibility(View.GONE);
        til_remaining_year.setVisibility(View.GONE);
        // Runs after the VISIBLE call above it, so basic salary ends hidden for option 4; the last
        // visibility call wins.
        til_basic_salary.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months.setVisibility(View.GONE);

        // Only the general panel shows at start; the POS, auto lease and ll_watani panels stay
        // gone until their product is chosen.
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
        ll_watani.setVisibility(View.GONE);
        et_monthly_salary.requestFocus();

        mView.findViewById(R.id.ll_cal).setVisibility(View.GONE);
        mView.findViewById(R.id.nsv_cal).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_under_construction).setVisibility(View.VISIBLE);

        // Option 4 labels: net salary and a duration in months, matching doCalCulAmt case 4, which
        // divides et_dur_year by 12.
        if (selectLang == 1) {
            til_monthly_salary.setHint("صافي الراتب (بعد خصم التأمينات)");
            til_dur_mon.setHint("مدة التمويل بالشهر");
            rb_emkan.setText("شخصي");
            rb_no.setText("منتج العقار");
            tv_add_month.setText("مجموع التزامات \n العميل");
            tv_add_month.setText("\n");
        } else {
            til_monthly_salary.setHint("Net Salary");
            til_dur_mon.setHint("Duration of loan in months");
            rb_emkan.setText("Personal Loan");
            rb_no.setText("Real Estate");
            tv_add_month.setText("Customer \n Obligation");
            tv_add_month.setText("\n");
        }
        // The calculator drawable becomes the background of the obligations button, whose text is
        // only a line break.
        tv_add_month.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_calculator));
        // Option 4 reads et_dur_year as months, so the default 60 is five years: doCalCulAmt case
        // 4 turns it into totalYear = 60 / 12 = 5.
        et_dur_year.setText("60");

        // Each listener is this fragment; onClick tells the views apart by id.
        mView.findViewById(R.id.tv_add_month).setOnClickListener(this);
        mView.findViewById(R.id.tv_cal_amt).setOnClickListener(this);
        mView.findViewById(R.id.tv_clear).setOnClickListener(this);

        mView.findViewById(R.id.rb_emkan).setOnClickListener(this);
        mView.findViewById(R.id.rb_pos).setOnClickListener(this);
        mView.findViewById(R.id.rb_no_short).setOnClickListener(this);
        mView.findViewById(R.id.rb_auto_lease).setOnClickListener(this);
        mView.findViewById(R.id.rb_fleet).setOnClickListener(this);
        mView.findViewById(R.id.rb_watani).setOnClickListener(this);
        mView.findViewById(R.id.rb_buyout).setOnClickListener(this);

        //POS
        mView.findViewById(R.id.rb_arb).setOnClickListener(this);
        mView.findViewById(R.id.rb_non_arb).setOnClickListener(this);
        mView.findViewById(R.id.rb_no).setOnClickListener(this);
        mView.findViewById(R.id.rb_yes).setOnClickListener(this);

        // Watani
        mView.findViewById(R.id.rb_watani2).setOnClickListener(this);

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        // Tapping et_person_name1 opens OnPopupWindow with the current selectOption; the picked
        // row returns through onSlt.
        mView.findViewById(R.id.et_person_name1).setOnClickListener(this);
        mView.findViewById(R.id.til_tenor_months1).setOnClickListener(this);

        // With no transformation method, these fields show the typed characters unchanged.
        et_loan_amt.setTransformationMethod(null);
        et_monthly_salary.setTransformationMethod(null);
        et_basic_salary.setTransformationMethod(null);
        et_percentage.setTransformationMethod(null);
        et_dur_year.setTransformationMethod(null);
        et_monthly_supp.setTransformationMethod(null);
        et_remaining_period.setTransformationMethod(null);
        et_service_period.setTransformationMethod(null);
        et_deduction_radio.setTransformationMethod(null);
        selectOption = 4;

        // The null test comes first, so equals is never called on null. Organisation "6" shows
        // rb_emkan and hides rb_fleet; "5" only shows rb_emkan; any other value leaves the layout
        // defaults.
        if (SharedPre.getDef(mActivity, "view_organization_id") != null &&
                SharedPre.getDef(mActivity, "view_organization_id").equals("6")) {
            rb_emkan.setVisibility(View.VISIBLE);
            rb_fleet.setVisibility(View.GONE);
        } else if (SharedPre.getDef(mActivity, "view_organization_id") != null &&
                SharedPre.getDef(mActivity, "view_organization_id").equals("5")) {
            rb_emkan.setVisibility(View.VISIBLE);
        }
        // registerForActivityResult has to run while the fragment is being created, before it
        // starts, which is why the launcher is set up here and not in a click handler.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        //permission multiple
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, (map) -> {
                    // The callback acts when any requested permission comes back granted. It then
                    // replays the action that CheckedPermission names: 1 the loan-amount result, 2
                    // and 3 doCalCulAmt, and 5 the result of the active POS, auto lease, fleet,
                    // rb_watani or buyout product.
                    if (map.containsValue(true)) {
                        switch (CheckedPermission) {
                            case 1:
                                doBasedLoanAmtOld();
                                break;
                            case 2:
                            case 3:
                                doCalCulAmt(selectOption);
                                break;
                            case 5:
                                switch (selectOption) {
                                    case 6:
                                        // Business profit for the auto lease dialog adds the
                                        // displayed profit to insChargeTotalAmt and financeAmt as
                                        // left by the last auto lease calculation. lastPayment and
                                        // adminAmt come from the same run and are formatted with
                                        // dfZeroPoints.
                                        double businessProfit = Double.parseDouble(et_profit.getText().toString()) +
                                                insChargeTotalAmt + financeAmt;
                                        new onAmtDtsFirst(mActivity, et_monthly_full_install_insur_included.getText().toString(),
                                                et_dp_amt.getText().toString(), "" + dfZeroPoints.format(lastPayment),
                                                et_duration_month.getText().toString(), et_profit.getText().toString(),
                                                et_insurance_collected.getText().toString(), et_finance_amt.getText().toString(),
                                                "", "", "", selectLang, "" + dfZeroPoints.format(businessProfit),
                                                dfZeroPoints.format(adminAmt), "AutoLease");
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
                                    default:
                                        // An empty or zero admin-percent field is normalised to
                                        // "0", with the cursor moved to the end, before its text
                                        // goes into the dialog.
                                        if (et_remaining_period1.getText().toString().equals("0") ||
                                                et_remaining_period1.getText().toString().equals("") ||
                                                et_remaining_period1.getText().toString().isEmpty()) {
                                            et_remaining_period1.setText("0");
                                            et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                                        }
                                        // Same POS dialog as the Calculate path, except that
                                        // broker fee and bank profit go in as empty strings.
                                        new onAmtDtsFirst(mActivity, et_person_name1.getText().toString(),
                                                "" + enterAmt, enterPercentage, et_basic_salary1.getText().toString(),
                                                et_service_period1.getText().toString(), et_remaining_period1.getText().toString(),
                                                et_deduction_radio1.getText().toString(), et_percentage1.getText().toString(),
                                                et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang,
                                                "", "", "POS");
                                        break;
                                }
                                break;
                        }
                    }
                }
        );

        return mView;
    }

    /**
     * Refreshes selectLang and the toolbar each time the fragment resumes. Field labels set
     * earlier keep their language until a product branch sets them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectLang = OnSltLng.Lng(mActivity, 0);
        new OnViewToolbar(mActivity, mView, "CALCULATION", this);
        new OnKeyboardHide(mActivity);
    }

    /**
     * Dispatches every click of the screen and of the obligations dialog by view id. Product
     * branches reset inputs and panels; Calculate routes by selectOption to a validation that ends
     * in a result dialog or a permission request.
     */
    @Override
    public void onClick(View view) {
        // Runs before the id dispatch, so broker and bank profit disappear on every click. Only
        // the rb_pos branch shows them again, which means a POS Calculate tap also hides them.
        til_broker.setVisibility(View.GONE);
        til_bank_profit.setVisibility(View.GONE);
        int id = view.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.tv_add_month) {
            doAddAmtMonth();
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.tv_cal_amt) {
            new OnKeyboardHide(mActivity, view);
            // Options 1, 2 and 4 fall to the default onValidation; 3 has its own check; 5 and 6
            // validate inline; 7 to 9 have their own routines.
            switch (selectOption) {
                case 3:
                    onValidLoanOld();
                    break;
                case 5://POS
                    // Checks run in order and stop at the first failure, each showing a snackbar
                    // in the current language.
                    if (et_person_name1.getText().toString().isEmpty() && et_person_name1.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Select Period");
                        }
                    } else if (et_loan_amt1.getText().toString().isEmpty() && et_loan_amt1.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "مبلغ التميول");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
                        }
                    } else if (!isPosAmt(et_loan_amt1.getText().toString())) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "مبلغ التميول");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
                        }
                    } else if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                        if (et_remaining_period1.getText().toString().equals("0") ||
                                et_remaining_period1.getText().toString().equals("") ||
                                et_remaining_period1.getText().toString().isEmpty()) {
                            // Same normalisation as in the launcher callback, so the dialog never
                            // receives an empty admin percent.
                            et_remaining_period1.setText("0");
                            et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                        }
                        // Argument order follows the POS field roles: period, amount, requested
                        // rate, policy rate, comments, admin percent, admin amount, monthly
                        // installment, net finance amount, amount comment, language, broker fee
                        // and bank profit.
                        new onAmtDtsFirst(mActivity, et_person_name1.getText().toString(),
                                "" + enterAmt, enterPercentage, et_basic_salary1.getText().toString(),
                                et_service_period1.getText().toString(), et_remaining_period1.getText().toString(),
                                et_deduction_radio1.getText().toString(), et_percentage1.getText().toString(),
                                et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang,
                                et_broker.getText().toString(), et_bank_profit.getText().toString(), "POS");
                    } else {
                        new OnPermission(multiplePermissionLauncher, "STORAGE");
                        CheckedPermission = 5;
                    }
                    break;
                case 6://Auto Lease
                    // Auto lease needs car value, down-payment percent, duration and profit rate;
                    // the derived fields are already filled by the auto lease calculation.
                    if (et_car_value.getText().toString().isEmpty() && et_car_value.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_car_value, "قيمة السيارة");
                        } else {
                            new OnSnackBar(mActivity, et_car_value, "Car Value");
                        }
                    } else if (et_down_payment.getText().toString().isEmpty() && et_down_payment.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "% الدفعة الاولى");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Down Payment (%)");
                        }
                    } else if (et_duration_month.getText().toString().isEmpty() && et_duration_month.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "مدة التمويل بالشهر");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Duration (in months)");
                        }
                    } else if (et_profit_rate.getText().toString().isEmpty() && et_profit_rate.getText().toString().equals("")) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity, et_person_name1, "الربح %");
                        } else {
                            new OnSnackBar(mActivity, et_person_name1, "Profit Rate (%)");
                        }
                    } else if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                        // Same business-profit sum as in the launcher callback, read from the
                        // figures the last auto lease calculation left behind.
                        double businessProfit = Double.parseDouble(et_profit.getText().toString()) +
                                insChargeTotalAmt + financeAmt;
                        new onAmtDtsFirst(mActivity, et_monthly_full_install_insur_included.getText().toString(),
                                et_dp_amt.getText().toString(), "" + dfZeroPoints.format(lastPayment),
                                et_duration_month.getText().toString(), et_profit.getText().toString(),
                                et_insurance_collected.getText().toString(), et_finance_amt.getText().toString(),
                                "", "", "", selectLang, "" + dfZeroPoints.format(businessProfit),
                                dfZeroPoints.format(adminAmt), "AutoLease");
                    } else {
                        new OnPermission(multiplePermissionLauncher, "STORAGE");
                        CheckedPermission = 5;
                    }
                    break;
                case 7://Fleet
                    doValidationFleet();
                    break;
                case 8://Watani
                    doValidateWatani();
                    break;
                case 9://Buyout
                    doValidateBuyout();
                    break;
                default:
                    onValidation();
                    break;
            }
        } else if (id == R.id.tv_clear) {
            // Clear resets the general and auto lease inputs whatever the product and restores
            // insurance to "3.90". It reruns onAutoLeaseCal so the auto lease outputs match the
            // blank inputs, resets the POS period label, then resets the active product's own
            // panel.
            new OnKeyboardHide(mActivity, view);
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

            //auto lease
            et_car_value.setText("");
            et_down_payment.setText("");
            et_duration_month.setText("");
            et_administrative_fees_percentage.setText("");
            et_balloon_payment.setText("");
            et_balloon_payment.setText("");
            et_insurance_charge.setText("3.90");
            onAutoLeaseCal();

            //POS
            if (selectLang == 1) {
                et_person_name1.setText("اختار الاشهر");
            } else {
                et_person_name1.setText("Select Period");
            }

            // POS amount and requested rate are emptied. With the watchers attached and
            // selectOption 5, emptying them puts the outputs back to N/A.
            et_loan_amt1.setText("");
            et_monthly_salary1.setText("");
            // Per-product reset: fleet, rb_watani and buyout each have their own routine; every
            // other product sets the POS outputs to N/A through onPosCal.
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
                default:
                    onPosCal();
                    break;
            }
        } else if (id == R.id.iv_back_right || id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, view);
            addAmtMonth.dismiss();
        } else if (id == R.id.tv_add_convert) {
            new OnKeyboardHide(mActivity, view);
            doAddCusObl();
            addAmtMonth.dismiss();
        } else if (id == R.id.tv_cus_clear) {
            new OnKeyboardHide(mActivity, view);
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
        } else if (id == R.id.rb_emkan) {
            sltRealEstate = "NO";
            doEmkan(view, "EMKAN");
        } else if (id == R.id.rb_no_short) {
            sltRealEstate = "NO";
            ll_pos_option.setVisibility(View.GONE);
            rb_emkan.setChecked(false);
            rb_no.setChecked(false);
            rb_no_short.setChecked(true);
            rb_yes.setChecked(false);
            rb_pos.setChecked(false);
            rb_auto_lease.setChecked(false);
            rb_fleet.setChecked(false);
            rb_watani.setChecked(false);
            rb_buyout.setChecked(false);

            selectOption = 1;
            til_loan_amt.setVisibility(View.GONE);
            til_monthly_salary.setVisibility(View.VISIBLE);
            til_basic_salary.setVisibility(View.VISIBLE);
            til_monthly_supp.setVisibility(View.VISIBLE);
            tip_deduction_radio.setVisibility(View.VISIBLE);
            til_service_year.setVisibility(View.GONE);
            til_remaining_year.setVisibility(View.GONE);
            til_basic_salary.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);
            til_tenor_months.setVisibility(View.GONE);
            view_line.setVisibility(View.VISIBLE);
            et_monthly_salary.requestFocus();

            new OnKeyboardHide(mActivity, view);

            ll_watani.setVisibility(View.GONE);

            if (selectLang == 1) {
                til_monthly_salary.setHint("اجمالي الراتب");
                til_dur_mon.setHint("مدة التمويل بالسنة");
                tv_cal_amt.setText("احسب");
                tv_clear.setText("مسح المدخلات");
            } else {
                til_monthly_salary.setHint("Monthly Salary");
                til_dur_mon.setHint("Loan Period Of Year");
                tv_cal_amt.setText("Calculate");
                tv_clear.setText("Clear");
            }
            // All general inputs are emptied so values typed for another product do not carry into
            // option 1.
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

            //POS
            ll_other_calcul.setVisibility(View.VISIBLE);
            ll_pos.setVisibility(View.GONE);
            ll_auto_lease.setVisibility(View.GONE);
        } else if (id == R.id.rb_no) {
            rb_arb.setText(selectLang == 1 ? "متزايد" : "Increasing");
            rb_non_arb.setText(selectLang == 1 ? "متناقص" : "Decreasing");
            sltRealEstate = "YES";
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            doEmkan(view, "REAL_ESTATE");
        } else if (id == R.id.rb_yes) {
            sltRealEstate = "NO";
            ll_pos_option.setVisibility(View.GONE);
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(true);
            rb_pos.setChecked(false);
            rb_auto_lease.setChecked(false);
            rb_fleet.setChecked(false);
            rb_watani.setChecked(false);
            rb_buyout.setChecked(false);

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

            new OnKeyboardHide(mActivity, view);

            if (selectLang == 1) {
                til_monthly_salary.setHint("اجمالي الراتب");
                til_dur_mon.setHint("مدة التمويل بالسنة");
                tv_cal_amt.setText("احسب");
                tv_clear.setText("مسح المدخلات");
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

            //POS
            ll_other_calcul.setVisibility(View.VISIBLE);
            ll_pos.setVisibility(View.GONE);
            ll_auto_lease.setVisibility(View.GONE);
        } else if (id == R.id.rb_pos) {
            sltRealEstate = "NO";
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(false);
            rb_pos.setChecked(true);
            rb_auto_lease.setChecked(false);
            rb_fleet.setChecked(false);
            rb_watani.setChecked(false);
            rb_buyout.setChecked(false);

            ll_pos_option.setVisibility(View.VISIBLE);

            rb_arb.setText(selectLang == 1 ? "عميل المصرف" : "ARB Customer");
            rb_non_arb.setText(selectLang == 1 ? "عميل خارج المصرف" : "Non - ARB Customer");
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            arb_nonarb = "ARB";

            selectOption = 5;
            ll_other.setVisibility(View.VISIBLE);
            // Field roles for POS: et_loan_amt1 amount, et_monthly_salary1 requested rate,
            // et_basic_salary1 policy rate, et_service_period1 comments (hidden below),
            // et_remaining_period1 admin percent, et_deduction_radio1 admin amount, et_percentage1
            // monthly installment, et_dur_year1 amount net of admin fees, et_monthly_supp1 amount
            // comment.
            til_tenor_months1.setVisibility(View.VISIBLE);
            til_loan_amt1.setVisibility(View.VISIBLE);
            til_monthly_salary1.setVisibility(View.GONE);
            til_basic_salary1.setVisibility(View.VISIBLE);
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
                til_tenor_months1.setHint("مدة التمويل (شهر)");
                til_loan_amt1.setHint("مبلغ التميول");
                til_monthly_salary1.setHint("نسبة الربح المطلوبة");
                til_basic_salary1.setHint("نسبة الربح في االسياسة");
                til_service_year1.setHint("تعليقات");
                til_remaining_year1.setHint("رسوم ادارية %");
                til_broker.setHint("رسوم الوسيط");
                tip_deduction_radio1.setHint("رسوم ادارية (مبلغ)");
                til_percentage1.setHint("التقسيط  الشهري");
                til_bank_profit.setHint("أرباح المصرف");
                til_dur_mon1.setHint("مبلغ التميول صافي الرسوم الادارية");
                til_monthly_supp1.setHint("تعليقات");

                et_person_name1.setText("اختار الاشهر");
                tv_cal_amt.setText("استعراض النتيجة");
                tv_clear.setText("مسح المدخلات");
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
            // Requested rate defaults to 5 percent. It is set before the watchers attach below, so
            // this text does not trigger a calculation.
            et_monthly_salary1.setText("5");
            et_loan_amt1.requestFocus();
            til_service_year1.setVisibility(View.GONE);

            //POS
            ll_other_calcul.setVisibility(View.GONE);
            ll_pos.setVisibility(View.VISIBLE);
            ll_auto_lease.setVisibility(View.GONE);
            // These two fields open the customer type and car category pickers in onClick only
            // for fleet, so POS leaves them without a click listener.
            et_service_period1.setOnClickListener(null);
            et_remaining_period1.setOnClickListener(null);

            // Order matters: the outputs go to N/A, the default rate is copied into
            // enterPercentage, and only then are the watchers attached.
            onPosCal();

            enterPercentage = et_monthly_salary1.getText().toString();
            onPMTCalculation();
        } else if (id == R.id.rb_arb) {
            Log.e(TAG, "sltRealEstate========" + sltRealEstate);
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            arb_nonarb = "ARB";
            arb_nonarb_y_n = "Y";
            if (Objects.equals(sltRealEstate, "YES")) {
                doEmkan(view, "REAL_ESTATE");
            } else {
                if (selectOption == 7) {
                    doResFleetRes();
                } else {
                    doCalculate();
                }
            }
        } else if (id == R.id.rb_non_arb) {
            rb_arb.setChecked(false);
            rb_non_arb.setChecked(true);
            arb_nonarb = "NON-ARB";
            arb_nonarb_y_n = "N";
            Log.e(TAG, "sltRealEstate========" + sltRealEstate);
            if (Objects.equals(sltRealEstate, "YES")) {
                doRealEstateDecreasing(view);
            } else {
                if (selectOption == 7) {
                    doResFleetRes();
                } else {
                    doCalculate();
                }
            }
        } else if (id == R.id.rb_auto_lease) {
            sltRealEstate = "NO";
            ll_pos_option.setVisibility(View.GONE);
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(false);
            rb_pos.setChecked(false);
            rb_fleet.setChecked(false);
            rb_auto_lease.setChecked(true);
            rb_watani.setChecked(false);
            rb_buyout.setChecked(false);

            selectOption = 6;
            if (selectLang == 1) {
                til_car_value.setHint("قيمة السيارة");
                til_down_payment.setHint("% الدفعة الاولى");
                til_dp_amt.setHint("الدفعة الاولى");
                til_finance_amt.setHint("مبلغ التمويل");
                til_duration_month.setHint("مدة التمويل بالشهر");
                til_profit_rate.setHint("الربح %");
                til_flat_rate.setHint("مدة التمويل (شهر)");
                til_administrative_fees_percentage.setHint("% الرسوم الادارية");
                til_administrative_fees.setHint("الرسوم الإدارية");
                til_insurance_charge.setHint(" % تكلفة التأمين");
                til_balloon_payment.setHint("% الدفعه الاخيرة");
                til_balloon_amt.setHint("قيمة الدفعة الاخيرة");
                til_insurance_collected.setHint("التأمين");
                til_monthly_full_install_no_insur.setHint("القسط الشهري بدون تأمين");
                til_monthly_full_install_insur_included.setHint("القسط الشهري مع التأمين");
                til_profit.setHint("الربح");

                tv_cal_amt.setText("استعراض النتيجة");
                tv_clear.setText("مسح المدخلات");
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
            onCalAutoLease();
            et_car_value.setText("");
            et_down_payment.setText("");
            et_duration_month.setText("");
            et_profit_rate.setText("1.99");
            et_administrative_fees_percentage.setText("");
            et_balloon_payment.setText("");
            onAutoLeaseCal();

            ll_watani.setVisibility(View.GONE);
            //POS
            ll_other_calcul.setVisibility(View.GONE);
            ll_pos.setVisibility(View.GONE);
            ll_auto_lease.setVisibility(View.VISIBLE);
        } else if (id == R.id.rb_fleet) {
            sltRealEstate = "NO";
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(false);
            rb_pos.setChecked(false);
            rb_auto_lease.setChecked(false);
            rb_watani.setChecked(false);
            rb_buyout.setChecked(false);

            rb_fleet.setChecked(true);
            ll_pos_option.setVisibility(View.VISIBLE);
            ll_watani.setVisibility(View.GONE);
            rb_arb.setText(selectLang == 1 ? "عميل المصرف" : "ARB Customer");
            rb_non_arb.setText(selectLang == 1 ? "عميل خارج المصرف" : "Non - ARB Customer");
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

            til_broker.setVisibility(View.GONE);

            view_line.setVisibility(View.GONE);

            if (selectLang == 1) {
                til_tenor_months1.setHint("مدة التمويل (شهر)");
                til_loan_amt1.setHint("مبلغ التميول");
                til_monthly_salary1.setHint("معدل الربح المطلوب (٪)");
                til_basic_salary1.setHint("الدفعة المقدمة المطلوبة (٪)");
                til_service_year1.setHint("نوع العميل");
                til_remaining_year1.setHint("فئة السيارة");
                tip_deduction_radio1.setHint("مبلغ القسط الشهري");
                til_percentage1.setHint("أقصى مدة مسموح بها (أشهر)");
                til_dur_mon1.setHint("الحد الأدنى لمعدل الربح");
                til_monthly_supp1.setHint("الحد الأدنى للدفعة المقدمة");
                til_max_fin_amt.setHint("الحد الأقصى لمبلغ التمويل");

                et_person_name1.setText("اختار الاشهر");
                tv_cal_amt.setText("استعراض النتيجة");
                tv_clear.setText("مسح المدخلات");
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

            //POS
            ll_other_calcul.setVisibility(View.GONE);
            ll_pos.setVisibility(View.VISIBLE);
            ll_auto_lease.setVisibility(View.GONE);
            // Fleet setup calls OnFleet, doFleetCalRes and OnFleetCalcuL in this order; tv_clear
            // calls OnFleet alone to reset this product.
            OnFleet();
            doFleetCalRes();
            OnFleetCalcuL();
        } else if (id == R.id.rb_watani) {
            sltRealEstate = "NO";
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(false);
            rb_pos.setChecked(false);
            rb_auto_lease.setChecked(false);
            rb_fleet.setChecked(false);
            rb_buyout.setChecked(false);

            rb_watani.setChecked(true);
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            arb_nonarb = "ARB";
            arb_nonarb_y_n = "Y";

            if (selectLang == 1) {
                til_watani_salary.setHint("الراتب");
                til_watani_other_obligation.setHint("الالتزامات الاخرى");
                til_watani_dbr.setHint("% نسبة الاستقطاع");
                til_watani_total_yrs.setHint("اجمالي السنوات");
                til_watani_total_instal.setHint("اجمالي الاقساط");
                til_watani_flat_rate.setHint("%  هامش نسبة الربح");
                til_watani_total_princ.setHint("مبلغ التمويل");
                til_watani_total_profit.setHint("مبلغ الربح");
                til_watani_total_payback.setHint("اجمالي مبلغ التمويل");
                til_watani_monthly_ins.setHint(" القسط الشهري");
                til_watani_max_instal.setHint("اقساط");
                til_watani_total_admin_fees.setHint("اجمالي الرسوم الادارية");
                til_watani_term_cost.setHint("هامش الربح");
                til_watani_apr.setHint("APR");

                tv_cal_amt.setText("استعراض النتيجة");
                tv_clear.setText("مسح المدخلات");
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
            selectOption = 8;
            ll_other_calcul.setVisibility(View.GONE);
            ll_pos_option.setVisibility(View.GONE);
            ll_other.setVisibility(View.GONE);
            ll_pos.setVisibility(View.GONE);
            ll_auto_lease.setVisibility(View.GONE);
            ll_watani.setVisibility(View.VISIBLE);
            til_watani_cus_dept.setVisibility(View.GONE);
            til_watani_monthly_ins.setVisibility(View.VISIBLE);
            til_watani_total_payback.setVisibility(View.GONE);
            til_watani_total_princ.setVisibility(View.VISIBLE);
            til_watani_term_cost.setVisibility(View.GONE);
            til_watani_total_admin_fees.setVisibility(View.GONE);
            // OnWatani is also what tv_clear calls for this product; OnWataniCalcuL follows it
            // here.
            OnWatani();
            OnWataniCalcuL();
        } else if (id == R.id.rb_buyout) {
            sltRealEstate = "NO";
            rb_emkan.setChecked(false);
            rb_no_short.setChecked(false);
            rb_no.setChecked(false);
            rb_yes.setChecked(false);
            rb_pos.setChecked(false);
            rb_auto_lease.setChecked(false);
            rb_fleet.setChecked(false);
            rb_watani.setChecked(false);

            rb_buyout.setChecked(true);
            rb_arb.setChecked(true);
            rb_non_arb.setChecked(false);
            arb_nonarb = "ARB";
            arb_nonarb_y_n = "Y";

            if (selectLang == 1) {
                til_watani_salary.setHint("الراتب");
                til_watani_other_obligation.setHint("الالتزامات الأخرى");
                til_watani_dbr.setHint("نسبة الاستقطاع");
                til_watani_total_yrs.setHint("اجمالي السنوات");
                til_watani_total_instal.setHint("اجمالي الأقساط");
                til_watani_flat_rate.setHint("هامش نسبة الربح");
                til_watani_total_princ.setHint("مبلغ التمويل");
                til_watani_total_profit.setHint("مبلغ الربح");
                til_watani_cus_dept.setHint("مبلغ المديونية بالبنك الاخر");
                til_watani_total_payback.setHint("جمالي مبلغ التمويل");
                til_watani_monthly_ins.setHint("القسط الشهري");
                til_watani_max_instal.setHint("Max Installments");
                til_watani_total_admin_fees.setHint("اجمالي الرسوم الإدارية");
                til_watani_term_cost.setHint("المبلغ الصافي بعد شراء المديونية");
                til_watani_apr.setHint("APR");

                tv_cal_amt.setText("استعراض النتيجة");
                tv_clear.setText("مسح المدخلات");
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
            selectOption = 9;
            ll_other_calcul.setVisibility(View.GONE);
            ll_pos_option.setVisibility(View.GONE);
            ll_other.setVisibility(View.GONE);
            ll_pos.setVisibility(View.GONE);
            ll_auto_lease.setVisibility(View.GONE);
            ll_watani.setVisibility(View.VISIBLE);

            til_watani_cus_dept.setVisibility(View.VISIBLE);
            til_watani_total_admin_fees.setVisibility(View.VISIBLE);
            til_watani_term_cost.setVisibility(View.VISIBLE);
            til_watani_total_princ.setVisibility(View.GONE);
            til_watani_total_payback.setVisibility(View.GONE);
            til_watani_monthly_ins.setVisibility(View.GONE);

            // OnBuyout is also tv_clear's reset for this product; OnBuyoutCalcuL follows it here.
            OnBuyout();
            OnBuyoutCalcuL();
        } else if (id == R.id.rb_watani2) {
            sltRealEstate = "NO";
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.et_person_name1) {
            new OnPopupWindow(mActivity, et_person_name1, selectOption, selectLang, this);
        } else if (id == R.id.et_service_period1) {
            ShowStatus(mActivity, et_service_period1, getCusType, "CUS_TYPE");
        } else if (id == R.id.et_remaining_period1) {
            ShowStatus(mActivity, et_remaining_period1, getCarCategory, "CAR_CATEGORY");
        }
    }

    /**
     * Shared setup for option 4 in two modes. "EMKAN" hides the customer pair and checks rb_emkan;
     * any other name shows the pair and checks rb_no for real estate with increasing installments.
     * Both modes clear the general inputs and restore the 60-month duration.
     */
    private void doEmkan(View view, String calculationName) {
        if (Objects.equals(calculationName, "EMKAN")) {
            ll_pos_option.setVisibility(View.GONE);
            rb_no.setChecked(false);
            rb_no_short.setChecked(false);
            rb_emkan.setChecked(true);
        } else {
            ll_pos_option.setVisibility(View.VISIBLE);
            rb_no.setChecked(true);
            rb_no_short.setChecked(false);
            rb_emkan.setChecked(false);
        }
        rb_yes.setChecked(false);
        rb_pos.setChecked(false);
        rb_auto_lease.setChecked(false);
        rb_fleet.setChecked(false);
        rb_watani.setChecked(false);
        rb_buyout.setChecked(false);
        // Both modes compute through doCalCulAmt case 4; only the checked button and the pair's
        // visibility differ.
        selectOption = 4;
        til_loan_amt.setVisibility(View.GONE);
        til_monthly_salary.setVisibility(View.VISIBLE);
        til_basic_salary.setVisibility(View.VISIBLE);
        til_monthly_supp.setVisibility(View.GONE);
        tip_deduction_radio.setVisibility(View.VISIBLE);
        til_service_year.setVisibility(View.GONE);
        til_remaining_year.setVisibility(View.GONE);
        til_basic_salary.setVisibility(View.GONE);
        ll_other.setVisibility(View.VISIBLE);
        til_tenor_months.setVisibility(View.GONE);
        et_monthly_salary.requestFocus();
        view_line.setVisibility(View.VISIBLE);

        ll_watani.setVisibility(View.GONE);
        if (selectLang == 1) {
            til_monthly_salary.setHint("صافي الراتب (بعد خصم التأمينات)");
            til_dur_mon.setHint("مدة التمويل بالشهر");
            tv_cal_amt.setText("احسب");
            tv_clear.setText("مسح المدخلات");
        } else {
            til_monthly_salary.setHint("Net Salary");
            til_dur_mon.setHint("Duration of loan in months");
            tv_cal_amt.setText("Calculate");
            tv_clear.setText("Clear");
        }
        // Restores the 60-month default, which option 4 reads as months.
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

        //POS
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);

        new OnKeyboardHide(mActivity, view);
    }

    /**
     * Option 2: real estate with decreasing installments, split at retirement. The general fields
     * are relabelled to the quantities that doCalCulAmt case 2 parses. The duration field is
     * hidden because total and pre-retirement months come from the service and remaining fields.
     */
    private void doRealEstateDecreasing(View view) {
        ll_pos_option.setVisibility(View.VISIBLE);
        rb_emkan.setChecked(false);
        rb_no.setChecked(true);
        rb_no_short.setChecked(false);
        rb_yes.setChecked(false);
        rb_pos.setChecked(false);
        rb_auto_lease.setChecked(false);
        rb_fleet.setChecked(false);
        rb_watani.setChecked(false);
        rb_buyout.setChecked(false);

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
        // til_monthly_supp was made visible above and is hidden again here; the last call decides,
        // so support is not shown in option 2.
        til_dur_mon.setVisibility(View.GONE);
        til_monthly_supp.setVisibility(View.GONE);
        et_monthly_salary.requestFocus();

        new OnKeyboardHide(mActivity, view);

        // Mapping relied on by doCalCulAmt case 2: monthly salary = before retirement, basic
        // salary = after retirement, service period = total tenor in months, remaining period =
        // pre-retirement months, deduction radio = profit rate, percentage = deduction rate.
        til_monthly_salary.setHint(selectLang == 1 ? ("الراتب قبل التقاعد مع او بدون قسط الدعم") : ("Salary before retirement"));
        til_basic_salary.setHint(selectLang == 1 ? ("الراتب المتوقع بعد التقاعد مع او بدون قسط الدعم") : ("Expected salary after retirement"));
        til_service_year.setHint(selectLang == 1 ? ("اجمالي مدة التمويل بالأشهر") : "Total finance tenor in months");
        til_remaining_year.setHint(selectLang == 1 ? ("مدة التمويل قبل التقاعد") : "Pre-retirement finance period");
        tip_deduction_radio.setHint(selectLang == 1 ? ("نسبة الربح") : "Profit Rate");
        til_percentage.setHint(selectLang == 1 ? ("نسبة الاستقطاع") : "Deduction Rate");
        til_dur_mon.setHint(selectLang == 1 ? ("مدة التمويل ( سنة)") : "Loan Period Of Year");
        tv_cal_amt.setText(selectLang == 1 ? ("احسب") : "Calculate");
        tv_clear.setText(selectLang == 1 ? ("مسح المدخلات") : "Clear");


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

        //POS
        ll_other_calcul.setVisibility(View.VISIBLE);
        ll_pos.setVisibility(View.GONE);
        ll_auto_lease.setVisibility(View.GONE);
    }

    /**
     * Option 3 validation: loan amount, percentage and years must be non-empty. They are checked
     * in that order with a toast for the first missing one; then doBasedLoanAmtOld runs directly
     * or after a storage grant under code 1.
     */
    private void onValidLoanOld() {
        if (et_loan_amt.getText().toString().equals("") || et_loan_amt.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "أدخل مبلغ القرض المطلوب", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Loan Amount", Toast.LENGTH_SHORT).show();
            }
        } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "إلرجاء إدخال نسبة التمويل", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
            }
        } else if (et_dur_year.getText().toString().equals("") || et_dur_year.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "يرجى إدخال الفترة في السنة", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Period Of Year", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                doBasedLoanAmtOld();
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 1;
            }
        }
    }

    /**
     * Builds and shows the obligations dialog with five amount and month rows, refilled from the
     * values last applied. Its buttons use this fragment's onClick, and the dialog is kept in
     * addAmtMonth so those branches can dismiss it.
     */
    private void doAddAmtMonth() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogsAnimation);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_add_amt_ara, null);
        et_first_amt = dialogView.findViewById(R.id.et_first_amt);
        et_sec_amt = dialogView.findViewById(R.id.et_sec_amt);
        et_third_amt = dialogView.findViewById(R.id.et_third_amt);
        et_four_amt = dialogView.findViewById(R.id.et_four_amt);
        et_five_amt = dialogView.findViewById(R.id.et_five_amt);
        et_first_mon = dialogView.findViewById(R.id.et_first_mon);
        et_sec_mon = dialogView.findViewById(R.id.et_sec_mon);
        et_third_mon = dialogView.findViewById(R.id.et_third_mon);
        et_four_mon = dialogView.findViewById(R.id.et_four_mon);
        et_five_mon = dialogView.findViewById(R.id.et_five_mon);

        // A stored 0 means the row was empty, so it comes back as blank text rather than "0".
        if (onFirstAmt1 == 0 || onFirstAmt1 == 0.0) {
            et_first_amt.setText("");
        } else {
            et_first_amt.setText("" + onFirstAmt1);
        }
        if (onSecAmt1 == 0 || onSecAmt1 == 0.0) {
            et_sec_amt.setText("");
        } else {
            et_sec_amt.setText("" + onSecAmt1);
        }
        if (onThirdAmt1 == 0 || onThirdAmt1 == 0.0) {
            et_third_amt.setText("");
        } else {
            et_third_amt.setText("" + onThirdAmt1);
        }
        if (onFourAmt1 == 0 || onFourAmt1 == 0.0) {
            et_four_amt.setText("");
        } else {
            et_four_amt.setText("" + onFourAmt1);
        }
        if (onFiveAmt1 == 0 || onFiveAmt1 == 0.0) {
            et_five_amt.setText("");
        } else {
            et_five_amt.setText("" + onFiveAmt1);
        }
        if (onFirstMon1 == 0 || onFirstMon1 == 0.0) {
            et_first_mon.setText("");
        } else {
            et_first_mon.setText("" + onFirstMon1);
        }
        if (onSecMon1 == 0 || onSecMon1 == 0.0) {
            et_sec_mon.setText("");
        } else {
            et_sec_mon.setText("" + onSecMon1);
        }
        if (onThirdMon1 == 0 || onThirdMon1 == 0.0) {
            et_third_mon.setText("");
        } else {
            et_third_mon.setText("" + onThirdMon1);
        }
        if (onFourMon1 == 0 || onFourMon1 == 0.0) {
            et_four_mon.setText("");
        } else {
            et_four_mon.setText("" + onFourMon1);
        }
        if (onFiveMon1 == 0 || onFiveMon1 == 0.0) {
            et_five_mon.setText("");
        } else {
            et_five_mon.setText("" + onFiveMon1);
        }

        if (selectLang == 1) {
            ((TextView) dialogView.findViewById(R.id.tv_header)).setText("التزامات العميل");
            ((TextView) dialogView.findViewById(R.id.tv_no)).setText("رقم");
            ((TextView) dialogView.findViewById(R.id.tv_month_header)).setText("التزامات شهرية");
            ((TextView) dialogView.findViewById(R.id.tv_amt_header)).setText("مدة التمويل بالشهر");
            ((TextView) dialogView.findViewById(R.id.tv_add_convert)).setText("احسب");
            ((TextView) dialogView.findViewById(R.id.tv_cus_clear)).setText("مسح المدخلات");

        } else {
            ((TextView) dialogView.findViewById(R.id.tv_header)).setText("Customer obligation");
            ((TextView) dialogView.findViewById(R.id.tv_no)).setText("Number");
            ((TextView) dialogView.findViewById(R.id.tv_month_header)).setText("Monthly obligation");
            ((TextView) dialogView.findViewById(R.id.tv_amt_header)).setText("Duration in months");
            ((TextView) dialogView.findViewById(R.id.tv_add_convert)).setText("Calculate");
            ((TextView) dialogView.findViewById(R.id.tv_cus_clear)).setText("Clear Input");
        }
        // Only the right-hand back arrow is shown; both arrows route to the same dismiss branch in
        // onClick.
        dialogView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        dialogView.findViewById(R.id.iv_back_right).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.iv_back).setOnClickListener(this);
        dialogView.findViewById(R.id.iv_back_right).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_add_convert).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cus_clear).setOnClickListener(this);

        ((ImageView) dialogView.findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray), PorterDuff.Mode.SRC_IN);
        ((ImageView) dialogView.findViewById(R.id.iv_back_right)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray), PorterDuff.Mode.SRC_IN);


        // Cancelable, so pressing back or tapping outside closes it without applying the rows.
        dialogBuilder.setView(dialogView).setCancelable(true);
        addAmtMonth = dialogBuilder.create();
        addAmtMonth.show();
        // requireNonNull throws if the dialog has no window; otherwise the window background turns
        // white.
        Objects.requireNonNull(addAmtMonth.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }

    /**
     * Validation for options 1, 2 and 4. An empty basic-salary field (hidden in options 1 and 4)
     * leads to the checks for deduction, percentage and duration. A filled one, as option 2 uses,
     * leads to the checks for service period, remaining period, deduction and percentage instead.
     * Both paths end in doCalCulAmt or a storage request under code 2 or 3.
     */
    private void onValidation() {
        if (et_monthly_salary.getText().toString().equals("") || et_monthly_salary.getText().toString().isEmpty()) {
            Toast.makeText(mActivity, (selectLang == 1) ? "الرجاء إدخال الراتب" : "Enter Monthly Salary", Toast.LENGTH_SHORT).show();
        } else if (et_basic_salary.getText().toString().equals("") || et_basic_salary.getText().toString().isEmpty()) {
            if (et_deduction_radio.getText().toString().equals("") || et_deduction_radio.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    Toast.makeText(mActivity, "الرجاء إدخال نسبة الاستقطاع", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "Enter Deduction Of Ratio", Toast.LENGTH_SHORT).show();
                }
            } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    Toast.makeText(mActivity, "إلرجاء إدخال نسبة التمويل", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
                }
            } else if (et_dur_year.getText().toString().equals("") || et_dur_year.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    Toast.makeText(mActivity, "يرجى إدخال الفترة في السنة", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "Enter Period Of Year", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    doCalCulAmt(selectOption);
                } else {
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission = 2;
                }
            }
        } else if (et_service_period.getText().toString().equals("") || et_service_period.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "الرجاء إدخال مدة الخدمة بالسنة", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Service Period Of Year", Toast.LENGTH_SHORT).show();
            }
        } else if (et_remaining_period.getText().toString().equals("") || et_remaining_period.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "الرجاء إدخال مدة الخدمة المتبقية", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Remaining Service Period Of Year", Toast.LENGTH_SHORT).show();
            }
        } else if (et_deduction_radio.getText().toString().equals("") || et_deduction_radio.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "الرجاء إدخال نسبة الاستقطاع", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Deduction Of Ratio", Toast.LENGTH_SHORT).show();
            }
        } else if (et_percentage.getText().toString().equals("") || et_percentage.getText().toString().isEmpty()) {
            if (selectLang == 1) {
                Toast.makeText(mActivity, "إلرجاء إدخال نسبة التمويل", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "Enter Percentage Of Loan", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                doCalCulAmt(selectOption);
            } else {
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 3;
            }
        }
    }

    /**
     * Turns the five dialog rows into the obligation segments used by the salary calculations.
     * Rows are sorted by months, empty ones dropped and equal-month rows merged. Each segment then
     * records how long a block lasts and the sum of all obligations still running in it, stored in
     * getAddArraysFinal; tv_total_cus shows the total of amount times months.
     */
    private void doAddCusObl() {

        addArray = new AddArrayPolice();
        addArrayList = new AddArrayPolice();
        addArrays = new ArrayList<>();
        getAddArrays = new ArrayList<>();
        addArray = new AddArrayPolice();
        addArrayList = new AddArrayPolice();

        // The arrays are fresh from the lines above; totalInstallmentMonth restarts at 0 so
        // repeated applies do not add up.
        addArrays.clear();
        getAddArrays.clear();
        totalInstallmentMonth = 0;

        // empty month entries get a sentinel of 100000000 so they sort last and are filtered out;
        // empty amounts count as 0
        if (et_first_amt.getText().toString().equals("") || et_first_amt.getText().toString().isEmpty()) {
            // Two copies per row. The plain values feed the sorted list, while the 1-suffixed ones
            // keep 0 for an empty month and are used for the refill, the totals and the month loop
            // of doCalCulAmt case 2. Input goes through Integer.parseInt, so it is read as a whole
            // number.
            onFirstAmt = 0;
            onFirstAmt1 = 0;
        } else {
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
            onSecAmt = 0;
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
            onThirdAmt = 0;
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
            onFourAmt = 0;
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
            onFiveAmt = 0;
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

        // Row totals are amount times months, e.g. 500 × 12 = 6000; an empty month makes its total
        // 0.
        onFirstTotal = onFirstAmt1 * onFirstMon1;
        onSecTotal = onSecAmt1 * onSecMon1;
        onThirdTotal = onThirdAmt1 * onThirdMon1;
        onFourTotal = onFourAmt1 * onFourMon1;
        onFiveTotal = onFiveAmt1 * onFiveMon1;
        if (onFirstTotal == 100000000 && onSecTotal == 100000000 && onThirdTotal == 100000000
                && onFourTotal == 100000000 && onFiveTotal == 100000000) {
            tv_total_cus.setText("0");
        } else {
            // Always five rows, positions 1 to 5, including empty ones, which carry the month
            // sentinel.
            for (int i = 0; i <= 4; i++) {
                addArray = new AddArrayPolice();
                if (i == 0) {
                    addArray.setPos(1);
                    addArray.setCusAmt(onFirstAmt);
                    addArray.setCusMonth(onFirstMon);
                } else if (i == 1) {
                    addArray.setPos(2);
                    addArray.setCusAmt(onSecAmt);
                    addArray.setCusMonth(onSecMon);
                } else if (i == 2) {
                    addArray.setPos(3);
                    addArray.setCusAmt(onThirdAmt);
                    addArray.setCusMonth(onThirdMon);
                } else if (i == 3) {
                    addArray.setPos(4);
                    addArray.setCusAmt(onFourAmt);
                    addArray.setCusMonth(onFourMon);
                } else {
                    addArray.setPos(5);
                    addArray.setCusAmt(onFiveAmt);
                    addArray.setCusMonth(onFiveMon);
                }
                addArrays.add(addArray);
            }
            // Sorts ascending by months. Collections.sort is stable, so rows with equal months
            // keep their entry order and the merge below keeps the first of them.
            Collections.sort(addArrays, new Comparator<AddArrayPolice>() {
                @Override
                public int compare(AddArrayPolice o1, AddArrayPolice o2) {
                    return (int) (o1.getCusMonth() - o2.getCusMonth());
                }
            });

            // Each kept row is one object added to all four lists, so changing its amount through
            // one list changes it in the others too.
            getDuplicateAddArrays = new ArrayList<>();
            getDuplicateArraysRemove = new ArrayList<>();
            getAddArrays.clear();
            getAddArraysRemove.clear();
            // Rows whose month is the sentinel are skipped, so a row with an amount but no months
            // takes no part in the segments.
            for (int i = 0; i < addArrays.size(); i++) {
                if (addArrays.get(i).getCusMonth() != 100000000) {
                    addArrayList = new AddArrayPolice();
                    addArrayList.setPos(addArrays.get(i).getPos());
                    addArrayList.setPos(addArrays.get(i).getPos());
                    addArrayList.setCusAmt(addArrays.get(i).getCusAmt());
                    addArrayList.setCusMonth(addArrays.get(i).getCusMonth());
                    getDuplicateAddArrays.add(addArrayList);
                    getDuplicateArraysRemove.add(addArrayList);
                    getAddArrays.add(addArrayList);
                    getAddArraysRemove.add(addArrayList);
                }
            }

            // Rows that share a month count collapse to the first one after sorting, which takes
            // their summed amount into the segments below.
            for (int i = 0; i < getAddArrays.size(); i++) {
                for (int j = i + 1; j < getAddArrays.size(); j++) {
                    if (getAddArrays.get(i).getCusMonth() == getAddArrays.get(j).getCusMonth()) {
                        // Since getAddArraysRemove holds the same objects, the surviving row's
                        // summed amount shows there as well. Example: rows 500/12 and 200/12
                        // become one 700/12 row.
                        getAddArrays.get(i).setCusAmt(getAddArrays.get(i).getCusAmt() + getAddArrays.get(j).getCusAmt());
                        getAddArrays.remove(j);
                        j--;
                    }
                }
            }

            // Same removal on the second list. As it started in the same order with the same
            // objects, both lists end identical.
            for (int i = 0; i < getAddArraysRemove.size(); i++) {
                for (int j = i + 1; j < getAddArraysRemove.size(); j++) {
                    if (getAddArraysRemove.get(i).getCusMonth() == getAddArraysRemove.get(j).getCusMonth()) {
                        getAddArraysRemove.remove(j);
                        j--;
                    }
                }
            }

            // Segment k spans from the (k-1)th to the kth distinct month and charges the amounts
            // of rows k and later. Example with 500/12 and 300/36: segment 1 is 800 for 12 months,
            // segment 2 is 300 for 24 months.
            cusAmtListWiseInt = 0;
            cusMonListWiseInt = 0;
            getAddArraysFinal.clear();
            // One distinct month gives a single segment with that row's amount and months.
            if (getAddArrays.size() == 1) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    for (int j = 0; j < getAddArraysRemove.size(); j++) {
                        if (pos == 0) {
                            if (j == 0) {
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth();
                            }
                            cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(j).getCusMonth());
                            Log.e(TAG, "cusMonListWiseInt 123---> " + cusMonListWiseInt);
                            Log.e(TAG, "cusAmtListWiseInt 123---> " + cusAmtListWiseInt);

                        } else if (pos == 1) {
                            if (j != 0) {
                                cusAmtListWiseInt = getAddArraysRemove.get(j).getCusAmt();
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth() - cusMonListWiseInt;
                            }
                        }
                    }

                    totalInstallmentMonth = totalInstallmentMonth + cusMonListWiseInt;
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
                    for (int j = 0; j < getAddArraysRemove.size(); j++) {
                        if (pos == 0) {
                            if (j == 0) {
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth();
                            }
                            cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                        } else if (pos == 1) {
                            if (j != 0) {
                                cusAmtListWiseInt = getAddArraysRemove.get(j).getCusAmt();
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth() - cusMonListWiseInt;
                            }
                        }
                    }
                    totalInstallmentMonth = totalInstallmentMonth + cusMonListWiseInt;
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 3) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 1 || pos == 2) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }
                    for (int j = 0; j < getAddArraysRemove.size(); j++) {
                        if (pos == 0) {
                            if (j == 0) {
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth();
                            }
                            cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(j).getCusAmt());
                            Log.e(TAG, "cusAmtListWiseInt 1000000000000---> " + cusAmtListWiseInt);
                        } else if (pos == 1) {
                            if (j != 0) {
                                cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            }
                            cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();
                            Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(j).getCusAmt());
                            Log.e(TAG, "cusAmtListWiseInt 1222222222222---> " + cusAmtListWiseInt);
                        } else if (pos == 2) {
                            cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                            if (j == 2) {
                                cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            }
                            Log.e(TAG, "getAddArraysRemove.get(pos).getCusMonth()123---> " + getAddArraysRemove.get(j).getCusAmt());
                            Log.e(TAG, "cusAmtListWiseInt 1233333333333---> " + cusAmtListWiseInt);
                        }
                    }
                    Log.e(TAG, "======" + getAddArrays.get(pos).getCusAmt() + "==========" + getAddArrays.get(pos).getCusMonth() + "========" + cusAmtListWiseInt + "=======" + cusMonListWiseInt);
                    totalInstallmentMonth = totalInstallmentMonth + cusMonListWiseInt;
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 4) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 0 || pos == 1 || pos == 2 || pos == 3) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }
                    for (int j = 0; j < getAddArraysRemove.size(); j++) {
                        if (pos == 0) {
                            if (j == 0) {
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth();
                            }
                            cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                        } else if (pos == 1) {
                            if (j != 0) {
                                cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            }
                            cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();
                        } else if (pos == 2) {
                            cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                            cusAmtListWiseInt = getAddArraysRemove.get(2).getCusAmt() + getAddArraysRemove.get(3).getCusAmt();
                        } else if (pos == 3) {
                            cusMonListWiseInt = getAddArraysRemove.get(3).getCusMonth() - getAddArraysRemove.get(2).getCusMonth();
                            if (j == 3) {
                                cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(3).getCusAmt();
                            }
                        }
                    }
                    totalInstallmentMonth = totalInstallmentMonth + cusMonListWiseInt;
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArrays.get(pos).getPos());
                    addArrayFinal.setCusAmt(getAddArrays.get(pos).getCusAmt());
                    addArrayFinal.setCusMonth(getAddArrays.get(pos).getCusMonth());
                    addArrayFinal.setCusPlusAmt(cusAmtListWiseInt);
                    addArrayFinal.setCusPlusMon(cusMonListWiseInt);
                    getAddArraysFinal.add(addArrayFinal);
                }
            } else if (getAddArrays.size() == 5) {
                for (int pos = 0; pos < getAddArrays.size(); pos++) {
                    if (pos == 0 || pos == 1 || pos == 2 || pos == 3) {
                        cusAmtListWiseInt = 0;
                        cusMonListWiseInt = 0;
                    }
                    for (int j = 0; j < getAddArraysRemove.size(); j++) {
                        if (pos == 0) {
                            if (j == 0) {
                                cusMonListWiseInt = getAddArraysRemove.get(j).getCusMonth();
                            }
                            cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                        } else if (pos == 1) {
                            if (j != 0) {
                                cusAmtListWiseInt = cusAmtListWiseInt + getAddArraysRemove.get(j).getCusAmt();
                            }
                            cusMonListWiseInt = getAddArraysRemove.get(1).getCusMonth() - getAddArraysRemove.get(0).getCusMonth();
                        } else if (pos == 2) {
                            cusMonListWiseInt = getAddArraysRemove.get(2).getCusMonth() - getAddArraysRemove.get(1).getCusMonth();
                            cusAmtListWiseInt = getAddArraysRemove.get(2).getCusAmt() + getAddArraysRemove.get(3).getCusAmt() + getAddArraysRemove.get(4).getCusAmt();
                        } else if (pos == 3) {
                            cusMonListWiseInt = getAddArraysRemove.get(3).getCusMonth() - getAddArraysRemove.get(2).getCusMonth();
                            cusAmtListWiseInt = getAddArraysRemove.get(3).getCusAmt() + getAddArraysRemove.get(4).getCusAmt();
                        } else if (pos == 4) {
                            cusMonListWiseInt = getAddArraysRemove.get(4).getCusMonth() - getAddArraysRemove.get(3).getCusMonth();
                            cusAmtListWiseInt = getAddArraysRemove.get(4).getCusAmt();
                        }
                    }
                    totalInstallmentMonth = totalInstallmentMonth + cusMonListWiseInt;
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

        // fullTotal sums amount times months of every row; for 500/12 and 300/36 it shows 16800.
        fullTotal = onFirstTotal + onSecTotal + onThirdTotal + onFourTotal + onFiveTotal;
        tv_total_cus.setText("" + fullTotal);
    }

    /**
     * Computes the salary-based finance for options 1, 2 and 4 and opens the matching result
     * dialog. Each case parses its fields inside a try; unparseable input is only logged, so no
     * dialog or message appears.
     */
    private void doCalCulAmt(final int option) {

        switch (option) {
            case 2:
                // real estate, decreasing installments: salary before and after retirement
                try {
                    // Commas are read as decimal points, so "2,5" becomes 2.5.
                    double salaryBeforeRetirement = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    double salaryAfterRetirement = Double.parseDouble(et_basic_salary.getText().toString().replace(",", "."));
                    double totalTenorMonths = Double.parseDouble(et_service_period.getText().toString().replace(",", "."));
                    double financePeriod = Double.parseDouble(et_remaining_period.getText().toString().replace(",", "."));
                    double profitRate = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));
                    double deductionRate = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));

                    // Flat profit multiplier over the tenor: 120 months at 4 % gives 120 / 12 ×
                    // 0.04 + 1 = 1.4.
                    double profitCoEfficient = totalTenorMonths / 12 * (profitRate / 100) + 1;
                    double totalFunding = 0, financePeriodAmt = 0, totalTenorAmt = 0;
                    // Month-by-month sum of what the customer can pay. Before retirement it is the
                    // deduction share of salary less running obligations; after retirement it is
                    // the deduction share of the post-retirement salary. Example: 20000 and 12000
                    // salaries, 50 % deduction and 60 of 120 months before retirement, with no
                    // obligations, give 60 × 10000 + 60 × 6000 = 960000.
                    for (int i = 0; i < totalTenorMonths; i++) {
                        // obligations still running in this month
                        double obligationAmt = 0;
                        // An obligation of N months weighs on months 0 to N-1, read from the
                        // 1-suffixed values of the last applied dialog.
                        if (onFirstMon1 > i) {
                            obligationAmt += onFirstAmt1;
                        }
                        if (onSecMon1 > i) {
                            obligationAmt += onSecAmt1;
                        }
                        if (onThirdMon1 > i) {
                            obligationAmt += onThirdAmt1;
                        }
                        if (onFourMon1 > i) {
                            obligationAmt += onFourAmt1;
                        }
                        if (onFiveMon1 > i) {
                            obligationAmt += onFiveAmt1;
                        }
                        double monthAmt;
                        if (financePeriod > i) {
                            monthAmt = salaryBeforeRetirement * deductionRate / 100 - obligationAmt;
                            // financePeriodAmt ends as the last pre-retirement month's amount,
                            // after any shorter obligations have ended; totalTenorAmt likewise
                            // holds the last post-retirement month.
                            financePeriodAmt = monthAmt;
                        } else {
                            monthAmt = salaryAfterRetirement * deductionRate / 100;
                            totalTenorAmt = monthAmt;
                        }
                        totalFunding += monthAmt;
                    }

                    // The finance amount discounts the total by the multiplier: 960000 / 1.4 ≈
                    // 685714.29.
                    double financeAmt = totalFunding / profitCoEfficient;
                    Log.e(TAG, "totalFunding===profitCoEfficient========" + profitCoEfficient);
                    Log.e(TAG, "totalFunding===sdgfgfgfgf========" + totalFunding);
                    Log.e(TAG, "totalFunding===financeAmount========" + financeAmt);
                    Log.e(TAG, "totalFunding===financePeriodAmt========" + financePeriodAmt);
                    Log.e(TAG, "totalFunding===totalTenorAmt========" + totalTenorAmt);

                    // A previous run appended two segments tagged LAST_TWO_INSTALLMENT; removing
                    // them first stops repeated Calculate taps from stacking extra segments.
                    if (getAddArraysFinal.size() >= 2 &&
                            "LAST_TWO_INSTALLMENT".equals(getAddArraysFinal.get(getAddArraysFinal.size() - 1).getSltOpt())) {
                        getAddArraysFinal.remove(getAddArraysFinal.size() - 1);
                        getAddArraysFinal.remove(getAddArraysFinal.size() - 1);
                    }
                    // Appends the pre-retirement segment that follows the obligations, lasting
                    // financePeriod minus totalInstallmentMonth months at financePeriodAmt. The
                    // post-retirement segment for the remaining tenor months at totalTenorAmt
                    // follows it. Example: 60 pre-retirement months with a 36-month obligation
                    // leave 24.
                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArraysFinal.size());
                    addArrayFinal.setCusAmt(6800);
                    addArrayFinal.setCusMonth(114);
                    addArrayFinal.setCusPlusAmt(financePeriodAmt);
                    addArrayFinal.setCusPlusMon(financePeriod - totalInstallmentMonth);
                    addArrayFinal.setSltOpt("LAST_TWO_INSTALLMENT");
                    getAddArraysFinal.add(addArrayFinal);

                    addArrayFinal = new AddArrayPolice();
                    addArrayFinal.setPos(getAddArraysFinal.size());
                    addArrayFinal.setCusAmt(10000);
                    addArrayFinal.setCusMonth(300);
                    addArrayFinal.setCusPlusAmt(totalTenorAmt);
                    double afterRetirementMonths = totalTenorMonths - financePeriod;
                    addArrayFinal.setCusPlusMon(afterRetirementMonths);
                    addArrayFinal.setSltOpt("LAST_TWO_INSTALLMENT");
                    getAddArraysFinal.add(addArrayFinal);
                    Log.e(TAG, "financePeriod-totalInstallmentMonth=====$" + (financePeriod - totalInstallmentMonth));
                    Log.e(TAG, "totalTenorMonths - financePeriod - totalInstallmentMonth=====$" + (afterRetirementMonths - totalInstallmentMonth) + "=====" + getAddArraysFinal.size());

                    // The first argument is the monthly deduction share before retirement, with no
                    // obligations subtracted: 20000 × 50 / 100 = 10000.
                    new onAmtDtsPolice(mActivity, salaryBeforeRetirement * deductionRate / 100, profitCoEfficient,
                            totalFunding, financeAmt, financePeriod, getAddArraysFinal,
                            et_dur_year.getText().toString().replace(",", "."),
                            totalTenorMonths, selectLang);
                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalCulAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalCulAmt " + e.getMessage());
                }
                break;
            // Option 4: et_dur_year is in months. Example: salary 10000, 33 % deduction, no
            // support, 60 months and 5 % give 3300 a month and 198000 in total. The multiplier is
            // 5 × 5 / 100 + 1 = 1.25, so net is 158400 and profit 39600.
            case 4:
                try {
                    onMonthSalary = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
                    onDurationMonth = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));
                    // An empty support field counts as 0 rather than stopping the calculation.
                    if (et_monthly_supp.getText().toString().equals("") || et_monthly_supp.getText().toString().isEmpty()) {
                        onMonthlySupport = 0;
                    } else {
                        onMonthlySupport = Double.parseDouble(et_monthly_supp.getText().toString().replace(",", "."));
                    }
                    onDeductionRadio = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));

                    oneMonthAmt = onMonthSalary * onDeductionRadio / 100;
                    Log.e(TAG, "onMonthSalary---1234567890---> " + onMonthSalary);
                    Log.e(TAG, "onDeductionRadio---23462364326---> " + onDeductionRadio);
                    Log.e(TAG, "onDurationMonth---23462364326---> " + onDurationMonth);
                    oneMonthAmt = oneMonthAmt + onMonthlySupport;
                    totalAmt = oneMonthAmt * onDurationMonth;
                    Log.e(TAG, "totalAmt----->" + totalAmt);
                    totalYear = (onDurationMonth / 12);

                    totalPercentage = onPercentage * totalYear;
                    // The flat multiplier from years and percent: 5 % over 5 years gives 5 × 0.05
                    // + 1 = 1.25.
                    totalPercentage = onPercentage * (totalYear / 100) + 1;

                    netAmt = totalAmt / totalPercentage;
                    profitAmt = totalAmt - netAmt;

                    // Multiplier for the dialog, taken from the month count: 60 / 12 × 5 / 100 + 1
                    // = 1.25, the same value as above.
                    totalPercentage = onDurationMonth / 12 * onPercentage / 100 + 1;
                    Log.e(TAG, "totalPercentage12343123 " + totalPercentage);
                    Log.e(TAG, "oneMonthAmt---23462364326---> " + oneMonthAmt);

                    // The trailing 0 selects a different onAmtDtsFirst constructor from the one
                    // the default branch uses with the same values.
                    new onAmtDtsFirst(mActivity, oneMonthAmt, profitAmt, onDurationMonth, getAddArraysFinal, totalPercentage, selectLang, 0);

                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalculAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalculAmt " + e.getMessage());
                }
                break;
            // Option 1: et_dur_year is in years, and support adds to the salary before the
            // deduction. Example: 10000 salary, 1000 support, 33 %, 5 years and 5 % give 3630 a
            // month and 3630 × 5 × 12 = 217800. With multiplier 1.25, net is 174240 and profit
            // 43560.
            default:
                try {
                    onMonthSalary = Double.parseDouble(et_monthly_salary.getText().toString().replace(",", "."));
                    onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
                    onDurationMonth = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));
                    if (et_monthly_supp.getText().toString().equals("") || et_monthly_supp.getText().toString().isEmpty()) {
                        onMonthlySupport = 0;
                    } else {
                        onMonthlySupport = Double.parseDouble(et_monthly_supp.getText().toString().replace(",", "."));
                    }
                    onDeductionRadio = Double.parseDouble(et_deduction_radio.getText().toString().replace(",", "."));

                    oneMonthAmt = (onMonthSalary + onMonthlySupport) * onDeductionRadio / 100;
                    totalAmt = oneMonthAmt * onDurationMonth * 12;
                    totalYear = onDurationMonth;

                    totalPercentage = onPercentage * totalYear;
                    totalPercentage = onPercentage * (totalYear / 100) + 1;

                    netAmt = totalAmt / totalPercentage;
                    profitAmt = totalAmt - netAmt;

                    totalPercentage = onDurationMonth * onPercentage / 100 + 1;
                    Log.e(TAG, "totalPercentage12343123 " + totalPercentage);
                    Log.e(TAG, "oneMonthAmt---1231234235234---> " + oneMonthAmt);

                    new onAmtDtsFirst(mActivity, oneMonthAmt, profitAmt, onDurationMonth, getAddArraysFinal, totalPercentage, selectLang);

                } catch (NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "NumberFormatException doCalculAmt " + e.getMessage());
                } catch (Exception e) {
                    Log.e(TAG, "Exception doCalculAmt " + e.getMessage());
                }
                break;
        }
    }

    /**
     * Option 3 works forward from a loan amount at a flat rate: 100000 at 5 % for 3 years gives
     * multiplier 3 × 5 / 100 + 1 = 1.15. Repayment is 115000, about 3194.44 a month over 36
     * months, and profit 15000. Unparseable fields are logged and nothing opens.
     */
    private void doBasedLoanAmtOld() {
        try {
            onEnterLoanAmt = Double.parseDouble(et_loan_amt.getText().toString().replace(",", "."));
            onPercentage = Double.parseDouble(et_percentage.getText().toString().replace(",", "."));
            onLoanPeriodYear = Double.parseDouble(et_dur_year.getText().toString().replace(",", "."));

            onTotalPercentage = (onLoanPeriodYear * onPercentage / 100) + 1;
            onSettleLoanAmt = onEnterLoanAmt * onTotalPercentage;

            onPermonthAmt = onSettleLoanAmt / (onLoanPeriodYear * 12);

            // The last argument is the profit, repayment minus loan amount.
            new onLanAmt(mActivity, onPermonthAmt, onSettleLoanAmt, onLoanPeriodYear, selectLang, onEnterLoanAmt, (onSettleLoanAmt - onEnterLoanAmt));
        } catch (NumberFormatException | NullPointerException e) {

            Log.e(TAG, "NumberFormatException doBasedLoanAmtOld " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception doBasedLoanAmtOld " + e.getMessage());
        }

    }

    /**
     * Starts the launcher from onCreateView: on SDK 30 and above, read and write storage are both
     * requested, and below only write. cusCode goes into CheckedPermission, which the launcher
     * callback reads to decide what to replay.
     */
    @Override
    protected void requestPermission(Activity activity, int cusCode) {
        if (Build.VERSION.SDK_INT >= 30) {
            multiplePermissionLauncher.launch(new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            multiplePermissionLauncher.launch(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        CheckedPermission = cusCode;
        Log.e(TAG, "permissionCode===er5867==" + cusCode);

    }

    /**
     * Result path of the framework's own permission requests. requestCode is read as the same
     * action code that CheckedPermission uses, and an action replays only when exactly one result
     * came back granted. The replays match the launcher callback in onCreateView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doBasedLoanAmtOld();
                }
                break;
            case 2:
            case 3:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doCalCulAmt(selectOption);
                }
                break;
            case 5:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (selectOption) {
                        case 6:
                            double businessProfit = Double.parseDouble(et_profit.getText().toString()) +
                                    insChargeTotalAmt + financeAmt;
                            new onAmtDtsFirst(mActivity, et_monthly_full_install_insur_included.getText().toString(),
                                    et_dp_amt.getText().toString(), "" + dfZeroPoints.format(lastPayment),
                                    et_duration_month.getText().toString(), et_profit.getText().toString(),
                                    et_insurance_collected.getText().toString(), et_finance_amt.getText().toString(),
                                    "", "", "", selectLang, "" + dfZeroPoints.format(businessProfit),
                                    dfZeroPoints.format(adminAmt), "AutoLease");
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
                        default:
                            if (et_remaining_period1.getText().toString().equals("0") ||
                                    et_remaining_period1.getText().toString().equals("") ||
                                    et_remaining_period1.getText().toString().isEmpty()) {
                                et_remaining_period1.setText("0");
                                et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                            }
                            new onAmtDtsFirst(mActivity, et_person_name1.getText().toString(),
                                    "" + enterAmt, enterPercentage, et_basic_salary1.getText().toString(),
                                    et_service_period1.getText().toString(), et_remaining_period1.getText().toString(),
                                    et_deduction_radio1.getText().toString(), et_percentage1.getText().toString(),
                                    et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), selectLang,
                                    "", "", "POS");
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Attaches two text watchers for POS, one on the amount and one on the requested rate, so the
     * results reprice on every keystroke. It does nothing unless selectOption is 5, and the rb_pos
     * branch calls it after the defaults are in place.
     */
    public void onPMTCalculation() {
        if (selectOption == 5) {
            et_loan_amt1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        // The watcher stays on the field after another product is chosen. This
                        // check keeps fleet and other products, which reuse et_loan_amt1, from
                        // running POS pricing.
                        if (selectOption == 5) {
                            // The period shows its label in either language until a period is
                            // picked; until then only N/A is shown.
                            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("اختار الاشهر")) {
                                onPosCal();
                            } else {
                                // Text that Integer.parseInt rejects, such as a value over the int
                                // range, throws inside this try and is ignored, leaving the
                                // previous figures on screen.
                                try {
                                    String months = et_person_name1.getText().toString();
                                    Log.e(TAG, "sltMonth========" + months);
                                    // Periods up to 48 months need at least 50000; e.g. 45000
                                    // shows N/A, with the amount marked not allowed.
                                    if (months.equals("12") || months.equals("24") || months.equals("36") || months.equals("48")) {
                                        if (s.toString().equals("") || s.toString().isEmpty() ||
                                                Integer.parseInt(s.toString()) < 50000 ||
                                                months.equals("") || months.isEmpty()) {
                                            onPosCal();
                                            et_monthly_supp1.setText("Financing Amount Not Allowed");
                                        } else {
                                            // Copies the amount and the current requested rate
                                            // into the statics that doCalculate reads.
                                            enterAmt = Integer.parseInt(s.toString());
                                            enterPercentage = et_monthly_salary1.getText().toString();
                                            doCalculate();
                                        }
                                    } else {
                                        // longer tenors are only offered above 5,000,000
                                        if (s.toString().equals("") || s.toString().isEmpty() ||
                                                Integer.parseInt(s.toString()) < 50000 || Integer.parseInt(s.toString()) <= 5000000 ||
                                                months.equals("") || months.isEmpty()) {
                                            // Example: 60 months with 3000000 is refused here,
                                            // while 6000000 goes on to doCalculate's top band.
                                            onPosCal();
                                            et_monthly_supp1.setText("Financing Amount Not Allowed");
                                        } else {
                                            enterAmt = Integer.parseInt(s.toString());
                                            enterPercentage = et_monthly_salary1.getText().toString();
                                            doCalculate();
                                        }
                                    }
                                } catch (Exception Ex) {
                                }
                            }
                        }
                    } else {
                        if (selectOption == 5) {
                            onPosCal();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Requested-rate watcher: with a period picked and a valid amount, the typed rate
            // becomes enterPercentage and POS is repriced. An empty rate resets the outputs to
            // N/A.
            et_monthly_salary1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same product guard as the amount watcher, since fleet writes to
                    // et_monthly_salary1 too.
                    if (selectOption == 5) {
                        if (s.length() > 0) {
                            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("اختار الاشهر")) {
                                onPosCal();
                            } else {
                                if (et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty() ||
                                        !isPosAmt(et_loan_amt1.getText().toString()) ||
                                        s.toString().equals("") || s.toString().isEmpty()) {
                                    onPosCal();
                                    et_monthly_supp1.setText("Financing Amount Not Allowed");
                                } else {
                                    enterPercentage = s.toString();

                                    enterAmt = Integer.parseInt(et_loan_amt1.getText().toString());
                                    doCalculate();
                                }
                            }
                        } else {
                            onPosCal();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Puts every POS output to N/A and hides the maximum-financing field, which fleet uses. It is
     * called whenever inputs are missing or refused, and when POS or Clear resets the panel.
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
     * Prices a POS amount from a fixed band table. The amount band and period pick the policy
     * profit rate (ARB or non-ARB), the admin fee percent and the broker fee. The method then
     * fills comments, admin amount, net amount, bank profit and monthly installment. It reads
     * enterAmt, enterPercentage, arb_nonarb and the period text, and writes the static rate and
     * fee fields.
     */
    private void doCalculate() {

        // The period text comes from et_person_name1. If it is not one of 12, 24, 36, 48 or 60, no
        // switch case matches and the rates keep their previous values.
        selectMonth = et_person_name1.getText().toString();
        calculationViewResult = "YES";

        // Band 50000–250000: 11 % ARB or 12 % non-ARB for 12 to 36 months, and 12 or 13 % for 48.
        // 60 months is not offered.
        if (enterAmt >= 50000 && enterAmt <= 250000) {
            switch (selectMonth) {
                case "12":
                case "24":
                case "36":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.11 : 0.12;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 11 : 12;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "11 %" : "12 %");
                    break;
                case "48":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.12 : 0.13;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 12 : 13;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "12 %" : "13 %");
                    break;
                case "60":
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            // These three lines run after the switch for any period, so with 60 months the admin
            // percent shows 4 and the broker fee 1500 while the other outputs read N/A.
            et_remaining_period1.setText("4");
            adminFees = 0.04;
            et_broker.setText("1500");
        } else if (enterAmt > 250000 && enterAmt <= 500000) {
            switch (selectMonth) {
                case "12":
                case "24":
                case "48":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.11 : 0.12;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 11 : 12;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "11 %" : "12 %");
                    break;
                case "36":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.10 : 0.11;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 10 : 11;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "10 %" : "11 %");
                    break;
                case "60":
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_remaining_period1.setText("4");
            adminFees = 0.04;
            et_broker.setText("2000");
        } else if (enterAmt > 500000 && enterAmt <= 1500000) {
            switch (selectMonth) {
                case "12":
                case "24":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.10 : 0.11;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 10 : 11;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "10 %" : "11 %");
                    et_remaining_period1.setText("4");
                    adminFees = 0.04;
                    break;
                case "36":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.075 : 0.08;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7.5 : 8;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7.5 %" : "8 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "48":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.085 : 0.09;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 8.5 : 9;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "8.5 %" : "9 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "60":
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("3000");
        } else if (enterAmt > 1500000 && enterAmt <= 3000000) {
            switch (selectMonth) {
                case "12":
                case "24":
                case "48":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.075 : 0.08;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7.5 : 8;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7.5 %" : "8 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "36":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.065 : 0.07;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 6.5 : 7;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "6.5 %" : "7 %");
                    et_remaining_period1.setText("3");
                    adminFees = 0.03;
                    break;
                case "60":
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("4000");
        } else if (enterAmt > 3000000 && enterAmt <= 5000000) {
            switch (selectMonth) {
                case "12":
                case "24":
                case "36":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.0625 : 0.0675;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 6.25 : 6.75;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "6.25 %" : "6.75 %");
                    et_remaining_period1.setText("2");
                    adminFees = 0.02;
                    break;
                case "48":
                    autoPercentage = arb_nonarb.equals("ARB") ? 0.0725 : 0.0775;
                    autoViewPercentage = arb_nonarb.equals("ARB") ? 7.25 : 7.75;
                    et_basic_salary1.setText(arb_nonarb.equals("ARB") ? "7.25 %" : "7.75 %");
                    et_remaining_period1.setText("2");
                    adminFees = 0.02;
                    break;
                case "60":
                    calculationViewResult = "NO";
                    onPosCal();
                    break;
            }
            et_broker.setText("5000");
        } else if (enterAmt > 5000000) {
            if (arb_nonarb.equals("ARB")) {
                switch (selectMonth) {
                    case "12":
                    case "24":
                    case "36":
                    case "48":
                        autoPercentage = 0.06;
                        autoViewPercentage = 6.0;
                        et_basic_salary1.setText("6 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                    case "60":
                        autoPercentage = 0.07;
                        autoViewPercentage = 7.0;
                        et_basic_salary1.setText("7.0 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                }
            } else {
                switch (selectMonth) {
                    case "12":
                    case "24":
                    case "36":
                        autoPercentage = 0.065;
                        autoViewPercentage = 6.5;
                        et_basic_salary1.setText("6.5 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                    case "48":
                    case "60":
                        autoPercentage = 0.075;
                        autoViewPercentage = 7.5;
                        et_basic_salary1.setText("7.5 %");
                        et_remaining_period1.setText("2");
                        adminFees = 0.02;
                        break;
                }
            }
            et_broker.setText("5000");
        }

        // Skipped when the band refused the period; onPosCal has already shown N/A.
        if (calculationViewResult.equals("YES")) {
            try {
                // The comment compares the requested rate with the policy rate: 9 against a policy
                // of 10 gives "Exception Required", and 10 or more gives "No Comments". A rate
                // that does not parse leaves the field as it was.
                if (Double.parseDouble(enterPercentage) < autoViewPercentage) {
                    et_service_period1.setText("Exception Required");
                } else {
                    et_service_period1.setText("No Comments");
                }
            } catch (Exception Ex) {
            }

            // Admin amount is the fee fraction times the amount, 0.04 × 300000 = 12000, shown as a
            // whole number.
            adminFeedAmt = adminFees * (double) enterAmt;
            et_deduction_radio1.setText("" + Round(Double.parseDouble(adminFeedAmt + ""), 0));
            try {
                // pmt receives the requested rate as a fraction, the period in months and the
                // negated amount.
                et_percentage1.setText("" + Round(Double.parseDouble(pmt(new BigDecimal((Double.parseDouble(enterPercentage) / 100.0)), Integer.parseInt(et_person_name1.getText().toString()), new BigDecimal(-enterAmt), false) + ""), 0));

                // finance amount net of admin fees
                double netFinanceAmt = -Double.parseDouble(adminFeedAmt + "") + enterAmt;
                et_dur_year1.setText("" + Round(netFinanceAmt, 0));
                double profitPer;
                // Bank profit is flat: amount × policy rate × years. 300000 at 10 % over 36 months
                // gives 300000 × 0.10 × 3 = 90000. Any other period text is treated as five years.
                switch (selectMonth) {
                    case "12":
                        profitPer = enterAmt * autoPercentage * 1;
                        break;
                    case "24":
                        profitPer = enterAmt * autoPercentage * 2;
                        break;
                    case "36":
                        profitPer = enterAmt * autoPercentage * 3;
                        break;
                    case "48":
                        profitPer = enterAmt * autoPercentage * 4;
                        break;
                    default:
                        profitPer = enterAmt * autoPercentage * 5;
                        break;
                }
                // Flat installment: (amount + amount × rate × years) / months. The period parses
                // to an int and 36 / 12 is int division, exact for the five offered periods:
                // (300000 + 90000) / 36 ≈ 10833.33, shown as 10833.
                double monthlyInstallment = (enterAmt + enterAmt * autoPercentage * (Integer.parseInt(CalculationFrg.selectMonth) / 12))
                        / Integer.parseInt(CalculationFrg.selectMonth);

                et_bank_profit.setText("" + Round(profitPer, 0));
                et_percentage1.setText("" + Round(monthlyInstallment, 0));
            } catch (Exception Ex) {
            }

            // The lower limit is 50000 itself, as in the entry checks.
            if (enterAmt >= 50000) {
                et_monthly_supp1.setText("No Comments");
            } else {
                et_monthly_supp1.setText("Financing Amount Not Allowed");
            }
        }
    }

    // a whole POS amount of at least 50000; anything Integer.parseInt rejects is not one
    private static boolean isPosAmt(String amt) {
        // Examples: "49999" and "50000.5" give false and "50000" gives true. An empty or
        // over-range string throws inside parseInt and gives false.
        try {
            return Integer.parseInt(amt) >= 50000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // rounds to the given number of decimals and truncates to int
    private static int Round(double value, int precision) {
        // Every call here passes precision 0, which rounds to the nearest whole number: 10833.5
        // gives 10834. With precision 2, 2.456 becomes 246, and the int division by 100 returns 2.
        int scale = (int) Math.pow(10, precision);
        return (int) Math.round(value * scale) / scale;
    }


    /**
     * Callback of the period picker, where option is the picker row: 1 to 4 give 24, 36, 48 and 60
     * months, and anything else gives 12. popupSlt 7 is the fleet product, which runs DoCalculate of
     * FleetCalculFrg. Any other product recalculates POS, provided an amount of at least 50000 and
     * a requested rate are present.
     */
    @Override
    public void onSlt(String sltVlue, int option, int popupSlt) {
        // The picker row becomes period text first, so both the fleet calculation and the POS
        // pricing below read a numeric period from et_person_name1.
        switch (option) {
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

        if (popupSlt == 7) {
            DoCalculate();
        } else {
            if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("اختار الاشهر")) {
                onPosCal();
            } else {
                if (et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty() ||
                        et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty()) {
                    onPosCal();
                } else {
                    // The amount must pass isPosAmt before it is copied. E.g. 60 months with
                    // 3000000 then reaches doCalculate, whose band table refuses 60 months below
                    // 5000001.
                    if (isPosAmt(et_loan_amt1.getText().toString())) {
                        enterAmt = Integer.parseInt(et_loan_amt1.getText().toString());
                        enterPercentage = et_monthly_salary1.getText().toString();
                        doCalculate();
                    } else {
                        onPosCal();
                    }
                }
            }
        }


    }

    /**
     * Toolbar taps: when Login returns "SKIP", LogoutDlg opens instead. Otherwise PROFILE or
     * NOTIFICATION adds that fragment over fl_content on the back stack, so back returns to this
     * calculator. Other tags do nothing.
     */
    @Override
    public void onTBAction(String tag, String actName, ImageView goBack) {
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (tag) {
                case "PROFILE":
                    ProfileFrg profileFrg = new ProfileFrg();
                    // add rather than replace keeps this fragment's view and its entered values
                    // beneath the new screen.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, profileFrg).addToBackStack(null).commit();
                    break;
                case "NOTIFICATION":
                    NotificationFrg notificationFrg = new NotificationFrg();
                    requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, notificationFrg).addToBackStack(null).commit();
                    break;
            }
        }
    }
}
