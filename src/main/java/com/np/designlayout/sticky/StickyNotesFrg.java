/*
 * Shows the same sticky-notes screen as a fragment inside a host activity, always inflating
 * act_sticky_ara and driving a right-hand drawer. onCreateView binds the views, hands this
 * fragment to OnViewToolbar as its OnInterface.OnToolbar, and sets texts from the "AR" or other
 * language code. Toolbar actions arrive in onTBAction, which stacks NotificationFrg or ProfileFrg
 * over fl_content or pops the back stack, unless the login state is "SKIP". As in the activity,
 * onResume builds a new OnListSticky with the lists, empty-state layout, drawer and tv_sub_name.
 */
package com.np.designlayout.sticky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;
import com.np.designlayout.sticky.mngLabels.ManageLabels;

import db.DBHelper;

import dlg.LogoutDlg;

import onInterface.OnInterface;

import toolbarHelper.OnViewToolbar;

/**
 * HelpFrg is the base class; OnInterface.OnToolbar supplies onTBAction, the entry point for
 * toolbar actions.
 */
public class StickyNotesFrg extends HelpFrg implements GlobalData, View.OnClickListener, OnInterface.OnToolbar {

    private String TAG = StickyNotesFrg.class.getSimpleName();

    private TextView tv_back, tv_header,
            tv_sub_name, tv_manage_labels, tv_search, tv_add, tv_label_header;

    private ImageView iv_back_right, iv_search, iv_add;

    private RelativeLayout rl_hole;
    private RecyclerView rv_motivate, rv_labels;

    private View mView;
    private LinearLayout ll_btm_opt, ll_no_da_found, ll_search, ll_search_sticky_notes;

    private Activity mActivity;
    private DBHelper dbHelper;

    private DrawerLayout drawerLayout;

    /**
     * Holds the string code from OnSltLng.Lng; only "AR" switches the texts to Arabic, and every
     * other value, including the "EN" default, gives English texts.
     */
    private String selectLng = "EN";
    /**
     * Static, so it is shared by all instances of this fragment; onDestroyView clears it only when
     * it still points at this instance's view.
     */
    public static EditText et_search;
    private int selectHeaderSearch = 0;
    /**
     * Supplied by the one-argument constructor and made visible again on BACK_FRG; with the
     * no-argument constructor it stays null and the BACK_FRG branch skips it.
     */
    private View iv_wm;

    public StickyNotesFrg() {
    }

    public StickyNotesFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mActivity = getActivity();
        // The Arabic layout is inflated whatever the language, so the drawer edge used in this
        // class is always Gravity.RIGHT.
        mView = inflater.inflate(R.layout.act_sticky_ara, container, false);
        selectLng = OnSltLng.Lng(mActivity);

