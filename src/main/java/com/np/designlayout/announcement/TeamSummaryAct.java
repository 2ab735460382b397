/*
 * Shows a paged list of summary entries for one of six categories chosen by a stored preference,
 * and opens an employee-wise screen on request. onCreate fixes the category, binds views, sets
 * language-dependent labels, attaches an adapter over the shared listing, registers a scroll
 * listener and asks for page 1. doView builds the request and picks an endpoint for the category.
 * Its callback appends rows to the list the adapter reads, advances pageCount and calls onCloseDlg
 * to clear the loading state. The scroll listener and the callbacks share mLoading, mPreviousTotal
 * and pageCount so that page requests do not overlap.
 */
package com.np.designlayout.announcement;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.announcement.adpt.TeamSummartAdpt;
import com.np.designlayout.announcement.empwise.AnnoncEmpWiseAct;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.summary.AnnouncSummaryRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class TeamSummaryAct extends HelpAct implements View.OnClickListener , GlobalData {
    private Activity mActivity;
    private ImageView iv_team_summary,iv_list_emp;
    private TextView tv_menu_icon, tv_menu_name,tv_no_da_found,tv_team_summary;
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_home,ll_bottom,ll_team_summary;
    private RecyclerView rv_announ_summary;
    private SmrtDlg smrtDlg;
    private String TAG = TeamSummaryAct.class.getSimpleName();
    /**
     * Starts true because onCreate requests page 1 before any scroll, so the listener treats that
     * first request as pending until its rows arrive.
     */
    private boolean mLoading = true;
    /**
     * mPreviousTotal is the adapter item count after the last page that added rows. pageCount is
     * the next page to request and grows only when a page returns rows.
     */
    private int mPreviousTotal = 0, pageCount = 1;
    /**
     * SELECT_SUMMARY is fixed once in onCreate and read by doView for the endpoint and by the
     * adapter.
     */
    private String selectLng = "EN",SELECT_SUMMARY="";
    /**
     * The adapter gets this same list object, and the callback appends to it in place, so it must
     * never be reassigned.
     */
    List<AnnouncSummaryRes.AnnouncSummaryDts> listing = new ArrayList<>();
    TeamSummartAdpt teamSummartAdpt;
    Call<AnnouncSummaryRes> doAnnouncementDts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppThemeClr appThemeClr=new AppThemeClr(mActivity);
        setContentView(R.layout.act_announ_summary_list);
        new OnWatermark(mActivity,findViewById(R.id.iv_wm));
        selectLng = OnSltLng.Lng(mActivity);

        // Any stored value other than the five named keys falls back to "ANNOUNC", which doView
        // sends to the default announcement endpoint.
        switch (SharedPre.getDef(mActivity,"select_summary")){
            case "LEEDS_TEAM_SUMMARY":
                SELECT_SUMMARY = "LEEDS_TEAM_SUMMARY";
                break;
            case "WHATS_NEW":
                SELECT_SUMMARY = "WHATS_NEW";
                break;
            case "FAQ":
                SELECT_SUMMARY = "FAQ";
                break;
            case "PRGM_BENEFITS":
                SELECT_SUMMARY = "PRGM_BENEFITS";
                break;
            case "COURSES":
                SELECT_SUMMARY = "COURSES";
                break;
            default:
                SELECT_SUMMARY = "ANNOUNC";
                break;
        }

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        sfl_home = findViewById(R.id.sfl_home);
        ll_home = findViewById(R.id.ll_home);
        ll_team_summary = findViewById(R.id.ll_team_summary);
        iv_team_summary = findViewById(R.id.iv_team_summary);
        ll_bottom = findViewById(R.id.ll_bottom);
        rv_announ_summary = findViewById(R.id.rv_announ_summary);
        iv_list_emp = findViewById(R.id.iv_list_emp);
        tv_team_summary = findViewById(R.id.tv_team_summary);
        ll_team_summary.setVisibility(View.VISIBLE);

        OnDrawableXmlClrChg clrChg=new OnDrawableXmlClrChg(mActivity,ll_team_summary, R.color.team_summary_clr,"BACKGROUND_XML_COLOR",1);
        OnDrawableXmlClrChg clrregularlistchg=new OnDrawableXmlClrChg(mActivity,iv_team_summary, R.color.team_summary_clr,"CHG_XML_IMAGE_COLOR",0);
        tv_team_summary.setTextColor(getResources().getColor(R.color.team_summary_clr));

        OnCenterName on_center_name = new OnCenterName(mActivity, tv_menu_icon, tv_menu_name,findViewById(R.id.iv_share_all_doc));

        // The heading and empty-state text depend on the stored "select_lang" and category. The
        // heading at 132 uses selectLng from OnSltLng instead.
        if(SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            tv_menu_name.setText("تفاصيل البلاغ");

            if(SharedPre.getDef(mActivity,"select_summary")!= null && SharedPre.getDef(mActivity,"select_summary").equals("LEEDS_TEAM_SUMMARY")) {
                tv_no_da_found.setText("No Leads Found");
            }else if(SharedPre.getDef(mActivity,"select_summary")!= null && SharedPre.getDef(mActivity,"select_summary").equals("COURSES")){
                tv_no_da_found.setText("لا يوجد تعاميم وإعلانات");
            }else {
                tv_no_da_found.setText("لا يوجد تعاميم وإعلانات");
            }
        }
        else {
            if(SharedPre.getDef(mActivity,"select_summary")!= null && SharedPre.getDef(mActivity,"select_summary").equals("LEEDS_TEAM_SUMMARY")) {
                tv_no_da_found.setText("No Leads Found");
            }else if(SharedPre.getDef(mActivity,"select_summary")!= null && SharedPre.getDef(mActivity,"select_summary").equals("COURSES")){
                tv_no_da_found.setText("No Courses Found");
            }else {
                tv_no_da_found.setText("No Circular Found");
            }
            tv_menu_name.setText("TEAM SUMMARY");
        }

        tv_team_summary.setText(selectLng.equals("AR")? "ملخص انجاز الفريق":"Summary of Team Achievement");

        rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL, false));
        // Besides the listing and category, the adapter gets ll_home and sfl_home, the same
        // containers that doView and onCloseDlg show and hide.
        rv_announ_summary.setAdapter(teamSummartAdpt = new TeamSummartAdpt(mActivity, listing, SELECT_SUMMARY,ll_home,sfl_home));
        rv_announ_summary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never starts a page load.
                if (dy > 0) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // A pending request counts as finished once the item count has grown. An empty
                    // page never grows it, so mLoading stays true and paging stops for good. A
                    // failed or rejected page clears mLoading in its callback so it is retried.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // load the next page when close to the end of the list
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 7)) {
                        // Example: with 40 items, 10 attached children and first visible position
                        // 24, 40 - 10 = 30 <= 24 + 7 = 31, so page pageCount is requested.
                        doView(pageCount);
                        // Set right after enqueue so that further scroll events make no request
                        // until the item count grows or a callback clears the flag.
                        mLoading = true;
                    }
                }
            }
        });

        tv_menu_icon.setOnClickListener(this);
        iv_list_emp.setOnClickListener(this);
        ll_team_summary.setOnClickListener(this);

        // Starting at 1 makes the first request hide the list and show the full-screen shimmer or
        // dialog.
        pageCount = 1;
        doView(pageCount);
    }

    private void doView(int page) {
        // A new non-cancelable dialog is built on every call, but it is shown only for page 1
        // below API 23. onCloseDlg dismisses whichever one is stored last.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);

        // Page 1 hides the list and shows a shimmer on API 23+ or a blocking dialog on older
        // devices. Later pages keep the list visible and show the bottom bar ll_bottom.
        if (page == 1) {
            ll_home.setVisibility(View.GONE);
            if(Build.VERSION.SDK_INT>=23){
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            }else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // passParaMap is emptied before each request so no stale keys carry over. headerMap is not
        // cleared; its two keys are simply overwritten each time.
        passParaMap.clear();

        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));
        passParaMap.put("type", "T");
        // "limit" carries the page number, not a row count: the third page sends "3".
        passParaMap.put("limit", ""+page);

        // Each category maps to an endpoint name passed as the third argument. Every branch hides
        // iv_list_emp and shows ll_team_summary, so the employee-wise screen is reached through
        // ll_team_summary.
        switch (SELECT_SUMMARY){
            case "LEEDS_TEAM_SUMMARY":
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNLeedsteamsummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
            case "WHATS_NEW":
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNWhatsnewsummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
            case "FAQ":
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNFaqsummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
            case "PRGM_BENEFITS":
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNProgrambenifitssummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
            case "COURSES":
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNCoursesummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
            default:
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap,"ATNAnnouncementsummary");
                iv_list_emp.setVisibility(View.GONE);
                ll_team_summary.setVisibility(View.VISIBLE);
                break;
        }

        doAnnouncementDts.enqueue(new Callback<AnnouncSummaryRes>() {
            @Override
            public void onResponse(Call<AnnouncSummaryRes> call, Response<AnnouncSummaryRes> response) {
                // Only HTTP 200 is parsed. Any other code shows a generic snackbar and clears
                // mLoading, so the next downward scroll retries the same pageCount.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {

                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {

                            // Rows are appended before notifyDataSetChanged, and pageCount
                            // advances only on this path, so a page is asked for again until it
                            // returns rows.
                            listing.addAll(response.body().getListing());

                            tv_no_da_found.setVisibility(View.GONE);
                            pageCount++;

                            if (teamSummartAdpt != null)
                                teamSummartAdpt.notifyDataSetChanged();
                        }else {
                            // pageCount still at 1 means no page has returned rows yet, so the
                            // empty-state text is shown. An empty later page leaves the list as it
                            // is.
                            if (pageCount == 1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (pageCount == 1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                        // A status other than "true" shows the server's message and clears
                        // mLoading so the page can be requested again.
                        new OnSnackBar(mActivity, tv_menu_icon, response.body().getMessage());
                        mLoading = false;
                    }
                } else {
                    if (pageCount == 1) {
                        tv_no_da_found.setVisibility(View.VISIBLE);
                    }
                    new OnSnackBar(mActivity, tv_menu_icon, "Something Problem Please Try Again Later");
                    mLoading = false;
                }
                // Runs after every response outcome, so the shimmer, dialog and bottom bar never
                // stay up once the call completes.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<AnnouncSummaryRes> call, Throwable t) {
                new OnSnackBar(mActivity, tv_menu_icon, "Network Error");
                mLoading = false;
                if (pageCount == 1) {
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
                onCloseDlg();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The menu icon goes back. Both iv_list_emp and ll_team_summary open AnnoncEmpWiseAct,
        // though doView keeps iv_list_emp hidden.
        int id = view.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.iv_list_emp || id == R.id.ll_team_summary) {
            startActivity(new Intent(mActivity, AnnoncEmpWiseAct.class));
        }
    }

    /**
     * Undoes doView's loading state for every page: it shows the list, stops and hides the shimmer
     * on API 23+, dismisses the dialog if it is showing and hides ll_bottom.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
        if(Build.VERSION.SDK_INT>=23){
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
        ll_bottom.setVisibility(View.GONE);
    }
}
