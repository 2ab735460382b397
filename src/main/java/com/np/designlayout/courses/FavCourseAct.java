/*
 * Shows the user's favourite courses as a vertical list that is fetched page by page from a remote
 * API with Retrofit and extended as the user scrolls. onCreate wires the views, sets
 * language-specific labels, installs a fresh adapter over `listing` and requests page 1 through
 * doFavCourseList. Swipe-to-refresh and the refresh button repeat that reset. The scroll listener
 * uses `mLoading`, `mPreviousTotal` and `viewPage` to decide when to ask for the next page, and
 * each non-empty response appends to `listing` and advances `viewPage`. Tapping a row stores the
 * course id and name in shared preferences and opens CoursesDtsAct.
 */
package com.np.designlayout.courses;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.courses.adpt.CoursesListAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.course.CoursesListRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Implements the adapter callback so that rows report taps back through onAnnounAdptAction.
 */
public class FavCourseAct extends HelpAct implements GlobalData, OnInterface.OnAnnounAdpt {

    Activity mActivity;
    String selectLng = "EN";
    SmrtDlg smrtDlg;

    TextView tv_menu_icon, tv_menu_name, tv_no_da_found, tv_refresh;
    SwipeToRefresh str_details;
    RecyclerView rv_whats_new;
    ShimmerFrameLayout sfl_home, sfl_send_msg;
    LinearLayout ll_bottom, ll_no_da_found;

    /**
     * Next page number to request. It starts at 1 and is incremented only after a response that
     * carries items, so it is still 1 while nothing has loaded; the response handlers use that to
     * decide on the empty-state panel.
     */
    int viewPage = 1;
    /**
     * Backing list shared with the adapter. Every reset replaces it with a new instance instead of
     * clearing it, so the adapter has to be recreated at the same time or it would keep showing
     * the old list.
     */
    private List<CoursesListRes.CoursesListDtsRes> listing = new ArrayList<>();
    public CoursesListAdpt coursesListAdpt;
    /**
     * Item count recorded when the last page was seen to arrive; a larger count during scrolling
     * means the pending page has landed.
     */
    private int mPreviousTotal = 0;
    /**
     * True while a page request is treated as in flight. It starts true, so the first scroll only
     * records the current count and does not request anything.
     */
    private boolean mLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new AppThemeClr(this);
        setContentView(R.layout.act_whats_new);

        mActivity = this;
        new OnWatermark(this, findViewById(R.id.iv_wm));

        selectLng = OnSltLng.Lng(mActivity);

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        str_details = findViewById(R.id.str_details);
        rv_whats_new = findViewById(R.id.rv_whats_new);
        sfl_home = findViewById(R.id.sfl_home);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        sfl_send_msg = findViewById(R.id.sfl_send_msg);

        tv_menu_name.setText(selectLng.equals("AR") ? "المفضلة تعاميم" : "Course Favorite");

