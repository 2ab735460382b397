/*
 * Shows a paged list of the user's mentions. It reuses the discussion-forum group post screen and
 * hides the group-only views. Pages come from Controller.mensionList, and the results are appended
 * to a MentionAdpt. Paging state is held in three fields: pageCount, mLoading and mPreviousTotal.
 * A full reload (on create, swipe or the Refresh button) replaces the adapter, and callbacks are
 * tied to the adapter that was current when their request was made.
 */
package com.np.designlayout.dscussionforumgroup.mention;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.like.LikeAct;
import com.np.designlayout.dscussionforumgroup.mention.adpt.MentionAdpt;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drasaRex.Controller;
import drasaRex.pojo.MensionListRes;

import refesh.SwipeToRefresh;

import weltaTro.res.discuessFourmGroup.DFImpPostRes;

import bradaNex.OnWatermark;

public class DFMentionAct extends LikeAct implements Controller.MensionListCallbackListener {

    private RecyclerView rv_dis_forum_group_post;
    private TextView tv_menu_name, tv_group_mem, tv_no_da_found, tv_refresh;
    private LinearLayout ll_courses_dts, ll_no_da_found, ll_bottom;
    private RecyclerView rv_fourm_group;
    private String TAG = "DFMentionAct";
    private SmrtDlg smrtDlg;
    private Activity mActivity;
    private ShimmerFrameLayout sfl_home;
    private SwipeToRefresh str_details;
    private CircleImageView civ_group_img;
    Controller controller;
    /**
     * enterOpt is only written here, in onClick; dfgid is not read in this class.
     */
    private String selectLang = "EN", enterOpt = "FIRST", dfgid = "";
    List<DFImpPostRes.DiscuessFourmPostDts> getListing;
    MentionAdpt mensionAdpt;
    /**
     * mLoading blocks further page requests until the item count grows past mPreviousTotal.
     * pageCount is the next page to request and only advances when a page returns at least one
     * item.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    private int pageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppThemeClr(this);
        mActivity = this;
        selectLang = OnSltLng.Lng(this);
        // The Arabic or English labels below depend on selectLang, so it is read before the layout
        // is filled in.
        setContentView(R.layout.act_group_post);
        //////////////////watermark
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));

        rv_dis_forum_group_post = findViewById(R.id.rv_dis_forum_group_post);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_group_mem = findViewById(R.id.tv_group_mem);
        rv_fourm_group = findViewById(R.id.rv_fourm_group);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        sfl_home = findViewById(R.id.sfl_home);
        str_details = findViewById(R.id.str_details);
        ll_courses_dts = findViewById(R.id.ll_courses_dts);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        civ_group_img = findViewById(R.id.civ_group_img);


        // The click handlers registered with this are served by the onClick override below.
        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        (findViewById(R.id.iv_back)).setVisibility(View.VISIBLE);
        (findViewById(R.id.iv_back)).setOnClickListener(this);
        (findViewById(R.id.iv_create_post)).setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_group_mem.setOnClickListener(this);
        civ_group_img.setOnClickListener(this);
        tv_menu_name.setOnClickListener(this);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                // mPreviousTotal is also reset inside doResetMensionList, so this first reset has
                // no further effect.
                doResetMensionList("REFRESH");
            }
        });
        rv_dis_forum_group_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);

                int visibleItemCount = recyclerview.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerview.getLayoutManager()).getItemCount();
                int pastvisibleItems = ((LinearLayoutManager) recyclerview.getLayoutManager()).findFirstVisibleItemPosition();

                if (mLoading) {
                    // Loading is treated as finished once the adapter holds more items than
                    // before. For example, if the first page brings 10 items while mPreviousTotal
                    // is 0, mLoading becomes false and mPreviousTotal becomes 10.
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }

                // The next page is requested when five or fewer items remain below the visible
                // ones. With 10 items, 6 children on screen and the first visible at position 0,
                // 10 - 6 = 4 and 4 <= 0 + 5, so the request is made. Setting mLoading again stops
                // repeated requests while that page is on its way.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastvisibleItems + 5)) {
                    doMensionList(pageCount);
                    mLoading = true;
                }

            }
        });


        rv_fourm_group.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_dis_forum_group_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Any language code other than "AR" gets the English text.
        tv_menu_name.setText(selectLang.equals("AR") ? "الإشارات" : "Mentions");
        tv_no_da_found.setText(selectLang.equals("AR") ? "لا توجد بيانات" : "No data found");
        tv_refresh.setText(selectLang.equals("AR") ? "تحديث" : "Refresh");
        (findViewById(R.id.ll_new_toolbar)).setVisibility(View.VISIBLE);
        (findViewById(R.id.ll_toolbar)).setVisibility(View.GONE);
        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        // Group header, member count, create-post button, group strip and search belong to the
        // shared layout and are hidden for this list.
        tv_group_mem.setVisibility(View.GONE);
        civ_group_img.setVisibility(View.GONE);
        (findViewById(R.id.iv_create_post)).setVisibility(View.GONE);
        (findViewById(R.id.rv_fourm_group)).setVisibility(View.GONE);
        (findViewById(R.id.ll_search)).setVisibility(View.GONE);

        doResetMensionList("REFRESH");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_refresh) {
            mPreviousTotal = 0;
            doResetMensionList("REFRESH");
        } else if (v.getId() == R.id.iv_create_post) {
            enterOpt = "CREATE_POST";
            new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "TAG_REFER_PAGE", "ADD");
            SharedPre.setDef(mActivity, "select_summary", "");
            Intent in = new Intent(mActivity, DFEditCreatePostAct.class);
            startActivity(in);
        } else if (v.getId() == R.id.tv_menu_name || v.getId() == R.id.civ_group_img || v.getId() == R.id.tv_group_mem) {
            new OnKeyboardHide(mActivity, v);
        }
    }

    private void doResetMensionList(String type) {
        // Restarting at page 1 lets onFetchComplete show the empty state when the first page
        // brings nothing.
        pageCount = 1;
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        ll_no_da_found.setVisibility(View.GONE);

        if (type.equals("REFRESH")) {
            ll_courses_dts.setVisibility(View.GONE);
            // On API 23 and above the shimmer placeholder stands in for the blocking dialog; below
            // that the dialog is shown instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }
        mPreviousTotal = 0;
        mLoading = true;
        rv_dis_forum_group_post.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        getListing = new ArrayList<>();
        // A new adapter instance makes any request still in flight for the old list fail the
        // identity check in doMensionList.
        mensionAdpt = new MentionAdpt(mActivity, selectLang, new ArrayList<>());
        rv_dis_forum_group_post.setAdapter(mensionAdpt);
        doMensionList(pageCount);
    }

    /**
     * The parameter shadows the pageCount field; the value passed in is the page number sent to
     * the controller.
     */
    private void doMensionList(int pageCount) {
        if (pageCount != 1) {
            // The bottom bar is shown only for pages after the first, because the first page uses
            // the shimmer or dialog.
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // A response for a list that has since been reloaded is ignored.
        final MentionAdpt reqAdpt = mensionAdpt;
        controller = new Controller(mActivity, new Controller.MensionListCallbackListener() {
            @Override
            public void onFetchProgress(MensionListRes data) {
                if (reqAdpt == mensionAdpt) DFMentionAct.this.onFetchProgress(data);
            }

            @Override
            public void onFetchComplete() {
                if (reqAdpt == mensionAdpt) DFMentionAct.this.onFetchComplete();
            }
        });
        controller.mensionList(pageCount);
    }

    @Override
    public void onFetchProgress(MensionListRes mensionListRes) {
        // An empty or null page leaves pageCount unchanged and adds nothing.
        if (mensionListRes.getListing() != null && mensionListRes.getListing().size() > 0) {
            pageCount++;
            mensionAdpt.addMensionAdpt(mensionListRes.getListing());
        }
    }

    @Override
    public void onFetchComplete() {
        Log.e(TAG, "onFetchComplete=====");
        // pageCount is still 1 only if no page has returned items since the last reset, so the
        // list is empty.
        if(pageCount==1){
            ll_no_da_found.setVisibility(View.VISIBLE);
        }
        onCloseDlg();
    }

    /**
     * Undoes every loading indicator that doResetMensionList or doMensionList may have shown. It
     * hides the swipe spinner, the bottom bar and the shimmer, shows the list, and dismisses the
     * dialog if it is open.
     */
    private void onCloseDlg() {
        rv_fourm_group.setVisibility(View.GONE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        ll_courses_dts.setVisibility(View.VISIBLE);
        rv_dis_forum_group_post.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        ll_courses_dts.setVisibility(View.VISIBLE);
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }
}
