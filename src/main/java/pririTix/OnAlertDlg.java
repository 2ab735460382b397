/*
 * Shows a one-button alert dialog as soon as it is constructed. The constructor reuses a shared
 * dialog layout and hides its list, text-size slider, cancel button and centre divider. It fills
 * the alert text and okay label from the current language strings and passes the built view to
 * onShowDlg. Tapping okay reports "OKAY" and the caller's opt value to the OnAltDlg callback, then
 * closes the dialog. The dialog is cancelable, so closing it by back press or an outside touch
 * sends no callback.
 */
package pririTix;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.GlobalLng;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.R;

import onInterface.OnInterface;

public class OnAlertDlg implements GlobalData {
    /**
     * Assigned in onShowDlg before the dialog is shown, so the okay listener, which can only fire
     * after that, finds it set.
     */
    private AlertDialog optDialog;
    private String TAG = OnAlertDlg.class.getSimpleName(), selectLng = "EN";

    public OnAlertDlg(Activity activity, String opt, OnInterface.OnAltDlg onAltDlg) {

        selectLng = OnSltLng.Lng(activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View holder = LayoutInflater.from(activity).inflate(R.layout.dlg_exam_attend, null);
        holder.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.tv_alert).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.rv_list_color).setVisibility(View.GONE);
        holder.findViewById(R.id.ll_slide_text_size).setVisibility(View.GONE);
        holder.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        holder.findViewById(R.id.view_center).setVisibility(View.GONE);
        ((TextView)holder.findViewById(R.id.tv_okay)).setTextColor(
                activity.getResources().getColor(R.color.gray_color));
        ((TextView)holder.findViewById(R.id.tv_cancel)).setTextColor(
                activity.getResources().getColor(R.color.gray_color));
        ((TextView)holder.findViewById(R.id.tv_alert)).setText(GlobalLng.sltLng.LNG_REMAINING_QUES());
        ((TextView)holder.findViewById(R.id.tv_okay)).setText(GlobalLng.sltLng.LNG_OKAY());

        holder.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still open and gets opt
                // exactly as the constructor received it.
                onAltDlg.onSltOpt("OKAY",opt);
                optDialog.dismiss();
            }
        });

        onShowDlg(builder, holder);

    }

    private void onShowDlg(AlertDialog.Builder builder, final View holder) {
        builder.setView(holder).setCancelable(true);
        optDialog = builder.create();
        WindowManager.LayoutParams wmlp = optDialog.getWindow().getAttributes();
        // Set on the window attributes before show so the animation applies when the dialog opens.
        wmlp.windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }
}
