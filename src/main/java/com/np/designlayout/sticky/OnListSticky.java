/*
 * Fills the sticky-notes screen with a two-column grid of notes for the saved label and a label
 * list with note counts, and wires the search box to filter the notes. The constructor replaces
 * the search watcher, builds the note adapter, then calls doFirstTime. On the first run,
 * doFirstTime seeds five default labels; on later runs it rebuilds the label list with counts read
 * from the database.
 */
package com.np.designlayout.sticky;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.sticky.adpt.LabelsAdpt;
import com.np.designlayout.sticky.adpt.StickyAdpt;

import db.DBHelper;
import db.StickyLabels;

import java.util.ArrayList;
import java.util.List;

public class OnListSticky implements GlobalData {

    //===== DB START ======\\
    private DBHelper dbHelper;

    /**
     * getSTICKYLABELS holds rows read from the database; STICKYLABELS holds copies of them with
     * counts filled in for the adapter.
     */
    private List<StickyLabels> getSTICKYLABELS = new ArrayList<>();
    private List<StickyLabels> STICKYLABELS = new ArrayList<>();

    private DrawerLayout drawerLayout;

    private String TAG = OnListSticky.class.getSimpleName();

    /**
     * Stays null when there are no notes for the label, which is why the watcher checks it.
     */
    private StickyAdpt stickyAdpt;

    /**
     * Static, so it outlives each instance; the constructor removes the watcher added by the
     * previous instance from the shared StickyNotesFrg.et_search, leaving only one filter listener
     * attached.
     */
    private static TextWatcher searchWatcher;

    public OnListSticky(Activity activity, RecyclerView rv_sticky, LinearLayout ll_empty_notes, RecyclerView rv_labels, DrawerLayout drawerLayout, TextView tv_label_name) {
        new DBHelper(activity);
        dbHelper = new DBHelper(activity);
        this.drawerLayout = drawerLayout;
        if (searchWatcher != null) {
            StickyNotesFrg.et_search.removeTextChangedListener(searchWatcher);
        }
        // Filters both before and during a change; the later onTextChanged call passes the new
        // text, so the last filter uses the current query.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (stickyAdpt != null) {
                    stickyAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (stickyAdpt != null) {
                    stickyAdpt.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        StickyNotesFrg.et_search.addTextChangedListener(searchWatcher);

        rv_sticky.setLayoutManager(new GridLayoutManager(activity, 2));
        // The grid is shown only when there are notes at all and at least one note under the saved
        // "update_labels_id"; otherwise the empty-notes view is shown.
        if (dbHelper.getSTICKYNOTES() != null && dbHelper.getSTICKYNOTES().size() > 0) {
            if (dbHelper.getSTICKYNOTES(SharedPre.getDef(activity, "update_labels_id")).size() > 0) {
                stickyAdpt = new StickyAdpt(activity, dbHelper.getSTICKYNOTES(SharedPre.getDef(activity, "update_labels_id")), rv_sticky, ll_empty_notes, rv_labels, drawerLayout, tv_label_name);
                rv_sticky.setAdapter(stickyAdpt);
                rv_sticky.setVisibility(View.VISIBLE);
                ll_empty_notes.setVisibility(View.GONE);
            } else {
                rv_sticky.setVisibility(View.GONE);
                ll_empty_notes.setVisibility(View.VISIBLE);
            }
        } else {
            rv_sticky.setVisibility(View.GONE);
            ll_empty_notes.setVisibility(View.VISIBLE);
        }


        // Labels are built after the notes whichever branch ran above.
        doFirstTime(activity, rv_sticky, rv_labels, ll_empty_notes, tv_label_name);

    }

    private void doFirstTime(Activity activity, RecyclerView rv_sticky, RecyclerView rv_labels, LinearLayout ll_empty_notes, TextView tv_label_name) {

        //----- start display only first time
        boolean isFirstStart = activity.getSharedPreferences("LABEL1", Activity.MODE_PRIVATE).getBoolean("LAB1", true);

        dbHelper = new DBHelper(activity);

        // First launch: seed the default labels
        if (isFirstStart) {

            dbHelper = new DBHelper(activity);
            // Clears existing labels before seeding, so the five defaults are not stored twice.
            dbHelper.deleteSTICYLABELS();

            dbHelper = new DBHelper(activity);

            // Indexes 0 to 4 give five labels, each with a bilingual name and count "0"; index 0
            // is the "All" entry.
            for (int i = 0; i <= 4; i++) {
                StickyLabels stickyLabels = new StickyLabels();

                if (i == 0) {
                    stickyLabels.setStickyLabelName("All/الكل");
                    stickyLabels.setStickyLabelCount("0");
                } else if (i == 1) {
                    stickyLabels.setStickyLabelName("Inspiration/تحفيز");
                    stickyLabels.setStickyLabelCount("0");

                } else if (i == 2) {
                    stickyLabels.setStickyLabelName("Personal/شخصي");
                    stickyLabels.setStickyLabelCount("0");
                } else if (i == 3) {
                    stickyLabels.setStickyLabelName("ToDo/مهام");
                    stickyLabels.setStickyLabelCount("0");
                } else {
                    stickyLabels.setStickyLabelName("Work/عمل");
                    stickyLabels.setStickyLabelCount("0");
                }

                // Every iteration writes the same pair, leaving id "5" and name "Work" as the
                // current label.
                SharedPre.setDef(activity, "update_labels_id", "5");
                SharedPre.setDef(activity, "update_labels_name", "Work");
                dbHelper.SAVESTICKYLABELS(stickyLabels);
            }

            // Clearing the flag sends every later call to the else branch.
            activity.getSharedPreferences("LABEL1", Activity.MODE_PRIVATE).edit().putBoolean("LAB1", false).apply();

            rv_labels.setAdapter(new LabelsAdpt(activity, dbHelper.getSTICKYLABELS(), drawerLayout, rv_sticky, rv_labels, ll_empty_notes, tv_label_name));
        } else {
            STICKYLABELS = new ArrayList<>();
            getSTICKYLABELS = dbHelper.getSTICKYLABELS();
            for (int j = 0; j < getSTICKYLABELS.size(); j++) {
                StickyLabels stickyLabels = new StickyLabels();
                stickyLabels.setStickyLabelId(getSTICKYLABELS.get(j).getStickyLabelId());
                stickyLabels.setStickyLabelName(getSTICKYLABELS.get(j).getStickyLabelName());
                // Index 0 is the "All" label and counts every note; the others count by label id.
                // For example, 7 notes with 3 under a label give "7" for All and "3" for that
                // label.
                if (j == 0) {
                    stickyLabels.setStickyLabelCount("" + dbHelper.getSTICKYNOTES().size());
                } else {
                    stickyLabels.setStickyLabelCount("" + dbHelper.getSTICKYNOTES(getSTICKYLABELS.get(j).getStickyLabelId()).size());
                }
                STICKYLABELS.add(stickyLabels);
            }

            rv_labels.setAdapter(new LabelsAdpt(activity, STICKYLABELS, drawerLayout, rv_sticky, rv_labels, ll_empty_notes, tv_label_name));
        }

    }
}
