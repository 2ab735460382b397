/*
 * Runs a fleet finance calculator screen on top of WataniFrg. Text watchers on four inputs parse
 * the tenor in months, the finance amount, the profit rate and the down payment into inherited
 * fields, and they recompute the monthly installment once the other required fields hold text.
 * doFleetCalRes fetches customer types, car categories and a calculation table. ShowStatus lets
 * the user pick a type or category, and doResFleetRes then copies the matching table row into four
 * read-only result fields. doValidationFleet checks the form in a fixed order and, once storage
 * permission is granted, passes every value to onAmtDtsFirst.
 */
package com.np.designlayout.calcul;

import alertdialog.SmrtDlg;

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

/**
 * Relies on views and state it does not declare, such as the et_ fields, selectLang, mActivity,
 * dfZeroPoints, carCategoryId and cusType, so it shares them with WataniFrg and its other
 * subclasses.
 */
public class FleetCalculFrg extends WataniFrg {
    private String TAG = FleetCalculFrg.class.getSimpleName();
    /**
     * Holds the financed amount after the down payment is removed, as computed by DoCalculate.
     */
    double fleetFianceAmtResult = 0;
    double fleetProfitAmt = 0;
    /**
     * Keeps the last installment figure so that doValidationFleet can pass it on without
     * recomputing it.
     */
    double monthlyInstallAmt = 0;
    private ListPopupWindow listPopupWindow;

