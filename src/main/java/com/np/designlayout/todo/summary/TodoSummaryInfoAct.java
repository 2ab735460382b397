/*
 * Shows the rows (name, branch and photo each) tied to one summary item as a paged list, with five
 * filter tabs whose labels carry counts from the server. onCreate reads the item kind and the
 * stored filter from preferences, sets the tab labels and a scroll listener, then calls doView for
 * page 1. doView picks an endpoint by kind and enqueues a Retrofit call; its callback appends the
 * rows to allList, reapplies the stored filter and rewrites the tab counts. A tab tap in onClick
 * rebuilds the shown list from allList without a network call, and doViewBgClr highlights the
 * chosen tab. The scroll listener and the callback share mLoading, mPreviousTotal and pageCount to
 * request one page at a time.
 */
package com.np.designlayout.todo.summary;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.summaryInfo.TodoSummaryInfoRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * The activity is its own click listener for the back icon and all five filter tabs, so every tap
 * arrives in onClick below.
 */
public class TodoSummaryInfoAct extends HelpAct implements View.OnClickListener, GlobalData {
    /**
     * Log tag used by the request logging in doView.
     */
    private String TAG = "TodoSummaryInfoAct";
    /**
     * The five tab labels start at "(0)" and get the server counts in brackets after each
     * successful response.
     */
    private TextView tv_menu_icon, tv_menu_name, tv_all, tv_seen, tv_un_seen, tv_comp, tv_not_comp;
    /**
     * Always bound to the list in the listing field; every filter builds a new list and a new
     * adapter, then stores the adapter here so later notify calls reach the one the RecyclerView
     * is showing.
     */
    AnnounSummartAdpt announSummartAdpt;
    /**
     * A new dialog is made on every doView call, but it is only shown for page 1 on devices below
     * API 23; onCloseDlg dismisses it only if it is showing.
     */
    private SmrtDlg smrtDlg;
    /**
     * sfl_home is the shimmer placeholder shown while page 1 loads on API 23 and above; ll_home is
     * the content container hidden during that load and shown again by onCloseDlg.
     */
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_home;
    /**
     * selectLng equal to "AR" selects the Arabic labels. SELECT_SUMMARY is one of
     * "LEEDS_TEAM_SUMMARY", "COURSES" or "ANNOUNC". viewComp and viewNotComp are filled only on
     * the English path and reused when the counts come back.
     */
    private String selectLng = "ENG", SELECT_SUMMARY = "", viewComp = "", viewNotComp = "";
    private RecyclerView rv_announ_summary;
    /**
     * True while a page request is pending or its rows have not yet raised the item count. It
     * starts true, so scrolling can't start a second request before page 1 has arrived.
     */
    private boolean mLoading = true;
    /**
     * mPreviousTotal is the adapter item count seen when the last page landed. pageCount is the
     * next page to request; it is sent to the server as "limit" and goes up by one after each
     * response whose status is "true".
     */
    private int mPreviousTotal = 0, pageCount = 1;
    /**
     * listing is the list the current adapter shows, allList holds the rows of the pages loaded
     * so far, and particulatList is the scratch list for one filter pass.
     */
    List<TodoSummaryInfoRes.TodoSummaryInfoDts> listing = new ArrayList<>(), allList = new ArrayList<>(), particulatList = new ArrayList<>();
    /**
     * Holds the most recent request; each doView call replaces it with a new call for the current
     * page.
     */
    Call<TodoSummaryInfoRes> doAnnouncementDts;
    /**
     * Kept as the Context for preferences, resources, dialogs, Glide and layout inflation
     * throughout the class.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must be set up first, since everything below uses this activity as its
        // Context.
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        // The language is read once here; changing it later has no effect until the activity is
        // created again.
        selectLng = OnSltLng.Lng(mActivity);
        // The layout has to be in place before the watermark view and the findViewById calls below
        // can find their views.
        setContentView(R.layout.act_announ_summary_list);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        // The stored "select_summary" value decides which wording and which completion fields are
        // used. Any value other than the two checked here, including null, falls back to
        // "ANNOUNC". Each branch tests for null first so that calling equals can't throw.
        if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("LEEDS_TEAM_SUMMARY")) {
            SELECT_SUMMARY = "LEEDS_TEAM_SUMMARY";
        } else if (SharedPre.getDef(mActivity, "select_summary") != null && SharedPre.getDef(mActivity, "select_summary").equals("COURSES")) {
            SELECT_SUMMARY = "COURSES";
        } else {
            SELECT_SUMMARY = "ANNOUNC";
        }
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        sfl_home = findViewById(R.id.sfl_home);
        ll_home = findViewById(R.id.ll_home);
        rv_announ_summary = findViewById(R.id.rv_announ_summary);
        tv_all = findViewById(R.id.tv_all);
        tv_seen = findViewById(R.id.tv_seen);
        tv_un_seen = findViewById(R.id.tv_un_seen);
        tv_comp = findViewById(R.id.tv_comp);
        tv_not_comp = findViewById(R.id.tv_not_comp);
        // These zero counts stay visible until the first response rewrites them with real numbers.
        if (selectLng.equals("AR")) {
            tv_all.setText("الجميع (0)");
            tv_seen.setText("مقروء (0)");
            tv_un_seen.setText("غير مقروء (0)");
            tv_comp.setText("تم الإنجاز (0)");
            tv_not_comp.setText("غير منجز (0)");
        } else {
            tv_all.setText("All (0)");
            tv_seen.setText("Seen (0)");
            tv_un_seen.setText("Unseen (0)");

            // COURSES and LEEDS_TEAM_SUMMARY both use "Completed" and "Not Completed"; every other
            // kind gets "Complete" and "Not Complete".
            switch (SELECT_SUMMARY) {
                case "COURSES":
                    viewComp = "Completed";
                    viewNotComp = "Not Completed";
                    tv_comp.setText("Completed (0)");
                    tv_not_comp.setText("Not Completed (0)");
                    break;
                case "LEEDS_TEAM_SUMMARY":
                    viewComp = "Completed";
                    viewNotComp = "Not Completed";
                    tv_comp.setText("Completed (0)");
                    tv_not_comp.setText("Not Completed (0)");
                    break;
                default:
                    viewComp = "Complete";
                    viewNotComp = "Not Complete";
                    tv_comp.setText("Complete (0)");
                    tv_not_comp.setText("Not Complete (0)");
                    break;
            }
        }
        // All six views send their clicks to onClick, which tells them apart by view id.
        tv_menu_icon.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_seen.setOnClickListener(this);
        tv_un_seen.setOnClickListener(this);
        tv_comp.setOnClickListener(this);
        tv_not_comp.setOnClickListener(this);
        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, findViewById(R.id.iv_share_all_doc));
        // The scroll container is made visible here and its horizontal scroll bar is turned off.
        findViewById(R.id.nsv_dts).setVisibility(View.VISIBLE);
        findViewById(R.id.nsv_dts).setHorizontalScrollBarEnabled(false);
        // The title comes from the stored "select_todo_summary_info_title" when it is present and
        // not empty; otherwise the fixed "SUMMARY INFO" is shown.
        if (SharedPre.getDef(mActivity, "select_todo_summary_info_title") != null && !SharedPre.getDef(mActivity, "select_todo_summary_info_title").equals(""))
            tv_menu_name.setText(SharedPre.getDef(mActivity, "select_todo_summary_info_title"));
        else
            tv_menu_name.setText("SUMMARY INFO");
        // The layout manager has to be set before the scroll listener runs, because the listener
        // passes it to requireNonNull and casts it to LinearLayoutManager.
        rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The first adapter wraps the empty listing list, so the list starts out empty until page
        // 1 arrives.
        rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
        rv_announ_summary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleItemCount is the number of child views currently attached, and
                // totalItemCount is the item count of the adapter currently bound, which after a
                // filter is the filtered list.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The next page is requested once the user is within five items of the end of the
                // list.
                int totalItemThreshold = 5;
                // A pending load ends as soon as the item count grows past the last recorded
                // total. For example, page 1 with 10 rows moves the count from 0 to 10, so
                // mLoading becomes false and mPreviousTotal becomes 10. If the count does not
                // grow, mLoading stays true and no further page is requested.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // With 20 items, 6 visible and the first visible at position 10, 20 - 6 = 14 is
                // less than or equal to 10 + 5 = 15, so the next page is requested. Setting
                // mLoading first stops later scroll events from sending the same page again.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + totalItemThreshold)) {
                    mLoading = true;
                    doView(pageCount);
                }
            }
        });
        // Highlights the tab stored in "select_todo_summary_info_opt", or the ALL tab when nothing
        // or an empty value is stored. This sets only colours; the callback in doView applies the
        // stored filter to the rows.
        doViewBgClr((SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && !SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("")) ? SharedPre.getDef(mActivity, "select_todo_summary_info_opt") : "ALL");
        // pageCount must be 1 before the first call, both for the "limit" value and because the
        // callback starts allList afresh only when pageCount is 1.
        pageCount = 1;
        doView(pageCount);
    }

    /**
     * Every tab is first reset to the grey text and the bg_cat_list background, so only the tab
     * named by type keeps the highlight. An unknown type leaves all five reset and none
     * highlighted.
     */
    private void doViewBgClr(String type) {
        tv_all.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_seen.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_un_seen.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_comp.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_not_comp.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        tv_all.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
        tv_seen.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
        tv_un_seen.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
        tv_comp.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
        tv_not_comp.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
        // The chosen tab gets the "BACKGROUND_XML_COLOR" style with 3 as the last argument, and
        // the other four get "BACKGROUND_XML_FULL_COLOR" with 0, all tinted with bg_menu_clr.
        switch (type) {
            case "SEEN":
                new OnDrawableXmlClrChg(mActivity, tv_all, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_seen, R.color.bg_menu_clr, "BACKGROUND_XML_COLOR", 3);
                new OnDrawableXmlClrChg(mActivity, tv_un_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_not_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                break;
            case "COMP":
                new OnDrawableXmlClrChg(mActivity, tv_all, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_un_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_comp, R.color.bg_menu_clr, "BACKGROUND_XML_COLOR", 3);
                new OnDrawableXmlClrChg(mActivity, tv_not_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                break;
            case "UNCOMP":
                new OnDrawableXmlClrChg(mActivity, tv_all, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_un_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_not_comp, R.color.bg_menu_clr, "BACKGROUND_XML_COLOR", 3);
                break;
            case "UNSEEN":
                new OnDrawableXmlClrChg(mActivity, tv_all, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_un_seen, R.color.bg_menu_clr, "BACKGROUND_XML_COLOR", 3);
                new OnDrawableXmlClrChg(mActivity, tv_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_not_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                break;
            case "ALL":
                new OnDrawableXmlClrChg(mActivity, tv_all, R.color.bg_menu_clr, "BACKGROUND_XML_COLOR", 3);
                new OnDrawableXmlClrChg(mActivity, tv_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_un_seen, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                new OnDrawableXmlClrChg(mActivity, tv_not_comp, R.color.bg_menu_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                break;
            default:
                break;
        }
    }

    private void doView(int pageCount) {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // Only page 1 hides the list and shows a loading view, so later pages load behind the rows
        // already shown.
        if (pageCount == 1) {
            ll_home.setVisibility(View.GONE);
            // API 23 and above show the shimmer placeholder; older versions show the modal dialog
            // and keep the shimmer hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }
        // The parameter map is cleared so that an id key from an earlier request can't be sent
        // along with this one. headerMap is not cleared; its two keys are overwritten on every
        // call.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // The page number travels as the "limit" string, so page 3 is sent as "3".
        passParaMap.put("limit", "" + pageCount);
        switch (SharedPre.getDef(mActivity, "select_todo_summary_info")) {
            // Program-benefit summaries have no completion state, so both completion tabs are
            // hidden.
            case "PRGM_BENEFITS":
                tv_comp.setVisibility(View.GONE);
                tv_not_comp.setVisibility(View.GONE);
                passParaMap.put("annid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNProgrambenifitssummaryinfo");
                break;
            // LEEDS_TEAM_SUMMARY and COURSES share the course endpoint and the "couid" key. They
            // hide the seen tabs and show the completion tabs.
            case "LEEDS_TEAM_SUMMARY":
                tv_seen.setVisibility(View.GONE);
                tv_un_seen.setVisibility(View.GONE);
                tv_comp.setVisibility(View.VISIBLE);
                tv_not_comp.setVisibility(View.VISIBLE);
                passParaMap.put("couid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNCoursesummaryinfo");
                break;
            case "COURSES":
                tv_seen.setVisibility(View.GONE);
                tv_un_seen.setVisibility(View.GONE);
                tv_comp.setVisibility(View.VISIBLE);
                tv_not_comp.setVisibility(View.VISIBLE);
                passParaMap.put("couid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNCoursesummaryinfo");
                break;
            case "TODO":
                passParaMap.put("todoid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNTodosummaryinfo");
                break;
            case "FAQ":
                tv_comp.setVisibility(View.GONE);
                tv_not_comp.setVisibility(View.GONE);
                passParaMap.put("annid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNFaqsummaryinfo");
                break;
            case "WHATS_NEW":
                tv_comp.setVisibility(View.GONE);
                tv_not_comp.setVisibility(View.GONE);
                passParaMap.put("annid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNWhatsnewsummaryinfo");
                break;
            default:
                tv_comp.setVisibility(View.GONE);
                tv_not_comp.setVisibility(View.GONE);
                passParaMap.put("annid", SharedPre.getDef(mActivity, "select_todo_summary_info_id"));
                doAnnouncementDts = ReturnApi.baseUrl(mActivity).doSummaryInfo(headerMap, passParaMap, "ATNAnnouncementsummaryinfo");
                break;
        }
        // Logs the request parameters and the built request for debugging.
        Log.e(TAG, "headerMap===" + passParaMap.toString());
        Log.e(TAG, "passParaMap===" + passParaMap.toString());
        Log.e(TAG, "doAnnouncementDts===" + doAnnouncementDts.request().toString());
        // The callback runs after the request finishes, on the main thread under Retrofit's
        // Android default, so it may change views directly.
        doAnnouncementDts.enqueue(new Callback<TodoSummaryInfoRes>() {
            @Override
            public void onResponse(Call<TodoSummaryInfoRes> call, Response<TodoSummaryInfoRes> response) {
                // Only HTTP 200 is handled as a response. Any other code shows a generic message
                // and leaves the list and the counts as they were.
                if (response.code() == 200) {
                    // The server signals success with the status string "true". Any other status
                    // shows the message from the body instead.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        // A missing or empty listing skips the list update, but pageCount still
                        // goes up and the counts are still refreshed below.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // allList gathers the pages loaded so far, starting afresh with the
                            // first, so the tab filters here and in onClick see every row.
                            if (TodoSummaryInfoAct.this.pageCount == 1) allList = new ArrayList<>();
                            // allList is where the tab filters read from, so it must be extended
                            // before any filter below runs.
                            allList.addAll(response.body().getListing());
                            // Appends the new page to the list the current adapter is bound to;
                            // each known filter below then swaps in a fresh list.
                            listing.addAll(response.body().getListing());
                            // The filter applied here is the one stored in preferences, not the
                            // tab last tapped; onClick changes the highlight and the list but does
                            // not write the preference.
                            if (SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("ALL")) {
                                // The ALL filter binds a fresh list to a new adapter and then
                                // copies every loaded row into it. If the stored option is missing
                                // or unknown, no branch runs and the page stays appended to the
                                // list bound before.
                                listing = new ArrayList<>();
                                rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
                                listing.addAll(allList);
                                announSummartAdpt.notifyDataSetChanged();
                            } else if (SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("SEEN")) {
                                listing = new ArrayList<>();
                                rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
                                particulatList = new ArrayList<>();
                                if (SharedPre.getDef(mActivity, "select_todo_summary_info") != null && (SharedPre.getDef(mActivity, "select_todo_summary_info").equals("TODO") || SharedPre.getDef(mActivity, "select_todo_summary_info").equals("COURSES"))) {
                                    if (allList.size() > 0) {
                                        for (int i = 0; i < allList.size(); i++) {
                                            if (allList.get(i).getViewed().equals("Y")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                particulatList.add(dts);
                                            }
                                            // Once the last row has been checked, the matches are
                                            // added in a single step and the adapter is refreshed.
                                            // An empty allList skips the loop entirely, so the new
                                            // list stays empty.
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    if (allList.size() > 0) {
                                        for (int i = 0; i < allList.size(); i++) {
                                            // For announcement-style kinds the seen test is
                                            // annstatus equal to "SEEN". The copy keeps
                                            // statusmessage instead of the viewed flag.
                                            if (allList.get(i).getAnnstatus().equals("SEEN")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setStatusmessage(allList.get(i).getStatusmessage());
                                                dts.setBranch(allList.get(i).getBranch());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else if (SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("UNSEEN")) {
                                listing = new ArrayList<>();
                                rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
                                particulatList = new ArrayList<>();
                                if (SharedPre.getDef(mActivity, "select_todo_summary_info") != null && (SharedPre.getDef(mActivity, "select_todo_summary_info").equals("TODO") || SharedPre.getDef(mActivity, "select_todo_summary_info").equals("COURSES"))) {
                                    if (allList.size() > 0) {
                                        for (int i = 0; i < allList.size(); i++) {
                                            // A row whose viewed value is anything other than "N",
                                            // such as "Y" or an empty string, is left out of the
                                            // unseen list.
                                            if (allList.get(i).getViewed().equals("N")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    if (allList.size() > 0) {
                                        for (int i = 0; i < allList.size(); i++) {
                                            // Announcement-style rows count as unseen only when
                                            // annstatus is exactly "UNSEEN"; this comparison is
                                            // case-sensitive.
                                            if (allList.get(i).getAnnstatus().equals("UNSEEN")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setBranch(allList.get(i).getBranch());
                                                dts.setStatusmessage(allList.get(i).getStatusmessage());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else if (SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("COMP")) {
                                listing = new ArrayList<>();
                                rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
                                particulatList = new ArrayList<>();
                                if (allList.size() > 0) {
                                    for (int i = 0; i < allList.size(); i++) {
                                        // SELECT_SUMMARY comes from the "select_summary"
                                        // preference, while the endpoint came from
                                        // "select_todo_summary_info", so the two keys decide
                                        // different things.
                                        if (SELECT_SUMMARY.equals("COURSES")) {
                                            // Course rows are complete when coursestatus is
                                            // "COMPLETED"; a null coursestatus is checked first
                                            // and treated as not complete.
                                            if (allList.get(i).getCoursestatus() != null && allList.get(i).getCoursestatus().equals("COMPLETED")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                dts.setTodostatus(allList.get(i).getTodostatus());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (allList.get(i).getViewed().equals("Y") && allList.get(i).getTodostatus().equals("W")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                dts.setTodostatus(allList.get(i).getTodostatus());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else if (SharedPre.getDef(mActivity, "select_todo_summary_info_opt") != null && SharedPre.getDef(mActivity, "select_todo_summary_info_opt").equals("UNCOMP")) {
                                listing = new ArrayList<>();
                                rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
                                particulatList = new ArrayList<>();
                                if (allList.size() > 0) {
                                    for (int i = 0; i < allList.size(); i++) {
                                        if (SELECT_SUMMARY.equals("COURSES")) {
                                            // A course row with a null coursestatus, or any value
                                            // other than "NOTCOMPLETED", appears under neither
                                            // completion tab.
                                            if (allList.get(i).getCoursestatus() != null && allList.get(i).getCoursestatus().equals("NOTCOMPLETED")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                dts.setTodostatus(allList.get(i).getTodostatus());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (allList.get(i).getViewed().equals("Y") && allList.get(i).getTodostatus().equals("")) {
                                                TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                                                dts.setId(allList.get(i).getId());
                                                dts.setNameenglish(allList.get(i).getNameenglish());
                                                dts.setNamearabic(allList.get(i).getNamearabic());
                                                dts.setUserImage(allList.get(i).getUserImage());
                                                dts.setAnnstatus(allList.get(i).getAnnstatus());
                                                dts.setUniqueid(allList.get(i).getUniqueid());
                                                dts.setMobile(allList.get(i).getMobile());
                                                dts.setViewed(allList.get(i).getViewed());
                                                dts.setBranch(allList.get(i).getBranch());
                                                dts.setTodostatus(allList.get(i).getTodostatus());
                                                particulatList.add(dts);
                                            }
                                            if ((allList.size() - 1) == i) {
                                                listing.addAll(particulatList);
                                                announSummartAdpt.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Refreshes whatever adapter is now bound. On the path where no filter
                        // branch ran, this is what makes the newly appended rows appear.
                        announSummartAdpt.notifyDataSetChanged();
                        // The page counter moves on only here, after a response whose status is
                        // "true", so a failed or rejected request is sent again with the same page
                        // on the next scroll-triggered load.
                        TodoSummaryInfoAct.this.pageCount++;
                        // The count labels are rebuilt in the chosen language. A missing or empty
                        // count value shows "(0)", and a count of "37" for all shows as the ALL
                        // label followed by "(37)".
                        if (selectLng.equals("AR")) {
                            if (response.body().getCount() != null && response.body().getCount().size() > 0) {
                                // Each count entry overwrites all five labels in turn, so when the
                                // server sends several entries the last one decides what is shown.
                                for (int i = 0; i < response.body().getCount().size(); i++) {
                                    if (response.body().getCount().get(i).getAll() != null && !response.body().getCount().get(i).getAll().equals("")) {
                                        tv_all.setText("الجميع (" + response.body().getCount().get(i).getAll() + ")");
                                    } else {
                                        tv_all.setText("الجميع (0)");
                                    }
                                    if (response.body().getCount().get(i).getSeen() != null && !response.body().getCount().get(i).getSeen().equals("")) {
                                        tv_seen.setText("مقروء (" + response.body().getCount().get(i).getSeen() + ")");
                                    } else {
                                        tv_seen.setText("مقروء (0)");
                                    }
                                    if (response.body().getCount().get(i).getUnseen() != null && !response.body().getCount().get(i).getUnseen().equals("")) {
                                        tv_un_seen.setText("غير مقروء (" + response.body().getCount().get(i).getUnseen() + ")");
                                    } else {
                                        tv_un_seen.setText("غير مقروء (0)");
                                    }

                                    // Only COURSES reads the completed and notcompleted fields.
                                    // LEEDS_TEAM_SUMMARY and ANNOUNC read complete and
                                    // notcomplete, even though LEEDS_TEAM_SUMMARY uses the course
                                    // wording on the English path.
                                    if (SELECT_SUMMARY.equals("COURSES")) {
                                        if (response.body().getCount().get(i).getCompleted() != null && !response.body().getCount().get(i).getCompleted().equals("")) {
                                            tv_comp.setText("تم الإنجاز (" + response.body().getCount().get(i).getCompleted() + ")");
                                        } else {
                                            tv_comp.setText("تم الإنجاز (0)");
                                        }
                                        if (response.body().getCount().get(i).getNotcompleted() != null && !response.body().getCount().get(i).getNotcompleted().equals("")) {
                                            tv_not_comp.setText("غير منجز (" + response.body().getCount().get(i).getNotcompleted() + ")");
                                        } else {
                                            tv_not_comp.setText("غير منجز (0)");
                                        }
                                    } else {
                                        if (response.body().getCount().get(i).getComplete() != null && !response.body().getCount().get(i).getComplete().equals("")) {
                                            tv_comp.setText("تم الإنجاز (" + response.body().getCount().get(i).getComplete() + ")");
                                        } else {
                                            tv_comp.setText("تم الإنجاز (0)");
                                        }
                                        if (response.body().getCount().get(i).getNotcomplete() != null && !response.body().getCount().get(i).getNotcomplete().equals("")) {
                                            tv_not_comp.setText("غير منجز (" + response.body().getCount().get(i).getNotcomplete() + ")");
                                        } else {
                                            tv_not_comp.setText("غير منجز (0)");
                                        }
                                    }
                                }
                            }
                        } else {
                            // The English path uses fixed words for the three seen-related tabs
                            // and the words stored in onCreate for the two completion tabs.
                            if (response.body().getCount() != null && response.body().getCount().size() > 0) {
                                for (int i = 0; i < response.body().getCount().size(); i++) {
                                    if (response.body().getCount().get(i).getAll() != null && !response.body().getCount().get(i).getAll().equals("")) {
                                        tv_all.setText("All (" + response.body().getCount().get(i).getAll() + ")");
                                    } else {
                                        tv_all.setText("All (0)");
                                    }
                                    if (response.body().getCount().get(i).getSeen() != null && !response.body().getCount().get(i).getSeen().equals("")) {
                                        tv_seen.setText("Seen (" + response.body().getCount().get(i).getSeen() + ")");
                                    } else {
                                        tv_seen.setText("Seen (0)");
                                    }
                                    if (response.body().getCount().get(i).getUnseen() != null && !response.body().getCount().get(i).getUnseen().equals("")) {
                                        tv_un_seen.setText("Unseen (" + response.body().getCount().get(i).getUnseen() + ")");
                                    } else {
                                        tv_un_seen.setText("Unseen (0)");
                                    }

                                    if (SELECT_SUMMARY.equals("COURSES")) {
                                        if (response.body().getCount().get(i).getCompleted() != null && !response.body().getCount().get(i).getCompleted().equals("")) {
                                            // viewComp was set in onCreate, so with a completed
                                            // count of "12" a course summary shows "Completed
                                            // (12)".
                                            tv_comp.setText(viewComp + " (" + response.body().getCount().get(i).getCompleted() + ")");
                                        } else {
                                            tv_comp.setText(viewComp + " (0)");
                                        }
                                        if (response.body().getCount().get(i).getNotcompleted() != null && !response.body().getCount().get(i).getNotcompleted().equals("")) {
                                            tv_not_comp.setText(viewNotComp + " (" + response.body().getCount().get(i).getNotcompleted() + ")");
                                        } else {
                                            tv_not_comp.setText(viewNotComp + " (0)");
                                        }
                                    } else {
                                        if (response.body().getCount().get(i).getComplete() != null && !response.body().getCount().get(i).getComplete().equals("")) {
                                            // Non-course summaries read the complete field, so
                                            // with a value of "5" and the default wording the
                                            // label reads "Complete (5)".
                                            tv_comp.setText(viewComp + " (" + response.body().getCount().get(i).getComplete() + ")");
                                        } else {
                                            tv_comp.setText(viewComp + " (0)");
                                        }
                                        if (response.body().getCount().get(i).getNotcomplete() != null && !response.body().getCount().get(i).getNotcomplete().equals("")) {
                                            tv_not_comp.setText(viewNotComp + " (" + response.body().getCount().get(i).getNotcomplete() + ")");
                                        } else {
                                            tv_not_comp.setText(viewNotComp + " (0)");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The server's own message is shown when the status is not "true".
                        new OnSnackBar(mActivity, tv_menu_icon, response.body().getMessage());
                    }
                } else {
                    // Any non-200 reply gets this fixed English message, whatever the chosen
                    // language.
                    new OnSnackBar(mActivity, tv_menu_icon, "Something Problem Please Try Again Later");
                }
                // The loading views are cleared after every response outcome, so the list
                // container is shown again even when the request was rejected.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<TodoSummaryInfoRes> call, Throwable t) {
                // A transport failure shows a message and restores the list view, but pageCount
                // stays where it was and mLoading stays true.
                new OnSnackBar(mActivity, tv_menu_icon, "Network Error");
                onCloseDlg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tabs are told apart by id in one if chain; an id not listed here does nothing.
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            // The menu icon works as a back button.
            onBackPressed();
        } else if (id == R.id.tv_all) {
            // Tab taps re-filter only the rows already loaded in allList and never call the
            // server, so a tab shows only rows from the pages fetched so far.
            doViewBgClr("ALL");
            // A new list and a new adapter are made before filling, so the rows of the previous
            // tab are dropped rather than mixed in.
            listing = new ArrayList<>();
            rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
            listing.addAll(allList);
            announSummartAdpt.notifyDataSetChanged();
        } else if (id == R.id.tv_seen) {
            // The SEEN tab runs the same test as the stored SEEN filter in the callback, so a tap
            // and a later page load pick the same rows.
            doViewBgClr("SEEN");
            listing = new ArrayList<>();
            rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
            particulatList = new ArrayList<>();
            if (SharedPre.getDef(mActivity, "select_todo_summary_info") != null && (SharedPre.getDef(mActivity, "select_todo_summary_info").equals("TODO") || SharedPre.getDef(mActivity, "select_todo_summary_info").equals("COURSES"))) {
                if (allList.size() > 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getViewed().equals("Y")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        // The matches are pushed into the bound list in a single step after the
                        // last row has been checked, then the adapter is told to redraw.
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (allList.size() > 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        // Announcement-style rows are kept when annstatus is "SEEN", and the copy
                        // keeps statusmessage rather than the viewed flag.
                        if (allList.get(i).getAnnstatus().equals("SEEN")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setStatusmessage(allList.get(i).getStatusmessage());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (id == R.id.tv_un_seen) {
            doViewBgClr("UNSEEN");
            listing = new ArrayList<>();
            rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
            particulatList = new ArrayList<>();
            if (SharedPre.getDef(mActivity, "select_todo_summary_info") != null && (SharedPre.getDef(mActivity, "select_todo_summary_info").equals("TODO") || SharedPre.getDef(mActivity, "select_todo_summary_info").equals("COURSES"))) {
                if (allList.size() > 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        // Only an exact "N" counts as unseen here, the same as in the callback.
                        if (allList.get(i).getViewed().equals("N")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (allList.size() > 0) {
                    for (int i = 0; i < allList.size(); i++) {
                        // The annstatus comparison is exact and case-sensitive, as in the
                        // callback's UNSEEN branch.
                        if (allList.get(i).getAnnstatus().equals("UNSEEN")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setStatusmessage(allList.get(i).getStatusmessage());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (id == R.id.tv_comp) {
            // The COMP tab chooses its test by SELECT_SUMMARY, not by the endpoint kind.
            doViewBgClr("COMP");
            listing = new ArrayList<>();
            rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
            particulatList = new ArrayList<>();
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    if (SELECT_SUMMARY.equals("COURSES")) {
                        if (allList.get(i).getCoursestatus() != null && allList.get(i).getCoursestatus().equals("COMPLETED")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setTodostatus(allList.get(i).getTodostatus());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    } else {
                        if (allList.get(i).getViewed().equals("Y") && allList.get(i).getTodostatus().equals("W")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setTodostatus(allList.get(i).getTodostatus());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (id == R.id.tv_not_comp) {
            doViewBgClr("UNCOMP");
            listing = new ArrayList<>();
            rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
            particulatList = new ArrayList<>();
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    if (SELECT_SUMMARY.equals("COURSES")) {
                        if (allList.get(i).getCoursestatus() != null && allList.get(i).getCoursestatus().equals("NOTCOMPLETED")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setTodostatus(allList.get(i).getTodostatus());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    } else {
                        if (allList.get(i).getViewed().equals("Y") && allList.get(i).getTodostatus().equals("")) {
                            TodoSummaryInfoRes.TodoSummaryInfoDts dts = new TodoSummaryInfoRes.TodoSummaryInfoDts();
                            dts.setId(allList.get(i).getId());
                            dts.setNameenglish(allList.get(i).getNameenglish());
                            dts.setNamearabic(allList.get(i).getNamearabic());
                            dts.setUserImage(allList.get(i).getUserImage());
                            dts.setAnnstatus(allList.get(i).getAnnstatus());
                            dts.setUniqueid(allList.get(i).getUniqueid());
                            dts.setMobile(allList.get(i).getMobile());
                            dts.setViewed(allList.get(i).getViewed());
                            dts.setTodostatus(allList.get(i).getTodostatus());
                            dts.setBranch(allList.get(i).getBranch());
                            particulatList.add(dts);
                        }
                        if ((allList.size() - 1) == i) {
                            listing.addAll(particulatList);
                            announSummartAdpt.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    /**
     * Restores the list after a load: it shows ll_home, hides the shimmer and closes the dialog if
     * it is showing. It is called after every response and every failure, including loads past
     * page 1 where nothing was hidden.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
        // The shimmer is only started on API 23 and above, so it is stopped only there; it is
        // hidden on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // The null and isShowing checks cover later pages and newer devices, where the dialog is
        // created but never shown.
        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }

    /**
     * The adapter only reads the list it was given; the activity replaces both the list and the
     * adapter for each filter rather than changing this reference.
     */
    private class AnnounSummartAdpt extends RecyclerView.Adapter<AnnounSummartAdpt.MyViewHolder> {
        /**
         * This is the list passed in at construction. It shadows the activity's field of the same
         * name, so later reassignments of that field don't reach this adapter.
         */
        List<TodoSummaryInfoRes.TodoSummaryInfoDts> listing;

        private AnnounSummartAdpt(List<TodoSummaryInfoRes.TodoSummaryInfoDts> listing) {
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates adpt_cont without attaching it to the parent, since the
            // RecyclerView attaches the row itself.
            View v = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cont, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A row with a name shows it, followed by the unique id in brackets when one exists: a
            // name "Name" with the id "42" reads "Name (42)". A null or empty name shows "-", even
            // if a unique id is present.
            if (listing.get(position).getNameenglish() != null && !listing.get(position).getNameenglish().equals("") && !listing.get(position).getNameenglish().isEmpty()) {
                if (listing.get(position).getUniqueid() != null && !listing.get(position).getUniqueid().equals("") && !listing.get(position).getUniqueid().isEmpty())
                    holder.tv_cont_name.setText(listing.get(position).getNameenglish() + " (" + listing.get(position).getUniqueid() + ")");
                else
                    holder.tv_cont_name.setText(listing.get(position).getNameenglish());
            } else
                holder.tv_cont_name.setText("-");
            // The branch goes into the second text line, or "-" when it is null or empty.
            if (listing.get(position).getBranch() != null && !listing.get(position).getBranch().equals("") && !listing.get(position).getBranch().isEmpty()) {
                holder.tv_cont_no.setText(listing.get(position).getBranch());
            } else
                holder.tv_cont_no.setText("-");
            // An image string longer than five characters is loaded through Glide, with the
            // default user icon as placeholder and on error; anything shorter, empty or null shows
            // the default icon directly.
            if (listing.get(position).getUserImage() != null && !listing.get(position).getUserImage().equals("") && !listing.get(position).getUserImage().isEmpty() && listing.get(position).getUserImage().length() > 5) {
                Glide.with(mActivity).load(listing.get(position).getUserImage()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
            } else
                Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
        }

        @Override
        public int getItemCount() {
            // The row count follows the list given at construction, which the activity fills
            // before notifying.
            return listing.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each position its own view type, so a holder is reused
            // only for the same position and every row gets its own inflated view.
            return position;
        }

        /**
         * Holds the photo and the two text lines of a row.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CircleImageView civ_contact_img;
            TextView tv_cont_name, tv_cont_no;

            private MyViewHolder(View itemView) {
                super(itemView);
                // The three views are looked up once per holder so that binding doesn't search the
                // row again.
                civ_contact_img = itemView.findViewById(R.id.civ_contact_img);
                tv_cont_name = itemView.findViewById(R.id.tv_cont_name);
                tv_cont_no = itemView.findViewById(R.id.tv_cont_no);
                // The status area of the shared row layout is hidden and the second text line is
                // forced visible for the branch, so this screen shows only the name, branch and
                // photo.
                itemView.findViewById(R.id.ll_status).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_cont_no).setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick(View view) {
            }
        }
    }

}
