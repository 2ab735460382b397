/*
 * Builds a screen that opens a WhatsApp chat with a phone number the user types, with labels and
 * messages in Arabic or English. onCreateView inflates the layout, attaches the shared toolbar,
 * reads the language and binds the views. onClick then checks the number's length and builds a
 * WhatsApp send link from the picker's country code, the typed number and the encoded message,
 * starting it only if the WhatsApp app can handle it. Toolbar taps arrive in onTBAction, which
 * goes back or stacks the notification or profile screen, unless the stored login state is "SKIP",
 * in which case a logout dialog opens instead.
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
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.net.URLEncoder;

import onInterface.OnInterface;

import toolbarHelper.OnViewToolbar;

public class FastConFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar {
    LinearLayout ll_hole, ll_send_msg;
    private View mView;
    private Activity mActivity;
    /**
     * selectLang starts as "EN" but is replaced in onCreateView; every hint, label and snackbar
     * text branches on whether it equals "AR".
     */
    private String TAG = "FastConFrg", selectLang = "EN";
    CountryCodePicker ccp_code;
    EditText et_mobile_no, et_share_msg, et_country_code;
    ImageView iv_validity;
    TextView tv_mobile_no, tv_send_msg;
    /**
     * Image owned by the caller, made visible again when this screen goes back; it stays null when
     * the no-argument constructor is used.
     */
    ImageView iv_wm;

    /**
     * The framework recreates fragments through a public no-argument constructor, so iv_wm is null
     * on that path.
     */
    public FastConFrg() {
    }

    public FastConFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_fast_con, container, false);
        mActivity = getActivity();

        // Passing this fragment as the OnToolbar callback is what routes toolbar taps to
        // onTBAction.
        new OnViewToolbar(mActivity, mView, "FAST_CONNECT", this);

        selectLang = OnSltLng.Lng(mActivity);

        ll_hole = mView.findViewById(R.id.ll_hole);
        ll_send_msg = mView.findViewById(R.id.ll_send_msg);
        ccp_code = mView.findViewById(R.id.ccp_code);
        et_mobile_no = mView.findViewById(R.id.et_mobile_no);
        et_share_msg = mView.findViewById(R.id.et_share_msg);
        iv_validity = mView.findViewById(R.id.iv_validity);
        tv_mobile_no = mView.findViewById(R.id.tv_mobile_no);
        tv_send_msg = mView.findViewById(R.id.tv_send_msg);
        et_country_code = mView.findViewById(R.id.et_country_code);

        ll_hole.setOnClickListener(this);
        ll_send_msg.setOnClickListener(this);
        mView.findViewById(R.id.view_country).setOnClickListener(this);

        if (selectLang.equals("AR")) {
            et_mobile_no.setHint("رقم الجوال");
            et_share_msg.setHint("كتابة نص ( اختياري )");
            tv_send_msg.setText("بدء المحادثة");
        } else {
            et_mobile_no.setHint("Mobile Number");
            et_share_msg.setHint("Your Message (Optional)");
            tv_send_msg.setText("Start a Conversion");
        }

        // The separate number label is hidden, leaving the hint set above as the field's only
        // label.
        tv_mobile_no.setVisibility(View.GONE);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the background or the country view only close the keyboard.
        if (id == R.id.view_country || id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.ll_send_msg) {
            new OnKeyboardHide(mActivity, v);

            if (!et_mobile_no.getText().toString().equals("") && !et_mobile_no.getText().toString().isEmpty()) {
                // Accepts 6 to 13 characters as typed, without checking that they are digits; for
                // example "501234567" (9) passes, while "12345" (5) or a 14-character entry gets
                // the invalid-number snackbar.
                if (et_mobile_no.getText().toString().length() < 14 && et_mobile_no.getText().toString().length() > 5) {
                    PackageManager pm = mActivity.getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // Only the message is URL-encoded; the number goes in as typed, after "+"
                        // and the code. For example, code 966 and number 501234567 give
                        // "phone=+966501234567". URLEncoder turns spaces into "+", so "Hi there"
                        // becomes "Hi+there".
                        String s_url = "https://api.whatsapp.com/send?phone=+" + ccp_code.getSelectedCountryCode() + et_mobile_no.getText().toString() +
                                "&text=" + URLEncoder.encode(et_share_msg.getText().toString(), "UTF-8");
                        sendIntent.setPackage("com.whatsapp");
                        sendIntent.setData(Uri.parse(s_url));

                        // resolveActivity returns null when no activity in the com.whatsapp
                        // package handles the link, for example when the app is not installed, so
                        // a snackbar is shown instead of calling startActivity.
                        if (sendIntent.resolveActivity(pm) != null) {
                            startActivity(sendIntent);
                        } else {
                            if (selectLang.equals("AR")) {
                                new OnSnackBar(mActivity, ll_send_msg, "لا يوجد مستخدم لرقم على تطبيق الواتس اب");
                            } else {
                                new OnSnackBar(mActivity, ll_send_msg, "WhatsApp is not installed");
                            }
                        }
                    } catch (Exception ex) {
                        // An encoding or launch failure is only logged; the user sees no message.
                        ex.printStackTrace();
                        Log.e(TAG, "Exception===>>>" + ex.getMessage());
                    }
                } else {
                    if (selectLang.equals("AR")) {
                        new OnSnackBar(mActivity, ll_send_msg, "رقم الجوال غير صحيح");
                    } else {
                        new OnSnackBar(mActivity, ll_send_msg, "Invalid Mobile Number");
                    }
                }
            } else {
                if (selectLang.equals("AR")) {
                    new OnSnackBar(mActivity, ll_send_msg, "اكتب رقم الجوال");
                } else {
                    new OnSnackBar(mActivity, ll_send_msg, "Enter Mobile Number");
                }
            }
        }
    }


    @Override
    public void onTBAction(String ACTION, String FROM, ImageView view) {

        // In the "SKIP" login state every toolbar action, back included, opens the logout dialog
        // instead of acting.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            // Any action other than these three does nothing.
            switch (ACTION) {
                case "BACK_FRG":
                    // iv_wm is null when the no-argument constructor built this fragment.
                    if (iv_wm != null) {
                        iv_wm.setVisibility(View.VISIBLE);
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                case "NOTIFICATION":
                    // add rather than replace keeps this screen under the new one, and
                    // addToBackStack lets back return to it.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new NotificationFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
            }
        }

    }
}
