/*
 * Shows a paged list of courses, either completed or not completed depending on the PAGE_REF
 * intent extra, and opens a course's details when a row is tapped. onCreate wires the views and
 * the swipe, refresh and scroll listeners, then requests page 1 through doSeenUnSeenList. Each
 * successful non-empty response is appended to the shared listing, and viewPage moves to the next
 * page. Swipe-to-refresh and the Refresh button both rebuild the list and adapter and restart from
 * page 1. onCloseDlg ends whichever loading indicator was shown once a request finishes or fails.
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
 * Implements the adapter callback so that row taps in CoursesListAdpt come back to
 * onAnnounAdptAction.
 */
public class CourseSeenUnSeenAct extends HelpAct implements GlobalData, OnInterface.OnAnnounAdpt {

  Activity mActivity;
  SmrtDlg smrtDlg;
  Intent mIntent;
  String selectLng = "EN";

  TextView tv_menu_icon, tv_menu_name;
  TextView tv_no_da_found, tv_refresh;
  SwipeToRefresh str_details;
  RecyclerView rv_whats_new;
  /**
   * Next page number to request; it only grows after a non-empty page, so it is still 1 when the
   * first page brought nothing.
   */
  int viewPage = 1;
  /**
   * The adapter is built over this exact list instance, so each time the field is replaced a new
   * adapter must be set as well.
   */
  List<CoursesListRes.CoursesListDtsRes> listing = new ArrayList<>();
  public CoursesListAdpt coursesListAdpt;
  ShimmerFrameLayout sfl_home;

