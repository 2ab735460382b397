/*
 * Shows a paged list of announcements or one of three sibling sections, with category and
 * subcategory chips, a sort panel and pull-to-refresh. The section is read from the stored
 * "select_summary" value, which picks both the category endpoint and the list endpoint. Setup
 * calls doViewPage to fetch categories, and a successful category response triggers the first list
 * request through doViewPageList. Selecting a category or subcategory chip, applying a sort,
 * refreshing or scrolling also goes through doViewPageList. That method keeps the paging state in
 * viewPage, getListing, mPreviousTotal and mLoading, and keeps the request in flight in
 * doAnnouncement. The request parameters travel in the shared headerMap and passParaMap, and the
 * chip adapters store the chosen category and subcategory ids in shared preferences, where the
 * list request reads them.
 */
package com.np.designlayout.announcement.history;

import com.np.designlayout.announcement.AnnouncementFrg;
import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.AnnounSummaryAct;
import com.np.designlayout.announcement.FavAnnounAct;
import com.np.designlayout.announcement.TeamSummaryAct;
import com.np.designlayout.announcement.adpt.AnnounListAdpt;
import com.np.designlayout.announcement.search.AnnoncSearchAct;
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

import weltaTro.ReturnApi;
import weltaTro.res.annocument.AnnocumentDts;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.annocument.AnnocumentSubDts;
import weltaTro.res.moti.MotivateDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

/*********************

 * OnInterface Call for Toolbar Icon to the Fragment
 *
 *********************/
public class HistoryAnnouncementFrg extends HelpFrg implements View.OnClickListener, GlobalData, OnInterface.OnToolbar {


    private Activity mActivity;
    private View mView;
    private String TAG = "HistoryAnnouncementFrg";
    /**
     * Defaults to "EN" and is replaced in onCreateView by the language from OnSltLng; "AR"
     * switches labels and filter rows to Arabic.
     */
    private String selectLng = "EN";
    private LinearLayout ll_cat;
    private LinearLayout ll_sub_cat;
    private RecyclerView rv_category;
    private RecyclerView rv_sub_category;
    private RecyclerView rv_announcement;
    private SwipeToRefresh str_details;
    private ShimmerFrameLayout sfl_home;
    private SmrtDlg smrtDlg;
    /**
     * Sort code sent as "sortby": "DD", "DA", "SN" or "UNSN" from the filter rows, or empty when
     * no sort is chosen; refresh clears it.
     */
    private String sortBy = "";
    /**
     * Sent as "search" with every list request; the refresh paths and Apply reset it to empty.
     */
    private String searchKeyword = "";
    /**
     * Next page number to request, sent as the "limit" parameter; REFRESH resets it to 1 and each
     * non-empty page raises it by one.
     */
    private int viewPage = 1;
    private LinearLayout ll_filter;
    private RecyclerView rv_filter;
    private TextView tv_cancel, tv_refresh, tv_apply;
    /**
     * selectPos is the index of the ticked filter row, with -1 meaning none; Apply copies it into
     * newPos.
     */
    private int selectPos = -1, newPos = -1;
    private RecyclerView rv_keyword;
    private int currPageKeyword = 1;
    /**
     * Backing list of the announcement adapter; REFRESH replaces both this list and the adapter
     * together, so the adapter always holds the list that responses are appended to.
     */
    List<AnnocumentDts> getListing = new ArrayList<>();
    List<MotivateDts> getKeyword = new ArrayList<>();
    KeywordAdpt mKeywordAdpt;
    private TextView tv_no_da_found;
    private LinearLayout ll_bottom;
    private View view_top, view_btm;
    //for manage invoke method
    Call<AnnocumentRes> doAnnouncement;

    /**
     * Compared with the adapter's item count to detect that a requested page has arrived; REFRESH
     * sets it back to 0.
     */
    private int mPreviousTotal = 0; // The total number of items in the dataset after the last load
    /**
     * Blocks further page requests while set; it starts true and is cleared only by the scroll
     * listener once the item count grows, or by a failed request.
     */
    private boolean mLoading = true; // True if we are still waiting for the last set of data to load.

