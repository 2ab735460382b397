/*
 * Contact form screen. It fills in the name and email from stored values and shows its labels in
 * English or Arabic. On Send it needs a subject and a message, then hands all five fields and
 * their views to OTPRegProc. The back icon and Send share one click handler, which branches on the
 * view id.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import bradaNex.OnWatermark;
import evneLin.OTPRegProc;
import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import wellelia.OnSnackBar;

/**
 * Contact-us form opened from General Information (HomeAdpt position 1). Name, email, phone,
 * subject and message go to OTPRegProc's contact-us request, which clears the fields on success.
 */
public class ContactUs extends HelpAct implements View.OnClickListener, GlobalData {
    Activity mActivity;
    private EditText et_user_name, et_email, et_phone_no, et_sub, et_desc;
    private TextView tv_menu_icon, tv_menu_name, tv_opt_icon, tv_send;
    /**
     * Declared as an int, this hides HelpAct's String selectLang inside this class. Here 1 selects
     * the Arabic texts and any other value selects the English ones.
     */
    int selectLang = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_contact_us);
        new OnWatermark(mActivity, "CONTACT_US", (ImageView) findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity, 0);

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_opt_icon = findViewById(R.id.tv_opt_icon);
        et_user_name = findViewById(R.id.et_user_name);
        et_email = findViewById(R.id.et_email);
        et_phone_no = findViewById(R.id.et_phone_no);
        et_sub = findViewById(R.id.et_sub);
        et_desc = findViewById(R.id.et_desc);
        tv_send = findViewById(R.id.tv_send);

        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, tv_opt_icon);
        tv_menu_name.setText(selectLang == 1 ? "اتصل بنا" : "Contact Us");
        tv_send.setText(selectLang == 1 ? "إرسال" : "Send");
        // The stored name and email fill in the form. A key that was never set gives an empty
        // field, because onReturnText turns null into "".
        et_user_name.setText(SharedPre.onReturnText(mActivity, "eng_name"));
        et_email.setText(SharedPre.onReturnText(mActivity, "mail_id"));

        tv_menu_icon.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_send) {
            new OnKeyboardHide(mActivity, v);
            // The subject is checked before the message, so with both empty only the subject
            // prompt shows. Name, email and phone are not checked here, and text made only of
            // spaces counts as filled.
            if (et_sub.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, tv_send, selectLang == 1 ? "أدخل الموضوع" : "Enter Subject");
            } else if (et_desc.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, tv_send, selectLang == 1 ? "أدخل الرسالة" : "Enter Message");
            } else {
                // Both the texts and their EditTexts go to the request: the texts are sent and the
                // views are what it clears.
                new OTPRegProc(mActivity, tv_send, et_user_name.getText().toString(), et_email.getText().toString(),
                        et_phone_no.getText().toString(), et_sub.getText().toString(), et_desc.getText().toString(),
                        et_user_name, et_email, et_phone_no, et_sub, et_desc).execute();
            }
        }
    }
}
