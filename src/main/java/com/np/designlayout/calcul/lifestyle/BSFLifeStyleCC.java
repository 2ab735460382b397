/*
 * Runs a lifestyle card cashback calculator screen. It binds the inflated layout's fields, labels
 * them in Arabic or English, and recomputes each category's cashback and the totals whenever an
 * input changes. Cashback rates for five categories come from popup selections handled in onSlt,
 * and monthly spends come from the shared TextWatcher in onTextChanged; both paths end in
 * doLifeStyleCC, which writes every earning and total back into the boxes. Nearly all state is
 * held in static fields, including the activity, the language flag, the views and the twenty
 * numbers. The constructor must therefore run before the static lifeCycleClear or
 * lifeCycleValidation, and those methods act on the most recently built instance's views.
 * lifeCycleValidation checks the inputs before passing the values on to onAmtDtsFirst.
 */
package com.np.designlayout.calcul.lifestyle;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.calcul.onAmtDtsFirst;

import dlg.OnPopupWindow;

import wellelia.OnSnackBar;

import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import onInterface.OnInterface;

/**
 * Acts as click listener, popup-selection callback and text watcher for its own views, so one
 * instance handles every event, telling views apart by id or by focus.
 */
public class BSFLifeStyleCC implements View.OnClickListener, OnInterface.OnSltPercentage, TextWatcher, GlobalData {
    private String TAG = "BSFLifeStyleCC";
    /**
     * Static, so each new instance overwrites it; the static methods use it as the context for
     * snackbars and for the next screen.
     */
    private static Activity mActivity;
    /**
     * A value of 1 selects the Arabic labels and messages everywhere in this class; any other
     * value selects English.
     */
    private static int sltLng;
    private static LinearLayout ll_hole_data;
    private LinearLayout ll_expand_area_region;
    private ExpandableLayout exp_area_region;
    private static TextView tv_area_region_drop_down_icon;
    /**
     * Each category has three values: the cashback rate as a plain number (5 means 5 %), the
     * monthly spend, and the capped earning. monthlySpend and cashBackEarn hold the sums.
     * otherSpendsCashBack stays at 0.50 because no popup ever sets it.
     */
    static double dinnerCashBack, dinnerMonthlySpend, dinnerCashBackEarn,
            grocerySupermarketCashBack, grocerySupermarketMonthlySpend, grocerySupermarketCashBackEarn,
            travelCashBack, travelMonthlySpend, travelCashBackEarn,
            medicalHospitalCashBack, medicalHospitalMonthlySpend, medicalHospitalCashBackEarn,
            educationCashBack, educationMonthlySpend, educationCashBackEarn,
            otherSpendsCashBack = 0.50, otherSpendsMonthlySpend, otherSpendsCashBackEarn,
            monthlySpend, cashBackEarn;
    /**
     * Toggle flag for the area/region expandable section; only the exact string "EXPAND" counts as
     * open, and any other value is treated as closed.
     */
    private String expandPosFirst = "NON-EXPAND";
    /**
     * Static view fields are shared by all instances; each constructor call rebinds them to its
     * own layout.
     */
    private static TextView tv_clear, tv_cal_amt,
            tv_dining, tv_grocery_supermarket, tv_travel, tv_medical_hospital, tv_education,
            tv_other_spends, tv_monthly_spend_cashback;
    private static TextInputLayout til_dining_cashback, til_dining_monthly_spend, til_dining_cashback_earning,
            til_grocery_supermarket_cashback, til_grocery_supermarket_monthly_spend, til_grocery_supermarket_cashback_earning,
            til_travel_cashback, til_travel_monthly_spend, til_travel_cashback_earning,
            til_medical_hospital_cashback, til_medical_hospital_monthly_spend, til_medical_hospital_cashback_earning,
            til_education_cashback, til_education_monthly_spend, til_education_cashback_earning,
            til_other_spends_cashback, til_other_spends_monthly_spend, til_other_spends_cashback_earning,
            til_monthly_spend, til_cashback_earning;
    /**
     * Per category there is a rate box filled by the popup, a spend box the user types into, and
     * an earning box filled by doLifeStyleCC; the last two boxes show the totals.
     */
    private static EditText et_dining_cashback, et_dining_monthly_spend, et_dining_cashback_earning,
            et_grocery_supermarket_cashback, et_grocery_supermarket_monthly_spend, et_grocery_supermarket_cashback_earning,
            et_travel_cashback, et_travel_monthly_spend, et_travel_cashback_earning,
            et_medical_hospital_cashback, et_medical_hospital_monthly_spend, et_medical_hospital_cashback_earning,
            et_education_cashback, et_education_monthly_spend, et_education_cashback_earning,
            et_other_spends_cashback, et_other_spends_monthly_spend, et_other_spends_cashback_earning,
            et_monthly_spend, et_cashback_earning;