  ShimmerFrameLayout sfl_send_msg;
  /**
   * Item count seen when the last page arrived; a larger count means the pending page has landed.
   */
  private int mPreviousTotal = 0;
  /**
   * True while a page request is outstanding; starts true so no scroll fetch fires before page 1
   * arrives.
   */
  private boolean mLoading = true;
  LinearLayout ll_bottom, ll_no_da_found;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mActivity = this;
    new AppThemeClr(mActivity);
    selectLang = OnSltLng.Lng(mActivity);
    setContentView(R.layout.act_whats_new);
    new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));

    tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
    tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
    tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
    tv_refresh = (TextView) findViewById(R.id.tv_refresh);
    str_details = (SwipeToRefresh) findViewById(R.id.str_details);
    rv_whats_new = (RecyclerView) findViewById(R.id.rv_whats_new);
    sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
    ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
    ll_no_da_found = (LinearLayout) findViewById(R.id.ll_no_da_found);
    sfl_send_msg = (ShimmerFrameLayout) findViewById(R.id.sfl_send_msg);

    mIntent = getIntent();
    // Only the exact value "UNSEEN" selects the not-completed title; a missing or any other value
    // shows the completed one.
    if (mIntent.getStringExtra("PAGE_REF") != null &&
        mIntent.getStringExtra("PAGE_REF").equals("UNSEEN")) {
      tv_menu_name.setText("Not Completed Course Summary");
    } else {
      tv_menu_name.setText("Completed Course Summary");
    }
    new OnCenterName(mActivity,
        tv_menu_icon, tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc));
    tv_menu_icon.setOnClickListener(this);
    tv_refresh.setOnClickListener(this);

    viewPage = 1;
    str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {

        // Refresh discards the current rows and the paging state before refetching, so the next
        // page counts start again from 0.
        str_details.setRefreshing(true);
        rv_whats_new.setLayoutManager(
            new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,
                false));
        listing = new ArrayList<>();
        mPreviousTotal = 0;
        mLoading = true;
        rv_whats_new.setAdapter(coursesListAdpt =
            new CoursesListAdpt(mActivity, listing,
                "LIST", CourseSeenUnSeenAct.this));

        viewPage = 1;
        doSeenUnSeenList(viewPage);
      }
    });

    // Load the next page once the list is scrolled near its end
    rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Both scroll directions run the same paging check.
        if (dy < 0) {
          int visibleItemCount = recyclerView.getChildCount();
          int totalItemCount = recyclerView.getLayoutManager().getItemCount();
          int firstVisibleItemPosition =
              ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          // Example: mPreviousTotal 10 and 20 items now present means page 2 arrived, so loading
          // clears and 20 becomes the new baseline; if a page brings no rows the count never
          // grows, mLoading stays true and scrolling asks for no more pages.
          if (mLoading) {
            if ((totalItemCount > mPreviousTotal)) {
              mLoading = false;
              mPreviousTotal = totalItemCount;
            }
          }
          // Example: 20 items, 5 attached views, first visible at 13 gives 20 - 5 = 15 <= 13 + 2,
          // so the next page is requested while two rows remain.
          if (!mLoading &&
              (totalItemCount - visibleItemCount) <=
                  (firstVisibleItemPosition + 2)) {
            ll_bottom.setVisibility(View.VISIBLE);
            doSeenUnSeenList(viewPage);
            mLoading = true;
          }
        } else if (dy > 0) {
          int visibleItemCount = recyclerView.getChildCount();
          int totalItemCount = recyclerView.getLayoutManager().getItemCount();
          int firstVisibleItemPosition =
              ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          if (mLoading) {
            if ((totalItemCount > mPreviousTotal)) {
              mLoading = false;
              mPreviousTotal = totalItemCount;
            }
          }
          if (!mLoading &&
              (totalItemCount - visibleItemCount) <=
                  (firstVisibleItemPosition + 2)) {
            ll_bottom.setVisibility(View.VISIBLE);
            doSeenUnSeenList(viewPage);
            mLoading = true;
          }
        }
      }
    });

    // Arabic texts are used only for language code "AR"; any other code gets the English labels.
    if (selectLang.equals("AR")) {
      tv_no_da_found.setText("قائمة المفضلة فارغة");
      tv_refresh.setText("تحديث");
    } else {
      tv_no_da_found.setText("No Data Found");
      tv_refresh.setText("Refresh");
    }
    rv_whats_new.setLayoutManager(
        new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,
            false));
    listing = new ArrayList<>();
    rv_whats_new.setAdapter(coursesListAdpt =
        new CoursesListAdpt(mActivity, listing,
            "LIST", this));

    // First load uses viewPage 1 with mPreviousTotal 0 and mLoading true from their initial
    // values.
    doSeenUnSeenList(viewPage);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_menu_icon) {
      onBackPressed();
    } else if (id == R.id.tv_refresh) {
      rv_whats_new.setLayoutManager(
          new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,
              false));
      // Same reset as swipe-to-refresh, started from the Refresh button.
      listing = new ArrayList<>();
      mPreviousTotal = 0;
      mLoading = true;
      rv_whats_new.setAdapter(coursesListAdpt =
          new CoursesListAdpt(mActivity, listing,
              "LIST", this));

      viewPage = 1;
      doSeenUnSeenList(viewPage);
    }
  }

  /**
   * Despite its name, the parameter is the page number to fetch; the response is handled
   * asynchronously and appended to listing.
   */
  private void doSeenUnSeenList(int limit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      sfl_home.setVisibility(View.VISIBLE);
      sfl_home.startShimmer();
    } else {
      if (smrtDlg != null) {
        smrtDlg.show();
      }
      sfl_send_msg.setVisibility(View.GONE);
    }

    headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

    passParaMap.clear();
    // The page number is sent under the "limit" key.
    passParaMap.put("limit", limit + "");
    if (mIntent.getStringExtra("PAGE_REF") != null &&
        mIntent.getStringExtra("PAGE_REF").equals("UNSEEN")) {
      // The list type follows the same PAGE_REF rule as the title.
      passParaMap.put("type", "UNSEEN");
    } else {
      passParaMap.put("type", "SEEN");
    }

    Call<CoursesListRes> call =
        ReturnApi.baseUrl(mActivity)
            .doCoursesList(headerMap, passParaMap, "ATNCourseseenunseen");
    call.enqueue(new Callback<CoursesListRes>() {
      @Override
      public void onResponse(Call<CoursesListRes> call, Response<CoursesListRes> response) {
        // Rows are appended only for HTTP 200 with status "true" and a non-empty listing; other
        // responses leave the list unchanged.
        if (response.code() == 200) {
          if (response.body().getStatus() != null &&
              response.body().getStatus().equals("true")) {
            if (response.body().getListing() != null &&
                response.body().getListing().size() > 0) {

              listing.addAll(response.body().getListing());
              if (coursesListAdpt != null) {
                coursesListAdpt.notifyDataSetChanged();
              }

              // Advancing the page here only, after real rows arrive, keeps a failed or empty page
              // retryable with the same number.
              viewPage++;
            }
          }
        }

        onCloseDlg();

        // The empty-state view shows while no page has delivered rows and hides once any has.
        if (viewPage == 1) {
          ll_no_da_found.setVisibility(View.VISIBLE);
        } else {
          ll_no_da_found.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailure(Call<CoursesListRes> call, Throwable t) {

        // After a failure the empty state depends only on whether earlier pages loaded rows.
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
   * Runs after every response and failure: stops the swipe spinner, hides the bottom loader and
   * shimmer, and shows the list.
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
    if (smrtDlg != null && smrtDlg.isShowing()) {
      smrtDlg.dismiss();
    }
  }

  @Override
  public void onAnnounAdptAction(String action, String courseId, String courseName, String percentage) {
    // Only "DTS" is handled; other actions are ignored.
    switch (action) {

      case "DTS":
        // CoursesDtsAct reads the selected course id from these preferences, so they must be
        // stored before it starts.
        SharedPre.setDef(mActivity, "select_courses_id", courseId);
        SharedPre.setDef(mActivity, "select_courses_name", courseName);
        startActivity(new Intent(mActivity, CoursesDtsAct.class));
        break;
    }
  }
}
