/*
 * Full-screen confirmation dialog for sending one of two notifications, chosen by a page reference
 * string, with the answer reported to a LeedsDlg callback. action stores the reference, colors the
 * two button backgrounds, picks the message and labels by reference and language, hides the option
 * row and shows the dialog. onClick maps the confirm area to OKAY and the cancel area to CANCEL,
 * passes the stored reference back with either, and dismisses the dialog. The dialog is not
 * cancelable, so one of these taps is what closes it.
 */
package dlg.mvc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.R;

import wellelia.MatRepLayout;

import java.util.List;

import weltaTro.res.leeds.LeedsCatRes;

public class LeedsNotifiDlg implements GlobalData, View.OnClickListener {

    private String TAG = "LeedsNotifiDlg";
    private LeedsDlg leedsDlg;
    private AlertDialog dialog;
    private Activity mActivity;

    private TextView tv_dts, tv_no, tv_yes;
    private MatRepLayout mpl_cancel, mrl_confirm;
    private List<LeedsCatRes.StatusMasterRes> statusMasterList;
    /**
     * Passed back with both OKAY and CANCEL so the caller knows which notification was answered.
     */
    private String pageRef = "";

    public LeedsNotifiDlg(LeedsDlg leeds) {
        leedsDlg = leeds;
    }

    /**
     * pageref and lang must be non-null, since equals is called on both.
     */
    public void action(Activity activity, String lang, String pageref) {
        this.mActivity = activity;
        this.pageRef = pageref;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialog = dialogBuilder.create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dlg_relieve, null);


        tv_dts = view.findViewById(R.id.tv_dts);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);
        mpl_cancel = view.findViewById(R.id.mpl_cancel);
        mrl_confirm = view.findViewById(R.id.mrl_confirm);

        new OnBgDrawable(activity, mpl_cancel, R.color.target_cancel);
        new OnBgDrawable(activity, mrl_confirm, R.color.target_confirm);


        // "UN_SEEN_NOTIFI" selects the follow-up texts; any other value, including "", gets the
        // appreciation texts. Within each branch, "AR" selects the Arabic labels.
        if (pageref.equals("UN_SEEN_NOTIFI")) {
            if (lang.equals("AR")) {
                tv_dts.setText("لتأكيد ارسال إشعار متابعة");
                tv_yes.setText("\u0627\u0644\u063a\u0627\u0621");
                tv_no.setText("تأكيد");
            } else {
                tv_dts.setText("Please confirm to Send a follow up Notification?");
                tv_no.setText("Confirm");
                tv_yes.setText("Cancel");
            }

        } else {
            if (lang.equals("AR")) {
                tv_dts.setText("لتأكيد إرسال شكر وتقدير");
                tv_yes.setText("\u0627\u0644\u063a\u0627\u0621");
                tv_no.setText("تأكيد");
            } else {
                tv_dts.setText("Please confirm to Send appreciation Notification?");
                tv_no.setText("Confirm");
                tv_yes.setText("Cancel");
            }
        }

        // Clicks are taken on the rl_login and rl_cancel containers, not on the text views inside
        // them; onClick tells them apart by view id.
        view.findViewById(R.id.rl_login).setOnClickListener(this);
        view.findViewById(R.id.rl_cancel).setOnClickListener(this);
        LinearLayout linearLayout = view.findViewById(R.id.ll_noti_opt);
        // The notification option row of the dlg_relieve layout is hidden for this dialog.
        linearLayout.setVisibility(View.GONE);

        onShowDlg(activity, dialog, view);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_status) {
            new OnKeyboardHide(mActivity, view);

        } else if (id == R.id.rl_login) {
            new OnKeyboardHide(mActivity, view);
            leedsDlg.onActionDlg("OKAY", pageRef);
            dialog.dismiss();

        } else if (id == R.id.iv_close || id == R.id.rl_cancel) {
            new OnKeyboardHide(mActivity, view);
            leedsDlg.onActionDlg("CANCEL", pageRef);
            dialog.dismiss();
        }
    }

    private void onShowDlg(Activity mActivity, AlertDialog dialog, View dialogview) {
        // Sizes the window to the full display with a transparent background, no title and no
        // cancel on back or outside touch, then applies the size again after show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        lp.height = size.y;
        window.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(dialogview);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
        window.setLayout(lp.width, lp.height);

    }

    /**
     * action is "OKAY" or "CANCEL"; pageref is the value given to action.
     */
    public interface LeedsDlg {
        void onActionDlg(String action, String pageref);
    }

}