    /**
     * view must be the inflated layout that holds every id looked up below; findViewById returns
     * null for a missing id, and the later setText or listener calls would then throw.
     */
    public BSFLifeStyleCC(Activity activity, View view) {
        mActivity = activity;
        sltLng = OnSltLng.Lng(mActivity, 0);

        // Resets all numeric state before binding, so a new screen does not inherit values left in
        // the static fields by an earlier instance.
        dinnerCashBack = 0.00;
        dinnerMonthlySpend = 0.00;
        dinnerCashBackEarn = 0.00;
        grocerySupermarketCashBack = 0.00;
        grocerySupermarketMonthlySpend = 0.00;
        grocerySupermarketCashBackEarn = 0.00;
        travelCashBack = 0.00;
        travelMonthlySpend = 0.00;
        travelCashBackEarn = 0.00;
        medicalHospitalCashBack = 0.00;
        medicalHospitalMonthlySpend = 0.00;
        medicalHospitalCashBackEarn = 0.00;
        educationCashBack = 0.00;
        educationMonthlySpend = 0.00;
        educationCashBackEarn = 0.00;
        otherSpendsCashBack = 0.50;
        otherSpendsMonthlySpend = 0.00;
        otherSpendsCashBackEarn = 0.00;
        monthlySpend = 0.00;
        cashBackEarn = 0.00;

        ll_hole_data = (LinearLayout) view.findViewById(R.id.ll_hole_data);
        ll_expand_area_region = (LinearLayout) view.findViewById(R.id.ll_expand_area_region);
        tv_area_region_drop_down_icon = (TextView) view.findViewById(R.id.tv_area_region_drop_down_icon);
        exp_area_region = (ExpandableLayout) view.findViewById(R.id.exp_area_region);

        tv_dining = (TextView) view.findViewById(R.id.tv_dining);
        tv_grocery_supermarket = (TextView) view.findViewById(R.id.tv_grocery_supermarket);
        tv_travel = (TextView) view.findViewById(R.id.tv_travel);
        tv_medical_hospital = (TextView) view.findViewById(R.id.tv_medical_hospital);
        tv_education = (TextView) view.findViewById(R.id.tv_education);
        tv_other_spends = (TextView) view.findViewById(R.id.tv_other_spends);
        tv_monthly_spend_cashback = (TextView) view.findViewById(R.id.tv_monthly_spend_cashback);

        til_dining_cashback = (TextInputLayout) view.findViewById(R.id.til_dining_cashback);
        til_dining_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_dining_monthly_spend);
        til_dining_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_dining_cashback_earning);
        til_grocery_supermarket_cashback = (TextInputLayout) view.findViewById(R.id.til_grocery_supermarket_cashback);
        til_grocery_supermarket_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_grocery_supermarket_monthly_spend);
        til_grocery_supermarket_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_grocery_supermarket_cashback_earning);
        til_travel_cashback = (TextInputLayout) view.findViewById(R.id.til_travel_cashback);
        til_travel_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_travel_monthly_spend);
        til_travel_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_travel_cashback_earning);
        til_medical_hospital_cashback = (TextInputLayout) view.findViewById(R.id.til_medical_hospital_cashback);
        til_medical_hospital_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_medical_hospital_monthly_spend);
        til_medical_hospital_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_medical_hospital_cashback_earning);
        til_education_cashback = (TextInputLayout) view.findViewById(R.id.til_education_cashback);
        til_education_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_education_monthly_spend);
        til_education_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_education_cashback_earning);
        til_other_spends_cashback = (TextInputLayout) view.findViewById(R.id.til_other_spends_cashback);
        til_other_spends_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_other_spends_monthly_spend);
        til_other_spends_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_other_spends_cashback_earning);
        til_monthly_spend = (TextInputLayout) view.findViewById(R.id.til_monthly_spend);
        til_cashback_earning = (TextInputLayout) view.findViewById(R.id.til_cashback_earning);

        et_dining_cashback = (EditText) view.findViewById(R.id.et_dining_cashback);
        et_dining_monthly_spend = (EditText) view.findViewById(R.id.et_dining_monthly_spend);
        et_dining_cashback_earning = (EditText) view.findViewById(R.id.et_dining_cashback_earning);
        et_grocery_supermarket_cashback = (EditText) view.findViewById(R.id.et_grocery_supermarket_cashback);
        et_grocery_supermarket_monthly_spend = (EditText) view.findViewById(R.id.et_grocery_supermarket_monthly_spend);
        et_grocery_supermarket_cashback_earning = (EditText) view.findViewById(R.id.et_grocery_supermarket_cashback_earning);
        et_travel_cashback = (EditText) view.findViewById(R.id.et_travel_cashback);
        et_travel_monthly_spend = (EditText) view.findViewById(R.id.et_travel_monthly_spend);
        et_travel_cashback_earning = (EditText) view.findViewById(R.id.et_travel_cashback_earning);
        et_medical_hospital_cashback = (EditText) view.findViewById(R.id.et_medical_hospital_cashback);
        et_medical_hospital_monthly_spend = (EditText) view.findViewById(R.id.et_medical_hospital_monthly_spend);
        et_medical_hospital_cashback_earning = (EditText) view.findViewById(R.id.et_medical_hospital_cashback_earning);
        et_education_cashback = (EditText) view.findViewById(R.id.et_education_cashback);
        et_education_monthly_spend = (EditText) view.findViewById(R.id.et_education_monthly_spend);
        et_education_cashback_earning = (EditText) view.findViewById(R.id.et_education_cashback_earning);
        et_other_spends_cashback = (EditText) view.findViewById(R.id.et_other_spends_cashback);
        et_other_spends_monthly_spend = (EditText) view.findViewById(R.id.et_other_spends_monthly_spend);
        et_other_spends_cashback_earning = (EditText) view.findViewById(R.id.et_other_spends_cashback_earning);
        et_monthly_spend = (EditText) view.findViewById(R.id.et_monthly_spend);
        et_cashback_earning = (EditText) view.findViewById(R.id.et_cashback_earning);

        tv_cal_amt = (TextView) view.findViewById(R.id.tv_cal_amt);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);

        // The section starts collapsed with the icon turned 90 degrees, matching expandPosFirst's
        // initial NON-EXPAND, so the first tap expands it.
        ImageIcon.imageLogo.apply(mActivity, tv_area_region_drop_down_icon);
        exp_area_region.collapse();
        tv_area_region_drop_down_icon.setRotation(90);
        tv_dining.setText((sltLng == 1) ? "المطاعم" : "Dining");
        tv_grocery_supermarket.setText((sltLng == 1) ? "البقالة والسوبر ماركت" : "Grocery & Supermarket");
        tv_travel.setText((sltLng == 1) ? "السفر" : "Travel");
        tv_medical_hospital.setText((sltLng == 1) ? "المستشفيات والصيدلية" : "Medical/Hospital");
        tv_education.setText((sltLng == 1) ? "التعليم" : "Education");
        tv_other_spends.setText((sltLng == 1) ? "نفقات أخرى" : "Other Spends");
        tv_monthly_spend_cashback.setText((sltLng == 1) ? "المصاريف الشهري والاسترداد النقدي" : "Monthly Spend & Cashback");
        // doUpdate runs before the text watchers are attached at the end of the constructor, so
        // blanking the spend boxes here triggers neither onTextChanged nor a recompute. The two
        // total boxes keep the text the layout gives them.
        doUpdate();
        // Monthly-spend boxes are registered with "TRUE" and every other box with "FALSE"; what
        // that flag changes is decided inside OnKeyboardHide.
        new OnKeyboardHide(et_dining_monthly_spend, "TRUE");
        new OnKeyboardHide(et_grocery_supermarket_monthly_spend, "TRUE");
        new OnKeyboardHide(et_travel_monthly_spend, "TRUE");
        new OnKeyboardHide(et_medical_hospital_monthly_spend, "TRUE");
        new OnKeyboardHide(et_education_monthly_spend, "TRUE");
        new OnKeyboardHide(et_other_spends_monthly_spend, "TRUE");
        new OnKeyboardHide(et_dining_cashback, "FALSE");
        new OnKeyboardHide(et_grocery_supermarket_cashback, "FALSE");
        new OnKeyboardHide(et_travel_cashback, "FALSE");
        new OnKeyboardHide(et_medical_hospital_cashback, "FALSE");
        new OnKeyboardHide(et_education_cashback, "FALSE");
        new OnKeyboardHide(et_other_spends_cashback, "FALSE");
        new OnKeyboardHide(et_dining_cashback_earning, "FALSE");
        new OnKeyboardHide(et_grocery_supermarket_cashback_earning, "FALSE");
        new OnKeyboardHide(et_travel_cashback_earning, "FALSE");
        new OnKeyboardHide(et_medical_hospital_cashback_earning, "FALSE");
        new OnKeyboardHide(et_education_cashback_earning, "FALSE");
        new OnKeyboardHide(et_other_spends_cashback_earning, "FALSE");
        new OnKeyboardHide(et_monthly_spend, "FALSE");
        new OnKeyboardHide(et_cashback_earning, "FALSE");

        til_dining_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_dining_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_dining_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_grocery_supermarket_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_grocery_supermarket_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_grocery_supermarket_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_travel_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_travel_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_travel_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_medical_hospital_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_medical_hospital_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_medical_hospital_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_education_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_education_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_education_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_other_spends_cashback.setHint((sltLng == 1) ? "% الإسترداد النقدي" : "Cashback % ");
        til_other_spends_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_other_spends_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        til_monthly_spend.setHint((sltLng == 1) ? "المصروفات الشهري" : "Monthly Spends");
        til_cashback_earning.setHint((sltLng == 1) ? "الاسترداد" : "Cashback Earning");
        // tv_cal_amt and tv_clear only receive text here. tv_clear also serves as the snackbar
        // anchor in lifeCycleValidation.
        tv_cal_amt.setText((sltLng == 1) ? "استعراض النتيجة" : "View Result");
        tv_clear.setText((sltLng == 1) ? "مسح المدخلات" : "Clear");

        // Only five rate boxes open a popup. et_other_spends_cashback gets no listener, so its 0.5
        // % stays fixed. Tapping the outer container only hides the keyboard.
        ll_hole_data.setOnClickListener(this);
        et_dining_cashback.setOnClickListener(this);
        et_grocery_supermarket_cashback.setOnClickListener(this);
        et_travel_cashback.setOnClickListener(this);
        et_medical_hospital_cashback.setOnClickListener(this);
        et_education_cashback.setOnClickListener(this);
        ll_expand_area_region.setOnClickListener(this);

        // All six monthly-spend boxes share this one watcher; onTextChanged tells them apart by
        // which one has focus, not by the text passed in.
        et_dining_monthly_spend.addTextChangedListener(this);
        et_grocery_supermarket_monthly_spend.addTextChangedListener(this);
        et_travel_monthly_spend.addTextChangedListener(this);
        et_medical_hospital_monthly_spend.addTextChangedListener(this);
        et_education_monthly_spend.addTextChangedListener(this);
        et_other_spends_monthly_spend.addTextChangedListener(this);
    }

    /**
     * Resets only the visible inputs and per-category earning boxes, not the numeric fields or the
     * two total boxes; callers reset the numbers themselves. The other-spends rate is written back
     * as "0.5 %" to match the fixed 0.50 value.
     */
    private static void doUpdate() {
        et_dining_cashback.setText("");
        et_grocery_supermarket_cashback.setText("");
        et_travel_cashback.setText("");
        et_medical_hospital_cashback.setText("");
        et_education_cashback.setText("");
        et_other_spends_cashback.setText("0.5 %");

        // Once the watcher is attached, each of these blanking calls reaches onTextChanged with
        // empty text. That zeroes the focused category, if any, and recomputes.
        et_dining_monthly_spend.setText("");
        et_grocery_supermarket_monthly_spend.setText("");
        et_travel_monthly_spend.setText("");
        et_medical_hospital_monthly_spend.setText("");
        et_education_monthly_spend.setText("");
        et_other_spends_monthly_spend.setText("");

        // These run after the spend boxes are blanked, so the plain "0" strings are what stays
        // visible, even if a recompute triggered by the watcher had just written formatted values.
        et_dining_cashback_earning.setText("0");
        et_grocery_supermarket_cashback_earning.setText("0");
        et_travel_cashback_earning.setText("0");
        et_medical_hospital_cashback_earning.setText("0");
        et_education_cashback_earning.setText("0");
        et_other_spends_cashback_earning.setText("0");
    }

    /**
     * Hides the keyboard on every click, then branches on the view id. Each rate box opens an
     * OnPopupWindow whose id string comes back to onSlt to pick the field to fill.
     */
    @Override
    public void onClick(View view) {
        new OnKeyboardHide(mActivity, view);
        if (view.getId() == R.id.ll_hole_data) {
            new OnKeyboardHide(mActivity, view);
        } else if (view.getId() == R.id.et_dining_cashback) {
            // The id passed here must match a case label in onSlt character for character, or the
            // selection fills nothing.
            new OnPopupWindow(mActivity, et_dining_cashback, "DINNING", sltLng, this);
        } else if (view.getId() == R.id.et_grocery_supermarket_cashback) {
            new OnPopupWindow(mActivity, et_grocery_supermarket_cashback, "GROCERY_SUPERMARKET", sltLng, this);
        } else if (view.getId() == R.id.et_travel_cashback) {
            new OnPopupWindow(mActivity, et_travel_cashback, "TRAVEL", sltLng, this);
        } else if (view.getId() == R.id.et_medical_hospital_cashback) {
            new OnPopupWindow(mActivity, et_medical_hospital_cashback, "MEDICAL_HOSPITAL", sltLng, this);
        } else if (view.getId() == R.id.et_education_cashback) {
            new OnPopupWindow(mActivity, et_education_cashback, "EDUCATION", sltLng, this);
        } else if (view.getId() == R.id.ll_expand_area_region) {
            // The icon rotation mirrors the state: 90 degrees when closed, -90 when open.
            if (Objects.equals(expandPosFirst, "EXPAND")) {
                expandPosFirst = "NON-EXPAND";
                exp_area_region.collapse();
                tv_area_region_drop_down_icon.setRotation(90);
            } else {
                expandPosFirst = "EXPAND";
                exp_area_region.expand();
                tv_area_region_drop_down_icon.setRotation(-90);
            }
        }
    }

    /**
     * Callback from OnPopupWindow. popupId picks the category; sltData is shown as it is and
     * parsed after removing " %". For "5 %", the box shows "5 %" and dinnerCashBack becomes 5.0.
     * Unknown ids fall to default but still trigger a recompute.
     */
    @Override
    public void onSlt(String popupId, String sltData, int pos) {
        switch (popupId) {
            case "DINNING":
                et_dining_cashback.setText(sltData);
                // The text left after removing " %" must parse as a number; otherwise parseDouble
                // throws NumberFormatException, which this method does not catch.
                dinnerCashBack = Double.parseDouble(sltData.replace(" %", ""));
                break;
            case "GROCERY_SUPERMARKET":
                et_grocery_supermarket_cashback.setText(sltData);
                grocerySupermarketCashBack = Double.parseDouble(sltData.replace(" %", ""));
                break;
            case "TRAVEL":
                et_travel_cashback.setText(sltData);
                travelCashBack = Double.parseDouble(sltData.replace(" %", ""));
                break;
            case "MEDICAL_HOSPITAL":
                et_medical_hospital_cashback.setText(sltData);
                medicalHospitalCashBack = Double.parseDouble(sltData.replace(" %", ""));
                break;
            case "EDUCATION":
                et_education_cashback.setText(sltData);
                educationCashBack = Double.parseDouble(sltData.replace(" %", ""));
                break;
            default:
                break;
        }
        // Recomputing here keeps the earnings in step when a rate changes after spends have
        // already been typed.
        doLifeStyleCC();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Called on each edit in any of the six monthly-spend boxes. The field that changes belongs to
     * whichever box has focus, so a setText from code on an unfocused box changes no spend value
     * but still recomputes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text is parsed as a double. For example, typing "1500" into the focused dining
        // box sets dinnerMonthlySpend to 1500.0, then recomputes.
        if (s.length() > 0) {
            try {
                if (et_dining_monthly_spend.hasFocus()) {
                    dinnerMonthlySpend = Double.parseDouble(s.toString());
                } else if (et_grocery_supermarket_monthly_spend.hasFocus()) {
                    grocerySupermarketMonthlySpend = Double.parseDouble(s.toString());
                } else if (et_travel_monthly_spend.hasFocus()) {
                    travelMonthlySpend = Double.parseDouble(s.toString());
                } else if (et_medical_hospital_monthly_spend.hasFocus()) {
                    medicalHospitalMonthlySpend = Double.parseDouble(s.toString());
                } else if (et_education_monthly_spend.hasFocus()) {
                    educationMonthlySpend = Double.parseDouble(s.toString());
                } else if (et_other_spends_monthly_spend.hasFocus()) {
                    otherSpendsMonthlySpend = Double.parseDouble(s.toString());
                }
                doLifeStyleCC();
            } catch (NullPointerException | NumberFormatException n) {
                Log.e(TAG, "4NullPointerException====" + n.getMessage());
                onTextChanged("", start, before, count);
            } catch (Exception e) {
                Log.e(TAG, "4Exception====" + e.getMessage());
            }
        } else {
            if (et_dining_monthly_spend.hasFocus()) {
                dinnerMonthlySpend = 0.00;
            } else if (et_grocery_supermarket_monthly_spend.hasFocus()) {
                grocerySupermarketMonthlySpend = 0.00;
            } else if (et_travel_monthly_spend.hasFocus()) {
                travelMonthlySpend = 0.00;
            } else if (et_medical_hospital_monthly_spend.hasFocus()) {
                medicalHospitalMonthlySpend = 0.00;
            } else if (et_education_monthly_spend.hasFocus()) {
                educationMonthlySpend = 0.00;
            } else if (et_other_spends_monthly_spend.hasFocus()) {
                otherSpendsMonthlySpend = 0.00;
            }
            doLifeStyleCC();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the current static rates and spends and computes each earning as rate / 100 × spend.
     * It caps the five selectable categories at 250.00, then writes all earnings and totals back
     * to the boxes. For example, 5 % on 6000 gives 300, which is capped to 250, and 2 % on 1000
     * gives 20.
     */
    private void doLifeStyleCC() {
        double dinner_monthly_spend = dinnerMonthlySpend;
        double dinner_cashback = dinnerCashBack;
        // The check uses >=, so an earning of exactly 250 takes the capped branch; the stored
        // value is the same either way.
        if ((dinner_cashback / 100) * dinner_monthly_spend >= 250.00) {
            dinnerCashBackEarn = 250.00;
        } else {
            dinnerCashBackEarn = (dinner_cashback / 100) * dinner_monthly_spend;
        }

        double grocery_supermarket_monthly_spend = grocerySupermarketMonthlySpend;
        double grocery_supermarket_cashback = grocerySupermarketCashBack;
        if ((grocery_supermarket_cashback / 100) * grocery_supermarket_monthly_spend >= 250.00) {
            grocerySupermarketCashBackEarn = 250.00;
        } else {
            grocerySupermarketCashBackEarn = (grocery_supermarket_cashback / 100) * grocery_supermarket_monthly_spend;
        }

        double travel_monthly_spend = travelMonthlySpend;
        double travel_cashback = travelCashBack;
        if ((travel_cashback / 100) * travel_monthly_spend >= 250.00) {
            travelCashBackEarn = 250.00;
        } else {
            travelCashBackEarn = (travel_cashback / 100) * travel_monthly_spend;
        }

        double medical_hospital_monthly_spend = medicalHospitalMonthlySpend;
        double medical_hospital_cashback = medicalHospitalCashBack;
        if ((medical_hospital_cashback / 100) * medical_hospital_monthly_spend >= 250.00) {
            medicalHospitalCashBackEarn = 250.00;
        } else {
            medicalHospitalCashBackEarn = (medical_hospital_cashback / 100) * medical_hospital_monthly_spend;
        }

        double education_monthly_spend = educationMonthlySpend;
        double education_cashback = educationCashBack;
        if ((education_cashback / 100) * education_monthly_spend >= 250.00) {
            educationCashBackEarn = 250.00;
        } else {
            educationCashBackEarn = (education_cashback / 100) * education_monthly_spend;
        }

        // Other spends uses the fixed 0.50 rate with no cap: 2000 spent earns 0.5 / 100 × 2000 =
        // 10.
        double other_spends_monthly_spend = otherSpendsMonthlySpend;
        double other_spends_cashback = otherSpendsCashBack;
        otherSpendsCashBackEarn = (other_spends_cashback / 100) * other_spends_monthly_spend;

        // Total spend adds the uncapped spends, while cashBackEarn adds the capped earnings. With
        // 6000 dining at 5 %, 1000 grocery at 2 % and 2000 other, spend is 9000 and cashback is
        // 250 + 20 + 10 = 280.
        monthlySpend = dinner_monthly_spend + grocery_supermarket_monthly_spend + travel_monthly_spend +
                medical_hospital_monthly_spend + education_monthly_spend + other_spends_monthly_spend;
        cashBackEarn = dinnerCashBackEarn + grocerySupermarketCashBackEarn + travelCashBackEarn +
                medicalHospitalCashBackEarn + educationCashBackEarn + otherSpendsCashBackEarn;

        // dfZeroPoints comes from the GlobalData interface this class implements; its pattern
        // decides how the numbers are shown.
        et_dining_cashback_earning.setText("" + dfZeroPoints.format(dinnerCashBackEarn));
        et_grocery_supermarket_cashback_earning.setText("" + dfZeroPoints.format(grocerySupermarketCashBackEarn));
        et_travel_cashback_earning.setText("" + dfZeroPoints.format(travelCashBackEarn));
        et_medical_hospital_cashback_earning.setText("" + dfZeroPoints.format(medicalHospitalCashBackEarn));
        et_education_cashback_earning.setText("" + dfZeroPoints.format(educationCashBackEarn));
        et_other_spends_cashback_earning.setText("" + dfZeroPoints.format(otherSpendsCashBackEarn));
        et_monthly_spend.setText("" + dfZeroPoints.format(monthlySpend));
        et_cashback_earning.setText("" + dfZeroPoints.format(cashBackEarn));
    }

    /**
     * Static entry point for clearing. It zeroes every numeric field, restores the fixed 0.50
     * other-spends rate, then resets the boxes through doUpdate. The constructor must have run
     * first, because doUpdate touches the static views.
     */
    public static void lifeCycleClear() {
        dinnerCashBack = 0.00;
        dinnerMonthlySpend = 0.00;
        dinnerCashBackEarn = 0.00;
        grocerySupermarketCashBack = 0.00;
        grocerySupermarketMonthlySpend = 0.00;
        grocerySupermarketCashBackEarn = 0.00;
        travelCashBack = 0.00;
        travelMonthlySpend = 0.00;
        travelCashBackEarn = 0.00;
        medicalHospitalCashBack = 0.00;
        medicalHospitalMonthlySpend = 0.00;
        medicalHospitalCashBackEarn = 0.00;
        educationCashBack = 0.00;
        educationMonthlySpend = 0.00;
        educationCashBackEarn = 0.00;
        otherSpendsCashBack = 0.50;
        otherSpendsMonthlySpend = 0.00;
        otherSpendsCashBackEarn = 0.00;
        monthlySpend = 0.00;
        cashBackEarn = 0.00;
        // Listeners are attached by now, so doUpdate's blanking of the spend boxes runs
        // onTextChanged and doLifeStyleCC. That also rewrites the two total boxes with formatted
        // zeros from the fields just cleared.
        doUpdate();
    }

    /**
     * Checks inputs in screen order and stops at the first gap, showing a single snackbar anchored
     * on tv_clear. Only when every check passes does it pass each rate, spend, earning and total
     * to onAmtDtsFirst, tagged "LIFE_STYLE".
     */
    public static void lifeCycleValidation() {
        // A rate of 0.00 is taken as not selected, since every rate starts at 0.00 and only onSlt
        // changes one. Spends are checked by empty text instead, so a typed 0 passes.
        if (dinnerCashBack == 0.00) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "المطاعم الإسترداد النقدي المطلوبة" : "Select dinning cashback");
        } else if (et_dining_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "مصاريف البقالة والسوبر ماركت الشهرية المطلوبة" : "Enter dinning monthly spends");
        } else if (grocerySupermarketCashBack == 0.00) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "البقالة والسوبر ماركت المصروفات الشهري المطلوبة" : "Select grocery & supermarket cashback");
        } else if (et_grocery_supermarket_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "البقالة والسوبر ماركت ماركت الشهرية المطلوبة" : "Enter grocery & supermarket monthly spends");
        } else if (travelCashBack == 0.00) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "السفر النقدي المطلوبة" : "Select travel cashback");
        } else if (et_travel_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "السفر ماركت الشهرية المطلوبة" : "Enter travel monthly spends");
        } else if (medicalHospitalCashBack == 0.00) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "المستشفيات والصيدلية النقدي المطلوبة" : "Select medical/hospital cashback");
        } else if (et_medical_hospital_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "المستشفيات والصيدلية ماركت الشهرية المطلوبة" : "Enter medical/hospital monthly spends");
        } else if (educationCashBack == 0.00) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "التعليم النقدي المطلوبة" : "Select education cashback");
        } else if (et_education_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "التعليم ماركت الشهرية المطلوبة" : "Enter education monthly spends");
        } else if (et_other_spends_monthly_spend.getText().toString().isEmpty()) {
            new OnSnackBar(mActivity, tv_clear, (sltLng == 1) ? "نفقات أخرى ماركت الشهرية المطلوبة" : "Enter Other Spends monthly spends");
        } else {
            // Values are passed as they stand in the static fields, which doLifeStyleCC last
            // updated on the most recent rate or spend change.
            new onAmtDtsFirst(mActivity, dinnerCashBack, dinnerMonthlySpend, dinnerCashBackEarn, grocerySupermarketCashBack,
                    grocerySupermarketMonthlySpend, grocerySupermarketCashBackEarn, travelCashBack, travelMonthlySpend, travelCashBackEarn,
                    medicalHospitalCashBack, medicalHospitalMonthlySpend, medicalHospitalCashBackEarn,
                    educationCashBack, educationMonthlySpend, educationCashBackEarn, otherSpendsCashBack, otherSpendsMonthlySpend, otherSpendsCashBackEarn,
                    monthlySpend, cashBackEarn, sltLng, "LIFE_STYLE");
        }
    }

}
