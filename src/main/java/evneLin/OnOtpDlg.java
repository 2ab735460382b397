/*
 * Shows a one-time password in a read-only pin field inside a dialog that only its COPY button can
 * close. Pressing COPY dismisses the dialog and writes the same code into the caller's
 * PinEntryView, so the user need not type it. The header and button text are Arabic when
 * OnSltLng.Lng returns 1 and English otherwise.
 */
package evneLin;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.pinEntry.PinEntryText;
import wellelia.pinEntry.PinEntryView;

public class OnOtpDlg implements View.OnClickListener, GlobalData {
    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog alertDialog;
    private TextView tv_ok, tv_header;
    /**
     * Code shown in the dialog and later copied into pin_entry_border.
     */
    private String verifyOtp;
    private PinEntryView pin_entry_border;
    private PinEntryText pev_otp;
    private int selectLang = 0;

    private String TAG = "OnOtpDlg";

    public OnOtpDlg(Activity activity, String verifyOtp, PinEntryView pin_entry_border) {
        this.verifyOtp = verifyOtp;
        this.pin_entry_border = pin_entry_border;
        alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialogView = layoutInflater.inflate(R.layout.dlg_otp, null);
        tv_header = (TextView) dialogView.findViewById(R.id.tv_header);
        pev_otp = (PinEntryText) dialogView.findViewById(R.id.pev_otp);
        tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        pev_otp.setText(verifyOtp);
        // Not focusable, so the displayed code cannot be edited in the dialog.
        pev_otp.setFocusable(false);
        alertDialogBuilder.setView(dialogView).setCancelable(true);
        alertDialog = alertDialogBuilder.create();

        dialogView.findViewById(R.id.mrl_ok).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(this);
        Log.e(TAG, "selectLang " + SharedPre.getDef(activity, "select_lang"));
        // Lng's result picks the language: 1 means Arabic and any other value means English.
        selectLang = OnSltLng.Lng(activity, 0);
        if (selectLang == 1) {
            tv_header.setText("إدخال الرمز المرسل على جوالك");
            tv_ok.setText("نسخ");
        } else {
            tv_header.setText("Your One Time Password");
            tv_ok.setText("COPY");
        }

        alertDialog.show();
        // These calls override the builder's setCancelable(true), so back press and outside taps
        // do nothing and tv_ok is the way out.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogs;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        // Copying means setting the caller's pin view to verifyOtp after dismissing; the system
        // clipboard is not used.
        if (view.getId() == R.id.tv_ok) {
            alertDialog.dismiss();
            pin_entry_border.setText(verifyOtp);
        }
    }
}
