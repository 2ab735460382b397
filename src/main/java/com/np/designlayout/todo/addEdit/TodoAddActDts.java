package com.np.designlayout.todo.addEdit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.np.designlayout.R;

import wellelia.CurrentDate;

import java.util.ArrayList;
import java.util.List;

public class TodoAddActDts extends TodoLabelAct implements GlobalData, View.OnClickListener {

    /**
     * Assigned in onCreate after super.onCreate; OnDateView, onDialog and the permission methods
     * use it as their context, so they need onCreate to have run first.
     */
    Activity mActivity;
    /**
     * Log tag for the date-change and popup-position messages.
     */
    private String TAG = "TodoAddActDts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Built anew on each ShowAlert call and kept as a field so its own item listener can dismiss
     * it.
     */
    private ListPopupWindow listPopup;
    /**
     * Labels for ShowAlert, rebuilt on each call in the requested language; their order (one-time,
     * monthly, yearly) is what item positions 0, 1 and 2 map to.
     */
    private List<String> listDate = new ArrayList<>();
    /**
     * Repeat code: "OT" one-time, "M" monthly, "Y" yearly. It lives as long as the activity, so a
     * choice survives closing and reopening either dialog.
     */
    String reminderType = "OT";

    /**
     * Inflates a fresh date dialog, labels it by language, wires the three repeat tabs, the picker
     * and Set, restores the saved repeat choice, then sizes the window to the screen and shows it.
     */
    protected void OnDateView(TextView tv_select_date_display, int selectLang) {
        dialog = new AlertDialog.Builder(mActivity).create();

        View bsView = mActivity.getLayoutInflater().inflate(R.layout.dlg_date_picker, null);
        tv_one_tim = bsView.findViewById(R.id.tv_one_tim);
        tv_monthly = bsView.findViewById(R.id.tv_monthly);
        tv_yearly = bsView.findViewById(R.id.tv_yearly);
        tv_select_date = bsView.findViewById(R.id.tv_select_date);
        dp_date = bsView.findViewById(R.id.dp_date);
        tv_set = bsView.findViewById(R.id.tv_set);

        bsView.findViewById(R.id.ll_one_time).setVisibility(View.GONE);
        // selectLang 1 selects the Arabic labels and any other value English; the listeners below
        // follow the same rule.
        if (selectLang==1) {
            tv_one_tim.setText("مره واحده فقط");
            tv_monthly.setText("شهري");
            tv_yearly.setText("سنوي");
            tv_set.setText("مجموعة");
        } else {
            tv_one_tim.setText("One-Time");
            tv_monthly.setText("Monthly");
            tv_yearly.setText("Yearly");
            tv_set.setText("Set");
        }

        // The earliest pickable day becomes today, so past dates cannot be chosen.
        dp_date.setMinDate(System.currentTimeMillis() - 1000);

        // Each tab listener highlights its own tab (bg_select_label, white text), greys the other
        // two, stores its code in reminderType and rewrites the preview. They read selectDate when
        // tapped, so they show the date current at that moment, not the one at setup.
        tv_one_tim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_select_label));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));

                tv_one_tim.setTextColor(getResources().getColor(R.color.white_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.gray_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.gray_color));

                reminderType = "OT";
                if (selectLang==1) tv_select_date.setText(selectDate + " مره واحده فقط");
                else tv_select_date.setText(selectDate + " One-Time");
            }
        });
        tv_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_select_label));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));

                tv_one_tim.setTextColor(getResources().getColor(R.color.gray_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.white_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.gray_color));

                reminderType = "M";
                // Monthly and yearly previews pass the date through CurrentDate.dateDDMMChng,
                // while one-time shows the full selectDate.
                if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " شهري");
                else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " Monthly");
            }
        });
        tv_yearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_select_label));

                tv_one_tim.setTextColor(getResources().getColor(R.color.gray_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.gray_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.white_color));

                reminderType = "Y";
                if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " سنوي");
                else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " Yearly");
            }
        });
        // Resets the working date to today on every opening, before the preview is first written
        // below, so a date picked in an earlier session never carries over into the preview.
        selectDate = CurrentDate.getDateView();

        // Restores the repeat code left by an earlier OnDateView or ShowAlert call and highlights
        // the matching tab; an unrecognised code falls back to one-time and is rewritten as "OT".
        switch (reminderType) {
            case "OT":
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_select_label));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));

                tv_one_tim.setTextColor(getResources().getColor(R.color.white_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.gray_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.gray_color));

                reminderType = "OT";
                if (selectLang==1) tv_select_date.setText(selectDate);
                else tv_select_date.setText(selectDate);
                break;
            case "M":
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_select_label));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));

                tv_one_tim.setTextColor(getResources().getColor(R.color.gray_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.white_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.gray_color));

                reminderType = "M";
                if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " شهري");
                else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " Monthly");
                break;
            case "Y":
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_select_label));

                tv_one_tim.setTextColor(getResources().getColor(R.color.gray_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.gray_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.white_color));

                reminderType = "Y";
                if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " سنوي");
                else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " Yearly");
                break;
            default:
                tv_one_tim.setBackground(getResources().getDrawable(R.drawable.bg_select_label));
                tv_monthly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));
                tv_yearly.setBackground(getResources().getDrawable(R.drawable.bg_priorty));

                tv_one_tim.setTextColor(getResources().getColor(R.color.white_color));
                tv_monthly.setTextColor(getResources().getColor(R.color.gray_color));
                tv_yearly.setTextColor(getResources().getColor(R.color.gray_color));

                reminderType = "OT";
                if (selectLang==1) tv_select_date.setText(selectDate + " مره واحده فقط");
                else tv_select_date.setText(selectDate + " One-Time");
                break;
        }

        // init keeps the picker's current date and only attaches the listener. Until the user
        // changes the date, selectDate stays today and userSelectDate keeps its earlier value
        // until Set is tapped.
        dp_date.init(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Log.e(TAG, "selectedDate = " + year + "-" + monthOfYear + "-" + dayOfMonth);
                // DatePicker months are zero-based, hence the +1: day 5 with monthOfYear 2 builds
                // "5-3-" plus the year, which dateFrtChng converts before it is stored.
                selectDate = CurrentDate.dateFrtChng(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                // Updated on every change, so userSelectDate holds the new date even if the dialog
                // is cancelled without tapping Set.
                userSelectDate = CurrentDate.dateFrtChng(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                // Same preview rules as the tab listeners, applied to the newly picked date under
                // the current repeat code.
                switch (reminderType) {
                    case "OT":
                        if (selectLang==1) tv_select_date.setText(selectDate + " مره واحده فقط");
                        else tv_select_date.setText(selectDate + " One-Time");
                        break;
                    case "M":
                        if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " شهري");
                        else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate)  + " Monthly");
                        break;
                    case "Y":
                        if (selectLang==1) tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " سنوي");
                        else tv_select_date.setText(CurrentDate.dateDDMMChng(selectDate) + " Yearly");
                        break;
                    default:
                        if (selectLang==1) tv_select_date.setText(selectDate + " مره واحده فقط");
                        else tv_select_date.setText(selectDate + " One-Time");
                        break;
                }
            }
        });

        // Set closes the dialog, commits selectDate as userSelectDate and copies the preview text
        // (date plus repeat label) into the caller's view; only this path updates that view.
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSelectDate = selectDate;
                tv_select_date_display.setText(tv_select_date.getText().toString());
            }
        });

        // Transparent window background so only the inflated layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();

        // Starts from the window's current attributes so that only width and height change.
        params.copyFrom(window.getAttributes());

        // Width and height are the display size in pixels, making the dialog window fill the
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int width = size.x;
        int height = size.y;

        params.width = width;
        params.height = height;
        window.setAttributes(params);

        dialog.setCancelable(true);
        // requestWindowFeature must run before the dialog's content is created, which for an
        // AlertDialog happens in show(), so it has to stay above show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setView(bsView);
        dialog.setTitle("");

        // Set on the live attributes object before show so the animation applies when the window
        // first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;

        dialog.show();
    }

    /**
     * Views of the date dialog, reassigned on each OnDateView call; the listeners read these
     * fields, so they act on the most recently built dialog.
     */
    private AlertDialog dialog;
    private DatePicker dp_date;
    private TextView tv_one_tim, tv_monthly, tv_yearly, tv_select_date, tv_set;
    /**
     * Chosen reminder date, written by the picker's change listener, by Set and by ShowAlert
     * (today's date).
     */
    String userSelectDate ="";
    String userSelectTime ="";
    /**
     * Working date behind the preview, reset to today on each OnDateView call.
     */
    String selectDate ="";

    /**
     * Shows a modal list of the three repeat options anchored to v; a tap sets reminderType from
     * the position, resets userSelectDate to today, and writes today's date plus the label into
     * textView.
     */
    public void ShowAlert(Activity c, View v,TextView textView, int selectLang) {
        listDate = new ArrayList<>();
        if (selectLang==1) {
            listDate.add("مره واحده فقط");
            listDate.add("شهري");
            listDate.add("سنوي");
        } else {
            listDate.add("One-Time");
            listDate.add("Monthly");
            listDate.add("Yearly");
        }

        listPopup = new ListPopupWindow(c);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(c, R.layout.showalert, listDate);
        listPopup.setAdapter(adapter);
        listPopup.setAnchorView(v);
        listPopup.setModal(true);
        listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, final View v, int position, long id) {
                String item = listDate.get(position);
                Log.e(TAG, "position " + position);
                // Overwritten in cases 0 to 2 below; the space-padded label remains only for any
                // other position.
                textView.setText("  " + item + "  ");
                // Any pick from this list replaces a date chosen earlier in OnDateView with
                // today's date.
                userSelectDate = CurrentDate.getDateView();
                switch (position) {
                    case 0:
                        reminderType = "OT";
                        // One-time shows the full date from getDateView; monthly and yearly show
                        // getDayMonView.
                        textView.setText(CurrentDate.getDateView() + " " + item);
                        break;
                    case 1:
                        reminderType = "M";
                        textView.setText(CurrentDate.getDayMonView() + " " + item);
                        break;
                    case 2:
                        reminderType = "Y";
                        textView.setText(CurrentDate.getDayMonView() + " " + item);
                        break;
                    default:
                        reminderType = "OT";
                        break;
                }
                listPopup.dismiss();
            }
        });
        listPopup.show();
    }

    /**
     * Kept as a field so code outside onDialog, such as a click handler, can reach the open sheet.
     */
    protected BottomSheetDialog bsDialog;

    /**
     * Builds a bottom sheet of six attachment options, styles their icons and background, sizes
     * the window to the display and shows it.
     */
    protected void onDialog() {
        bsDialog = new BottomSheetDialog(mActivity);
        View bsView = getLayoutInflater().inflate(R.layout.dlg_attach_opt, null);
        // All six rows route taps to this activity's onClick(View), which is empty in this class,
        // so a tap only does something where that method is overridden.
        bsView.findViewById(R.id.ll_doc).setOnClickListener(this);
        bsView.findViewById(R.id.ll_photo).setOnClickListener(this);
        bsView.findViewById(R.id.ll_video_file).setOnClickListener(this);
        bsView.findViewById(R.id.ll_audio_file).setOnClickListener(this);
        bsView.findViewById(R.id.ll_take_a_photo).setOnClickListener(this);
        bsView.findViewById(R.id.ll_record_audio).setOnClickListener(this);

        // The same ImageIcon.imageLogo1 call is applied to each of the six icon TextViews.
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_doc_icon)));
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_photo_icon)));
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_video_icon)));
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_audio_icon)));
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_take_photo_icon)));
        ImageIcon.imageLogo1.apply(mActivity, ((TextView) bsView.findViewById(R.id.tv_record_icon)));

        bsView.findViewById(R.id.cv_bg).setBackground(getResources().getDrawable( R.drawable.bg_cv_dlg));

        // Same window set-up as the date dialog: transparent background, then width and height
        // from the display size.
        bsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        Window window = bsDialog.getWindow();

        params.copyFrom(window.getAttributes());

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int width = size.x;
        int height = size.y;

        params.width = width;
        params.height = height;
        window.setAttributes(params);

        bsDialog.setCancelable(true);
        bsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // BottomSheetDialog takes its layout through setContentView, where the AlertDialog above
        // used setView.
        bsDialog.setContentView(bsView);
        bsDialog.setTitle("");

        bsDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;

        bsDialog.show();
    }

    /**
     * Empty body that satisfies View.OnClickListener; the attachment rows registered in onDialog
     * land here.
     */
    @Override public void onClick(View v) {}

    /**
     * Request code sent with the permission request, so the result callback can tell this request
     * apart by its number.
     */
    protected static final int EXTERNAL_PER_CODE = 1235;

    /**
     * From API 23 (M) READ_CONTACTS must be granted at runtime, so the current grant is checked;
     * on older versions it is granted at install and true is returned.
     */
    protected boolean checkPer() {
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) success =
            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS)
            == PackageManager.PERMISSION_GRANTED;
        else success = true;
        return success;
    }

    /**
     * Requests READ_CONTACTS; the answer arrives later in onRequestPermissionsResult tagged with
     * EXTERNAL_PER_CODE, so checkPer reflects it only after that callback, not right after this
     * returns.
     */
    protected void requestStoragePer() {
        ActivityCompat.requestPermissions(mActivity, new String[] { Manifest.permission
            .READ_CONTACTS}, EXTERNAL_PER_CODE);
    }
}
