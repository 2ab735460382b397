/*
 * Fleet finance calculator screen built on the base fragment's shared input fields and numeric
 * state. Four text watchers parse the period, finance amount, profit rate and down payment into
 * shared doubles and call DoCalculate, which writes the monthly installment into a result field.
 * doFleetCalRes loads car categories, customer types and calculation rows from the API; ShowStatus
 * lets the user pick from one of those lists, and each pick calls doResFleetRes, which fills four
 * detail fields from the row matching both picks. doValidationFleet checks the inputs in order
 * and, with storage permission, hands the collected values to onAmtDtsFirst.
 */
package com.np.designlayout.npsCalcul;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import onPermission.OnPermission;

import weltaTro.ReturnApi;
import weltaTro.fleetCal.CalRes;
import weltaTro.fleetCal.CarCategoryRes;
import weltaTro.fleetCal.FleetCalRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FleetCalculFrg extends WataniFrg {

    private String TAG = "FleetCalculFrg";
    /**
     * Rebuilt on every ShowStatus call and dismissed when an item is picked, so only one selector
     * popup is tracked at a time.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Financed amount after the down payment; DoCalculate overwrites it on every recalculation.
     */
    double fleetFianceAmtResult = 0;
    /**
     * Flat profit over the whole tenor, derived from fleetFianceAmtResult in DoCalculate.
     */
    double fleetProfitAmt = 0;
    /**
     * Monthly installment from DoCalculate; doValidationFleet formats it and passes it on to the
     * summary.
     */
    double monthlyInstallAmt = 0;
    /**
     * All three lists are replaced with fresh empty lists when doFleetCalRes starts and filled
     * from its response, so they stay empty until a successful load.
     */
    protected List<CarCategoryRes> getCarCategory = new ArrayList<>();
    protected List<CarCategoryRes> getCusType = new ArrayList<>();
    protected List<CalRes> getCalculation = new ArrayList<>();
    ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            (result) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result.entrySet().forEach(entry -> {

                    });
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Registers one watcher per input; addTextChangedListener adds to the existing watchers, so
     * calling this twice would make each edit run its watcher twice.
     */
    protected void OnFleetCalcuL() {
        // The period field: its number becomes fleetTenorMonth, the divisor that DoCalculate uses
        // for the installment.
        et_person_name1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // The period field may hold the English or Arabic placeholder instead of a
                        // number, and then the screen is reset through OnFleet rather than parsed.
                        if (et_person_name1.getText().toString().equals("Select Period")||
                                et_person_name1.getText().toString().equals("اختار الاشهر")){
                            OnFleet();
                        }else {
                            // A new value is stored whenever it parses, but the installment is
                            // only recomputed once every other required input holds text; until
                            // then the stored number waits for the last field.
                            if (s.toString().equals("") || s.toString().toString().isEmpty() ||
                                    et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty()
                                    ||
                                    et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty()
                                    ||
                                    et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty()
                                    ||
                                    et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty()
                                    ||
                                    et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                                fleetTenorMonth = Double.parseDouble(s.toString());
                            } else {
                                fleetTenorMonth = Double.parseDouble(s.toString());
                                DoCalculate();
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Clearing the field zeroes its value and recalculates at once, without the
                    // other-fields check; with the tenor at 0, DoCalculate shows an installment of
                    // 0.
                    fleetTenorMonth = 0;
                    DoCalculate();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });


        // The finance amount field: its number becomes fleetFinaceAmt, the principal before the
        // down payment is taken off.
        et_loan_amt1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (s.toString().equals("") || s.toString().toString().isEmpty() ||
                                et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty()
                                ||
                                et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty()
                                ||
                                et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty()
                                ||
                                et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty()
                                ||
                                et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                            fleetFinaceAmt = Double.parseDouble(s.toString());
                        } else {
                            fleetFinaceAmt = Double.parseDouble(s.toString());
                            DoCalculate();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // An empty amount gives a principal of 0, so the recalculated installment is 0
                    // whatever the other inputs hold.
                    fleetFinaceAmt = 0;
                    DoCalculate();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        // The profit rate field, read as a yearly percentage in DoCalculate and stored in
        // fleetProfitRateReq.
        et_monthly_salary1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (s.toString().equals("") || s.toString().toString().isEmpty() ||
                                et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty()
                                ||
                                et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty()
                                ||
                                et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty()
                                ||
                                et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty()
                                ||
                                et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                            fleetProfitRateReq = Double.parseDouble(s.toString());
                        } else {
                            fleetProfitRateReq = Double.parseDouble(s.toString());
                            DoCalculate();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    fleetProfitRateReq = 0;
                    DoCalculate();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        // The down payment field, a percentage of the finance amount stored in
        // fleetDownPaymentReq.
        et_basic_salary1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        if (s.toString().equals("") || s.toString().toString().isEmpty() ||
                                et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty()
                                ||
                                et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty()
                                ||
                                et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty()
                                ||
                                et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty()
                                ||
                                et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                            fleetDownPaymentReq = Double.parseDouble(s.toString());
                        } else {
                            fleetDownPaymentReq = Double.parseDouble(s.toString());
                            DoCalculate();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    fleetDownPaymentReq = 0;
                    DoCalculate();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Uses flat yearly profit on the financed part rather than an amortized schedule. Example:
     * amount 100000, down payment 20, tenor 24, rate 5 gives 80000 financed, 2 years, 8000 profit,
     * 88000 total and about 3666.67 a month.
     */
    protected void DoCalculate() {
        // Financed amount after the down payment percentage
        fleetFianceAmtResult = fleetFinaceAmt * (1.0 - fleetDownPaymentReq / 100);
        // Months are turned into fractional years, so an 18 month tenor counts as 1.5 years of
        // profit.
        double yearTemp = fleetTenorMonth / 12;
        // Profit grows in a straight line with both years and rate; 80000 for 1.5 years at 4
        // percent is 4800.
        fleetProfitAmt = fleetFianceAmtResult * yearTemp * (fleetProfitRateReq / 100);
        double totalAmt = fleetProfitAmt + fleetFianceAmtResult;
        // A tenor of 0 gives an installment of 0, which is then formatted into
        // et_deduction_radio1.
        monthlyInstallAmt = fleetTenorMonth == 0 ? 0 : totalAmt / fleetTenorMonth;
        // dfZeroPoints formats the installment shown on screen; the unformatted value stays in
        // monthlyInstallAmt.
        et_deduction_radio1 .setText(dfZeroPoints.format(monthlyInstallAmt));
    }

    /**
     * Puts the screen into fleet mode: the down payment field is cleared, the result fields show
     * N/A, and the two selector fields show a language-dependent prompt with their selected ids
     * reset.
     */
    protected void OnFleet() {
        et_basic_salary1.setText("");
        et_service_period1.setText("N/A");
        et_remaining_period1.setText("N/A");
        et_deduction_radio1.setText("N/A");
        et_percentage1.setText("N/A");
        et_dur_year1.setText("N/A");
        et_monthly_supp1.setText("N/A");
        et_max_fin_amt.setText("N/A");
        // Each field goes to OnKeyboardHide with a flag; the down payment field is the only one
        // given TRUE here.
        new OnKeyboardHide(et_person_name1, "FALSE");
        new OnKeyboardHide(et_basic_salary1, "TRUE");
        new OnKeyboardHide(et_service_period1, "FALSE");
        new OnKeyboardHide(et_remaining_period1, "FALSE");
        new OnKeyboardHide(et_deduction_radio1, "FALSE");
        new OnKeyboardHide(et_percentage1, "FALSE");
        new OnKeyboardHide(et_dur_year1, "FALSE");
        new OnKeyboardHide(et_monthly_supp1, "FALSE");
        new OnKeyboardHide(et_max_fin_amt, "FALSE");


        // The prompts set here are the exact strings doValidationFleet compares against, so
        // changing one text means changing the matching check as well.
        if (selectLang == 1)
        {
            et_service_period1.setText("اختيار تصنيف العميل*");
            et_remaining_period1.setText("اختيار تصنيف السيارة");
        }else {
            et_service_period1.setText("Select Customer Type");
            et_remaining_period1.setText("Select Car Category");
        }
        til_max_fin_amt.setVisibility(View.VISIBLE);




        // Taps on the two selector fields go to this fragment's click handler instead of opening a
        // keyboard entry.
        et_service_period1.setOnClickListener(this);
        et_remaining_period1.setOnClickListener(this);




        et_service_period1.setTextColor(mActivity.getResources().getColor(R.color.black_color));
        et_remaining_period1.setTextColor(mActivity.getResources().getColor(R.color.black_color));
        // Clearing both ids means doResFleetRes finds no row until a customer type and a car
        // category are picked again.
        carCategoryId ="";
        cusType ="";
    }


    /**
     * Loads the lookup data used by the selectors and by doResFleetRes; a non-cancelable dialog
     * blocks the screen until the response or failure callback dismisses it.
     */
    protected void doFleetCalRes() {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        // Old lists are dropped before the request, so a failed load leaves empty lists rather
        // than data from an earlier load.
        getCarCategory = new ArrayList<>();
        getCusType = new ArrayList<>();
        getCalculation = new ArrayList<>();
        // Only the parameter map is cleared; header keys are overwritten by put with the current
        // access key.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        ReturnApi.baseUrl(mActivity).doFeetCal(headerMap, passParaMap)
                .enqueue(new Callback<FleetCalRes>() {
                    @Override
                    public void onResponse(Call<FleetCalRes> call, Response<FleetCalRes> response) {
                        // Only HTTP 200 is read; any other code shows a generic message and leaves
                        // the lists empty.
                        if (response.code() == 200) {
                            // The body carries its own status string, and only the exact text
                            // "true" is treated as success.
                            if (response.body().getStatus() != null &&
                                    response.body().getStatus().equals("true")) {

                                // A null or empty list is stored as an empty list, so later loops
                                // over it simply run zero times.
                                if (response.body().getCategory() != null &&
                                        response.body().getCategory().size() > 0) {
                                    getCarCategory = response.body().getCategory();
                                } else {
                                    getCarCategory = new ArrayList<>();
                                }

                                if (response.body().getType() != null &&
                                        response.body().getType().size() > 0) {
                                    getCusType = response.body().getType();
                                } else {
                                    getCusType = new ArrayList<>();
                                }

                                if (response.body().getCalculation() != null &&
                                        response.body().getCalculation().size() > 0) {
                                    getCalculation = response.body().getCalculation();
                                } else {
                                    getCalculation = new ArrayList<>();
                                }


                            } else {
                                // On a false status the server's own message is shown, anchored to
                                // tv_cal_amt.
                                new OnSnackBar(mActivity, tv_cal_amt, response.body().getMessage());
                            }
                        } else {
                            new OnSnackBar(mActivity, tv_cal_amt, "Something Problem Please Try Again Later");
                        }

                        // The dialog is dismissed after every 200 or non-200 outcome, and again in
                        // onFailure.
                        if (smrtDlg != null && smrtDlg.isShowing()) {
                            smrtDlg.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<FleetCalRes> call, Throwable t) {
                        // Network or parsing failures reach this callback; the lists stay as the
                        // empty ones set before the request.
                        new OnSnackBar(mActivity, tv_cal_amt, "Network Error");
                        if (smrtDlg != null && smrtDlg.isShowing()) {
                            smrtDlg.dismiss();
                        }
                    }
                });
    }

    /**
     * Checks the inputs in a fixed order and shows a snackbar naming the first problem; the
     * summary is only built when every check passes.
     */
    protected void doValidationFleet() {
        Log.e(TAG, "et_service_period1.getText().toString()====" + et_service_period1.getText().toString());

        Log.e(TAG, "et_remaining_period1.getText().toString()====" + et_remaining_period1.getText().toString());


        // An empty period or either placeholder counts as no period chosen.
        if (et_person_name1.getText().toString().isEmpty() || et_person_name1.getText().toString().equals("Select Period")
                || et_person_name1.getText().toString().equals("اختار الاشهر")) {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Select Period");
            }

        }
        else if (et_loan_amt1.getText().toString().isEmpty() && et_loan_amt1.getText().toString().equals("")) {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
            }
        }
        else if (Double.parseDouble(et_loan_amt1.getText().toString())<50000) {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
            }
        }
        else if (et_monthly_salary1.getText().toString().isEmpty() && et_monthly_salary1.getText().toString().equals("")) {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Profit Rate Requested(%)");
            }
        } else if (et_basic_salary1.getText().toString().isEmpty() && et_basic_salary1.getText().toString().equals("")) {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Down Payment Requested(%)");
            }
        }
        else if (!et_service_period1.getText().toString().isEmpty() &&
                !et_service_period1.getText().toString().equals("")
        && !et_service_period1.getText().toString().equals("Select Customer Type")
        && !et_service_period1.getText().toString().equals("اختيار تصنيف العميل*")

        ) {
//============================================== Start Car Category =========================================
            if (!et_remaining_period1.getText().toString().isEmpty() &&
                    !et_remaining_period1.getText().toString().equals("")
                    && !et_remaining_period1.getText().toString().equals("اختيار تصنيف السيارة")
                    && !et_remaining_period1.getText().toString().equals("Select Car Category")
            )
            {

                // The summary is only built with storage permission; without it, the permission
                // request is made instead in this call.
                if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                    // A car category field reading 0 or empty is set to "0" with the cursor at the
                    // end before its text is passed on.
                    if (et_remaining_period1.getText().toString().equals("0") || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                        et_remaining_period1.setText("0");
                        et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                    }
                    // Values go to the summary both from the shared doubles, formatted, and from
                    // the current field texts, with the selected language and the mode FLEET.
                    new onAmtDtsFirst(mActivity, et_person_name1.getText().toString(), "" +
                            dfZeroPoints.format(fleetFinaceAmt), ""+dfTwoPoints.format(fleetProfitRateReq),
                            ""+dfTwoPoints.format(fleetDownPaymentReq), et_service_period1.getText().toString(),
                            et_remaining_period1.getText().toString(),
                            dfZeroPoints.format(monthlyInstallAmt),
                            et_percentage1.getText().toString(),
                            et_dur_year1.getText().toString(),
                            et_monthly_supp1.getText().toString(),
                            et_max_fin_amt.getText().toString(), selectLang, "FLEET");
                } else {
                    // The permission request goes through multiplePermissionLauncher, and 5 is
                    // stored in CheckedPermission for this request.
                    new OnPermission(multiplePermissionLauncher, "STORAGE");
                    CheckedPermission=5;
                }

                if (et_max_fin_amt.getText().toString().equals("Not Allowed") ||
                        et_max_fin_amt.getText().toString().equals("Not Allowe") ) {
                }
                else if (et_max_fin_amt.getText().toString().equals("Not Allowed") ) {
                } else {
                }
            }
            else {
                if (selectLang == 1)
                {
                    new OnSnackBar(mActivity, et_person_name1, "فئة السيارة");
                }else {
                    new OnSnackBar(mActivity, et_person_name1, "Car Category");
                }

            }
//============================================== End Car Category =========================================
        }
        else {
            if (selectLang == 1)
            {
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");
            }else {
                new OnSnackBar(mActivity, et_person_name1, "Customer Type");
            }

        }
    }

    /**
     * Asks for write and read storage permission on Android R and newer, and for write only on
     * older versions, then stores the given code in CheckedPermission.
     */
    private void requestPerm(int permissionCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            multiplePermissionLauncher.launch(
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    });
        } else {
            multiplePermissionLauncher.launch(
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        CheckedPermission = permissionCode;
        Log.e(TAG, "permissionCode===568756==" +permissionCode);
    }

   /**
    * Titles in the same order as the list passed to ShowStatus, so a popup position indexes
    * straight back into that list.
    */
   private List<String> listDate = new ArrayList<>();
   /**
    * Shared by both selectors; type CUS_TYPE stores the picked id in cusType, and any other type
    * stores it in carCategoryId.
    */
   protected void ShowStatus(Activity mActivity, EditText anchorView,List<CarCategoryRes> getCarCategory,String type) {
        listDate = new ArrayList<>();
        for (int i = 0; i < getCarCategory.size(); i++) {
            listDate.add(getCarCategory.get(i).getTitle());
        }
        listPopupWindow = new ListPopupWindow(mActivity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(mActivity, R.layout.show_alert, listDate));
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The position is used on the original list, which matches listDate because both
                // were built in one pass over it.
                String title = getCarCategory.get(position).getTitle();
                anchorView.setText(title);
                 String selectedId = getCarCategory.get(position).getId();
                if ("CUS_TYPE".equals(type))     {
                      cusType = selectedId;
                } else {
                    carCategoryId = selectedId;
                }
                listPopupWindow.dismiss();
                // Each pick triggers a lookup, but doResFleetRes only changes fields once both ids
                // are set.
                doResFleetRes();
            }
        });
        listPopupWindow.show();
    }



    /**
     * Builds the row key by joining cusType, arb_nonarb_y_n and carCategoryId with no separator;
     * with the values A, B and C the key is ABC, and it must equal a calculation row's id.
     */
    protected void doResFleetRes() {
        String calculationShotNum = cusType + arb_nonarb_y_n + carCategoryId;
        Log.e(TAG, "calculationShotNum====" + calculationShotNum);
        // An empty id on either side skips the lookup, so the first of the two picks changes
        // nothing.
        if (!carCategoryId.equals("") && !cusType.equals("")) {
            for (int n = 0; n < getCalculation.size(); n++) {
                if (calculationShotNum.equals(getCalculation.get(n).getId())) {
                    // The row value is a comma-separated list read by position: parts 0 to 3 go to
                    // et_monthly_supp1, et_percentage1, et_max_fin_amt and et_dur_year1. Missing
                    // parts leave their fields unchanged, and parts after the fourth are ignored.
                    List myList = Arrays.asList(getCalculation.get(n).getValue().split(","));
                    for (int i = 0; i < myList.size(); i++) {
                        if (i == 0) {
                            et_monthly_supp1.setText((CharSequence) myList.get(i));
                        } else if (i == 1) {
                            et_percentage1.setText((CharSequence) myList.get(i));
                        }
                        else if (i == 2) {
                            et_max_fin_amt.setText((CharSequence) myList.get(i));
                        }
                        else if (i == 3) {
                            et_dur_year1.setText((CharSequence) myList.get(i));
                        }
                    }
                    // Only the first row whose id matches is used.
                    break;
                }
            }
        }
    }
}