        // Passing this fragment as the OnToolbar listener is how toolbar actions reach onTBAction.
        new OnViewToolbar(mActivity, mView, "STICKY_NOTES", this);
        iv_back_right = (ImageView) mView.findViewById(R.id.iv_back_right);
        rv_motivate = (RecyclerView) mView.findViewById(R.id.rv_motivate);
        rv_labels = (RecyclerView) mView.findViewById(R.id.rv_labels);
        ll_no_da_found = (LinearLayout) mView.findViewById(R.id.ll_no_da_found);
        tv_header = (TextView) mView.findViewById(R.id.tv_header);
        tv_sub_name = (TextView) mView.findViewById(R.id.tv_sub_name);
        rl_hole = (RelativeLayout) mView.findViewById(R.id.rl_hole);
        ll_btm_opt = (LinearLayout) mView.findViewById(R.id.ll_btm_opt);
        iv_search = (ImageView) mView.findViewById(R.id.iv_search);
        iv_add = (ImageView) mView.findViewById(R.id.iv_add);
        tv_search = (TextView) mView.findViewById(R.id.tv_search);
        tv_add = (TextView) mView.findViewById(R.id.tv_add);
        drawerLayout = (DrawerLayout) mView.findViewById(R.id.drawerLayout);
        tv_label_header = (TextView) mView.findViewById(R.id.tv_label_header);
        ll_search = (LinearLayout) mView.findViewById(R.id.ll_search);
        et_search = (EditText) mView.findViewById(R.id.et_search);
        tv_manage_labels = (TextView) mView.findViewById(R.id.tv_manage_labels);
        ll_search_sticky_notes = (LinearLayout) mView.findViewById(R.id.ll_search_sticky_notes);
        selectHeaderSearch = 0;
        if (selectLng.equals("AR")) {
            tv_header.setText("ملاحظات");
            tv_manage_labels.setText("ادارة");
            iv_back_right.setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.tv_refresh)).setText("اضافة ملاحظات");
            ((TextView) mView.findViewById(R.id.et_search)).setHint("البحث");
        } else {
            tv_manage_labels.setText("Manage Labels");
            iv_back_right.setVisibility(View.VISIBLE);
            tv_header.setText("Sticky Notes");
            ((TextView) mView.findViewById(R.id.tv_refresh)).setText("Add Note");
        }
        // tv_sub_name is shown and later passed to OnListSticky in place of tv_label_header, and
        // the search strip starts hidden.
        tv_sub_name.setVisibility(View.VISIBLE);
        ll_btm_opt.setVisibility(View.VISIBLE);
        mView.findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
        ll_search_sticky_notes.setVisibility(View.GONE);

        dbHelper = new DBHelper(mActivity);

        mView.findViewById(R.id.iv_back_right).setOnClickListener(this);
        mView.findViewById(R.id.rl_add).setOnClickListener(this);
        mView.findViewById(R.id.rl_add).setOnClickListener(this);
        mView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        mView.findViewById(R.id.tv_back).setOnClickListener(this);
        mView.findViewById(R.id.ll_manage_label).setOnClickListener(this);
        mView.findViewById(R.id.rl_search).setOnClickListener(this);
        // ll_hole is registered so taps on that area go to OnKeyboardHide.
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);

        iv_back_right.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), android.graphics.PorterDuff.Mode.SRC_IN);
        // Icons here are tinted with bg_menu_clr rather than colorPrimary.
        iv_search.setColorFilter(ContextCompat.getColor(mActivity, R.color.bg_menu_clr), android.graphics.PorterDuff.Mode.SRC_IN);
        iv_add.setColorFilter(ContextCompat.getColor(mActivity, R.color.bg_menu_clr), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageIcon.imageLogo.apply(mActivity, tv_search);
        ImageIcon.imageLogo.apply(mActivity, tv_add);
        ImageIcon.imageLogo.apply(mActivity, (TextView) mView.findViewById(R.id.tv_edit_icon));
        ImageIcon.imageLogo.apply(mActivity, (TextView) mView.findViewById(R.id.tv_back));

        rl_hole.setBackground(getResources().getDrawable(R.drawable.bg_sticky));

        rv_motivate.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_labels.setLayoutManager(new LinearLayoutManager(mActivity));
        return mView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.iv_back || id == R.id.iv_back_right) {
            new OnKeyboardHide(mActivity, view);
            mActivity.onBackPressed();
        } else if (id == R.id.tv_back) {

            // Toggles the right-hand drawer: closes it if open, otherwise opens it.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (id == R.id.rl_search) {
            // The selected flag works as in the activity, but the toggle shows or hides
            // ll_search_sticky_notes instead of swapping the header and the search bar.
            if (view.isSelected()) {
                selectHeaderSearch = 0;
                new OnKeyboardHide(mActivity, view);
                ll_search_sticky_notes.setVisibility(View.GONE);
            } else {
                final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(et_search.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                et_search.requestFocus();
                selectHeaderSearch = 1;
                ll_search_sticky_notes.setVisibility(View.VISIBLE);
            }
            view.setSelected(!view.isSelected());
        } else if (id == R.id.tv_refresh || id == R.id.rl_add) {
            // Stores "ADD" under the same key and opens the same StickyNotesDtsAct as the
            // activity's add button.
            SharedPre.setDef(mActivity,
                    "sticky_select_add_update",
                    "ADD");
            startActivity(new Intent(mActivity, StickyNotesDtsAct.class));
        } else if (id == R.id.ll_manage_label) {
            // Toggles the drawer like tv_back and then starts ManageLabels.
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
            startActivity(new Intent(mActivity, ManageLabels.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built again on every resume; tv_sub_name is passed where the activity passes
        // tv_label_header.
        new OnListSticky(mActivity, rv_motivate, ll_no_da_found, rv_labels, drawerLayout, tv_sub_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static field only if it still refers to this view's et_search; if a newer
        // instance has already stored its own field, a late onDestroyView here leaves that
        // reference in place.
        if (mView != null && et_search == mView.findViewById(R.id.et_search)) {
            et_search = null;
        }
    }

    @Override
    public void onTBAction(String action, String key, ImageView iv_wm) {
        // When the login state is "SKIP", every toolbar action shows LogoutDlg instead and none of
        // the cases below runs.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            // Action strings not matched by a case are ignored.
            switch (action) {
                case "LIST_GRID":
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                    break;
                case "NOTIFICATION":
                    // The fragment is added, not replaced, and put on the back stack, so popping
                    // it shows this fragment's view again unchanged.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new NotificationFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_content, new ProfileFrg())
                            .addToBackStack(null)
                            .commit();
                    break;
                case "BACK_FRG":
                    // The field iv_wm is used here, not the method parameter of the same name, and
                    // it is made visible again before the top fragment is popped.
                    if (this.iv_wm != null) {
                        this.iv_wm.setVisibility(View.VISIBLE);
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
            }
        }
    }
}
