/*
 * Runs the sticky-notes screen as a stand-alone activity. onCreate reads the language with
 * OnSltLng, picks the matching layout, finds the views, sets the texts, click handlers and icon
 * tints, and gives the notes RecyclerView a two-column grid and the labels RecyclerView a vertical
 * list. onResume then builds a new OnListSticky on every resume, passing it both lists, the
 * empty-state layout, the drawer and the label header. onClick, onBackPressed and the search
 * toggle share selectHeaderSearch, which records whether the search bar has replaced the header.
 */
package com.np.designlayout.sticky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.sticky.mngLabels.ManageLabels;

import db.DBHelper;

import bradaNex.OnWatermark;

/**
 * GlobalData is implemented but none of its members are referenced here; View.OnClickListener is
 * the single handler for every view registered in onCreate.
 */
public class StickyNotesAct extends Activity implements GlobalData, View.OnClickListener {

    private String TAG = StickyNotesAct.class.getSimpleName();

    TextView tv_back, tv_header, tv_no_da_found, tv_manage_labels, tv_search, tv_add, tv_label_header;
    ImageView iv_back_right, iv_search, iv_add;
    RelativeLayout rl_hole;
    RecyclerView rv_motivate, rv_labels;
    LinearLayout ll_btm_opt, ll_bottom, ll_no_da_found, ll_header, ll_search;

    Activity mActivity;
    DBHelper dbHelper;

    DrawerLayout drawerLayout;

    /**
     * Set from OnSltLng.Lng(this, 0); the value 1 selects act_sticky_ara, the Arabic strings and a
     * right-hand drawer, and any other value selects act_sticky, English strings and a left-hand
     * drawer.
     */
    int selectLng = 0;

    public EditText et_search;
    /**
     * 1 while the search bar is shown in place of the header, 0 otherwise; onBackPressed reads it
     * to decide whether back closes the search bar or leaves the screen.
     */
    int selectHeaderSearch = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The language must be known before setContentView, because it decides which layout is
        // inflated and therefore which views the later findViewById calls return.
        selectLng = OnSltLng.Lng(this, 0);
        if (selectLng == 1) {
            setContentView(R.layout.act_sticky_ara);
        } else {
            setContentView(R.layout.act_sticky);
        }
        new OnWatermark(mActivity, "STICKY_NOTES", (ImageView) findViewById(R.id.iv_wm));

