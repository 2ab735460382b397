/*
 * Shows a bottom sheet of actions for one list item: edit, favorite toggle, delete, reminder and
 * cancel. Each action reports itself to the caller's OnEditDeleteDF callback as an action string,
 * together with pageRef and adapterPos, and then dismisses the sheet. Which actions appear depends
 * on three checks applied in order, so a later check can hide what an earlier one showed. The
 * first compares the stored delete duration with the item's age, the second uses pageRef, and the
 * third uses itemType and remFlag. Labels follow the language from OnSltLng, and all setup and
 * showing happen inside the constructor.
 */
package dlg.df;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.CurrentDate;

import onInterface.OnInterface;

public class OnEditDeleteDlg implements GlobalData {
    private String TAG = "OnEditDeleteDlg";
    Activity mActivity;
    OnInterface.OnEditDeleteDF onEditDeleteDF;
    /**
     * Language code from OnSltLng; only "AR" changes the labels set below.
     */
    String selectLang;

    /**
     * penFlag "Y" marks an item that is already a favorite. remFlag "Y" enables the reminder
     * action on pages outside the named ones. itemDate goes to CurrentDate.getTwoTimeDiff for the
     * age check.
     */
    public OnEditDeleteDlg(final Activity mActivity, final String itemType, final String remFlag, final String penFlag, final int adapterPos, final String itemDate, final String pageRef, final OnInterface.OnEditDeleteDF onEditDeleteDF) {
        this.mActivity = mActivity;
        this.onEditDeleteDF = onEditDeleteDF;
        selectLang = OnSltLng.Lng(mActivity);
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        View viewDlg = mActivity.getLayoutInflater().inflate(R.layout.dlg_edit_delete, null);
        View cvBg = viewDlg.findViewById(R.id.cv_bg);
        cvBg.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cv_dlg));
        TextView tvEdit = viewDlg.findViewById(R.id.tv_edit);
        TextView tvPin = viewDlg.findViewById(R.id.tv_pin);
        TextView tvDelete = viewDlg.findViewById(R.id.tv_delete);
        TextView tvCancel = viewDlg.findViewById(R.id.tv_cancel);
        TextView tvRenNoti = viewDlg.findViewById(R.id.tv_ren_noti);
        ((TextView) tvEdit).setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        ((TextView) tvPin).setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        ((TextView) tvDelete).setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        ((TextView) tvRenNoti).setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        ((TextView) tvCancel).setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        // Logs the raw stored duration before it is parsed, so a missing or non-numeric value
        // shows up in the log.
        Log.e(TAG, "SharedPre.getDef(mActivity,TAG_DF_DELETE_DURATION)---====----" + SharedPre.getDef(mActivity, "TAG_DF_DELETE_DURATION"));
        try {
            // A stored duration of "0" means no time limit, so edit and delete stay visible
            // whatever the item's age.
            if (SharedPre.getDef(mActivity, "TAG_DF_DELETE_DURATION") != null && SharedPre.getDef(mActivity, "TAG_DF_DELETE_DURATION").equals("0")) {
                tvDelete.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                // a missing duration makes parseInt throw, which falls back to visible
                if (CurrentDate.getTwoTimeDiff(itemDate) < Integer.parseInt(SharedPre.getDef(mActivity, "TAG_DF_DELETE_DURATION"))) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    // Reached once the item's age is at least the duration. For example, with a
                    // duration of 30 and an age of 45, 45 < 30 fails and both actions are hidden,
                    // while an age of 10 keeps them. The unit is whatever getTwoTimeDiff returns.
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            Log.e(TAG, "NullPointerException=========" + e.getMessage());
            tvDelete.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(TAG, "Exception=========" + e.getMessage());
            tvDelete.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
        }
        // Only the "AR" branch relabels edit, delete and cancel. In every other language those
        // keep the layout's own texts, and only the pin and reminder labels are set.
        if (selectLang.equals("AR")) {
            if (penFlag != null && penFlag.equals("Y")) {
                tvPin.setText("الغاء من المفضلة");
            } else {
                tvPin.setText("اضافة للمفضلة");
            }
            tvEdit.setText("تعديل");
            tvDelete.setText("حذف");
            tvCancel.setText("الغاء");
            tvRenNoti.setText("لتذكير");
        } else {
            if (penFlag != null && penFlag.equals("Y")) {
                tvPin.setText("Remove favorite");
            } else {
                tvPin.setText("Add as favorite");
            }
            tvRenNoti.setText("Remainder");
        }
        // The pin action starts visible; only the reply and command pages below hide it again.
        tvPin.setVisibility(View.VISIBLE);
        // This can override the age check: on the important, export and pin pages a "PIN" item
        // loses edit and delete, and on the reply and command pages the pin action is hidden. On
        // any other page a "PIN" item loses edit and delete, and any other item shows the reminder
        // when remFlag is "Y".
        switch (pageRef) {
            case "IMPORTANT":
            case "EXPORT":
            case "PIN":
                if (itemType.equals("PIN")) {
                    tvEdit.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                }
                break;
            case "REPLY_EDIT_DELETE":
            case "COMMAND_EDIT_DELETE":
                tvPin.setVisibility(View.GONE);
                break;
            default:
                if (itemType.equals("PIN")) {
                    tvEdit.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                } else {
                    if (remFlag.equals("Y")) {
                        tvRenNoti.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // A tap on the sheet background only hides the keyboard; it neither reports an action nor
        // dismisses the sheet.
        cvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
            }
        });
        // Each action button follows the same order: hide the keyboard, report its action string
        // with the same pageRef and adapterPos, then dismiss. The callback therefore runs while
        // the sheet is still showing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
                onEditDeleteDF.onEditDeleteDF("CANCEL", pageRef, adapterPos);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
                onEditDeleteDF.onEditDeleteDF("EDIT", pageRef, adapterPos);
                dialog.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
                onEditDeleteDF.onEditDeleteDF("DELETE", pageRef, adapterPos);
                dialog.dismiss();
            }
        });
        tvRenNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
                onEditDeleteDF.onEditDeleteDF("REMINDER", pageRef, adapterPos);
                dialog.dismiss();
            }
        });
        tvPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OnKeyboardHide(mActivity, view);
                onEditDeleteDF.onEditDeleteDF("PIN", pageRef, adapterPos);
                dialog.dismiss();
            }
        });
        onShowDlg(mActivity, dialog, viewDlg);
    }

    /**
     * Prepares the window before showing it: a transparent background, full display size read from
     * the default display, no cancelling and no title, then the content view and the animation
     * style.
     */
    private void onShowDlg(Activity activity, BottomSheetDialog dialog, View viewDlg) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        // With cancelling off, the action buttons, each of which dismisses the sheet, are the only
        // way to close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set after requestWindowFeature, because features have to be requested before content is
        // installed.
        dialog.setContentView(viewDlg);
        dialog.setTitle("");
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        dialog.show();
    }
}
