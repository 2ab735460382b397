/*
 * Shows two bottom-animated dialogs built on one shared layout. The first is a colour grid that
 * paints a sticky card and stores the chosen colour. The second is a label checklist that turns
 * the checked labels into comma-joined IDs and '#'-prefixed names. Both dialogs pick Arabic or
 * English text from the "select_lang" preference and keep the open dialog in optDialog, so the
 * adapters' and buttons' click handlers can close it. OnStickyLabel loads stored labels from
 * DBHelper and marks which start checked from preferences. The checklist adapter flips each
 * label's checked string, and OKAY reads those strings into stringBuilderID, stringBuilderName and
 * the "update_labels_*" preferences.
 */
package com.np.designlayout.sticky.dts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import db.DBHelper;
import db.StickyLabels;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour and label dialogs leave their results in the fields below, which SpeechSticky
 * inherits.
 */
public class OnColorSticky extends TextStyle {
    private String TAG = "OnColorSticky";
    Activity mActivity;
    DBHelper dbHelper;
    /**
     * 0 for English, 1 for Arabic; recomputed from the "select_lang" preference each time a dialog
     * opens.
     */
    int selectLng = 0;
    /**
     * Card passed to OnStickyColor; the colour grid's click handler recolours it.
     */
    CardView cv_bg;
    String selectLabelID = "";
    /**
     * Written to "update_labels_name" when OKAY is pressed with no label checked.
     */
    String selectLabelNAME = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Holds whichever dialog was shown last; the cancel, OKAY and colour-click handlers all
     * dismiss through this field, so opening another dialog replaces the reference.
     */
    private AlertDialog optDialog;
    RecyclerView rv_list_color;
    /**
     * Opens the colour grid for sticky_color; picking a swatch recolours that card, stores the
     * colour string under "selected_color" and closes the dialog.
     */
    protected void OnStickyColor(Activity mActivity, CardView sticky_color){
            try {
                    // Only the exact value "AR" selects Arabic; a missing preference or any
                    // exception falls back to English.
                    if (SharedPre.getDef(mActivity, "select_lang") != null
                            && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
            } catch (NullPointerException | NumberFormatException en) {
                selectLng = 0;
            } catch (Exception en) {
                selectLng = 0;
            }
            cv_bg = sticky_color;
        AlertDialog.Builder optDialogBuilder = new AlertDialog.Builder(mActivity);
        final View optLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);
        // The layout is shared with a delete prompt, so its buttons and alert text are hidden and
        // the list is shown instead.
        optLayout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.GONE);
        optLayout.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        optLayout.findViewById(R.id.rv_list_color).setVisibility(View.VISIBLE);
        if (selectLng == 1) {
            ((TextView) optLayout
                    .findViewById(R.id.tv_title)).setText("اختار الألوان ");
        }else {
            ((TextView) optLayout
                    .findViewById(R.id.tv_title)).setText("Select Color");
        }
        rv_list_color = optLayout.findViewById(R.id.rv_list_color);
        // Four swatches per row.
        rv_list_color.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // Each entry of selectColor must be accepted by Color.parseColor, or binding that swatch
        // throws IllegalArgumentException.
        rv_list_color.setAdapter(new ListColorAdpt(mActivity,selectColor));


        optDialogBuilder.setView(optLayout).setCancelable(true);
        optDialog = optDialogBuilder.create();
        // The animation style is set on the window attributes before show() so the dialog enters
        // with it.
        WindowManager.LayoutParams wmlp = optDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        // Set after show() so the default dialog frame is replaced and only the inflated layout's
        // own background is visible.
        optDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * One swatch per colour string; the click handler writes to the outer cv_bg and optDialog
     * fields, so OnStickyColor must have set them first.
     */
    private class ListColorAdpt extends RecyclerView.Adapter<ListColorAdpt.MyViewHolder>{
         Activity mActivity;
        String[] selectColor;


