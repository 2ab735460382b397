/*
 * Offers a WhatsApp send screen whose number check comes from the country code picker.
 * onCreateView reads the language from shared preferences, binds the views, links the number field
 * to the picker and registers a validity listener that updates an icon, a status text and the
 * validMobileNo flag. onClick relies on that flag: only when it is true does it build a send link
 * from the picker's full number and the encoded message and start it in WhatsApp; otherwise it
 * shows a snackbar. The listener must therefore have reported a valid number before a send can
 * happen.
 */
package com.np.designlayout.frg.fastconnect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;

import wellelia.OnSnackBar;

import java.net.URLEncoder;

public class FastConnectFrg extends HelpFrg implements View.OnClickListener, GlobalData {

    LinearLayout ll_hole, ll_send_msg;
    private View mView;
    private Activity mActivity;
    private String TAG = "FastConnectFrg", selectLang = "EN";
    CountryCodePicker ccp_code;
    EditText et_mobile_no, et_share_msg;
    ImageView iv_validity;
    TextView tv_mobile_no, tv_validity, tv_send_msg;
    /**
     * Starts false, so sending is refused until the picker first reports a valid number; only the
     * validity listener changes it afterwards.
     */
    private boolean validMobileNo = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_fast_connect, container, false);
        mActivity = getActivity();
        try {
            // A missing preference or any value other than "AR" gives English, and any exception
            // while reading it also falls back to English.
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLang = "AR";
            } else {
                selectLang = "EN";
            }
        } catch (NumberFormatException | NullPointerException nfe) {
            selectLang = "EN";
        } catch (Exception e) {
            selectLang = "EN";
        }

        ll_hole = mView.findViewById(R.id.ll_hole);
        ll_send_msg = mView.findViewById(R.id.ll_send_msg);
        ccp_code = mView.findViewById(R.id.ccp_code);
        et_mobile_no = mView.findViewById(R.id.et_mobile_no);
        et_share_msg = mView.findViewById(R.id.et_share_msg);
        iv_validity = mView.findViewById(R.id.iv_validity);
        tv_mobile_no = mView.findViewById(R.id.tv_mobile_no);
        tv_validity = mView.findViewById(R.id.tv_validity);
        tv_send_msg = mView.findViewById(R.id.tv_send_msg);

        // Linking the field lets the picker watch the typed number, which drives the validity
        // listener and supplies the number part of getFullNumberWithPlus.
        ccp_code.registerCarrierNumberEditText(et_mobile_no);

        ll_hole.setOnClickListener(this);
        ll_send_msg.setOnClickListener(this);

        if (selectLang.equals("AR")) {
            tv_mobile_no.setText("رقم الجوال");
            et_share_msg.setHint("كتابة الرسالة التصية");
            tv_send_msg.setText("ارسال");
        } else {
            tv_mobile_no.setText("Mobile Number");
            et_share_msg.setHint("Enter Share Message");
            tv_send_msg.setText("Send Message");
        }

        // The picker reports whether the entered number is valid for the selected country
        ccp_code.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                // Each change swaps the icon, status text and colour, and records the result in
                // validMobileNo for onClick to read.
                if (isValidNumber) {
                    iv_validity.setImageDrawable(getResources().getDrawable(R.drawable.ic_assignment_turned_in_black_24dp));
                    if (selectLang.equals("AR")) {
                        tv_validity.setText("Valid Mobile Number");
                    } else {
                        tv_validity.setText("Valid Mobile Number");
                    }
                    tv_validity.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                    validMobileNo = true;
                } else {
                    iv_validity.setImageDrawable(getResources().getDrawable(R.drawable.ic_assignment_late_black_24dp));
                    if (selectLang.equals("AR")) {
                        tv_validity.setText("In-Valid Mobile Number");
                    } else {
                        tv_validity.setText("In-Valid Mobile Number");
                    }
                    tv_validity.setTextColor(mActivity.getResources().getColor(R.color.target_middle_red));
                    validMobileNo = false;
                }
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.ll_send_msg) {
            new OnKeyboardHide(mActivity, v);
            // The flag reflects the last validity report, so editing the number to something
            // invalid blocks sending again.
            if (validMobileNo) {
                PackageManager pm = mActivity.getPackageManager();
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    // getFullNumberWithPlus supplies country code and number together with their
                    // plus sign, so none is added here; only the message is URL-encoded.
                    String s_url = "https://api.whatsapp.com/send?phone=" + ccp_code.getFullNumberWithPlus() + "&text=" + URLEncoder.encode(et_share_msg.getText().toString(), "UTF-8");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setData(Uri.parse(s_url));

                    // A null result means no activity in the com.whatsapp package can open the
                    // link, so the install snackbar is shown instead.
                    if (sendIntent.resolveActivity(pm) != null) {
                        startActivity(sendIntent);
                    } else {
                        new OnSnackBar(mActivity, ll_send_msg, "Install WhatsApp and Share Me");
                    }
                } catch (Exception ex) {
                    // Encoding or launch failures are only logged; no snackbar follows.
                    ex.printStackTrace();
                    Log.e(TAG, "Exception===>>>" + ex.getMessage());
                }
            } else {
                // This also appears when nothing has been typed, since the flag starts false.
                new OnSnackBar(mActivity, ll_send_msg, "Enter Valid Number");
            }
        }
    }

}