    /**
     * Starts empty so the popups and the lookup work before the first response, and doFleetCalRes
     * replaces it on every call.
     */
    protected List<CarCategoryRes> getCarCategory = new ArrayList<>();
    protected List<CarCategoryRes> getCusType = new ArrayList<>();
    /**
     * Each entry pairs a composite id with a comma-separated value string, and doResFleetRes reads
     * these entries.
     */
    protected List<CalRes> getCalculation = new ArrayList<>();
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.entrySet().forEach(entry -> {

                    });
                }
            });
    /**
     * Holds the titles shown in the popup, rebuilt by each ShowStatus call in the same order as
     * the list it was built from.
     */
    private List<String> listDate = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Installs one watcher on each of the four numeric inputs. Every watcher stores its parsed
     * value and calls DoCalculate only when all other required fields hold text, so partial input
     * updates the stored figures without changing the shown installment.
     */
    protected void OnFleetCalcuL() {
        et_person_name1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field takes the else branch below, which resets the value to zero
                // and recalculates no matter what the other fields hold.
                if (s.length() > 0) {
                    try {
                        // Placeholder text in either language means nothing has been chosen, so
                        // the form is reset through OnFleet instead of parsing the text as a
                        // number.
                        if (!et_person_name1.getText().toString().equals("Select Period") && !et_person_name1.getText().toString().equals("اختار الاشهر")) {
                            // Takes the store-only path if any of the other five fields is empty,
                            // and recalculates only when all of them have text.
                            if (s.toString().equals("") || s.toString().toString().isEmpty() || et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty() || et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty() || et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty() || et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty() || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                                // Text that is not a number makes parseDouble throw, the catch
                                // below swallows the exception, and fleetTenorMonth keeps its
                                // previous value.
                                fleetTenorMonth = Double.parseDouble(s.toString());

                            } else {
                                fleetTenorMonth = Double.parseDouble(s.toString());
                                DoCalculate();
                            }
                        } else {
                            OnFleet();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    fleetTenorMonth = 0;
                   DoCalculate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_loan_amt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {

                        // Uses the same gate as the tenor watcher, but here it checks
                        // et_person_name1 in place of et_loan_amt1.
                        if (s.toString().equals("") || s.toString().toString().isEmpty() || et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty() || et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty() || et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty() || et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty() || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                            // Stores the finance amount even when the form is incomplete, so a
                            // later edit to another field recalculates with it.
                            fleetFinaceAmt = Double.parseDouble(s.toString());

                        } else {
                            fleetFinaceAmt = Double.parseDouble(s.toString());
                            DoCalculate();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    fleetFinaceAmt = 0;
                    DoCalculate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_monthly_salary1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // The text of et_monthly_salary1 is read as a percentage, and DoCalculate
                        // divides it by 100.
                        if (s.toString().equals("") || s.toString().toString().isEmpty() || et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty() || et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty() || et_basic_salary1.getText().toString().equals("") || et_basic_salary1.getText().toString().isEmpty() || et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty() || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_basic_salary1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    try {
                        // The text of et_basic_salary1 is the down payment percentage, and
                        // DoCalculate subtracts it from 100 percent of the finance amount.
                        if (s.toString().equals("") || s.toString().toString().isEmpty() || et_person_name1.getText().toString().equals("") || et_person_name1.getText().toString().isEmpty() || et_loan_amt1.getText().toString().equals("") || et_loan_amt1.getText().toString().isEmpty() || et_monthly_salary1.getText().toString().equals("") || et_monthly_salary1.getText().toString().isEmpty() || et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().isEmpty() || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                            fleetDownPaymentReq = Double.parseDouble(s.toString());

                        } else {
                            fleetDownPaymentReq = Double.parseDouble(s.toString());
                            DoCalculate();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // This branch also runs when OnFleet clears the field, so resetting the form
                    // zeroes the down payment and recalculates.
                    fleetDownPaymentReq = 0;
                    DoCalculate();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses simple, flat profit on the financed amount. Example: a finance amount of 100000 with a
     * 20% down payment leaves 80000, 24 months at 5% gives 80000 × 2 × 0.05 = 8000 profit, and the
     * installment is (80000 + 8000) / 24 = 3666.67 before formatting. A tenor of zero yields an
     * installment of 0 and avoids a division by zero.
     */
    protected void DoCalculate() {
        // Finance Amount Result
        fleetFianceAmtResult = (fleetFinaceAmt * (1.00 - (fleetDownPaymentReq / 100)));
        // Profit Amount
        fleetProfitAmt = (fleetFianceAmtResult * (fleetTenorMonth / 12) * (fleetProfitRateReq / 100));
        // Monthly Installment Amount
        monthlyInstallAmt = fleetTenorMonth == 0 ? 0 : (fleetProfitAmt + fleetFianceAmtResult) / fleetTenorMonth;
        // Always shows the installment through dfZeroPoints, while doValidationFleet formats the
        // rates with dfTwoPoints.
        et_deduction_radio1.setText(dfZeroPoints.format(monthlyInstallAmt));
    }

    /**
     * Resets the form after a period placeholder is seen. Clearing et_basic_salary1 first fires
     * its watcher, which writes a fresh installment into et_deduction_radio1, and the "N/A" set
     * two lines later then overwrites that figure.
     */
    protected void OnFleet() {
        et_basic_salary1.setText("");
        // These "N/A" values on the two selector fields are replaced below by the
        // language-specific prompts.
        et_service_period1.setText("N/A");
        et_remaining_period1.setText("N/A");
        et_deduction_radio1.setText("N/A");
        et_percentage1.setText("N/A");
        et_dur_year1.setText("N/A");
        et_monthly_supp1.setText("N/A");
        et_max_fin_amt.setText("N/A");

        // et_basic_salary1 is the only field here created with "TRUE", and the others get "FALSE".
        new OnKeyboardHide(et_person_name1, "FALSE");
        new OnKeyboardHide(et_basic_salary1, "TRUE");
        new OnKeyboardHide(et_service_period1, "FALSE");
        new OnKeyboardHide(et_remaining_period1, "FALSE");
        new OnKeyboardHide(et_deduction_radio1, "FALSE");
        new OnKeyboardHide(et_percentage1, "FALSE");
        new OnKeyboardHide(et_dur_year1, "FALSE");
        new OnKeyboardHide(et_monthly_supp1, "FALSE");
        new OnKeyboardHide(et_max_fin_amt, "FALSE");

        // Reset Datas Input Forms and Results
        if (selectLang == 1) {
            // doValidationFleet compares against these exact prompt strings, so any change to them
            // must be made in both places.
            et_service_period1.setText("اختيار تصنيف العميل*");
            et_remaining_period1.setText("اختيار تصنيف السيارة");
        } else {
            et_service_period1.setText("Select Customer Type");
            et_remaining_period1.setText("Select Car Category");
        }
        til_max_fin_amt.setVisibility(View.VISIBLE);
        // Routes taps on the two selector fields to the fragment's own click handling, so they act
        // as pickers rather than free text.
        et_service_period1.setOnClickListener(this);
        et_remaining_period1.setOnClickListener(this);
        et_service_period1.setTextColor(mActivity.getResources().getColor(R.color.black_color));
        et_remaining_period1.setTextColor(mActivity.getResources().getColor(R.color.black_color));
        // Emptying both ids stops doResFleetRes from matching anything until the user picks both a
        // customer type and a car category again.
        carCategoryId = "";
        cusType = "";
    }

    /**
     * Shows a dialog that cannot be cancelled until the request ends. The three lists are reset
     * before the call, so they stay empty if the request fails. Every outcome dismisses the
     * dialog.
     */
    protected void doFleetCalRes() {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();
        getCarCategory = new ArrayList<>();
        getCusType = new ArrayList<>();
        getCalculation = new ArrayList<>();
        // Only the parameter map is cleared, while the headers are added again with put, which
        // replaces any earlier value for the same key.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        ReturnApi.baseUrl(mActivity).doFeetCal(headerMap, passParaMap).enqueue(new Callback<FleetCalRes>() {
            @Override
            public void onResponse(Call<FleetCalRes> call, Response<FleetCalRes> response) {
                if (response.code() == 200) {
                    // The status is compared as the string "true", so any other value, including
                    // null, falls through to showing the server message.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getCategory() != null && response.body().getCategory().size() > 0) {
                            // A null or empty list from the server is swapped for a new empty
                            // list, so the lookup and popups never see null.
                            getCarCategory = response.body().getCategory();
                        } else {
                            getCarCategory = new ArrayList<>();
                        }
                        if (response.body().getType() != null && response.body().getType().size() > 0) {
                            getCusType = response.body().getType();
                        } else {
                            getCusType = new ArrayList<>();
                        }
                        if (response.body().getCalculation() != null && response.body().getCalculation().size() > 0) {
                            getCalculation = response.body().getCalculation();
                        } else {
                            getCalculation = new ArrayList<>();
                        }
                    } else {
                        // Message Body Datas
                        new OnSnackBar(mActivity, tv_cal_amt, response.body().getMessage());
                    }
                } else {
                    new OnSnackBar(mActivity, tv_cal_amt, "Something Problem Please Try Again Later");
                }
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FleetCalRes> call, Throwable t) {
                new OnSnackBar(mActivity, tv_cal_amt, "Network Error");
                if (smrtDlg != null && smrtDlg.isShowing()) {
                    smrtDlg.dismiss();
                }
            }
        });
    }

    /**
     * Checks the fields in order and shows only the first problem it finds, as a snackbar anchored
     * to et_person_name1. All checks must pass before the permission check and the handoff to
     * onAmtDtsFirst.
     */
    protected void doValidationFleet() {
        if (et_person_name1.getText().toString().equals("Select Period") || et_person_name1.getText().toString().equals("اختار الاشهر")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "اختار الاشهر");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Select Period");
            }
        } else if (et_loan_amt1.getText().toString().isEmpty() && et_loan_amt1.getText().toString().equals("")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
            }
        } else if (Double.parseDouble(et_loan_amt1.getText().toString()) < 50000) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "مبلغ التمويل");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Finance Amount");
            }
        } else if (et_monthly_salary1.getText().toString().isEmpty() && et_monthly_salary1.getText().toString().equals("")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "نسبة الربح المطلوبة");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Profit Rate Requested(%)");
            }
        } else if (et_basic_salary1.getText().toString().isEmpty() && et_basic_salary1.getText().toString().equals("")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "الدفعة المقدمة المطلوبة (٪)");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Down Payment Requested(%)");
            }
        } else if (et_service_period1.getText().toString().isEmpty() || et_service_period1.getText().toString().equals("") || et_service_period1.getText().toString().equals("Select Customer Type") || et_service_period1.getText().toString().equals("اختيار تصنيف العميل*")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "نوع العميل");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Customer Type");
            }
        } else if (et_remaining_period1.getText().toString().isEmpty() || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().equals("اختيار تصنيف السيارة") || et_remaining_period1.getText().toString().equals("Select Car Category")) {
            if (selectLang == 1) {
                new OnSnackBar(mActivity, et_person_name1, "فئة السيارة");
            } else {
                new OnSnackBar(mActivity, et_person_name1, "Car Category");
            }
        } else {
            // Hands over the amounts formatted as strings, together with the raw text of the
            // selector and result fields, the current language and the "FLEET" tag.
            if (new OnPermission().checkBool(mActivity, "STORAGE")) {
                if (et_remaining_period1.getText().toString().equals("0") || et_remaining_period1.getText().toString().equals("") || et_remaining_period1.getText().toString().isEmpty()) {
                    et_remaining_period1.setText("0");
                    et_remaining_period1.setSelection(et_remaining_period1.getText().length());
                }
                new onAmtDtsFirst(mActivity, et_person_name1.getText().toString(),
                        "" + dfZeroPoints.format(fleetFinaceAmt), "" + dfTwoPoints.format(fleetProfitRateReq), "" + dfTwoPoints.format(fleetDownPaymentReq), et_service_period1.getText().toString(), et_remaining_period1.getText().toString(), dfZeroPoints.format(monthlyInstallAmt), et_percentage1.getText().toString(), et_dur_year1.getText().toString(), et_monthly_supp1.getText().toString(), et_max_fin_amt.getText().toString(), selectLang, "FLEET");
            } else {
                // Without permission nothing is handed over. CheckedPermission is set to 5, which
                // lets the permission result be tied back to this flow.
                new OnPermission(multiplePermissionLauncher, "STORAGE");
                CheckedPermission = 5;
            }
            if (et_max_fin_amt.getText().toString().equals("Not Allowed") || et_max_fin_amt.getText().toString().equals("Not Allowe")) {

            } else {
            }
        }

    }

    /**
     * Requests both storage permissions from Android R onward, and only the write permission on
     * earlier versions. It then records the caller's code in CheckedPermission so the result can
     * be matched.
     */
    private void requestPerm(int permissionCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            multiplePermissionLauncher.launch(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            });
        } else {
            multiplePermissionLauncher.launch(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        }
        CheckedPermission = permissionCode;
        Log.e(TAG, "permissionCode===568756==" + permissionCode);
    }

    /**
     * Works for both selectors: selectOpt "CUS_TYPE" sends the chosen id to cusType, and any other
     * value sends it to carCategoryId. The popup is modal and sized to its content.
     */
    protected void ShowStatus(Activity act, final EditText anchorView, List<CarCategoryRes> getCarCategory, String selectOpt) {
        listDate = new ArrayList<String>();
        for (int i = 0; i < getCarCategory.size(); i++) {
            listDate.add(getCarCategory.get(i).getTitle());
        }
        listPopupWindow = new ListPopupWindow(act);

        listPopupWindow.setAdapter(new ArrayAdapter(act, R.layout.show_alert, listDate));
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        listPopupWindow.setContentWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                // The click position indexes straight into getCarCategory, which works because
                // listDate was built from that list in the same order.
                String items = getCarCategory.get(pos).getTitle();
                anchorView.setText(items);
                String invoice_num = getCarCategory.get(pos).getId();
                if ("CUS_TYPE".equals(selectOpt)) {
                    cusType = invoice_num;
                } else {
                    carCategoryId = invoice_num;
                }
                listPopupWindow.dismiss();
                // Each pick triggers the lookup, so the result fields update as soon as both ids
                // are known.
                doResFleetRes();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Builds a key from the customer type, arb_nonarb_y_n and the car category. For example, the
     * parts "1", "A" and "3" form "1A3". The first calculation entry with that id fills up to four
     * fields from its comma-separated value.
     */
    protected void doResFleetRes() {
        String calculationShotNum = cusType + arb_nonarb_y_n + carCategoryId;
        Log.e(TAG, "calculationShotNum====" + calculationShotNum );
        // With either id still empty the key cannot identify a row, so the lookup is skipped and
        // the result fields keep their current text.
        if (!carCategoryId.equals("") && !cusType.equals("")) {
            for (int i = 0; i < getCalculation.size(); i++) {
                if (calculationShotNum.equals(getCalculation.get(i).getId())) {
                    // Items are mapped by position: the first goes to et_monthly_supp1, the second
                    // to et_percentage1, the third to et_max_fin_amt and the fourth to
                    // et_dur_year1. Extra items are ignored, and if there are fewer, the remaining
                    // fields keep their old text.
                    List<String> items = Arrays.asList(getCalculation.get(i).getValue().split(","));
                    for (int j = 0; j < items.size(); j++) {
                        if (j == 0) {
                            et_monthly_supp1.setText(items.get(j));
                        } else if (j == 1) {
                            et_percentage1.setText(items.get(j));
                        } else if (j == 2) {
                            et_max_fin_amt.setText(items.get(j));
                        } else if (j == 3) {
                            et_dur_year1.setText(items.get(j));
                        }
                    }
                    // Stops at the first match, so duplicate ids in the table never overwrite the
                    // fields a second time.
                    break;
                }
            }

        }
    }
}