        tv_back = (TextView) findViewById(R.id.tv_back);
        iv_back_right = (ImageView) findViewById(R.id.iv_back_right);
        rv_motivate = (RecyclerView) findViewById(R.id.rv_motivate);
        rv_labels = (RecyclerView) findViewById(R.id.rv_labels);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_no_da_found = (LinearLayout) findViewById(R.id.ll_no_da_found);
        tv_header = (TextView) findViewById(R.id.tv_header);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        rl_hole = (RelativeLayout) findViewById(R.id.rl_hole);
        ll_btm_opt = (LinearLayout) findViewById(R.id.ll_btm_opt);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_add = (TextView) findViewById(R.id.tv_add);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        tv_label_header = (TextView) findViewById(R.id.tv_label_header);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_manage_labels = (TextView) findViewById(R.id.tv_manage_labels);
        // Each new instance starts with the header visible and the search bar closed.
        selectHeaderSearch = 0;
        if (selectLng == 1) {
            tv_header.setText("ملاحظات");
            tv_manage_labels.setText("ادارة");
            iv_back_right.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_refresh)).setText("اضافة ملاحظات");
            ((TextView) findViewById(R.id.et_search)).setHint("البحث");
        } else {
            tv_manage_labels.setText("Manage Labels");
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header.setText("Sticky Notes");
            ((TextView) findViewById(R.id.tv_refresh)).setText("Add Note");
        }
        // The layout's own toolbar is hidden and the bottom options bar is shown instead; the add
        // and search controls wired below are reached through these views.
        ll_btm_opt.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_toolbar).setVisibility(View.GONE);

        dbHelper = new DBHelper(StickyNotesAct.this);

        findViewById(R.id.iv_back_right).setOnClickListener(this);
        findViewById(R.id.rl_add).setOnClickListener(this);
        findViewById(R.id.rl_add).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.ll_manage_label).setOnClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_no_da_found)).setVisibility(View.GONE);

        // Tints are applied with SRC_IN, so only the icon's alpha shape is kept and it is filled
        // with the given colour: white for the back arrow and colorPrimary for the search and add
        // icons.
        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_search.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_add.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageIcon.imageLogo.apply(mActivity, tv_search);
        ImageIcon.imageLogo.apply(mActivity, tv_add);
        ImageIcon.imageLogo.apply(mActivity, (TextView) findViewById(R.id.tv_edit_icon));
        ImageIcon.imageLogo.apply(mActivity, (TextView) findViewById(R.id.tv_back));


        rl_hole.setBackground(getResources().getDrawable(R.drawable.bg_sticky));

        // Notes are laid out two per row; labels in the drawer are one per row.
        rv_motivate.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_labels.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onClick(View view) {
        // Both iv_back and iv_back_right lead to onBackPressed, so an open search bar is closed
        // first rather than finishing the activity.
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        } else if (id == R.id.tv_back) {
            // The drawer edge follows the language: Gravity.RIGHT when selectLng is 1,
            // Gravity.LEFT otherwise; asking for the wrong edge would not find the drawer.
            if (selectLng == 1) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            } else {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        } else if (id == R.id.rl_search) {
            // The view's selected flag holds the toggle state: selected means the search bar is
            // open, so this click closes it, hides the keyboard and brings the header back.
            if (view.isSelected()) {
                selectHeaderSearch = 0;
                hideKeyboard(mActivity);
                ll_header.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
            } else {
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks the input method to show the keyboard at once, and focus then
                // moves to et_search so typing goes straight into the search field.
                imm.toggleSoftInputFromWindow(et_search.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                et_search.requestFocus();
                selectHeaderSearch = 1;
                ll_header.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
            }
            // The flag is flipped after either branch has run, so the next click takes the other
            // branch.
            view.setSelected(!view.isSelected());
        } else if (id == R.id.tv_refresh || id == R.id.rl_add) {
            // Stores the mode "ADD" under sticky_select_add_update before StickyNotesDtsAct is
            // started, so the value is already saved when that screen opens.
            SharedPre.setDef(mActivity,
                    "sticky_select_add_update",
                    "ADD");
            startActivity(new Intent(mActivity, StickyNotesDtsAct.class));
        } else if (id == R.id.ll_manage_label) {

            // The drawer is closed only if it is open, on the same language-dependent edge as the
            // tv_back toggle, before ManageLabels is opened.
            if (selectLng == 1) {
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
            } else {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
            startActivity(new Intent(mActivity, ManageLabels.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new OnListSticky is built on every resume, including the first one after onCreate, so
        // it also runs again after returning from StickyNotesDtsAct or ManageLabels.
        new OnListSticky(mActivity, rv_motivate, ll_no_da_found, rv_labels, drawerLayout, tv_label_header);
    }

    @Override
    public void onBackPressed() {
        // When the search bar is open, back only closes it and clears rl_search's selected flag,
        // so the next search click opens it again instead of closing it.
        if (selectHeaderSearch == 1) {
            selectHeaderSearch = 0;
            findViewById(R.id.rl_search).setSelected(false);
            ll_header.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    // Hides the keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = StickyNotesAct.this.getCurrentFocus();
        // Only ACTION_UP and ACTION_MOVE are checked, only when the focused view is an EditText,
        // and views whose class name starts with android.webkit are skipped.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Converts the raw screen point into the focused view's parent coordinates so it can
            // be compared with getLeft, getRight, getTop and getBottom; for example, a view at
            // screen x 100 with left 20 and a touch at raw x 90 gives x = 90 + 20 - 100 = 10,
            // which is below 20, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - location[0];
            float y = event.getRawY() + view.getTop() - location[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                hideKeyboard(this);
            }
        }
        // The event is always passed on to super, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing for a null activity; otherwise it uses the decor view's window token, so the
     * keyboard is hidden no matter which view in the window holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
    }
}
