/*
 * Shows a pageable list of courses with a category strip, an optional sub-category strip, a sort
 * filter panel and a list/grid toggle. Loading runs in two stages: doViewPage asks OnCourses for
 * categories, onFetchProgress(AnnocumentRes) fills the category strip and calls
 * doViewPageList("REFRESH"), and each course page comes back through
 * onFetchProgress(CoursesListRes). onFetchComplete then closes the loading indicators. The chosen
 * category, sub-category, language and access key are read from SharedPre for each request, and
 * the request parameters go into the shared headerMap and passParaMap. viewPage is the state
 * everything shares: it is the next page to request, and the empty-state check reads it, which
 * assumes onFetchProgress has already run for that request.
 */
package com.np.designlayout.courses;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ce.apihelpher.course.OnCourses;
import com.ce.apihelpher.onInterface.ApiInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnImgDrawable;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.adpt.courses.AnnounCatAdpt;
import com.np.designlayout.adpt.courses.AnnounSubAdpt;
import com.np.designlayout.adpt.filter.OnFilterAdpt;
import com.np.designlayout.announcement.AnnounSummaryAct;
import com.np.designlayout.announcement.TeamSummaryAct;
import com.np.designlayout.courses.adpt.CoursesListAdpt;
import com.np.designlayout.courses.search.CourseSearchAct;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import dlg.LogoutDlg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import lorviRio.OnProjClr;

import refesh.SwipeToRefresh;

import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.annocument.AnnocumentSubDts;
import weltaTro.res.course.CoursesListRes;

import retrofit2.Call;

import toolbarHelper.OnViewToolbar;

/**
 * Acts as the callback target for the toolbar, the filter adapter, the course and category
 * adapters, and both OnCourses request types, so every result and user action for this screen
 * comes back to this one instance.
 */
