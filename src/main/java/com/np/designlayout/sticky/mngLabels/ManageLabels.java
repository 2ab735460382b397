/*
 * Shows the stored sticky labels in a list and lets the user add, rename or delete them through
 * one dialog. onCreate reads the labels from DBHelper, drops the first one, and hands the rest to
 * LabelsListAdpt. The add button and each row's edit and delete icons all open OptDlg with a mode
 * number. When the user confirms, the dialog writes to the database, rebuilds getSTICKYLABELS with
 * the same skip, and installs a new adapter. The dialog's view fields and optDialog are reassigned
 * on each OptDlg call, so only the latest dialog is reachable through them.
 */
package com.np.designlayout.sticky.mngLabels;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import db.DBHelper;
import db.StickyLabels;

import globalHelper.AppThemeClr;

import java.util.ArrayList;
import java.util.List;

import bradaNex.OnWatermark;

/**
 * The screen reuses a shared layout: onCreate hides the profile, logo, option, filter, search and
 * empty-state views, and shows the bottom add bar and a text-icon back arrow.
 */
public class ManageLabels extends Activity implements View.OnClickListener, GlobalData {

    private String TAG = "ManageLabels";
    Activity mActivity;
    RelativeLayout rl_hole;
    ImageView iv_back;
    ImageView iv_back_right;
    TextView tv_title;
    TextView tv_alert;
    ImageView iv_add;
    TextView tv_page_name;
    /**
     * Holds the dialog most recently built by OptDlg; the cancel and confirm handlers dismiss
     * whatever this field points to when they run.
     */
    private AlertDialog optDialog;
    RecyclerView rv_motivate;
    RelativeLayout rl_search;

    DBHelper dbHelper;
    EditText et_label_name;

    RelativeLayout rl_add;
    TextView tv_add;
    TextView tv_menu_icon;
    TextView tv_opt_icon;
    /**
     * Language choice read from OnSltLng; 1 selects the Arabic strings used throughout, and any
     * other value selects English.
     */
    int selectLng = 0;

    /**
     * Rows the adapter shows: the database labels minus the one at index 0, rebuilt from scratch
     * after every add, edit or delete.
     */
    List<StickyLabels> getSTICKYLABELS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppThemeClr appThemeClr = new AppThemeClr(mActivity);
        setContentView(R.layout.act_mot);

        dbHelper = new DBHelper(this);

        ImageView iv_logo = (ImageView) findViewById(R.id.iv_wm);
        OnWatermark watermark = new OnWatermark(mActivity, iv_logo);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back_right = (ImageView) findViewById(R.id.iv_back_right);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_page_name = (TextView) findViewById(R.id.tv_page_name);
        rv_motivate = (RecyclerView) findViewById(R.id.rv_motivate);
        rl_hole = (RelativeLayout) findViewById(R.id.rl_hole);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        tv_opt_icon = (TextView) findViewById(R.id.tv_opt_icon);

        findViewById(R.id.civ_profile).setVisibility(View.GONE);
        findViewById(R.id.iv_logo).setVisibility(View.GONE);
        findViewById(R.id.rl_opt).setVisibility(View.GONE);
        findViewById(R.id.iv_filter).setVisibility(View.GONE);

        tv_opt_icon.setVisibility(View.VISIBLE);
        tv_menu_icon.setVisibility(View.VISIBLE);