    //Changes notify set ref
    public static String pageRefAnnounc = "NOT_RELOAD";
    private LinearLayout ll_no_da_found;
    private AnnounListAdpt announListAdpt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared announcement layout; this screen hides the parts it does not use and
        // relabels the rest below.
        mView = inflater.inflate(R.layout.frg_announcement, container, false);
        mActivity = getActivity();
        //Toolbar
        new OnViewToolbar(mActivity, mView, "CIRCULAR_HISTORY", this);
        //Language Select ---- Change Text
        selectLng = OnSltLng.Lng(mActivity);
        //Initialization
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        ll_cat = mView.findViewById(R.id.ll_cat);
        ll_sub_cat = mView.findViewById(R.id.ll_sub_cat);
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
        rv_keyword = mView.findViewById(R.id.rv_keyword);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        ll_filter = mView.findViewById(R.id.ll_filter);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        tv_apply = mView.findViewById(R.id.tv_apply);
        // Category and subcategory chips scroll sideways, while the announcement list scrolls
        // vertically.
        rv_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sub_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_announcement.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Team summary stays hidden until the category response grants permission with "Y"; the
        // options row is never shown here.
        mView.findViewById(R.id.ll_team_summary).setVisibility(View.GONE);
        mView.findViewById(R.id.ll_options).setVisibility(View.GONE);
        //Click Listener
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        mView.findViewById(R.id.ll_fav).setOnClickListener(this);
        mView.findViewById(R.id.ll_my_summary).setOnClickListener(this);
        mView.findViewById(R.id.ll_team_summary).setOnClickListener(this);
        mView.findViewById(R.id.ll_search).setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        //Color Change
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_fav));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_my_summary));
        new OnProjClr().onViewBgClr(mActivity, mView.findViewById(R.id.ll_team_summary));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_fav));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_my_summary_));
        new OnProjClr().onViewImgClr(mActivity, mView.findViewById(R.id.iv_team_summary_));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_favorite));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_my_summary));
        new OnProjClr().onViewTextClr(mActivity, mView.findViewById(R.id.tv_team_summary));
        //functions
        doViewPage();
        //Swipe to Refresh
        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the shimmer placeholder on API 23 and above, and the blocking progress
                // dialog on older versions; the same split repeats in every loading path.
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_home.setVisibility(View.VISIBLE);
                    sfl_home.startShimmer();
                } else {
                    //progress Dlg
                    smrtDlg.show();
                    sfl_home.setVisibility(View.GONE);
                }
                //Clear search and sort
                searchKeyword = "";
                sortBy = "";
                selectPos = -1;
                // Rebinds the filter rows so the radio icons show as unticked again after
                // selectPos goes back to -1.
                rv_filter.getAdapter().notifyDataSetChanged();
                rv_keyword.setVisibility(View.GONE);
                doViewPageList("REFRESH");
            }
        });
        //Multi Language Statement Comes in Arabian Language
        if (SharedPre.getDef(mActivity, "select_lang") != null) {
            if (SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                ((TextView) mView.findViewById(R.id.tv_favorite)).setText("المفضلة");
                ((TextView) mView.findViewById(R.id.tv_my_summary)).setText("ملخص إنجازي");
                ((TextView) mView.findViewById(R.id.tv_team_summary)).setText("ملخص الفريق");
                ((TextView) mView.findViewById(R.id.et_search_df)).setText("بحث");
                tv_no_da_found.setText("لا يوجد إعلان متاح");
                tv_refresh.setText("تحديث");
                tv_apply.setText("تنفيذ");
                tv_cancel.setText("الغاء");
            }
        }
        //Scroling Listener
        rv_announcement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both scroll directions run the same paging check, so scrolling upward near the
                // end can also request the next page.
                if (dy < 0) { //check for scroll up
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // A page has arrived once the item count exceeds the last recorded total; for
                    // example, with 10 recorded and 20 now present, loading clears and the total
                    // becomes 20. If a page comes back empty the count never grows, mLoading stays
                    // true, and paging stops for good.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            //previous page has arrived
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    //Load the next page when near the end of the list
                    if (!mLoading && totalItemCount - visibleItemCount <= (pastVisibleItems + 2)) {

                        // The trigger fires when the unseen remainder is within two rows of the
                        // first visible index; for example, with a total of 20, 6 rows on screen
                        // and the first visible row at 12, the check is 14 <= 14, so the next page
                        // loads and mLoading blocks repeats.
                        doViewPageList("NESTED");
                        mLoading = true;
                    }

                } else if (dy > 0) { //check for scroll down
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Same arrival check as in the scroll-up branch.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            //previous page has arrived
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    //Load the next page when near the end of the list
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 2)) {
                        // Same near-end trigger as in the scroll-up branch; the request appends to
                        // the list rather than replacing it.
                        doViewPageList("NESTED");
                        mLoading = true;
                    }
                }

            }
        });
        // Picks the empty-state message by section; any value other than the three named sections
        // gets the general circular text.
        String selectSummary = SharedPre.getDef(mActivity, "select_summary");
        switch (selectSummary) {
            default:
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد تعاميم وإعلانات");
                } else {
                    tv_no_da_found.setText("No Circular Found");
                }
                break;
            case "WHATS_NEW":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد جديد");
                } else {
                    tv_no_da_found.setText("No What's New Found");
                }
                break;
            case "FAQ":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد مفضلة");
                } else {
                    tv_no_da_found.setText("No FAQ Found");
                }
                break;
            case "PRGM_BENEFITS":
                if (selectLng.equals("AR")) {
                    tv_no_da_found.setText("لا يوجد مزايا للبرنامج");
                } else {
                    tv_no_da_found.setText("No Program Benefits Found");
                }
                break;
        }
        // Sets the refresh label for both languages.
        if (selectLng.equals("AR")) {
            tv_refresh.setText("تحديث");
        } else {
            tv_refresh.setText("Refresh");
        }
        rv_filter.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
        rv_keyword.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false));
        //RecyclerView Adpt
        rv_filter.setAdapter(new FilterAdpt());
        currPageKeyword = 1;
        // The adapter keeps a reference to the fragment's getKeyword list rather than a copy, so
        // changes to that list show after a notify.
        rv_keyword.setAdapter(mKeywordAdpt = new KeywordAdpt(getKeyword));
        // Starts empty and is filled by the first list response; REFRESH swaps in a fresh adapter
        // instance.
        rv_announcement.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, getListing, 0));
        //Return
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one RELOAD triggers exactly one rebuild. The list
        // adapter (AnnounListAdpt) raises it on AnnouncementFrg.
        if (AnnouncementFrg.pageRefAnnounc.equals("RELOAD")) {
            AnnouncementFrg.pageRefAnnounc = "NOT_RELOAD";
            doViewPage();
        }
    }

    //Apply Multiple Element Click Event
    @Override
    public void onClick(View view) {
        // Every branch except search, Cancel and Apply first closes the keyword list and filter
        // panel and hides the keyboard.
        int id = view.getId();
        if (id == R.id.ll_hole) {
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            //Hide the keyboard
            new OnKeyboardHide(mActivity, view);
        } else if (id == R.id.iv_team_summary || id == R.id.ll_team_summary) {
            // The switch keeps "WHATS_NEW", "FAQ" and "PRGM_BENEFITS" as they are and rewrites any
            // other stored value to "ANNOUNCE" before opening the team summary screen.
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            //Hide the keyboard
            new OnKeyboardHide(mActivity, view);
            //Summary Type
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, TeamSummaryAct.class));
        } else if (id == R.id.iv_my_summary || id == R.id.ll_my_summary) {
            // Applies the same section normalisation as team summary, then opens the personal
            // summary screen.
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            //Hide the keyboard
            new OnKeyboardHide(mActivity, view);
            //Summary Type
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, AnnounSummaryAct.class));
        } else if (id == R.id.iv_list_fav || id == R.id.ll_fav) {
            // Applies the same section normalisation, then opens the favourites screen.
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            //Hide the keyboard
            new OnKeyboardHide(mActivity, view);
            //Summary Type
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    SharedPre.setDef(mActivity, "select_summary", "WHATS_NEW");
                    break;
                case "FAQ":
                    SharedPre.setDef(mActivity, "select_summary", "FAQ");
                    break;
                case "PRGM_BENEFITS":
                    SharedPre.setDef(mActivity, "select_summary", "PRGM_BENEFITS");
                    break;
                default:
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    break;
            }
            startActivity(new Intent(mActivity, FavAnnounAct.class));
        } else if (id == R.id.ll_search) {
            // Opens the separate search screen; the keyword list and filter panel are left as they
            // are.
            startActivity(new Intent(mActivity, AnnoncSearchAct.class));
        } else if (id == R.id.tv_refresh) {
            // Refresh clears the sort, search and filter tick, then reloads page 1 with the
            // current category and subcategory ids kept.
            rv_keyword.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            //Hide the keyboard
            new OnKeyboardHide(mActivity, view);

            ll_no_da_found.setVisibility(View.GONE);
            str_details.setRefreshing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                //progress Dlg
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            sortBy = "";
            searchKeyword = "";
            selectPos = -1;
            rv_filter.getAdapter().notifyDataSetChanged();
            doViewPageList("REFRESH");
        } else if (id == R.id.tv_cancel) {
            // Only hides the panel; sortBy and selectPos keep any row tapped, so a later Apply or
            // refresh decides what happens to them.
            ll_filter.setVisibility(View.GONE);
        } else if (id == R.id.tv_apply) {
            // The sort code was already stored when a filter row was tapped; Apply clears the
            // search text and reloads from page 1 with that sort.
            newPos = selectPos;
            searchKeyword = "";
            doViewPageList("REFRESH");
        }

    }

    /**
     * Fetches the category chips for the current section and, on a non-empty result, starts the
     * first list load; it also creates the progress dialog used by every loading path.
     */
    private void doViewPage() {
        ll_filter.setVisibility(View.GONE);
        str_details.setVisibility(View.GONE);
        //progress Dlg
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // On a reload from onResume, viewPage may already be above 1, so only the bottom loader
        // shows instead of the full placeholder.
        if (viewPage == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                //progress Dlg
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            //More Data
            ll_bottom.setVisibility(View.GONE);
        } else {//More Data
            ll_bottom.setVisibility(View.VISIBLE);
        }
        //Api Call and Passing Para
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        // Clears the parameters left by a previous list request, so the category call sends only
        // the language.
        passParaMap.clear();
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));

        try {
            // The endpoint name is chosen by section; unknown or "ANNOUNCE" values use the
            // announcement category endpoint.
            Call<AnnocumentRes> getAnnoucementCat;
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    getAnnoucementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNWhatsnewcategory");
                    break;
                case "FAQ":
                    getAnnoucementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNFaqcategory");
                    break;
                case "PRGM_BENEFITS":
                    getAnnoucementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNProgrambenifitscategory");
                    break;
                default:
                    getAnnoucementCat = ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap, passParaMap, "ATNAnnouncementcategory");
                    break;
            }
            getAnnoucementCat.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    // Only HTTP 200 is parsed; any other code shows a generic snackbar and closes
                    // the loaders.
                    if (response.code() == 200) {
                        Log.e(TAG, "resposne==sd=sad======" + new Gson().toJson(response.body()));
                        // The status is compared as the string "true"; a null status falls to the
                        // message branch.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            //Team Summary Option Case--- hide show
                            if (response.body().getTeampermission() != null && response.body().getTeampermission().equals("Y")) {
                                mView.findViewById(R.id.ll_team_summary).setVisibility(View.VISIBLE);
                            } else {
                                mView.findViewById(R.id.ll_team_summary).setVisibility(View.GONE);
                            }
                            //Listing Count
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                // A fresh chip adapter starts with no category selected, so the
                                // stored category and subcategory ids are cleared to match before
                                // the list is requested.
                                rv_category.setHasFixedSize(true);
                                rv_category.setAdapter(new AnnounAdpt(response.body().getListing()));
                                rv_category.setHasFixedSize(true);
                                //Category_id
                                SharedPre.setDef(mActivity, "select_announ_id", "");
                                SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                                //Invisble Sub Cat By Default
                                view_top.setVisibility(View.GONE);
                                view_btm.setVisibility(View.GONE);
                                // This is the only place where the category response leads to a
                                // list request; the list loader closes the dialog when it
                                // finishes.
                                doViewPageList("REFRESH");
                            } else {
                                // With no categories, the list is never requested, and the loaders
                                // close on an empty screen.
                                onCloseDlg();
                            }
                        } else {
                            //Message Case
                            if ("SORRY KEY NOT EXIST".equals(response.body().getMessage())) {
                                // The logout dialog appears only while the flag reads "CHECK";
                                // switching it to "CHECKED" first means repeated invalid-key
                                // responses show it once.
                                if (SharedPre.getDef(mActivity, "key_not_exit") != null && SharedPre.getDef(mActivity, "key_not_exit").equals("CHECK")) {
                                    SharedPre.setDef(mActivity, "key_not_exit", "CHECKED");
                                    new LogoutDlg(mActivity, selectLng, 0.0);
                                }

                            }
                            onCloseDlg();
                        }
                    } else {
                        // Non-200 responses are reported as a generic problem.
                        new OnSnackBar(mActivity, rv_announcement, "Something Problem Please Try Again Later");
                        onCloseDlg();
                    }
                }

                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable e) {
                    // Any transport failure on the category request is reported as a network
                    // error.
                    new OnSnackBar(mActivity, rv_announcement, "Network Error");
                    onCloseDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            // Exceptions thrown while building or sending the request only close the loaders; no
            // message is shown.
            onCloseDlg();
        } catch (Exception e) {
            onCloseDlg();
        }


    }

    /*******************
     * onClsoe Dlg
     **********************/
    private void onCloseDlg() {
        // Ends any loading state by showing the list container again, stopping the swipe spinner
        // and hiding the bottom loader, the shimmer and the dialog; every loading path calls it
        // when it completes.
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            //progress Dlg
            sfl_home.setVisibility(View.GONE);
        }
        // The dialog is only shown on pre-API-23 devices, so the dismiss is guarded by both null
        // and showing checks.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    /**
     * Loads one page of the list; "REFRESH" restarts at page 1 with an empty list, and any other
     * value (the scroll listener passes "NESTED") appends the next page under the bottom loader.
     */
    private void doViewPageList(String refreshType) {
        ll_filter.setVisibility(View.GONE);
        // Cancelling the in-flight call first keeps a late response from an older query from being
        // appended to the new list.
        if (refreshType.equals("REFRESH")) {
            ll_filter.setVisibility(View.GONE);
            //Cancel the pending list request
            if (doAnnouncement != null) {
                doAnnouncement.cancel();
            }
            //Empty List
            viewPage = 1;
            // A new list and adapter replace the old ones rather than clearing the list, and
            // resetting mPreviousTotal and mLoading restarts the scroll arrival check from zero.
            getListing = new ArrayList<>();
            rv_keyword.setVisibility(View.GONE);
            rv_announcement.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, getListing, 0));
            mPreviousTotal = 0;
            mLoading = true;
        } else {
            //More Data
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // The empty-state view is hidden while loading and shown again only after the response if
        // page 1 yielded nothing.
        ll_no_da_found.setVisibility(View.GONE);
        //Visible and gone
        ll_cat.setVisibility(View.GONE);
        // The category and subcategory containers are hidden on every list load.
        ll_sub_cat.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            //progress Dlg
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        // During a first-page load the whole list container is hidden behind the placeholder;
        // onCloseDlg shows it again.
        if (viewPage == 1) {
            str_details.setVisibility(View.GONE);
            //More Data
            ll_bottom.setVisibility(View.GONE);
        } else {//More Data
            ll_bottom.setVisibility(View.VISIBLE);
        }
        //Api Call and Passing Para
        passParaMap.clear();
        // The access key is re-read on each call, and the Accept header stays in the shared header
        // map for later requests too.
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        //Passing Para on request matching to format
        passParaMap.put("category", SharedPre.getDef(mActivity, "select_announ_id"));
        passParaMap.put("subcategory", SharedPre.getDef(mActivity, "select_announ_sub_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        // Carries the page number, so the second page is sent as "limit" = "2".
        passParaMap.put("limit", viewPage + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("search", searchKeyword);
        // As with categories, the section picks the endpoint, and the default is the announcement
        // history list; the call is stored in doAnnouncement so later refreshes can cancel it.
        try {
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNWhatsnewlist");
                    break;
                case "FAQ":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNFaqlist");
                    break;
                case "PRGM_BENEFITS":
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNProgrambenifitslist");
                    break;
                default:
                    doAnnouncement = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNAnnouncementhistorylist");
                    break;
            }
            doAnnouncement.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    if (response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            // Non-empty pages are appended in place, so the adapter sees them
                            // through its shared list reference.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                getListing.addAll(response.body().getListing());
                                if (announListAdpt != null) {
                                    announListAdpt.notifyDataSetChanged();
                                }
                                // viewPage advances only on a non-empty page, so it also records
                                // whether anything has loaded since the last REFRESH.
                                viewPage++;
                            } else if (viewPage == 1) {
                                // Page 1 came back empty; the empty-state view shown after
                                // onCloseDlg covers this case.
                                getListing = new ArrayList<>();
                                if (announListAdpt != null) {
                                    announListAdpt.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A status other than "true" shows the empty state, whatever page was
                            // requested.
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        new OnSnackBar(mActivity, rv_announcement, "Something Problem Please Try Again Later");
                    }
                    onCloseDlg();
                    // viewPage still being 1 means nothing has arrived since the last REFRESH; for
                    // example, a first page of 10 items leaves viewPage at 2, so the empty view
                    // stays hidden.
                    if (viewPage == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable e) {
                    // A cancelled call belongs to a superseded query, so it is only logged and
                    // leaves the loaders and flags of the newer request alone.
                    if (call.isCanceled()) {
                        Log.e(TAG, "Throwable===isCanceled=>>>>" + e.getMessage());
                    } else {
                        new OnSnackBar(mActivity, rv_announcement, "Network Error");
                        Log.e(TAG, "Throwable====>>>>" + e.getMessage());
                        onCloseDlg();
                        // Clearing mLoading lets the next scroll past the end retry the same page,
                        // since viewPage did not advance.
                        mLoading = false;
                        if (viewPage == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_da_found.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            onCloseDlg();
        } catch (Exception e) {
            onCloseDlg();
        }

    }

    /***********FOR Toolbar Click Event Start****************/
    @Override
    public void onTBAction(String action, String value, ImageView optTB) {
        // In "SKIP" login mode every toolbar action shows the logout dialog instead of acting.
        switch (OnSltLng.Login(mActivity)) {
            case "SKIP":
                new LogoutDlg(mActivity, selectLng);
                break;
            default:
                switch (action) {
                    case "BACK_FRG":
                        // Pops this fragment off the activity's back stack.
                        requireActivity().getSupportFragmentManager().popBackStack();
                        break;
                    case "FILTER":
                        //Hide the keyboard
                        new OnKeyboardHide(mActivity, mView);
                        // Only opens the sort panel; nothing reloads until Apply.
                        ll_filter.setVisibility(View.VISIBLE);
                        break;
                    case "NOTIFICATION":
                        // Adds the fragment on top of fl_content instead of replacing it, so this
                        // screen stays underneath and returns on back.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                        break;
                    case "SEARCH":
                        startActivity(new Intent(mActivity, AnnoncSearchAct.class));
                        break;
                    case "PROFILE":
                        // Adds the profile screen on top of fl_content with a back-stack entry,
                        // the same way as notifications.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                        break;
                }
        }

    }
/***********FOR Toolbar Click Event End****************/

    /************Keyword Search RecyclerView Adpt Start********/
    private class KeywordAdpt extends RecyclerView.Adapter<KeywordAdpt.MyViewHolder> {

        /**
         * Holds the list passed to the constructor, which is the fragment's getKeyword list.
         */
        List<MotivateDts> getKeyword;

        public KeywordAdpt(List<MotivateDts> getKeyword) {
            this.getKeyword = getKeyword;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_keyword, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Null or empty titles are shown as "-".
            if (getKeyword.get(position).getTitle() != null && !getKeyword.get(position).getTitle().equals("")) {
                holder.tv_keyword.setText(getKeyword.get(position).getTitle());
            } else {
                holder.tv_keyword.setText("-");
            }
        }

        @Override
        public int getItemCount() {
            return getKeyword.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_keyword;
            LinearLayout ll_keyword;

            /**
             * The parameter is the inflated row view, not the keyword text view; both fields are
             * looked up inside it.
             */
            public MyViewHolder(View tv_keyword) {
                super(tv_keyword);
                this.tv_keyword = tv_keyword.findViewById(R.id.tv_keyword);
                this.ll_keyword = tv_keyword.findViewById(R.id.ll_keyword);

                //Listener
                ll_keyword.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Tapping a keyword reloads page 1 with the current search text, sort and category
                // ids, then closes the keyword list.
                if (view.getId() == R.id.ll_keyword) {
                    //Hide the keyboard
                    new OnKeyboardHide(mActivity, view);
                    doViewPageList("REFRESH");
                    rv_keyword.setVisibility(View.GONE);
                }

            }
        }
    }

    /************Keyword Search RecyclerView Adpt End********/

    /***********FilterAdapter Start*************/
    private class FilterAdpt extends RecyclerView.Adapter<FilterAdpt.MyViewHolder> {

        /**
         * Row order defines the sort codes assigned in the click handler; both languages have four
         * rows, so positions line up.
         */
        String[] listFilterENG = {"Newest         ", "Oldest        ", "Seen", "Unseen"};
        String[] listFilterARA = {"         الأحدث", "         الأقدم", "    مقروء", "    غير مقروء"};

        public FilterAdpt() {
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Labels follow the language read during setup; changing the language needs the view
            // to be recreated.
            if (selectLng.equals("AR")) {
                holder.tv_labels_header.setText(listFilterARA[position]);
            } else {
                holder.tv_labels_header.setText(listFilterENG[position]);
            }
            //selectPos: chosen filter // position: current row
            if (selectPos == position) {
                // Ticked and unticked rows use the same colour and differ only in the radio icon
                // text.
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
            ImageIcon.imageLogoChat.apply(mActivity, holder.tv_labels_icon);
            holder.ll_list_dra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps row index to sort code: 0 to "DD", 1 to "DA", 2 to "SN", 3 to "UNSN";
                    // the code is sent only when Apply or another reload runs.
                    switch (position) {
                        case 0:
                            sortBy = "DD";
                            break;
                        case 1:
                            sortBy = "DA";
                            break;
                        case 2:
                            sortBy = "SN";
                            break;
                        case 3:
                            sortBy = "UNSN";
                            break;
                    }
                    // Writes the fragment's selectPos, which the refresh paths reset to -1 and
                    // Apply copies into newPos.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Both arrays have four entries, so the count is 4 in either language.
            if (selectLng.equals("AR")) {
                return listFilterARA.length;
            } else {
                return listFilterENG.length;
            }
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_labels_icon, tv_labels_header, tv_labels_count, tv_line;
            LinearLayout ll_list_dra;

            /**
             * Each row starts with a ticked icon, the count hidden and the divider shown;
             * onBindViewHolder then sets the real tick state.
             */
            public MyViewHolder(View tv_labels_header) {
                super(tv_labels_header);
                this.ll_list_dra = tv_labels_header.findViewById(R.id.ll_list_dra);
                this.tv_labels_icon = tv_labels_header.findViewById(R.id.tv_labels_icon);
                this.tv_labels_header = tv_labels_header.findViewById(R.id.tv_labels_header);
                this.tv_labels_count = tv_labels_header.findViewById(R.id.tv_labels_count);
                this.tv_line = tv_labels_header.findViewById(R.id.tv_line);
                ll_list_dra.setBackground(null);
                this.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                ImageIcon.imageLogoChat.apply(mActivity, tv_labels_icon);
                this.tv_labels_count.setVisibility(View.GONE);
                this.tv_line.setVisibility(View.VISIBLE);
            }
        }
    }

    /*****************FilterAdapter End**************/

    /***********CatAdpt Adapter Start*************/
    private class AnnounAdpt extends RecyclerView.Adapter<AnnounAdpt.MyViewHolder> {

        /**
         * selectPos is the highlighted chip (-1 for none), oldSelectPos marks a pending deselect
         * when it is -2, and appliedPos is the chip whose side effects last ran, so rebinds do not
         * repeat them.
         */
        List<AnnocumentDts> listing;
        int selectPos = -1;
        int oldSelectPos = -2, appliedPos = -1;

        private AnnounAdpt(List<AnnocumentDts> listing) {
            this.listing = listing;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is never
            // reused for a different chip.
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Rows with and without unseen items get the same title text; an empty title shows
            // "-".
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                if (listing.get(position).getUnseencount() != null && !listing.get(position).getUnseencount().equals("") && !listing.get(position).getUnseencount().equals("0")) {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                } else {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                }
            } else {
                holder.tv_menu_list_name.setText("-");
            }
            // Tap trace: from the start (-1, -2), tapping chip 3 sets both fields to 3. Tapping 3
            // again sets oldSelectPos to -2, which deselects it on the next bind. Tapping chip 5
            // while at (3, 3) sets both to 5.
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Clicking the selected category again marks it for deselection
                    if (oldSelectPos == selectPos) {
                        if (selectPos == position) {
                            oldSelectPos = -2;
                        } else {
                            selectPos = position;
                            oldSelectPos = position;
                        }
                    } else {
                        selectPos = position;
                        oldSelectPos = position;
                    }
                    notifyDataSetChanged();
                }
            });
            // Selection side effects run at bind time, not in the click. Every bind of the
            // selected row stores the category id; only the first bind after a new selection
            // switches the subcategory row or cancels and restarts the list.
            if (selectPos == position) {
                //Deselect the category
                if (-2 == oldSelectPos) {
                    // Resetting selectPos here, during bind, ends the deselection, and the other
                    // rows already bound keep their plain style.
                    selectPos = -1;
                    appliedPos = -1;
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
                    //Category_id
                    SharedPre.setDef(mActivity, "select_announ_id", "");
                    SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                    view_top.setVisibility(View.GONE);
                    view_btm.setVisibility(View.GONE);
                    rv_sub_category.setVisibility(View.GONE);
                    //Cancel the pending list request
                    if (doAnnouncement != null) {
                        doAnnouncement.cancel();
                    }

                    // With both ids cleared, the list reloads unfiltered by category.
                    doViewPageList("REFRESH");

                } else {
                    //Select the category
                    SharedPre.setDef(mActivity, "select_announ_id", listing.get(position).getId());
                    // The selected category id is stored on every bind of this row, before the
                    // changed check.
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
                    // changed is true only on the first bind after a new chip is selected, so
                    // scrolling or rebinding does not reload the list again.
                    boolean changed = appliedPos != position;
                    appliedPos = position;
                    // A category with subcategories does not reload here; the new subcategory
                    // adapter preselects its first row and that bind stores the subcategory id and
                    // triggers the reload.
                    if (changed && listing.get(position).getSubcategory() != null && listing.get(position).getSubcategory().size() > 0) {
                        view_top.setVisibility(View.VISIBLE);
                        view_btm.setVisibility(View.VISIBLE);
                        //haing sub category in particular category Visible
                        rv_sub_category.setVisibility(View.VISIBLE);
                        rv_sub_category.setAdapter(new AnnounSubAdpt(listing.get(position).getSubcategory()));
                    }
                    else if (changed) {//Category Dont have no any subcategory in particular category
                        // Without subcategories, the stale subcategory id is cleared so the reload
                        // filters by category alone.
                        SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                        view_top.setVisibility(View.GONE);
                        view_btm.setVisibility(View.GONE);
                        rv_sub_category.setVisibility(View.GONE);
                        //Cancel the pending list request
                        if (doAnnouncement != null) {
                            doAnnouncement.cancel();
                        }
                        doViewPageList("REFRESH");

                    }
                }
            }
            else {
                // Unselected chips get the default background and text colour, which also undoes a
                // highlight on a previously selected chip.
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;


            public MyViewHolder(View tv_menu_list_name) {
                super(tv_menu_list_name);
                this.tv_menu_list_name = tv_menu_list_name.findViewById(R.id.tv_menu_list_name);
                // This colour is overwritten on bind by either the selected or the unselected
                // colour.
                this.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /*****************CatAdpt Adapter End**************/

    /***********CatSubAdpt Adapter Start*************/
    private class AnnounSubAdpt extends RecyclerView.Adapter<AnnounSubAdpt.MyViewHolder> {

        List<AnnocumentSubDts> subListing;
        /**
         * selectPos starts at 0, so the first subcategory is selected as soon as the adapter
         * binds; appliedPos at -1 makes that first bind trigger a reload.
         */
        int selectPos = 0, appliedPos = -1;

        public AnnounSubAdpt(List<AnnocumentSubDts> subListing) {
            this.subListing = subListing;
        }

        @Override
        public int getItemViewType(int position) {
            // As in the category adapter, one view type per position keeps holders tied to their
            // rows.
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Unseen counts do not change the text; an empty title shows "-".
            if (subListing.get(position).getTitle() != null && !subListing.get(position).getTitle().equals("")) {
                if (subListing.get(position).getUnseencount() != null && !subListing.get(position).getUnseencount().equals("") && !subListing.get(position).getUnseencount().equals("0")) {
                    holder.tv_menu_list_name.setText(subListing.get(position).getTitle());
                } else {
                    holder.tv_menu_list_name.setText(subListing.get(position).getTitle());
                }
            } else {
                holder.tv_menu_list_name.setText("-");
            }

            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only records the choice; the rebind stores the id and, for a new choice,
                    // reloads the list.
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
            // Like the category adapter, this stores the id on every bind of the selected row and
            // refreshes only when that row is newly selected.
            if (selectPos == position) {
                // Overwrites the stored subcategory id on every bind of the selected row, which is
                // also how the first row's id replaces the one left from an earlier category.
                SharedPre.setDef(mActivity, "select_announ_sub_id", subListing.get(position).getId());
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
                //Announcemnt List Page
                if (appliedPos != position) {
                    // Tapping the already-applied subcategory again therefore does not reload the
                    // list.
                    appliedPos = position;
                    doViewPageList("REFRESH");
                }
            } else {
                // Unselected subcategories are drawn in gray, and the selected one in the circular
                // colour.
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            }
        }

        @Override
        public int getItemCount() {
            return subListing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;


            public MyViewHolder(View tv_menu_list_name) {
                super(tv_menu_list_name);
                this.tv_menu_list_name = tv_menu_list_name.findViewById(R.id.tv_menu_list_name);
                // Subcategory chips have no background, unlike category chips; the text colour set
                // here is replaced on bind.
                this.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.dimblack));
                this.tv_menu_list_name.setBackground(null);
            }
        }
    }

    /*****************CatSubAdpt Adapter End**************/
}