public class AllCoursesFrg extends HelpFrg implements View.OnClickListener, GlobalData,
        OnInterface.OnToolbar, OnInterface.OnFilter,
        OnInterface.OnAnnounAdpt, OnInterface.OnAnnounCatAdpt,
        ApiInterface.CourseCallbackListener, ApiInterface.CourseCatCallbackListener {

    /**
     * Tag for Log output from this fragment.
     */
    private String TAG = "AllCoursesFrg";

    //  View Initialization
    private SwipeToRefresh str_details;
    /**
     * Placeholder shimmer shown while loading on API 23 and above; older devices get the modal
     * smrtDlg instead.
     */
    private ShimmerFrameLayout sfl_home;
    private RecyclerView rv_category, rv_sub_category, rv_announcement, rv_filter;
    private LinearLayout ll_bottom, ll_no_da_found, ll_filter;
    private View mView;
    private TextView tv_no_da_found, tv_apply, tv_cancel, tv_menu_name, tv_refresh, tv_summary, tv_clear_icon;
    private ImageView iv_list_grid_courses, iv_team_summary, iv_my_summary, iv_list_fav;
    private Activity mActivity;
    //  Implementation Initialization
    private SmrtDlg smrtDlg;
    //  Variable Initialization
    private String selectLng = "EN", sortBy = "", searchKeyword = "";
    /**
     * viewPage starts at 1, is reset to 1 by each REFRESH and is incremented only after a page
     * arrives with at least one course. selectPos is the filter row last reported by the filter
     * adapter (-1 means none yet), and newPos copies it when Apply is pressed. currPageKeyword is
     * only ever set to 1.
     */
    private int viewPage = 1, selectPos = -1, newPos = -1, currPageKeyword = 1;

    /**
     * Dividers shown and hidden together with the sub-category strip.
     */
    private View view_top, view_btm;

    //  Array Initialization
    List<CoursesListRes.CoursesListDtsRes> getListing = new ArrayList<>();
    //  Adapter Initialization
    public CoursesListAdpt announListAdpt;
    //  Call Initialization
    Call<CoursesListRes> doAnnouncement;

    /**
     * mPreviousTotal is the item count at the moment the last requested page was seen to arrive.
     * mLoading stays true while a page is awaited, so the scroll listener does not send a second
     * request for the same page.
     */
    private int mPreviousTotal = 0, mPreviousTotal1 = 0;
    private boolean mLoading = true, mLoading1 = true;

    /**
     * Either "LIST" or "GRID". It is passed to each new CoursesListAdpt and written to SharedPre
     * under TAG_LIST_GRID whenever it changes.
     */
    String listGrid = "LIST";
    /**
     * Set to 1 when a course whose percentage is not "100" is opened; onResume then reloads
     * categories and courses once and sets it back to 0.
     */
    int pageRef = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mView, because later callbacks look up views such as
        // ll_team_summary through it.
        mView = inflater.inflate(R.layout.frg_all_courses, container, false);
        mActivity = getActivity();

        // Passing this makes the toolbar report taps to onTBAction with the "COURSES" title.
        new OnViewToolbar(mActivity, mView, "COURSES", this);
        selectLng = OnSltLng.Lng(mActivity);
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        ll_no_da_found = mView.findViewById(R.id.ll_no_da_found);
        str_details = mView.findViewById(R.id.str_details);
        tv_refresh = mView.findViewById(R.id.tv_refresh);
        view_top = mView.findViewById(R.id.view_top);
        view_btm = mView.findViewById(R.id.view_btm);
        sfl_home = mView.findViewById(R.id.sfl_home);
        rv_category = mView.findViewById(R.id.rv_category);
        rv_sub_category = mView.findViewById(R.id.rv_sub_category);
        rv_announcement = mView.findViewById(R.id.rv_announcement);
        rv_filter = mView.findViewById(R.id.rv_filter);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        iv_team_summary = mView.findViewById(R.id.iv_team_summary);
        iv_my_summary = mView.findViewById(R.id.iv_my_summary);
        iv_list_fav = mView.findViewById(R.id.iv_list_fav);
        ll_filter = mView.findViewById(R.id.ll_filter);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_apply = mView.findViewById(R.id.tv_apply);
        iv_list_grid_courses = mView.findViewById(R.id.iv_list_grid_courses);
        tv_clear_icon = mView.findViewById(R.id.tv_clear_icon);
        tv_summary = mView.findViewById(R.id.tv_summary);

        // Only the icon views are hidden here; their ll_ containers stay clickable and route to
        // the same onClick branches.
        iv_team_summary.setVisibility(View.GONE);
        iv_my_summary.setVisibility(View.GONE);
        iv_list_fav.setVisibility(View.GONE);

        // Tints the favourite and summary buttons with the project colour helpers: background,
        // icon and text in turn.
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_fav));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_my_summary));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_team_summary));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_fav));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_my_summary_));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_team_summary_));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_favorite));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_my_summary));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_team_summary));

        // Categories and sub-categories scroll horizontally; the course list starts as a vertical
        // list to match listGrid = "LIST".
        rv_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sub_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_announcement.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.ll_top).setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        iv_team_summary.setOnClickListener(this);
        iv_my_summary.setOnClickListener(this);
        iv_list_fav.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        iv_list_grid_courses.setOnClickListener(this);
        mView.findViewById(R.id.ll_fav).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_summary).setOnClickListener(this);
        mView.findViewById(R.id.ll_team_summary).setOnClickListener(this);
        mView.findViewById(R.id.iv_filter_courses).setOnClickListener(this);
        mView.findViewById(R.id.ll_search).setOnClickListener(this);

        // Clears any sub-category left from an earlier visit, so the first course request is sent
        // with an empty subcategory.
        SharedPre.setDef(mActivity, "select_announ_sub_id", "");
        // doViewPage also creates smrtDlg, which the refresh paths call show() on before API 23,
        // so it has to run before any refresh can happen.
        doViewPage();
        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh drops the search keyword and sort order, then reloads from page
                // 1 with the current category selection.
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                // API 23 and above show the shimmer placeholder; older versions show the blocking
                // dialog and keep the shimmer hidden.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_home.setVisibility(View.VISIBLE);
                    sfl_home.startShimmer();
                } else {
                    smrtDlg.show();
                    sfl_home.setVisibility(View.GONE);
                }
                searchKeyword = "";
                sortBy = "";
                doViewPageList("REFRESH");
            }
        });

        // When the stored language is "AR", fixed Arabic labels replace the layout text. Otherwise
        // only the empty-state and refresh labels are set, and the other labels keep their layout
        // text.
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            ((TextView) mView.findViewById(R.id.tv_favorite)).setText("المفضلة");
            ((TextView) mView.findViewById(R.id.tv_my_summary)).setText("ملخص إنجازي");
            ((TextView) mView.findViewById(R.id.tv_team_summary)).setText("ملخص الفريق");
            ((TextView) mView.findViewById(R.id.et_search_df)).setText("بحث");
            tv_no_da_found.setText("لا يوجد إعلان متاح");
            tv_refresh.setText("تحديث");
            tv_apply.setText("تنفيذ");
            tv_cancel.setText("الغاء");
        } else {
            tv_no_da_found.setText("No Courses Found");
            tv_refresh.setText("Refresh");
        }


        // Opening the summary screen stores "COURSES" under select_summary first, so the screen it
        // opens can read which section it was opened from.
        tv_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnKeyboardHide(mActivity, v);
                SharedPre.setDef(mActivity, "select_summary", "COURSES");
                startActivity(new Intent(mActivity, AnnounSummaryAct.class));
            }
        });

        // Any touch on the list closes the filter panel. Returning false lets the RecyclerView
        // still handle the touch and scroll.
        rv_announcement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_filter.setVisibility(View.GONE);
                return false;
            }
        });

        // Endless paging. Scrolls in either direction run the same check, and dy == 0 layout
        // passes are ignored. For example, after page 1 brings 10 items with 5 on screen, the
        // first scroll sees 10 > 0, sets mLoading to false and records 10. When the first visible
        // item reaches 3, 10 - 5 = 5 <= 3 + 2, so a "NESTED" request goes out and mLoading turns
        // true again.
        rv_announcement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) //check for scroll up
                {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        // mLoading is cleared only once the item count has grown past the recorded
                        // total. If a later page comes back empty, the count never grows and no
                        // further page is requested.
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // Requests the next page when two or fewer items remain beyond the visible
                    // window.
                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + 2)) {
                        doViewPageList("NESTED");
                        mLoading = true;
                    }
                } else if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + 2)) {
                        doViewPageList("NESTED");
                        mLoading = true;
                    }
                }
            }
        });

        rv_filter.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The filter adapter receives the current sort and position, and reports new choices
        // through onFilterAction.
        rv_filter.setAdapter(new OnFilterAdpt(mActivity, sortBy, selectPos, AllCoursesFrg.this));

        // Gives the empty-state label a white background tint.
        ColorStateList whiteTint = ColorStateList.valueOf(mActivity.getResources().getColor(R.color.white_color));
        ViewCompat.setBackgroundTintList(tv_no_da_found, whiteTint);
        currPageKeyword = 1;
        // The first adapter wraps the empty getListing; every REFRESH replaces both the list and
        // the adapter.
        SharedPre.setDef(mActivity, "TAG_LIST_GRID", listGrid);
        rv_announcement.setAdapter(announListAdpt = new CoursesListAdpt(mActivity, getListing, listGrid, this));
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt on each resume, and the full two-stage load runs only if a course
        // that was not complete was opened.
        new OnViewToolbar(mActivity, mView, "COURSES", this);
        if (pageRef == 1) {
            pageRef = 0;
            doViewPage();
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Most branches close the filter panel and hide the keyboard before acting.
        int id = view.getId();
        if (id == R.id.ll_hole || id == R.id.ll_top) {
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, view);
            ll_filter.setVisibility(View.GONE);

        } else if (id == R.id.iv_team_summary || id == R.id.ll_team_summary) {
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, view);
            ll_filter.setVisibility(View.GONE);
            SharedPre.setDef(mActivity, "select_summary", "COURSES");
            startActivity(new Intent(mActivity, TeamSummaryAct.class));

        } else if (id == R.id.iv_my_summary || id == R.id.ll_my_summary) {
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, view);
            SharedPre.setDef(mActivity, "select_summary", "COURSES");
            startActivity(new Intent(mActivity, AnnounSummaryAct.class));

        } else if (id == R.id.ll_fav || id == R.id.iv_list_fav) {
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, view);
            startActivity(new Intent(mActivity, FavCourseAct.class));

        } else if (id == R.id.tv_refresh) {
            ll_filter.setVisibility(View.GONE);
            new OnKeyboardHide(mActivity, view);
            ll_no_da_found.setVisibility(View.GONE);
            str_details.setRefreshing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            sortBy = "";
            searchKeyword = "";


            doViewPageList("REFRESH");

        } else if (id == R.id.tv_cancel) {
            ll_filter.setVisibility(View.GONE);
        } else if (id == R.id.tv_apply) {
            newPos = selectPos;
            searchKeyword = "";
            doViewPageList("REFRESH");
            ll_filter.setVisibility(View.GONE);

        } else if (id == R.id.iv_list_grid_courses) {
            ll_filter.setVisibility(View.GONE);
            if (listGrid.equals("LIST")) {
                listGrid = "GRID";
                iv_list_grid_courses.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_list));
                new OnImgDrawable(mActivity, iv_list_grid_courses, R.color.cmn_clr_gray_);
                rv_announcement.setLayoutManager(new GridLayoutManager(mActivity, 2));
            } else {
                listGrid = "LIST";
                iv_list_grid_courses.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_grid));
                new OnImgDrawable(mActivity, iv_list_grid_courses, R.color.cmn_clr_gray_);
                rv_announcement.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            }
            SharedPre.setDef(mActivity, "TAG_LIST_GRID", listGrid);
            Log.e(TAG, "listGrid=========" + listGrid);
            if (announListAdpt != null) {
                announListAdpt.notifyDataSetChanged();
            }

        } else if (id == R.id.iv_filter_courses) {
            new OnKeyboardHide(mActivity, mView);
            ll_filter.setVisibility(View.VISIBLE);

        } else if (id == R.id.ll_search) {
            new OnKeyboardHide(mActivity, mView);
            startActivity(new Intent(mActivity, CourseSearchAct.class));
        }
    }

    /*
        Loads the course categories; the result arrives in onFetchProgress(AnnocumentRes)
    */
    private void doViewPage() {
        ll_filter.setVisibility(View.GONE);
        str_details.setVisibility(View.GONE);
        // A new non-cancelable dialog is made on each call and replaces the previous reference.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // On the first page the whole content area is hidden behind the loading indicator. On
        // later pages the bottom loader is shown instead.
        if (viewPage == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        // passParaMap is shared with doViewPageList, so it is cleared to drop course parameters
        // before the category request is built.
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        new OnCourses(mActivity, this, "0").cat(headerMap, passParaMap);
    }

    /**
     * Ends every loading state: it shows the swipe layout again, stops the spinner and shimmer,
     * hides the bottom loader and dismisses the dialog only if it is showing.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    @Override
    public void onTBAction(String type, String pos, ImageView img) {
        // For a "SKIP" login every toolbar action is replaced by the logout dialog.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (type) {
                case "BACK_FRG":
                    requireActivity().getSupportFragmentManager().popBackStack();
                    break;

                case "NOTIFICATION":
                    // Notification and profile screens are added on top of this fragment and put
                    // on the back stack, so Back returns here without recreating it.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;

                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;

                case "SEARCH":
                    new OnKeyboardHide(mActivity, mView);
                    startActivity(new Intent(mActivity, CourseSearchAct.class));
                    break;

                case "FILTER":
                    new OnKeyboardHide(mActivity, mView);
                    ll_filter.setVisibility(View.VISIBLE);
                    break;

                // Same toggle as the list/grid icon in the layout, but it tints the toolbar's own
                // image with the accent colour.
                case "LIST_GRID":
                    ll_filter.setVisibility(View.GONE);
                    if (listGrid.equals("LIST")) {
                        listGrid = "GRID";
                        img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_list));
                        new OnImgDrawable(mActivity, img, R.color.colorAccent);
                        rv_announcement.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    } else {
                        listGrid = "LIST";
                        img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_grid));
                        new OnImgDrawable(mActivity, img, R.color.colorAccent);
                        rv_announcement.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                    }
                    SharedPre.setDef(mActivity, "TAG_LIST_GRID", listGrid);
                    Log.e(TAG, "listGrid=========" + listGrid);
                    if (announListAdpt != null) {
                        announListAdpt.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onFilterAction(String type, String sortBy, int selectPos) {
        this.sortBy = sortBy;
        this.selectPos = selectPos;
    }


    /**
     * Method Adapter Action with some business logic calculation
     *
     * @param type               Action from Adapter like DTS
     * @param courseId           Course Id
     * @param courseName         Course Name
     * @param percentage         Course value; anything but "100" reloads the page on return
     */
    @Override
    public void onAnnounAdptAction(String type, String courseId, String courseName, String percentage) {
        switch (type) {
            case "DTS":
                ll_filter.setVisibility(View.GONE);
                // The course id and name are passed to CoursesDtsAct through SharedPre rather than
                // through the Intent.
                SharedPre.setDef(mActivity, "select_courses_id", courseId);
                SharedPre.setDef(mActivity, "select_courses_name", courseName);
                // percentage is compared as text and must not be null; any value other than
                // exactly "100" makes onResume reload the page on return.
                if (!percentage.equals("100")) {
                    pageRef = 1;
                }
                startActivity(new Intent(mActivity, CoursesDtsAct.class));
                break;
        }
    }

    /**
     * Method Catgory Adapter Action with some business logic calculation
     *
     * @param type Action from Adapter like SLT_SUB_CAT_POS
     * @param id   Id of Category
     * @param name Name of Category
     * @param list List of Sub Category
     */
    @Override
    public void onCatAdptAction(String type, String id, String name, List<AnnocumentSubDts> list) {
        // Each branch ends with a reload from page 1; unknown types do nothing. Only
        // "SLT_SUB_CAT_UN_SIZE_POS" clears the stored sub-category id here.
        switch (type) {
            case "SLT_SUB_CAT_POS":
                doViewPageList("REFRESH");
                break;

            case "SLT_SUB_CAT_UN_SIZE_POS":
                SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                view_top.setVisibility(View.GONE);
                view_btm.setVisibility(View.GONE);
                rv_sub_category.setVisibility(View.GONE);
                if (doAnnouncement != null) {
                    doAnnouncement.cancel();
                }

                doViewPageList("REFRESH");
                break;

            // Shows the sub-category strip with the list the category adapter supplied, wired back
            // to this fragment.
            case "SLT_SUB_CAT_SIZE_POS":
                view_top.setVisibility(View.VISIBLE);
                view_btm.setVisibility(View.VISIBLE);
                rv_sub_category.setVisibility(View.VISIBLE);
                rv_sub_category.setAdapter(new AnnounSubAdpt(mActivity, list, AllCoursesFrg.this));
                if (doAnnouncement != null) {
                    doAnnouncement.cancel();
                }
                doViewPageList("REFRESH");
                break;

            case "SLT_CAT_SAME_POS":
                view_top.setVisibility(View.GONE);
                view_btm.setVisibility(View.GONE);
                rv_sub_category.setVisibility(View.GONE);
                if (doAnnouncement != null) {
                    doAnnouncement.cancel();
                }

                doViewPageList("REFRESH");
                break;
        }
    }

    /*
       Loads a page of courses; REFRESH starts again from the first page, NESTED loads the next one
   */
    private void doViewPageList(String refreshNested) {
        // The filter panel is closed on every load, paged or refreshed.
        ll_filter.setVisibility(View.GONE);
        if (refreshNested.equals("REFRESH")) {
            ll_filter.setVisibility(View.GONE);
            // A page still loading belongs to the old list, so it is cancelled.
            if (doAnnouncement != null) {
                doAnnouncement.cancel();
            }
            // A new list and a new adapter replace the old ones, so items still bound to the old
            // list cannot mix with the new results. The paging counters restart so that page 1
            // arriving can unlock page 2.
            viewPage = 1;
            getListing = new ArrayList<>();
            rv_announcement.setAdapter(announListAdpt = new CoursesListAdpt(mActivity, getListing, listGrid, this));
            mPreviousTotal = 0;
            mLoading = true;
        } else {
            // A "NESTED" load keeps the current items and shows the bottom loader.
            ll_bottom.setVisibility(View.VISIBLE);
        }
        ll_no_da_found.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        // If a REFRESH has just reset viewPage, the whole swipe layout is hidden until onCloseDlg
        // shows it again.
        if (viewPage == 1) {
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // Category and sub-category come from SharedPre and may be empty strings. page is sent as
        // text, for example "3", and sortby and search are sent even when empty.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("category", SharedPre.getDef(mActivity, "select_announ_id"));
        passParaMap.put("subcategory", SharedPre.getDef(mActivity, "select_announ_sub_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("page", viewPage + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("search", searchKeyword);
        // The returned Call is kept so that a later REFRESH or category change can cancel a page
        // still in flight.
        doAnnouncement = new OnCourses(mActivity, AllCoursesFrg.this).list(headerMap, passParaMap);
    }


    @Override
    public void onFetchProgress(CoursesListRes coursesListRes) {
        // Only a non-empty page advances viewPage. For example, page 1 with 10 courses gives
        // viewPage 2, so the next NESTED request asks for page 2.
        if (coursesListRes.getListing() != null && coursesListRes.getListing().size() > 0) {
            getListing.addAll(coursesListRes.getListing());
            if (announListAdpt != null) {
                announListAdpt.notifyDataSetChanged();
            }

            viewPage++;
        } else {
            // An empty first page clears the list. An empty later page leaves the loaded items as
            // they are and viewPage unchanged.
            if (viewPage == 1) {
                getListing.clear();
                if (announListAdpt != null) {
                    announListAdpt.notifyDataSetChanged();
                }
            }
        }
    }

    /*
        Category result of doViewPage(); shows the categories and loads the first page of courses
    */
    @Override
    public void onFetchProgress(AnnocumentRes annocumentRes) {
        // The team summary button is shown only when the response grants permission with exactly
        // "Y"; null or any other value hides it.
        if (annocumentRes.getTeampermission() != null && annocumentRes.getTeampermission().equals("Y")) {
            mView.findViewById(R.id.ll_team_summary).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.ll_team_summary).setVisibility(View.GONE);
        }

        // The course list is loaded only when at least one category arrives. The stored category
        // id is cleared first, so the first page is requested with no category filter.
        if (annocumentRes.getListing() != null && annocumentRes.getListing().size() > 0) {
            rv_category.setAdapter(new AnnounCatAdpt(mActivity, annocumentRes.getListing(), AllCoursesFrg.this));
            SharedPre.setDef(mActivity, "select_announ_id", "");
            view_top.setVisibility(View.GONE);
            view_btm.setVisibility(View.GONE);
            doViewPageList("REFRESH");
        }
    }

    @Override
    public void onFetchComplete(String res) {
        // Every known result closes the loading indicators. Any other string is ignored and leaves
        // them running.
        switch (res) {
            case "COMPLETED":
                onCloseDlg();
                // The empty state depends on viewPage after onFetchProgress has run. For example,
                // a first page with items has moved viewPage to 2, so "No Courses Found" stays
                // hidden; an empty first page leaves viewPage at 1 and shows it.
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                break;
            case "ERROR":
                new OnSnackBar(mActivity, rv_announcement, "Network Error");
                onCloseDlg();
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                break;
            case "SERVER_ERROR":
                // This branch is reached only for "SERVER_ERROR", so the message shown is always
                // the generic retry text.
                new OnSnackBar(mActivity, rv_announcement, res.equals("SERVER_ERROR") ? "Something Problem Please Try Again Later" : "Network Error");
                onCloseDlg();
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                break;
            // A failed category request shows the same network message and empty state as a failed
            // course page.
            case "CAT_ERROR":
            case "CAT_SERVER_ERROR":
                new OnSnackBar(mActivity, rv_announcement, "Network Error");
                onCloseDlg();
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
                break;
        }
    }
}