        tv_opt_icon.setText("");
        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_arrow_icon));
        tv_menu_icon.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        ImageIcon.imageLogoNew.apply(mActivity, tv_menu_icon);

        // Read once here, so a language change made elsewhere only shows up the next time this
        // activity is created.
        selectLng = OnSltLng.Lng(mActivity, 0);
        tv_page_name.setVisibility(View.VISIBLE);

        if (selectLng == 1) {
            tv_page_name.setText("ادارة");
        } else {
            tv_page_name.setText("Manage Labels");
        }

        findViewById(R.id.ll_no_da_found).setVisibility(View.GONE);
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.ll_btm_opt).setVisibility(View.VISIBLE);

        ImageIcon.imageLogo.apply(mActivity,tv_add);

        rl_hole.setBackgroundColor(getResources().getColor(R.color.bg_manage_lab));
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);
        iv_add.setColorFilter(ContextCompat.getColor(mActivity, R.color.app_light_color), PorterDuff.Mode.SRC_IN);

        // A vertical LinearLayoutManager is set before any adapter so the rows lay out as a simple
        // list.
        rv_motivate.setLayoutManager(new LinearLayoutManager(mActivity));
        getSTICKYLABELS = new ArrayList<>();


        // The first stored label is not listed here
        for (int index = 0; index < dbHelper.getSTICKYLABELS().size(); index++) {

            // A new model is created on each pass, but it is only filled and added when index is
            // not 0.
            StickyLabels model = new StickyLabels();

            // Example: with four stored labels at indices 0 to 3, indices 1, 2 and 3 are copied,
            // so the list shows three rows. With one or zero stored labels the list is empty.
            if (index != 0) {
                model.setStickyLabelId(dbHelper.getSTICKYLABELS().get(index).getStickyLabelId());
                model.setStickyLabelName(dbHelper.getSTICKYLABELS().get(index).getStickyLabelName());
                model.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(index).getStickyLabelCount());

                getSTICKYLABELS.add(model);
            }
        }

        // The adapter keeps a reference to this list; later refreshes build a new list and a new
        // adapter rather than changing this one.
        rv_motivate.setAdapter(new LabelsListAdpt(mActivity, getSTICKYLABELS));

        rl_add.setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back_right.setOnClickListener(this);
        iv_add.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // The toolbar arrows (either side) and the text back icon leave the screen.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_back_right || v.getId() == R.id.tv_menu_icon) {
            onBackPressed();
        }else if ( v.getId() == R.id.iv_add || v.getId() == R.id.rl_add){
            // Mode 3 is add, so there is no id or name yet. The "0" count is not used on this
            // path, because the confirm handler writes its own "0".
            OptDlg("","","0", 3);
        }
    }

    /**
     * Builds and shows a dialog whose content depends on viewByID: 3 adds a label, 2 asks to
     * delete the label idStr, and any other value renames it (the adapter passes 1). The confirm
     * handler captures these arguments, so each dialog acts on the label it was opened for.
     */
    public void OptDlg(String idStr, String labelName, String countStr, int viewByID) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        // The same dlg_delete layout serves all three modes; the mode only toggles the name field
        // and the alert text on and off.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_alert = (TextView) view.findViewById(R.id.tv_alert);
        et_label_name = (EditText) view.findViewById(R.id.et_label_name);

        // Only the button captions change for Arabic; in English the layout's own button texts
        // remain.
        if (selectLng == 1) {
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("الغاء");
            ((TextView) view.findViewById(R.id.tv_okay)).setText("تاكيد");

        }

        // Add mode: the name field is shown empty with a hint and the alert text is hidden.
        if (viewByID == 3) {

            if (selectLng == 1) {
                tv_title.setText("اعلان");
                et_label_name.setHint("اعلان");
            } else {
                tv_title.setText("Add Label");
                et_label_name.setHint("Add Label");

            }
            et_label_name.setVisibility(View.VISIBLE);
            tv_alert.setVisibility(View.GONE);
        } else if (viewByID == 2) {

            if (selectLng == 1) {
                // The label name is quoted inside the question, so "Work" gives "Are you sure want
                // to delete the label 'Work'?". In this mode the name field is hidden.
                tv_alert.setText("هل انت متأكد من الالغاء " + "'" + labelName + "'" + "?");
                tv_title.setText("منبه الغاء");
            } else {
                tv_title.setText("Alert to Delete!!!");
                tv_alert.setText("Are you sure want to delete the label " + "'" + labelName + "'" + "?");

            }
            et_label_name.setVisibility(View.GONE);
            tv_alert.setVisibility(View.VISIBLE);

        } else {
            // Rename mode: the field is pre-filled with the current name so the user edits it
            // rather than retyping it.
            if (selectLng == 1) {
                tv_title.setText("تعديل");
            } else {
                tv_title.setText("Edit Label");

            }
            et_label_name.setText(labelName);
            et_label_name.setVisibility(View.VISIBLE);
            tv_alert.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and changes nothing in the database.
                optDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each branch first writes to the database and then rebuilds the list and adapter
                // from a fresh read, so the rows always match what is stored.
                if (viewByID == 3) {

                    StickyLabels model = new StickyLabels();
                    // The typed text is stored as entered; an empty name is still saved, and the
                    // adapter later shows it as "-".
                    model.setStickyLabelName("" + et_label_name.getText().toString());
                    model.setStickyLabelCount("" + "0");
                    dbHelper.SAVESTICKYLABELS(model);

                    new DBHelper(mActivity);
                    // dbHelper is replaced so the following reads go through a new helper after
                    // the write.
                    dbHelper = new DBHelper(mActivity);

                    getSTICKYLABELS = new ArrayList<>();

                    for (int index = 0; index < dbHelper.getSTICKYLABELS().size(); index++) {

                        StickyLabels storedLabel = new StickyLabels();

                        // The same index-0 skip as in onCreate; dropping it here would make the
                        // stored first label appear after any change.
                        if (index != 0) {
                            storedLabel.setStickyLabelId(dbHelper.getSTICKYLABELS().get(index).getStickyLabelId());
                            storedLabel.setStickyLabelName(dbHelper.getSTICKYLABELS().get(index).getStickyLabelName());
                            storedLabel.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(index).getStickyLabelCount());

                            getSTICKYLABELS.add(storedLabel);
                        }
                    }
                    rv_motivate.setAdapter(new LabelsListAdpt(mActivity, getSTICKYLABELS));

                } else if (viewByID == 2) {

                    // Deletes by the id string passed in when the row's delete icon opened the
                    // dialog.
                    new DBHelper(mActivity).deleteIDSTICYLABELS(idStr);
                    new DBHelper(mActivity);
                    dbHelper = new DBHelper(mActivity);

                    getSTICKYLABELS = new ArrayList<>();

                    for (int index = 0; index < dbHelper.getSTICKYLABELS().size(); index++) {

                        StickyLabels model = new StickyLabels();

                        if (index != 0) {
                            model.setStickyLabelId(dbHelper.getSTICKYLABELS().get(index).getStickyLabelId());
                            model.setStickyLabelName(dbHelper.getSTICKYLABELS().get(index).getStickyLabelName());
                            model.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(index).getStickyLabelCount());

                            getSTICKYLABELS.add(model);
                        }
                    }
                    rv_motivate.setAdapter(new LabelsListAdpt(mActivity, getSTICKYLABELS));

                } else {
                    // Rename rewrites both name and count for idStr; countStr is the row's
                    // existing count, so the count is carried over unchanged.
                    StickyLabels model = new StickyLabels();
                    model.setStickyLabelName("" + et_label_name.getText().toString());
                    model.setStickyLabelCount("" + countStr);
                    dbHelper.UpdateSTICKYLABELE(model, idStr);

                    new DBHelper(mActivity);
                    dbHelper = new DBHelper(mActivity);

                    getSTICKYLABELS = new ArrayList<>();

                    for (int index = 0; index < dbHelper.getSTICKYLABELS().size(); index++) {
                        StickyLabels storedLabel = new StickyLabels();

                        if (index != 0) {
                            storedLabel.setStickyLabelId(dbHelper.getSTICKYLABELS().get(index).getStickyLabelId());
                            storedLabel.setStickyLabelName(dbHelper.getSTICKYLABELS().get(index).getStickyLabelName());
                            storedLabel.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(index).getStickyLabelCount());

                            getSTICKYLABELS.add(storedLabel);
                        }
                    }
                    rv_motivate.setAdapter(new LabelsListAdpt(mActivity, getSTICKYLABELS));
                }

                // Reached after any of the three branches, so the dialog closes once the list has
                // been refreshed.
                optDialog.dismiss();
            }
        });

        // The dialog is cancelable, so back or an outside tap closes it without running the
        // confirm handler.
        builder.setView(view).setCancelable(true);
        optDialog = builder.create();
        // The animation style is set on the window attributes before show so it applies to the
        // entering animation.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        // Set after show, when the window exists, to swap the default dialog background for a
        // transparent one.
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Binds each StickyLabels row to adpt_labels and routes the row's edit and delete icons back
     * into the activity's OptDlg.
     */
    private class LabelsListAdpt extends RecyclerView.Adapter<LabelsListAdpt.MyViewHolder> {

        List<StickyLabels> stickyLabels;
        Activity mActivity;

        LabelsListAdpt(Activity activity, List<StickyLabels> stickyLabels) {

            this.mActivity = activity;
            this.stickyLabels = stickyLabels;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // A null or empty name is shown as "-" so the row never appears blank.
            if (stickyLabels.get(position).getStickyLabelName() != null && !stickyLabels.get(position).getStickyLabelName().equals("")) {
                holder.tv_label_header.setText(stickyLabels.get(position).getStickyLabelName());
            } else {
                holder.tv_label_header.setText("" + "-");
            }

            holder.tv_edit_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 opens the rename dialog with this row's id, name and count; the
                    // position is the one captured when the row was bound.
                    OptDlg(stickyLabels.get(position).getStickyLabelId(), stickyLabels.get(position).getStickyLabelName(), stickyLabels.get(position).getStickyLabelCount(), 1);
                }
            });

            holder.tv_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 2 opens the delete confirmation; nothing is removed until the user
                    // confirms.
                    OptDlg(stickyLabels.get(position).getStickyLabelId(), stickyLabels.get(position).getStickyLabelName(), stickyLabels.get(position).getStickyLabelCount(), 2);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts only the filtered list, so the skipped first label never takes a row.
            return stickyLabels.size();
        }

        /**
         * Caches the row views once per holder and styles the edit and delete text icons through
         * ImageIcon.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_list, ll_list_dra;
            TextView tv_label_header, tv_edit_icon, tv_delete_icon;

            MyViewHolder(View v) {
                super(v);
                ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
                ll_list_dra = (LinearLayout) v.findViewById(R.id.ll_list_dra);

                tv_label_header = (TextView) v.findViewById(R.id.tv_label_header);
                tv_edit_icon = (TextView) v.findViewById(R.id.tv_edit_icon);
                tv_delete_icon = (TextView) v.findViewById(R.id.tv_delete_icon);

                ImageIcon.imageLogo.apply(mActivity, tv_edit_icon);
                ImageIcon.imageLogo.apply(mActivity, tv_delete_icon);

                // Each row hides ll_list_dra and shows ll_list, so only the plain row layout is
                // ever displayed.
                ll_list_dra.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
            }
        }
    }
}
