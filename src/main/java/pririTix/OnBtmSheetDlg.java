/*
 * Shows a non-cancelable bottom sheet of row options (edit, favorite toggle, delete, cancel) and
 * reports the tapped one to a BtmDlgCallbackListener. Each onBtmDlg call stores the caller's two
 * card views and adapter position, builds a new sheet and shows it through onShowDlg. This object
 * is the click listener for all four labels. onClick maps the tapped view to an action name,
 * passes it with the stored context to the listener, and then dismisses the sheet.
 */
package pririTix;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.R;

public class OnBtmSheetDlg implements View.OnClickListener {

    private Activity mActivity;
    private String selectLng;
    private static final String TAG = "OnBtmSheetDlg";
    private BtmDlgCallbackListener btmDlgCallbackListener;
    /**
     * Context from the latest onBtmDlg call, returned untouched in every onAction. A second call
     * before a tap replaces it, so the earlier sheet would report the newer row.
     */
    private CardView cv_group_msg, cv_pdf;
    /**
     * Replaced on each onBtmDlg call; onClick dismisses only the latest sheet.
     */
    private BottomSheetDialog dialog;
    private int adptPos;
    public OnBtmSheetDlg(Activity activity, BtmDlgCallbackListener btmDlgCallbackListener, String selectLng){

        mActivity = activity;
        this.selectLng = selectLng;
        this.btmDlgCallbackListener = btmDlgCallbackListener;

    }

    public void onBtmDlg(final String type, String favorite, int adptPos, CardView cv_group_msg, CardView cv_pdf){

        this.cv_group_msg = cv_group_msg;
        this.cv_pdf = cv_pdf;
        this.adptPos = adptPos;

        dialog = new BottomSheetDialog(mActivity);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dlg_btm_opt, null);
        view.findViewById(R.id.cv_bg).setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        final TextView tv_header = view.findViewById(R.id.tv_header);
        final TextView tv_edit = view.findViewById(R.id.tv_edit);
        final TextView tv_pin = view.findViewById(R.id.tv_pin);
        final TextView tv_delete = view.findViewById(R.id.tv_delete);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // The PIN type leaves only the favorite toggle and cancel visible.
        if(type.equals("PIN")){
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }

        // Only the Arabic branch relabels edit, delete and cancel; other languages keep the
        // layout's own text for them. A favorite value of "Y" picks the remove wording, and any
        // other value or null picks the add wording.
        if(selectLng.equals("AR")){
            if(favorite != null && favorite.equals("Y")){
                tv_pin.setText("الغاء من المفضلة");
            }
            else {
                tv_pin.setText("اضافة للمفضلة");
            }

            tv_edit.setText("تعديل");
            tv_delete.setText("حذف");
            tv_cancel.setText("الغاء");
        }
        else {
            if(favorite != null && favorite.equals("Y")){
                tv_pin.setText("Remove favorite");
            }
            else {
                tv_pin.setText("Add as favorite");
            }
        }

        tv_pin.setVisibility(View.VISIBLE);

        tv_cancel.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_pin.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        onShowDlg(mActivity, dialog,view);
    }

    @Override
    public void onClick(View v) {

        // Maps the view id to CANCEL, EDIT, PIN or DELETE and sends it with the context saved by
        // the last onBtmDlg call.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            btmDlgCallbackListener.onAction("CANCEL", cv_group_msg, cv_pdf, adptPos);
        } else if (id == R.id.tv_edit) {
            btmDlgCallbackListener.onAction("EDIT", cv_group_msg, cv_pdf, adptPos);
        } else if (id == R.id.tv_pin) {
            btmDlgCallbackListener.onAction("PIN", cv_group_msg, cv_pdf, adptPos);
        } else if (id == R.id.tv_delete) {
            btmDlgCallbackListener.onAction("DELETE", cv_group_msg, cv_pdf, adptPos);
        }

        // Dismissal follows the callback for every choice, cancel included. The sheet is
        // non-cancelable, and this is the only place this class closes it.
        if(dialog != null && dialog.isShowing()){dialog.dismiss();}

    }

    public interface BtmDlgCallbackListener{
        void onAction(String process, CardView cv_group_msg, CardView cv_pdf, int adptPos);
    }

    /**
     * Copies the existing window attributes first so other fields keep their values, then sets the
     * width and height to the default display's full size.
     */
    private void onShowDlg(Activity mActivity, BottomSheetDialog mBottomSheetDialog, View view) {

        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = mBottomSheetDialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        wmlp.width = size.x;
        wmlp.height = size.y;
        window.setAttributes(wmlp);
        // Back press and outside touch cannot close the sheet, so the user must tap one of the
        // four labels.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setTitle("");
        WindowManager.LayoutParams wmlp_2 = mBottomSheetDialog.getWindow().getAttributes();
        // Set on the live attributes before show so the animation applies when the sheet opens.
        wmlp_2.windowAnimations = R.style.BottomDialogsAnimation;
        mBottomSheetDialog.show();

    }
}