        public ListColorAdpt(Activity mActivity, String[] selectColor) {
            this.mActivity = mActivity;
            this.selectColor = selectColor;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // mutate() gives this view its own drawable state, so tinting one swatch does not
            // recolour others sharing the same drawable; the cast requires iv_select_color's
            // drawable to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.iv_select_color.getDrawable().mutate();
            gradientDrawable.setColor(Color.parseColor(selectColor[position]));



            holder.iv_select_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card is recoloured and the colour string stored under "selected_color"
                    // before the dialog closes.
                    cv_bg.setCardBackgroundColor(Color.parseColor(selectColor[position]));
                    SharedPre.setDef(mActivity,"selected_color",selectColor[holder.getAdapterPosition()]);
                    optDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectColor.length;
        }
        private class MyViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_bus_card_white;
            ImageView iv_select_color;

            private MyViewHolder(View itemView) {
                super(itemView);

                rl_bus_card_white = itemView.findViewById(R.id.rl_bus_card_white);
                iv_select_color = itemView.findViewById(R.id.iv_select_color);

                // The bus-card row layout is reused: its card content is hidden and only the
                // swatch image is shown.
                rl_bus_card_white.setVisibility(View.GONE);
                iv_select_color.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Results of the OKAY handler: comma-separated label IDs and '#'-prefixed names, rebuilt from
     * scratch on each OKAY.
     */
    protected StringBuilder stringBuilderName = new StringBuilder();
    protected StringBuilder stringBuilderID = new StringBuilder();
     /**
      * Shared by the checklist adapter and the OKAY handler, so a checkbox click changes what OKAY
      * reads.
      */
     List<StickyLabels> getSTICKYLABELS = new ArrayList<>();
    TextView tv_label_name;
    /**
     * EDIT_FLAG 1 or 2 pre-checks labels from the comma list in "sticky_edit_LABEL_ID"; any other
     * value pre-checks only the single ID in "update_labels_id". label_name receives the '#' names
     * when OKAY is pressed.
     */
    protected void OnStickyLabel(Activity mActivity,TextView label_name,int EDIT_FLAG){

        tv_label_name = label_name;
        dbHelper = new DBHelper(mActivity);
        AlertDialog.Builder optDialogBuilder = new AlertDialog.Builder(mActivity);
        final View optLayout = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);
        optLayout.findViewById(R.id.ll_opt_cancel_ok).setVisibility(View.VISIBLE);
        optLayout.findViewById(R.id.tv_alert).setVisibility(View.GONE);
        optLayout.findViewById(R.id.rv_list_color).setVisibility(View.VISIBLE);

        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null
                    && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException | NumberFormatException en) {
            selectLng = 0;
        } catch (Exception en) {
            selectLng = 0;
        }
        if (selectLng == 1) {
            ((TextView) optLayout
                    .findViewById(R.id.tv_title)).setText("حدد التسميات");
            ((TextView) optLayout
                    .findViewById(R.id.tv_okay)).setText("تاكيد");
            ((TextView) optLayout
                    .findViewById(R.id.tv_cancel)).setText("الغاء");
        }else {
            ((TextView) optLayout
                    .findViewById(R.id.tv_title)).setText("Select Labels");
            ((TextView) optLayout
                    .findViewById(R.id.tv_okay)).setText("OKAY");
            ((TextView) optLayout
                    .findViewById(R.id.tv_cancel)).setText("Cancel");
        }


        optLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optDialog.dismiss();
            }
        });
        optLayout.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Fresh builders each time, so pressing OKAY again never appends to an earlier
               // result.
               stringBuilderName = new StringBuilder();
               stringBuilderID = new StringBuilder();
                if (getSTICKYLABELS != null && getSTICKYLABELS.size() > 0){

                    int COUNT = 0;
                for (int i = 0; i < getSTICKYLABELS.size(); i++) {

                    // Checked state is a string; only the exact value "true" counts.
                    if (getSTICKYLABELS.get(i).getStickyLabelChecked().equals("true")){

                        // The first checked label gets no leading comma and also becomes the
                        // single "update_labels_id"/"update_labels_name" preference. Example:
                        // checked labels 3 Work and 5 Home give IDs "3,5" and names "#Work,#Home",
                        // with preference ID 3.
                        if (COUNT == 0){
                            stringBuilderID.append(getSTICKYLABELS.get(i).getStickyLabelId());
                            stringBuilderName.append("#").append(getSTICKYLABELS.get(i).getStickyLabelName());

                            SharedPre.setDef(mActivity,"update_labels_id",getSTICKYLABELS.get(i).getStickyLabelId());
                            SharedPre.setDef(mActivity,"update_labels_name",getSTICKYLABELS.get(i).getStickyLabelName());
                        }else {
                            stringBuilderID.append(",");
                            stringBuilderName.append(",");
                            stringBuilderID.append(getSTICKYLABELS.get(i).getStickyLabelId());
                            stringBuilderName.append("#").append(getSTICKYLABELS.get(i).getStickyLabelName());
                        }
                        COUNT ++;
                    }

                }

                // Nothing checked: the label text is cleared and ID "1" is used, the same fallback
                // as an empty list below.
                if (COUNT == 0){
                    label_name.setText("");
                    stringBuilderID.append("1");
                    SharedPre.setDef(mActivity,"update_labels_id","1");
                    SharedPre.setDef(mActivity,"update_labels_name",selectLabelNAME);
                    optDialog.dismiss();

                }else {
                    label_name.setText(stringBuilderName);
                    optDialog.dismiss();
                }
                }else {
                    // The list is null or empty, so the same default ID "1" and cleared text
                    // apply.
                    label_name.setText("");
                    stringBuilderID.append("1");
                    SharedPre.setDef(mActivity,"update_labels_id","1");
                    SharedPre.setDef(mActivity,"update_labels_name",selectLabelNAME);
                    optDialog.dismiss();

                }

            }
        });
        rv_list_color = optLayout.findViewById(R.id.rv_list_color);
        rv_list_color.setLayoutManager(new LinearLayoutManager(mActivity));

        // Rebuilt on each call so rows from an earlier dialog don't carry over.
        getSTICKYLABELS = new ArrayList<>();
        // The first stored label is skipped
        for (int i = 0; i < dbHelper.getSTICKYLABELS().size(); i++) {
            // A new object is filled for each row, so toggling a checkbox changes these copies,
            // not the objects DBHelper returned.
            StickyLabels stickyLabels = new StickyLabels();
            if (i == 0) {
                continue;
            }else
            {

                if (EDIT_FLAG == 2 || EDIT_FLAG == 1){
                    // The edit list is used only when longer than two characters. Example: "1,3,4"
                    // splits into "1","3","4"; the first token is skipped, so labels with ID 3 or
                    // 4 start checked.
                    if (SharedPre.getDef(mActivity,"sticky_edit_LABEL_ID") != null
                    && !SharedPre.getDef(mActivity,"sticky_edit_LABEL_ID").equals("")
                            && (SharedPre.getDef(mActivity,"sticky_edit_LABEL_ID").length() > 2)
                    && !SharedPre.getDef(mActivity,"sticky_edit_LABEL_ID").isEmpty()) {
                        String[] splited = SharedPre.getDef(mActivity, "sticky_edit_LABEL_ID").split(",");
                        Log.e(TAG,"TAG_SELECT_STICKY_EDIT_LABEL_ID--->"+SharedPre.getDef(mActivity,"sticky_edit_LABEL_ID"));
                        boolean COLOR_FAG = false;
                        for (int j = 0;j < splited.length;j++ ){
                            if (j == 0){
                                continue;
                            }
                            Log.e(TAG,"value "+splited[j]);
                            Log.e(TAG,"TAG_UPDATE_LABELS_ID "+dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                            if (dbHelper.getSTICKYLABELS().get(i).getStickyLabelId().equals(splited[j])) {
                                stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                                stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                                stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                                stickyLabels.setStickyLabelChecked("true");
                                COLOR_FAG = true;
                            }
                        }
                        // No token matched, so the label is added unchecked.
                        if (!COLOR_FAG) {
                            stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                            stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                            stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                            stickyLabels.setStickyLabelChecked("false");
                        }
                    }else {
                        // Edit value too short or missing: falls back to comparing with the single
                        // "update_labels_id" preference.
                        if (SharedPre.getDef(mActivity, "update_labels_id").equals(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId())) {
                            stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                            stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                            stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                            stickyLabels.setStickyLabelChecked("true");
                        } else {
                            stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                            stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                            stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                            stickyLabels.setStickyLabelChecked("false");
                        }
                    }
                }else {
                    // Not editing: only the label whose ID equals "update_labels_id" starts
                    // checked.
                    if (SharedPre.getDef(mActivity, "update_labels_id").equals(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId())) {
                        stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                        stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                        stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                        stickyLabels.setStickyLabelChecked("true");
                    } else {
                        stickyLabels.setStickyLabelId(dbHelper.getSTICKYLABELS().get(i).getStickyLabelId());
                        stickyLabels.setStickyLabelName(dbHelper.getSTICKYLABELS().get(i).getStickyLabelName());
                        stickyLabels.setStickyLabelCount(dbHelper.getSTICKYLABELS().get(i).getStickyLabelCount());
                        stickyLabels.setStickyLabelChecked("false");
                    }

                }
                // Every stored label after the first is added, checked or not, so the list has one
                // row fewer than DBHelper returns.
                getSTICKYLABELS.add(stickyLabels);
            }
        }



                        rv_list_color.setAdapter(new ListLabelsAdpt(mActivity, getSTICKYLABELS));

        optDialogBuilder.setView(optLayout).setCancelable(true);
        optDialog = optDialogBuilder.create();
        WindowManager.LayoutParams wmlp = optDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Checklist adapter over the shared label list; it edits each row's checked string in place
     * for the OKAY handler to read.
     */
    private class ListLabelsAdpt extends RecyclerView.Adapter<ListLabelsAdpt.MyViewHolder>{
         Activity mActivity;
         int selectPos = -1;
        List<StickyLabels> labelsList;


        ListLabelsAdpt(Activity mActivity, List<StickyLabels> labelsList) {
            this.mActivity = mActivity;
            this.labelsList = labelsList;
            try {
                // Example: an "update_labels_id" of "5" gives selectPos 3; a missing or
                // non-numeric value gives 0.
                this.selectPos = Integer.parseInt(SharedPre.getDef(mActivity, "update_labels_id")) - 2;

            }catch (NumberFormatException n){
                this.selectPos = 0;
            }catch (NullPointerException e){
                this.selectPos = 0;
            }catch (Exception e){
                this.selectPos = 0;
            }

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.cb_select_labels.setText(labelsList.get(position).getStickyLabelName());
            // Boolean.parseBoolean maps anything but "true" (ignoring case) to unchecked.
            holder.cb_select_labels.setChecked(Boolean.parseBoolean(labelsList.get(position).getStickyLabelChecked()));
            // An empty change listener replaces any listener left on a recycled view; the model is
            // updated by the click listener below.
            holder.cb_select_labels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
            holder.cb_select_labels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the model's string so the OKAY handler sees the box's new state; the
                    // CheckBox toggles its own display.
                    if (labelsList.get(position).getStickyLabelChecked().equals("true")){
                        labelsList.get(position).setStickyLabelChecked("false");
                        Log.e(TAG,"holder "+holder.getAdapterPosition()+"<--->"+false);
                    }else {
                        labelsList.get(position).setStickyLabelChecked("true");
                        Log.e(TAG,"holder "+holder.getAdapterPosition()+"<--->"+true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return labelsList.size();
        }
        private class MyViewHolder extends RecyclerView.ViewHolder {
            CheckBox cb_select_labels;

            private MyViewHolder(View itemView) {
                super(itemView);

                cb_select_labels = itemView.findViewById(R.id.cb_select_labels);

                // The shared row layout's other section is hidden so only the checkbox shows.
                itemView.findViewById(R.id.ll_list_dra).setVisibility(View.GONE);
                cb_select_labels.setVisibility(View.VISIBLE);
            }
        }
    }


}
