/*
 * Full-screen dialog that asks for a status and a feedback text and reports the outcome to a
 * LeedsDlg callback. feedbackAction builds and shows the view; tapping the status row opens a
 * ListPopupWindowDlg, whose pick comes back through onActionLPW into selectedStatus and the label.
 * The okay button checks both inputs before sending OKAY with the status title and the text, while
 * close and cancel send CANCEL with empty strings. Each of these dismisses the dialog, and since
 * the dialog is not cancelable, these buttons are how it closes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.util.List;

import weltaTro.res.leeds.LeedsCatRes;

public class LeedsFbDlg implements GlobalData, View.OnClickListener, ListPopupWindowDlg.ListWindowDlg {

    private String TAG = "LeedsFbDlg";
    private LeedsDlg leedsDlg;
    private AlertDialog dialog;
    private Activity mActivity;
    private LinearLayout ll_select_status;
    private TextView tv_select_status, tv_cancel, tv_okay, tv_header;
    private EditText et_feedback;
    private ImageView iv_close;
    private List<LeedsCatRes.StatusMasterRes> statusMasterList;
    /**
     * Title of the picked status, or "" when none is picked; the okay check treats "" as unset.
     */
    private String selectedStatus = "";

    public LeedsFbDlg(LeedsDlg leeds) {
        leedsDlg = leeds;
    }

    /**
     * lang must be non-null; only "AR" swaps in the Arabic labels, and any other value keeps the
     * layout's own text. statusMasterRes is held for the popup and read only when the status row
     * is tapped.
     */
    public void feedbackAction(Activity activity, String lang, List<LeedsCatRes.StatusMasterRes> statusMasterRes) {
        this.mActivity = activity;
        this.statusMasterList = statusMasterRes;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialog = dialogBuilder.create();
        LayoutInflater inflater = activity.getLayoutInflater();

        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dlg_leeds_feedback, null);
        ll_select_status = view.findViewById(R.id.ll_select_status);
        tv_header = view.findViewById(R.id.tv_header);
        iv_close = view.findViewById(R.id.iv_close);
        tv_select_status = view.findViewById(R.id.tv_select_status);
        et_feedback = view.findViewById(R.id.et_feedback);
        tv_okay = view.findViewById(R.id.tv_okay);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        ll_select_status.setOnClickListener(this);
        tv_okay.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        if (lang.equals("AR")) {
            tv_header.setText("تحديث");
            tv_select_status.setText("اختيار الحالة للفروع");
            et_feedback.setHint("تحديث");
            tv_okay.setText("تاكيد");
            tv_cancel.setText("إلغاء");
        }

        // Cleared on each call so a reused instance needs a fresh pick.
        selectedStatus = "";

        onShowDlg(activity, dialog, view);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_select_status) {
            new OnKeyboardHide(mActivity, view);
            ListPopupWindowDlg listPopupWindow = new ListPopupWindowDlg(mActivity, this);
            // This dialog is the popup's callback, so the choice arrives in onActionLPW.
            listPopupWindow.ShowStatus(ll_select_status, statusMasterList);

        } else if (id == R.id.tv_okay) {
            new OnKeyboardHide(mActivity, view);
            // Status is checked before feedback, so with both missing only "Select Status" shows.
            // Whitespace-only feedback such as "  " is not equal to "" and passes.
            if (selectedStatus.equals("")) {
                new OnSnackBar(mActivity, tv_select_status, "Select Status");
            } else if (et_feedback.getText().toString().equals("") || et_feedback.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, tv_select_status, "Enter Feedback");
            } else {
                leedsDlg.onActionDlg("OKAY", selectedStatus, et_feedback.getText().toString());
                dialog.dismiss();
            }

        } else if (id == R.id.iv_close || id == R.id.tv_cancel) {
            new OnKeyboardHide(mActivity, view);
            leedsDlg.onActionDlg("CANCEL", "", "");
            dialog.dismiss();
        }
    }

    @Override
    public void onActionLPW(String id, String title) {
        // The id is not kept; selectedStatus holds the title, which is what OKAY passes on.
        selectedStatus = title;
        tv_select_status.setText(title);
    }

    private void onShowDlg(Activity mActivity, AlertDialog dialog, View dialogview) {
        // The transparent background lets the layout draw its own shape. Width and height are the
        // display size in pixels, e.g. 1080 x 2340, so the dialog fills the screen.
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
        // Window features must be requested before content is added, hence before setView and
        // show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(dialogview);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
        // The full-screen size is applied again once the window is showing.
        window.setLayout(lp.width, lp.height);

    }

    /**
     * Receives "OKAY" with the status title and feedback text, or "CANCEL" with two empty strings.
     */
    public interface LeedsDlg {
        void onActionDlg(String action, String status, String feedback);
    }

}
