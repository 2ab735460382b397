package com.np.designlayout.bus_card;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import onInterface.OnInterface;
import wellelia.OnSnackBar;

/**
 * Binds the business-card edit fields of a screen to their preference keys. Each field starts with
 * the stored value, writes every change back to its key and redraws the card preview. When the
 * server allows particular edits only ("TAG_BCE_PARTICULAR_EDIT" = "Y"), a field stays editable
 * only if its "TAG_BC_*" flag is "Y".
 */
public class OnEditBusinessCardText {

    // {view id, value key, edit flag key}
    private static final Object[][] FIELDS = {
            {R.id.et_name_en, "eng_name", "TAG_BC_NAME_EN"},
            {R.id.et_name_ar, "arabic_name", "TAG_BC_NAME_AR"},
            {R.id.et_job_title_en, "eng_designation", "TAG_BC_JOB_TITLE_EN"},
            {R.id.et_job_title_ar, "TAG_CARD_DESIGNATION_ARABIC", "TAG_BC_JOB_TITLE_AR"},
            {R.id.et_dep_en, "TAG_DEPARTMENT_ENG", "TAG_BC_DEP_EN"},
            {R.id.et_dep_ar, "TAG_DEPARTMENT_ARABIC", "TAG_BC_DEP_AR"},
            {R.id.et_mail_id, "mail_id", "TAG_BC_EMAIL_ID"},
            {R.id.et_mobile_no, "mobile_no", "TAG_BC_MOBILE_NO"},
            {R.id.et_tel_no, "TAG_TELECPHONE_NUMBER", "TAG_BC_TELEPHONE_NO"},
            {R.id.et_addr, "addr", "TAG_BC_COUNTRY_CITY_BRANCH"},
            {R.id.et_branch_region, "TAG_BRANCH_REGION_NAME", "TAG_BC_BRANCH_REGION"},
            {R.id.et_country_code, "TAG_COUNTRY_CODE", null},
    };

    private static Activity mActivity;
    private static View mView;

    public OnEditBusinessCardText(Activity activity, View view) {
        mActivity = activity;
        mView = view;
        boolean particular = "Y".equals(SharedPre.getDef(activity, "TAG_BCE_PARTICULAR_EDIT"));
        for (Object[] field : FIELDS) {
            EditText et = view.findViewById((int) field[0]);
            String key = (String) field[1];
            et.setText(SharedPre.onReturnText(activity, key));
            et.setEnabled(!particular || field[2] == null || "Y".equals(SharedPre.getDef(activity, (String) field[2])));
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    SharedPre.setDef(mActivity, key, s.toString());
                    new OnBusinessCardUpdate(mActivity, mView);
                }
            });
        }
        new OnBusinessCardUpdate(activity, view);
    }

    /**
     * English name, mobile number and a well-formed e-mail are required. The first missing one is
     * reported and nothing else happens; otherwise onAction.onValue gets type back (1 update, 2
     * share).
     */
    public static void isValidation(int type, OnInterface.OnAction onAction) {
        boolean ar = OnSltLng.Lng(mActivity).equals("AR");
        String msg = null;
        if (text(R.id.et_name_en).isEmpty()) {
            msg = ar ? "أدخل الاسم الإنجليزي" : "Enter English Name";
        } else if (text(R.id.et_mobile_no).isEmpty()) {
            msg = ar ? "أدخل رقم الجوال" : "Enter Mobile Number";
        } else if (!Patterns.EMAIL_ADDRESS.matcher(text(R.id.et_mail_id)).matches()) {
            msg = ar ? "الرجاء ادخال البريد الالكتروني" : "Enter valid Email ID";
        }
        if (msg != null)
            new OnSnackBar(mView, msg);
        else
            onAction.onValue("BUSINESS_CARD", type);
    }

    private static String text(int id) {
        return ((EditText) mView.findViewById(id)).getText().toString().trim();
    }
}
