/*
 * Runs a search screen for one content section, chosen by the stored "select_summary" value:
 * what's-new, FAQ, program benefits, or announcements when the value matches none of these. Typing
 * in or clearing the box calls doRecSearch, which fetches recent search terms into a
 * RecentSearchAdpt list. Submitting a query, tapping a recent term or toggling the sort calls
 * doRecList, which resets paging and runs doViewPage; doViewPage loads the category chips and then
 * the first result page through doViewPageList. The category and sub-category adapters write the
 * chosen ids to shared preferences and start reloads from their bind methods, and doViewPageList
 * reads those ids back into its request. The scroll listeners and the loaders share the paging
 * state (pageCount, mLoading, mPreviousTotal) and the mode string viewPageOpt.
 */
package com.np.designlayout.announcement.search;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.adpt.AnnounListAdpt;
import com.np.designlayout.dscussionforumgroup.adpt.DisForumGroupSearchAdpt;
import com.np.designlayout.dscussionforumgroup.groupMem.GroupMemAct;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.annocument.AnnocumentDts;
import weltaTro.res.annocument.AnnocumentRes;
import weltaTro.res.annocument.AnnocumentSubDts;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.search.DFSearchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Inherits onClick handling and the request maps headerMap and passParaMap from GroupMemAct, since
 * neither is declared here; clicks on the back, refresh, clear and sort views are routed to the
 * onClick override below.
 */
public class AnnoncSearchAct extends GroupMemAct{
    private String TAG = AnnoncSearchAct.class.getSimpleName();
    private Activity mActivity;
    /**
     * Starts as "EN" and is replaced in onCreate by the stored language; every label and message
     * choice in this class compares it against "AR" only.
     */
    private String selectLang = "EN";
    private TextView tv_search_icon,tv_no_da_found,tv_refresh,tv_clear_icon,tv_recent_search_name,tv_clear_recent,tv_result_found;
    private TextView tv_newest_oldest;
    EditText et_search;
    SwipeToRefresh str_details;
    RecyclerView rv_search,rv_category,rv_sub_category;
    ShimmerFrameLayout sfl_home;
    LinearLayout ll_rec_search,ll_result_found,ll_no_da_found,ll_bottom,ll_top;
    
    /**
     * viewPageOpt is the screen mode: "RECENT_SEARCH" while recent terms are listed,
     * "RECENT_SEARCH_DTS" once results are shown, and only the second lets scrolling fetch more
     * pages. etOpt set to "RECENT_SEARCH_DTS_CLICK" makes the text watcher skip one recent-search
     * request.
     */
    String searchText = "",viewPageOpt = "RECENT_SEARCH",etOpt = "";
    /**
     * sortBy is sent as the "sortby" parameter, "N" for newest and "O" for oldest; dfgid goes out
     * as "dfgid" from doRecSearchList and is reset to empty by most entry points.
     */
    String sortBy = "N",dfgid = "";

    /**
     * Scroll-paging gate: while true, the listeners wait for the item count to grow past
     * mPreviousTotal before they may ask for another page, so one scroll burst does not fire
     * repeated loads.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;

    private SmrtDlg smrtDlg;
    /**
     * Next page number to request; 1 means the next load builds a fresh list, and it is raised by
     * one only when a response brings items.
     */
    private int pageCount = 1;

    public AnnounListAdpt announListAdpt;
    public DisForumGroupSearchAdpt dfGroupAdpt;
    /**
     * Backing list of announListAdpt. doViewPageList replaces it on page 1, and its identity tells
     * in-flight callbacks whether they still belong to the current list.
     */
    List<AnnocumentDts> getListing = new ArrayList<>();
    /**
     * Backing list of dfGroupAdpt, recreated by doRecList and appended to by doRecSearchList.
     */
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> searchList;