        tv_menu_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, findViewById(R.id.iv_share_all_doc));

        viewPage = 1;
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                // Resets the list, both paging counters and the adapter together. Leaving
                // mPreviousTotal at its old value would make the scroll listener wait for more
                // items than the fresh list holds before loading again.
                listing = new ArrayList<>();
                mPreviousTotal = 0;
                mLoading = true;
                rv_whats_new.setAdapter(coursesListAdpt = new CoursesListAdpt(mActivity, listing, "LIST", FavCourseAct.this));
                viewPage = 1;
                doFavCourseList(viewPage);
            }
        });
        // Both scroll directions run the same check. A dy of 0, as in a layout pass, triggers
        // nothing.
        rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {

                    int wVisibleItemCount = recyclerView.getChildCount();
                    int wTotalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int wPastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (mLoading) {
                        // A grown item count means the previous page has arrived: with
                        // mPreviousTotal 0 and 10 items present, it records 10 and clears
                        // mLoading.
                        if (wTotalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = wTotalItemCount;
                        }
                    }
                    // Loads more when the first visible row is within two rows of the last
                    // screenful. With 10 items, 5 attached views and first visible position 3, 10
                    // − 5 = 5 ≤ 3 + 2, so page viewPage is requested.
                    if (!mLoading && (wTotalItemCount - wVisibleItemCount) <= (wPastVisibleItems + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        doFavCourseList(viewPage);
                        // Set after the request so further scroll events do not fire again until
                        // the item count grows. If a page returns no items the count never grows,
                        // and scrolling requests no further pages.
                        mLoading = true;
                    }

                } else if (dy > 0) {
                    int wVisibleItemCount = recyclerView.getChildCount();
                    int wTotalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int wPastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (mLoading) {
                        if (wTotalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = wTotalItemCount;
                        }
                    }
                    if (!mLoading && (wTotalItemCount - wVisibleItemCount) <= (wPastVisibleItems + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        doFavCourseList(viewPage);
                        mLoading = true;
                    }
                }
            }
        });

        if (selectLng.equals("AR")) {
            tv_no_da_found.setText("قائمة المفضلة فارغة");
            tv_refresh.setText("تحديث");
        } else {
            tv_no_da_found.setText("No Favorite Found");
            tv_refresh.setText("Refresh");
        }

        rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        listing = new ArrayList<>();
        rv_whats_new.setAdapter(coursesListAdpt = new CoursesListAdpt(mActivity, listing, "LIST", this));

        // Initial load of page 1; later pages come only from the scroll listener.
        doFavCourseList(viewPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            listing = new ArrayList<>();
            mPreviousTotal = 0;
            mLoading = true;
            rv_whats_new.setAdapter(coursesListAdpt = new CoursesListAdpt(mActivity, listing, "LIST", this));
            viewPage = 1;
            doFavCourseList(viewPage);
        }
    }

    private void doFavCourseList(int page) {

        // On API 23 and above the shimmer placeholder shows progress; below that the dialog is
        // shown if one exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            if (smrtDlg != null)
                smrtDlg.show();
            sfl_send_msg.setVisibility(View.GONE);
        }

        // The header and parameter maps are shared between calls. Each put replaces the previous
        // value for that key.
        // Cleared so keys left by other screens (category, search, sort) do not filter this list.
        passParaMap.clear();
        // The header and parameter maps are inherited fields, so their values come from the same
        // maps every request reuses.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", "" + SharedPre.getDef(mActivity, "select_lang"));
        // The page number is sent under the key "limit".
        passParaMap.put("limit", "" + page);

        // The last argument names the server operation that returns the favourites list.
        Call<CoursesListRes> courseListCall = ReturnApi.baseUrl(mActivity).doCoursesList(headerMap, passParaMap, "ATNCoursefavoritelist");

        // Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread, so
        // the views are updated directly.
        courseListCall.enqueue(new Callback<CoursesListRes>() {
            @Override
            public void onResponse(Call<CoursesListRes> call, Response<CoursesListRes> response) {

                // Items are appended only for HTTP 200 with status "true" and a non-empty listing.
                // Any other response leaves `listing` and `viewPage` unchanged and only closes the
                // progress indicators.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null) {
                        if (response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                listing.addAll(response.body().getListing());
                                if (coursesListAdpt != null)
                                    coursesListAdpt.notifyDataSetChanged();
                                // Advanced only when items arrived, so the next scroll-triggered
                                // load asks for the following page.
                                ++viewPage;
                            }
                        }
                    }
                }

                onCloseDlg();
                // A `viewPage` still at 1 means no page has ever returned items, so the
                // empty-state panel is shown. Once any page has succeeded, the panel stays hidden
                // even if a later page comes back empty.
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CoursesListRes> call, Throwable t) {
                // A failed request follows the same rule: the empty panel shows only if nothing
                // was ever loaded.
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                onCloseDlg();
                Log.e(TAG, "Throwable=====" + t.getMessage());
            }
        });
    }

    /**
     * Turns off every progress indicator doFavCourseList may have started: the swipe spinner, the
     * bottom loader, the shimmer and the dialog. It runs after both success and failure.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        str_details.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }

    /**
     * Only the "DTS" action is handled. The selected id and name are passed through shared
     * preferences, not intent extras, so CoursesDtsAct has to read them from there.
     */
    @Override
    public void onAnnounAdptAction(String optNm, String id, String name, String percentage) {

        switch (optNm) {
            case "DTS":
                SharedPre.setDef(mActivity, "select_courses_id", id);
                SharedPre.setDef(mActivity, "select_courses_name", name);
                startActivity(new Intent(mActivity, CoursesDtsAct.class));
                break;
        }
    }
}