    /**
     * Binds the views, sets the language-specific texts, wires the listeners and ends by loading
     * the recent-search list, so the screen first opens in "RECENT_SEARCH" mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_search);
        new OnWatermark(mActivity,(ImageView) findViewById(R.id.iv_wm));
        tv_search_icon = (TextView)findViewById(R.id.tv_search_icon);
        tv_no_da_found = (TextView)findViewById(R.id.tv_no_da_found);
        tv_refresh = (TextView)findViewById(R.id.tv_refresh);
        tv_clear_icon = (TextView)findViewById(R.id.tv_clear_icon);
        et_search = (EditText)findViewById(R.id.et_search);
        str_details = (SwipeToRefresh)findViewById(R.id.str_details);
        rv_search = (RecyclerView)findViewById(R.id.rv_search);
        sfl_home = (ShimmerFrameLayout)findViewById(R.id.sfl_home);
        tv_recent_search_name= (TextView)findViewById(R.id.tv_recent_search_name);
        tv_clear_recent= (TextView)findViewById(R.id.tv_clear_recent);
        ll_rec_search= (LinearLayout) findViewById(R.id.ll_rec_search);
        ll_result_found= (LinearLayout) findViewById(R.id.ll_result_found);
        tv_result_found= (TextView)findViewById(R.id.tv_result_found);
        tv_newest_oldest= (TextView)findViewById(R.id.tv_newest_oldest);
        ll_no_da_found= (LinearLayout)findViewById(R.id.ll_no_da_found);
        tv_no_da_found= (TextView)findViewById(R.id.tv_no_da_found);
        ll_bottom= (LinearLayout)findViewById(R.id.ll_bottom);
        ll_top= (LinearLayout)findViewById(R.id.ll_top);
        rv_category= (RecyclerView)findViewById(R.id.rv_category);
        rv_sub_category= (RecyclerView)findViewById(R.id.rv_sub_category);

        // Only the stored value "AR" selects the Arabic labels; any other language falls back to
        // the English set.
        if(selectLang.equals("AR")){
            et_search.setHint("البحث عن مشاركة");
            tv_recent_search_name.setText("بحث مسبق");
            tv_clear_recent.setText("مسح");
            tv_newest_oldest.setText("الأحدث");
            tv_refresh.setText("تحديث");
            tv_no_da_found.setText(" لا توجد مشاركة");
        }else{
            et_search.setHint("Search Post");
            tv_recent_search_name.setText("Recent Searches");
            tv_clear_recent.setText("Clear");
            tv_newest_oldest.setText("Newest");
            tv_refresh.setText("Refresh");
            tv_no_da_found.setText("No Data Found");
        }

        // The recent and result headers stay hidden until a loader decides which of them to show.
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        tv_clear_recent.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_search_icon.setText(mActivity.getResources().getString(R.string.search_icon));

        ImageIcon.imageLogo.apply(mActivity,tv_search_icon);
        ImageIcon.imageLogo1.apply(mActivity,tv_clear_icon);

        // Consumes only the keyboard's search action; other actions return false and keep their
        // default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH) {
                    new OnKeyboardHide(mActivity,et_search);
                    searchText = et_search.getText().toString();
                    // A non-empty query resets the group id and sort to newest, so each new search
                    // starts from page 1 sorted by newest. An empty query only shows a snackbar.
                    if (!searchText.equals("")) {
                        dfgid = "";
                        sortBy = "N";
                        if(selectLang.equals("AR")){
                            tv_newest_oldest.setText("الأحدث");
                        }else{
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();

                    }else{
                        if(selectLang.equals("AR")){
                            new OnSnackBar(mActivity,tv_newest_oldest,"الرجاء إدخال كلمة البحث");
                        }else{
                            new OnSnackBar(mActivity,tv_newest_oldest,"Please Enter the Search Keyword");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh drops the query and group id and returns to the recent-search list.
        // Resetting mPreviousTotal lets the next list count as grown.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                searchText = "";
                dfgid = "";
                doRecSearch();
            }
        });

        // Near-end test with a margin of five rows. Example: 40 items, 8 children attached and the
        // first visible at 28 gives 40 - 8 = 32 <= 28 + 5 = 33, so doViewPageList loads the next
        // page. This happens only in results mode, and mLoading is then set to block repeats until
        // the count rises above 40.
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (mLoading) {
                    // The first callback after a load that grew the list records the new total and
                    // opens the gate again.
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                        if (viewPageOpt.equals("RECENT_SEARCH_DTS")) {
                            doViewPageList("REFRESH");
                            mLoading = true;
                        }
                    }
                }
            }
        });

        // Every keystroke sends the partial text to doRecSearch. Emptying the box hides the
        // keyboard and reloads the recent list with an empty searchText.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchText = charSequence.toString();
                if(charSequence.length()>0){
                    // A recent term tapped in RecentSearchAdpt sets this flag before calling
                    // setText, so the resulting change only clears the flag and does not send
                    // another recent-search request.
                    if(etOpt.equals("RECENT_SEARCH_DTS_CLICK")){
                        etOpt = "";
                    }else{
                        doRecSearch();
                    }
                }else{
                    new OnKeyboardHide(mActivity,et_search);
                    doRecSearch();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tv_clear_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_clear_recent.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_sort_search).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);

        // The sort control starts hidden, even though its click still toggles sortBy in onClick.
        findViewById(R.id.ll_sort_search).setVisibility(View.GONE);
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));

        // Category and sub-category chips scroll horizontally; rv_category gets its adapter in
        // doViewPage and rv_sub_category from AnnounAdpt's bind.
        rv_category.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        rv_sub_category.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));

        // Uses the same five-row near-end test and shares mLoading and mPreviousTotal with the
        // listener above, but loads more through doRecSearchList.
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                        if(viewPageOpt.equals("RECENT_SEARCH_DTS")){
                            doRecSearchList();
                            mLoading = true;
                        }
                    }
                }
            }
        });

        // The first load shows recent terms for the empty query.
        doRecSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every branch hides the keyboard for both the tapped view and the search box before acting.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            onBackPressed();
        }else if(id == R.id.tv_refresh){
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            // Refresh also resets mPreviousTotal, so the paging gate treats the next list as new.
            mPreviousTotal = 0;  et_search.setText(""); searchText = "";
            doRecSearch();
        }else if(id == R.id.tv_clear_icon){
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            et_search.setText(""); searchText = "";
            doRecSearch();
        }else if(id == R.id.tv_clear_recent){
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            et_search.setText(""); searchText = "";
            // Clearing the box here is followed by a server call that deletes the stored recent
            // terms; the list reloads only if the server confirms.
            doClearRecSearch();
        }else if(id == R.id.ll_sort_search){
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            // Toggles between newest ("N") and oldest ("O"), updates the label and restarts the
            // results from page 1 through doRecList.
            if(sortBy.equals("N")){
                sortBy = "O";
                if(selectLang.equals("AR")){
                    tv_newest_oldest.setText("الأقدم");
                }else{
                    tv_newest_oldest.setText("Oldest");
                }
            }else{
                sortBy = "N";
                if(selectLang.equals("AR")){
                    tv_newest_oldest.setText("الأحدث");
                }else{
                    tv_newest_oldest.setText("Newest");
                }
            }
            doRecList();
        }
    }



    /**
     * Hides the results header, then picks the clear-action name for the current section with the
     * same switch as the other loaders; unknown or announcement sections fall to the default.
     */
    private void doClearRecSearch() {
        onShowDlg();
        ll_top.setVisibility(View.GONE);
        Call<LoginRes> call;
        switch (SharedPre.getDef(mActivity, "select_summary")){
            case "WHATS_NEW":
                call =  ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"),"ATNWhatsnewsearchclear");
                break;
            case "FAQ":
                call =  ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"),"ATNFaqsearchclear");
                break;
            case "PRGM_BENEFITS":
                call =  ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"),"ATNProgrambenifitssearchclear");
                break;
            default:
                call =  ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"),"ATNAnnouncementsearchclear");
                break;
        }
        call.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if(response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        // Only a message equal to "CLEARED" reloads the recent list; any other 200
                        // response just closes the loading UI and leaves the old terms on screen.
                        if (response.body().getMessage() != null && response.body().getMessage().equals("CLEARED")) {
                            doRecSearch();
                        }
                    }
                }else{
                    // A non-200 code shows a generic error snackbar, and the loading UI is closed
                    // after either branch.
                    new OnSnackBar(mActivity, rv_search,"Something Problem Please Try Again Later");
                }
                onDismissDlg();
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    /**
     * Switches to recent-search mode, which stops scroll paging, and sends the current searchText
     * with the section's search action name.
     */
    private void doRecSearch() {
        viewPageOpt = "RECENT_SEARCH"; dfgid = "";
        ll_rec_search.setVisibility(View.VISIBLE);
        ll_result_found.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
        onShowDlg();
        Call<DFSearchRes> call;
        switch (SharedPre.getDef(mActivity, "select_summary")){
            case "WHATS_NEW":
                call =  ReturnApi.baseUrl(mActivity).doAnnocRecSearch(SharedPre.getDef(mActivity, "acc_key"),searchText,"ATNWhatsnewsearch");
                break;
            case "FAQ":
                call =  ReturnApi.baseUrl(mActivity).doAnnocRecSearch(SharedPre.getDef(mActivity, "acc_key"),searchText,"ATNFaqsearch");
                break;
            case "PRGM_BENEFITS":
                call =  ReturnApi.baseUrl(mActivity).doAnnocRecSearch(SharedPre.getDef(mActivity, "acc_key"),searchText,"ATNProgrambenifitssearch");
                break;
            default:
                call =  ReturnApi.baseUrl(mActivity).doAnnocRecSearch(SharedPre.getDef(mActivity, "acc_key"),searchText,"ATNAnnouncementsearch");
                break;
        }
        Log.e(TAG, "doAnnocRecSearch===" + call.request().toString() );
        call.enqueue(new Callback<DFSearchRes>() {
            @Override
            public void onResponse(Call<DFSearchRes> call, Response<DFSearchRes> response) {
                if(response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        // Copies each recent entry into a new SearchDts tagged "RECENT_SEARCH", so
                        // RecentSearchAdpt's tap handler takes its plain-text branch for these
                        // rows.
                        List<DFSearchRes.SearchDts> dts = new ArrayList<>();
                        if (response.body().getRecentsearch() != null && response.body().getRecentsearch().size() > 0) {
                            for (int i = 0; i < response.body().getRecentsearch().size(); i++) {
                                DFSearchRes.SearchDts searchDts = new DFSearchRes.SearchDts();
                                searchDts.setId(response.body().getRecentsearch().get(i).getId());
                                searchDts.setValue(response.body().getRecentsearch().get(i).getValue());
                                searchDts.setRecentTextGroupName("RECENT_SEARCH");
                                dts.add(searchDts);
                            }
                            // The Clear link appears only when at least one recent term came back.
                            tv_clear_recent.setVisibility(View.VISIBLE);
                        }else{
                            tv_clear_recent.setVisibility(View.GONE);
                        }
                        // A new layout manager and adapter replace whatever the results mode had
                        // installed, since both modes share rv_search.
                        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                        rv_search.setAdapter(new RecentSearchAdpt(dts));
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }else{
                    new OnSnackBar(mActivity, rv_search,"Something Problem Please Try Again Later");
                }
                onDismissDlg();
            }

            @Override
            public void onFailure(Call<DFSearchRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    /**
     * Resets paging and installs an empty DisForumGroupSearchAdpt before doViewPage runs.
     * doViewPageList later replaces that adapter with AnnounListAdpt for page 1, because pageCount
     * is 1 here.
     */
    private void doRecList() {
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        // Setting this mode is what lets the scroll listeners request further pages.
        viewPageOpt = "RECENT_SEARCH_DTS";
        str_details.setRefreshing(true);
        mPreviousTotal = 0;
        pageCount = 1;
        ll_no_da_found.setVisibility(View.GONE);
        searchList = new ArrayList<>();
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        rv_search.setAdapter(dfGroupAdpt = new DisForumGroupSearchAdpt(mActivity,selectLang,searchList));
        if(selectLang.equals("AR")){
            tv_result_found.setText("النتيجة");
        }else{
            tv_result_found.setText("Result");
        }
        doViewPage();
    }

    /**
     * Page 1 shows the full loading UI, and later pages show only the bottom loader. passParaMap
     * is cleared first so keys from an earlier request are not sent.
     */
    private void doRecSearchList() {
        new OnKeyboardHide(mActivity,et_search);
        if(pageCount == 1){
            onShowDlg();
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
        }
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey",SharedPre.getDef(mActivity,"acc_key"));
        passParaMap.put("dfgid", dfgid);
        passParaMap.put("searchtext", searchText);
        passParaMap.put("page", pageCount + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("timezone", SharedPre.getDef(mActivity,"time_zone"));

        Call<DiscuessFourmPostRes> call = ReturnApi.baseUrl(mActivity).doDFSearch(headerMap,passParaMap);
        Log.e(TAG, "doDFSearch====" + call.request().url().toString() );
        Log.e(TAG, "passParaMap====" + passParaMap.toString() );

        call.enqueue(new Callback<DiscuessFourmPostRes>() {
            @Override
            public void onResponse(Call<DiscuessFourmPostRes> call, Response<DiscuessFourmPostRes> response) {
                if(response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        if(response.body().getListing() != null && response.body().getListing().size()>0){
                            // Results are appended to searchList in place, so dfGroupAdpt sees
                            // them after the notify. pageCount moves on only when items arrived.
                            searchList.addAll(response.body().getListing());
                            if(dfGroupAdpt != null){
                                dfGroupAdpt.notifyDataSetChanged();
                            }
                            pageCount = pageCount + 1;
                        }else{
                            // An empty or status-less reply shows the empty view only on the first
                            // page; on later pages it just ends the paging.
                            if(pageCount == 1){
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        if(pageCount == 1){
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    new OnSnackBar(mActivity, rv_search,"Something Problem Please Try Again Later");
                }
                onDismissDlg();
            }

            @Override
            public void onFailure(Call<DiscuessFourmPostRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    /**
     * Loads the category chips before the first result page. On API 23 and up page 1 shows the
     * shimmer; older versions show the fresh SmrtDlg instead.
     */
    private void doViewPage() {
        str_details.setVisibility(View.GONE);
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if(pageCount == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // Clears the stored category and sub-category so the first page is not filtered by a
        // choice left from an earlier visit.
        SharedPre.setDef(mActivity,"select_announ_id","");
        SharedPre.setDef(mActivity,"select_announ_sub_id","");
        headerMap.put("Accesskey",SharedPre.getDef(mActivity,"acc_key"));
        // passParaMap is not cleared here, so this request also carries any keys left from the
        // previous call.
        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));
        try {
            Call<AnnocumentRes> call;
            switch (SharedPre.getDef(mActivity, "select_summary")){
                case "WHATS_NEW":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap,passParaMap,"ATNWhatsnewcategory");
                    break;
                case "FAQ":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap,passParaMap,"ATNFaqcategory");
                    break;
                case "PRGM_BENEFITS":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap,passParaMap,"ATNProgrambenifitscategory");
                    break;
                default:
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncementCat(headerMap,passParaMap,"ATNAnnouncementcategory");
                    break;
            }
            call.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    if(response.code() == 200) {
                        // The category reply must carry the status string "true"; any other status
                        // still goes on to load the first page.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                rv_category.setHasFixedSize(true);
                                rv_category.setAdapter(new AnnounAdpt(response.body().getListing()));
                                rv_category.setHasFixedSize(true);
                                SharedPre.setDef(mActivity,"select_announ_id","");
                                // The first result page is loaded only after categories arrive. An
                                // empty or false category response loads it without category
                                // chips.
                                doViewPageList("REFRESH");
                            }else{
                                doViewPageList("REFRESH");
                            }
                        }else{
                            doViewPageList("REFRESH");
                        }
                    }else{
                        // On an HTTP error no result page is requested, and the screen stays on
                        // the error state.
                        new OnSnackBar(mActivity, rv_search,"Something Problem Please Try Again Later");
                        onDismissDlg();
                    }
                }
                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                    new OnSnackBar(mActivity, rv_search, "Network Error");
                    onDismissDlg();
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            onDismissDlg();
        } catch (Exception e) {
            onDismissDlg();
        }
    }

    /**
     * Page 1 builds a new getListing and adapter and resets the scroll gate. Later pages keep the
     * list and show the bottom loader. The argument s is not read.
     */
    private void doViewPageList(String s) {
        if (pageCount == 1) {
            onShowDlg();
            pageCount = 1;
            getListing = new ArrayList<>();
            rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rv_search.setAdapter(announListAdpt = new AnnounListAdpt(mActivity,getListing, 0.0f));
            mPreviousTotal = 0;
            mLoading = true;
            ll_no_da_found.setVisibility(View.GONE);
        }else{
            ll_bottom.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            // On versions below API 23 this depends on smrtDlg having already been created by
            // onShowDlg or doViewPage.
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

       if (pageCount == 1) {
            str_details.setVisibility(View.GONE);
           ll_bottom.setVisibility(View.GONE);
        }else{
           ll_bottom.setVisibility(View.VISIBLE);
       }

        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey",SharedPre.getDef(mActivity,"acc_key"));
        // Category and sub-category come from shared preferences, where the chip adapters write
        // them on bind; empty strings mean no filter.
        passParaMap.put("category", SharedPre.getDef(mActivity,"select_announ_id"));
        passParaMap.put("subcategory", SharedPre.getDef(mActivity,"select_announ_sub_id"));
        passParaMap.put("language", SharedPre.getDef(mActivity,"select_lang"));
        // The page number is sent under the key "limit"; page 1 is "1", and each successful page
        // raises it by one.
        passParaMap.put("limit", pageCount + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("search", searchText);

        Log.e(TAG, "passParaMap====" + passParaMap.toString() );

        try {

            Call<AnnocumentRes> call;
            switch (SharedPre.getDef(mActivity, "select_summary")){
                case "WHATS_NEW":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap,passParaMap,"ATNWhatsnewlist");
                    break;
                case "FAQ":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap,passParaMap,"ATNFaqlist");
                    break;
                case "PRGM_BENEFITS":
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap,passParaMap,"ATNProgrambenifitslist");
                    break;
                default:
                    call =  ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap,passParaMap,"ATNAnnouncementlist");
                    break;
            }
            // Captures which list this request fills. A later page-1 load replaces getListing, so
            // replies to superseded requests return early and do not append into the new list.
            final List<AnnocumentDts> requestListing = getListing;
            call.enqueue(new Callback<AnnocumentRes>() {
                @Override
                public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                    if (requestListing != getListing) {
                        return;
                    }
                    if(response.code() == 200) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            Log.e(TAG, "response.body().getSearchcount()======" + response.body().getSearchcount());
                            // Sets the header text from the count. English example: "0" gives
                            // "Result", "1" gives "1 Result", "12" gives "12 Results", and an
                            // unparsable value falls to "Result" in the catch. Arabic prefixes any
                            // non-zero count.
                            if (response.body().getSearchcount() != null && !response.body().getSearchcount().equals("")) {
                                ll_result_found.setVisibility(View.VISIBLE);
                                ll_top.setVisibility(View.VISIBLE);
                                try {
                                    if (selectLang.equals("AR")) {
                                        if (Integer.parseInt(response.body().getSearchcount()) != 0) {
                                            tv_result_found.setText(response.body().getSearchcount() + " النتيجة");
                                        } else {
                                            tv_result_found.setText("النتيجة");
                                        }
                                    } else {
                                        switch (Integer.parseInt(response.body().getSearchcount())) {
                                            case 0:
                                                tv_result_found.setText("Result");
                                                break;
                                            case 1:
                                                tv_result_found.setText(response.body().getSearchcount() + " Result");
                                                break;
                                            default:
                                                tv_result_found.setText(response.body().getSearchcount() + " Results");
                                                break;
                                        }
                                    }
                                } catch (NumberFormatException | NullPointerException e) {
                                    tv_result_found.setText("Result");
                                } catch (Exception e) {
                                    tv_result_found.setText("Result");
                                }
                            } else {
                                if (selectLang.equals("AR")) {
                                    tv_result_found.setText("النتيجة");
                                } else {
                                    tv_result_found.setText("Result");
                                }
                            }
                            // Items are appended to the shared getListing that announListAdpt
                            // shows, and the page advances only when items came.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                getListing.addAll(response.body().getListing());
                                if (announListAdpt != null) {
                                    announListAdpt.notifyDataSetChanged();
                                }
                                pageCount = pageCount+1;
                            }
                        }else{
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }else{
                        new OnSnackBar(mActivity, rv_search,"Something Problem Please Try Again Later");
                    }
                    onDismissDlg();
                    // Decided after the reply: pageCount still 1 means the first page brought
                    // nothing, so the empty view shows; otherwise it is hidden.
                    if(pageCount == 1){
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }else{
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                    if (requestListing != getListing) {
                        return;
                    }
                    new OnSnackBar(mActivity, rv_search, "Network Error");
                    onDismissDlg();
                    if(pageCount == 1){
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }else{
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }
            });
        } catch (NumberFormatException | NullPointerException e) {
            onDismissDlg();
        } catch (Exception e) {
            onDismissDlg();
        }
    }

    /**
     * Hides the list and the empty view, closes any open SmrtDlg and makes a new one, so at most
     * one dialog is showing. It then shows the shimmer on API 23 and up or the dialog below that.
     */
    private void onShowDlg() {
        rv_search.setVisibility(View.GONE);
        ll_no_da_found.setVisibility(View.GONE);
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses onShowDlg and also hides the bottom page loader and the pull-to-refresh spinner,
     * whichever of them the request used.
     */
    private void onDismissDlg() {
        rv_search.setVisibility(View.VISIBLE);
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
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }

    /*Search RecyclerView*/
    private class RecentSearchAdpt extends RecyclerView.Adapter<RecentSearchAdpt.MyViewHolder>{

        /**
         * The list is used as passed in; doRecSearch builds a new one for each response.
         */
        List<DFSearchRes.SearchDts> searchList;
        public RecentSearchAdpt(List<DFSearchRes.SearchDts> dts) {
            searchList = dts;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_logo;
            TextView tv_recent_search_name;
            public MyViewHolder(View itemView) {
                super(itemView);
                iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
                tv_recent_search_name= (TextView) itemView.findViewById(R.id.tv_recent_search_name);
                itemView.findViewById(R.id.ll_search_word).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if(view.getId() == R.id.ll_search_word){
                    // Rows whose id is "+++++++" ignore taps. Other rows set etOpt first, so the
                    // setText below does not send a recent-search request through the text
                    // watcher.
                    if(searchList.get(getAdapterPosition()).getId() != null && !searchList.get(getAdapterPosition()).getId().equals("+++++++")){
                        etOpt = "RECENT_SEARCH_DTS_CLICK";
                        // A "GROUP_SEARCH" row searches by its id as dfgid and leaves the text
                        // alone. Any other row copies its value into the box and searchText with
                        // dfgid cleared.
                        if(searchList.get(getAdapterPosition()).getRecentTextGroupName() != null && searchList.get(getAdapterPosition()).getRecentTextGroupName().equals("GROUP_SEARCH")){
                            dfgid = searchList.get(getAdapterPosition()).getId();
                        }else {
                            dfgid = "";
                            searchText = searchList.get(getAdapterPosition()).getValue();
                            et_search.setText(searchText);
                        }
                        new OnKeyboardHide(mActivity, et_search);
                        // A tapped term always restarts with newest-first sorting before doRecList
                        // loads page 1.
                        sortBy = "N";
                        if(selectLang.equals("AR")){
                            tv_newest_oldest.setText("الأحدث");
                        }else{
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();
                    }
                }
            }
        }
        @Override
        public RecentSearchAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_recent_search, parent, false);
            return new RecentSearchAdpt.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecentSearchAdpt.MyViewHolder holder, final int position) {
            if(searchList.get(position).getValue() != null && !searchList.get(position).getValue().equals("")){
                holder.tv_recent_search_name.setText(searchList.get(position).getValue());
            }else{
                holder.tv_recent_search_name.setText("");
            }
            // The "+++++++" id marks a row drawn without the icon and in larger text (18 instead
            // of 16).
            if(searchList.get(position).getId() != null && searchList.get(position).getId().equals("+++++++")){
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_recent_search_name.setTextSize(18);
            }else{
                holder.iv_logo.setVisibility(View.VISIBLE);
                holder.tv_recent_search_name.setTextSize(16);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return searchList.size();
        }
    }

    /*Category RecyclerView*/
    private class AnnounAdpt extends RecyclerView.Adapter<AnnounAdpt.MyViewHolder> {

        /**
         * selectPos is the highlighted row (-1 for none). oldSelectPos equals selectPos after a
         * normal tap and is -2 when the selected row is tapped again to clear it. appliedPos is
         * the row whose selection has already loaded results or sub-categories, so rebinding does
         * not repeat the load.
         */
        int selectPos = -1,oldSelectPos = -2,appliedPos = -1;
        List<AnnocumentDts> listing;
        public AnnounAdpt(List<AnnocumentDts> dts) {
            listing = dts;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;
            public MyViewHolder(View itemView) {
                super(itemView);
                tv_menu_list_name= (TextView)itemView.findViewById(R.id.tv_menu_list_name);
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
        @Override
        public AnnounAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new AnnounAdpt.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AnnounAdpt.MyViewHolder holder, final int position) {
            if(listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")){
                if(listing.get(position).getUnseencount() != null && !listing.get(position).getUnseencount().equals("") && !listing.get(position).getUnseencount().equals("0")) {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle() + " (" + listing.get(position).getUnseencount() + ")");
                }else {
                    holder.tv_menu_list_name.setText(listing.get(position).getTitle());
                }
            }else{
                holder.tv_menu_list_name.setText("-");
            }
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    // Example starting from -1/-2: tapping row 3 sets both to 3. Tapping row 3
                    // again sets oldSelectPos to -2, which the bind treats as deselect. Tapping
                    // row 5 while row 3 is selected sets both to 5.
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
            // The list load starts from binding, not from the tap. Only the first bind of a newly
            // selected row calls doViewPageList; later binds (the row being bound again after
            // scrolling) only restyle it. The deselect branch writes selectPos back to -1, so only
            // one bind takes that path.
            if (selectPos == position) {
                // Deselect path: clears both stored ids, hides the sub-category strip and reloads
                // the first page unfiltered. Writing -1 back to selectPos means later binds skip
                // this path.
                if (-2 == oldSelectPos) {
                    pageCount = 1;
                    selectPos = -1;
                    appliedPos = -1;
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_slt_announ));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                    SharedPre.setDef(mActivity,"select_announ_id", "");
                    SharedPre.setDef(mActivity,"select_announ_sub_id", "");
                    rv_sub_category.setVisibility(View.GONE);
                    doViewPageList("REFRESH");
                } else {
                    // The category id is stored on every bind of the selected row. Showing
                    // sub-categories or loading the list happens only when the row differs from
                    // appliedPos.
                    SharedPre.setDef(mActivity,"select_announ_id", listing.get(position).getId());
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
                    boolean changed = appliedPos != position;
                    appliedPos = position;
                    // A category with sub-categories does not load here; the new AnnounSubAdpt
                    // preselects its first row and that bind triggers the load with the
                    // sub-category id.
                    if(changed && listing.get(position).getSubcategory() != null && listing.get(position).getSubcategory().size()>0){
                        rv_sub_category.setVisibility(View.VISIBLE);
                        rv_sub_category.setAdapter(new AnnounAdpt.AnnounSubAdpt(listing.get(position).getSubcategory()));
                    }else if(changed){
                        pageCount = 1;
                        SharedPre.setDef(mActivity,"select_announ_sub_id", "");
                        rv_sub_category.setVisibility(View.GONE);
                        doViewPageList("REFRESH");
                    }
                }
            } else {
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_slt_announ));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own view type, so
            // RecyclerView does not reuse one row's holder for another.
            return position;
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class AnnounSubAdpt extends RecyclerView.Adapter<AnnounSubAdpt.MyViewHolder>{

            /**
             * selectPos starts at 0, so the first bind of row 0 stores its id and loads page 1.
             * appliedPos -1 ensures that first load happens once.
             */
            int selectPos = 0, appliedPos = -1;
            List<AnnocumentSubDts> subListing;
            public AnnounSubAdpt(List<AnnocumentSubDts> dts) {
                subListing = dts;
            }

            public class MyViewHolder extends RecyclerView.ViewHolder {
                TextView tv_menu_list_name;
                public MyViewHolder(View itemView) {
                    super(itemView);
                    tv_menu_list_name= (TextView)itemView.findViewById(R.id.tv_menu_list_name);
                    tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.dimblack));
                    tv_menu_list_name.setBackground(null);
                }
            }
            @Override
            public AnnounSubAdpt.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
                return new AnnounSubAdpt.MyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(AnnounSubAdpt.MyViewHolder holder, final int position) {
                if(subListing.get(position).getTitle() != null && !subListing.get(position).getTitle().equals("")){
                    if(subListing.get(position).getUnseencount() != null && !subListing.get(position).getUnseencount().equals("") && !subListing.get(position).getUnseencount().equals("0")) {
                        holder.tv_menu_list_name.setText(subListing.get(position).getTitle() + " (" + subListing.get(position).getUnseencount() + ")");
                    }else {
                        holder.tv_menu_list_name.setText(subListing.get(position).getTitle());
                    }
                }else{
                    holder.tv_menu_list_name.setText("-");
                }
                holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        // The tap only moves the selection; the rebind from notifyDataSetChanged
                        // stores the new id and reloads because appliedPos differs.
                        selectPos = position; notifyDataSetChanged();
                    }
                });
                // As in the parent adapter, the id is stored on every bind of the selected row and
                // the list reloaded when that row is newly selected.
                if (selectPos == position) {
                    SharedPre.setDef(mActivity,"select_announ_sub_id", subListing.get(position).getId());
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
                    if (appliedPos != position) {
                        appliedPos = position;
                        // Page 1 makes doViewPageList build a fresh list filtered by the category
                        // and sub-category just stored.
                        pageCount = 1;
                        doViewPageList("REFRESH");
                    }
                } else {
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.dimblack));
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return subListing.size();
            }
        }
    }
}
