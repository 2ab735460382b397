/*
 * Runs a search screen for leads with two modes, held in viewPageOpt. In "RECENT_SEARCH" mode it
 * lists recent queries from doLeedsRecSearch through the inner RecentSearchAdpt. In
 * "RECENT_SEARCH_DTS" mode it shows paged results that LeedsController loads and hands back
 * through onFetchPrg and onFetchComp. Typing, clearing, refreshing and onResume lead to recent
 * searches, while the keyboard search action, the sort toggle and a tap on a recent item lead to
 * results via doRecList, which resets paging before doViewPageList asks for page 1. onShowDlg and
 * onDismissDlg wrap each request in a shimmer placeholder or a blocking dialog.
 */
package com.np.designlayout.leeds.search;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.adpt.DisForumGroupSearchAdpt;
import com.np.designlayout.dscussionforumgroup.groupMem.GroupMemAct;
import com.np.designlayout.leeds.adpt.LeedsListAdpt;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drasaRex.leedsController.LeedsController;
import drasaRex.leedsController.LeedsInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.search.DFSearchRes;
import weltaTro.res.leeds.LeedsCatRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives lead search pages through LeedsInterface.LeedsCat; the toolbar views register this
 * activity as their click listener, so their taps arrive in onClick.
 */
public class LeedsSearchAct extends GroupMemAct implements LeedsInterface.LeedsCat {
    private String TAG = "LeedsSearchAct";
    private TextView tv_search_icon,tv_no_da_found, tv_refresh,tv_clear_icon,tv_clear_recent,tv_recent_search_name;
    private TextView  tv_result_found,tv_newest_oldest;
    private Activity mActivity;
    private SmrtDlg smrtDlg;
    private String selectLang = "EN";
    public DisForumGroupSearchAdpt dfGroupAdpt;
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> searchList;
    EditText et_search;
    RecyclerView rv_search;
    /**
     * searchText is the query sent with both kinds of request; viewPageOpt picks what refresh,
     * onResume and paging act on; etOpt is a one-shot flag the text watcher checks so that setText
     * calls made by this class do not trigger an extra reload; sortBy is "N" or "O" and goes out
     * with each results page.
     */
    String searchText="",viewPageOpt="RECENT_SEARCH",etOpt="",sortBy="N",dfgid="";
    SwipeToRefresh str_details;
    /**
     * Paging state for the scroll listener: mLoading stays true from a page request until the item
     * count grows past mPreviousTotal, and pageCount is the next page to request, starting at 1.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    private int pageCount = 1;
    ShimmerFrameLayout sfl_home;
    LinearLayout ll_rec_search,ll_result_found,ll_sort_search,ll_no_da_found,ll_bottom;
    public LeedsListAdpt leedsListAdpt;
    /**
     * Backing list of leedsListAdpt; onFetchPrg appends each returned page to it.
     */
    List<LeedsCatRes.LeedsCatDts> getListing = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        mActivity = this;
        try{
            // Reads the saved language once; a missing value, any value other than "AR", or any
            // exception falls back to English.
            if(SharedPre.getDef(this, "select_lang")!=null && SharedPre.getDef(mActivity, "select_lang").equals("AR")){
                selectLang = "AR";
            }else{
                selectLang = "EN";
            }
        }catch (NumberFormatException | NullPointerException e){
            selectLang = "EN";
        }catch (Exception e){
            selectLang = "EN";
        }
        tv_search_icon = findViewById(R.id.tv_search_icon);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_clear_icon = findViewById(R.id.tv_clear_icon);
        et_search = findViewById(R.id.et_search);
        str_details = findViewById(R.id.str_details);
        rv_search = findViewById(R.id.rv_search);
        sfl_home = findViewById(R.id.sfl_home);
        tv_recent_search_name = findViewById(R.id.tv_recent_search_name);
        tv_clear_recent = findViewById(R.id.tv_clear_recent);
        ll_rec_search = findViewById(R.id.ll_rec_search);
        ll_result_found = findViewById(R.id.ll_result_found);
        tv_result_found = findViewById(R.id.tv_result_found);
        tv_newest_oldest = findViewById(R.id.tv_newest_oldest);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);

        // Every visible label is set here per language, so text added to one branch needs its
        // counterpart in the other.
        if(selectLang.equals("AR")){
            et_search.setHint("البحث عن مشاركة");
            tv_recent_search_name.setText("بحث مسبق");
            tv_clear_recent.setText("مسح");
            tv_newest_oldest.setText("الأحدث");
            tv_refresh.setText("تحديث");
            tv_no_da_found.setText(" لا توجد مشاركة");
        }else{
            et_search.setHint("Search Leads");
            tv_recent_search_name.setText("Recent Searches");
            tv_clear_recent.setText("Clear");
            tv_newest_oldest.setText("Newest");
            tv_refresh.setText("Go Back");
            tv_no_da_found.setText("No Data Found");
        }
        // Both header panels start hidden; doRecSearch or onFetchPrg shows the one that matches
        // the mode being loaded.
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);

        tv_clear_recent.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_search_icon.setText(mActivity.getResources().getString(R.string.search_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_search_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_clear_icon);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.white_color), PorterDuff.Mode.SRC_IN);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. A non-empty query resets the group
                // id and the sort to newest, then loads result page 1; an empty query only shows a
                // prompt. Both cases return true, so the action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    new OnKeyboardHide(mActivity, et_search);
                    searchText = et_search.getText().toString();
                    if(!searchText.equals("")){
                        dfgid="";
                        sortBy = "N";
                        if(selectLang.equals("AR")){
                            tv_newest_oldest.setText("الأحدث");
                        }else{
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();
                    }else{
                        if(selectLang.equals("AR")){
                            new OnSnackBar(mActivity, tv_newest_oldest, "الرجاء إدخال كلمة البحث");
                        }else{
                            new OnSnackBar(mActivity, tv_newest_oldest, "Please Enter the Search Keyword");
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In results mode a pull reloads page 1 with the current query; otherwise it
                // clears the query and reloads the recent search list with an empty searchText.
                if(viewPageOpt.equals("RECENT_SEARCH_DTS")){
                    doRecList();
                }else {
                    str_details.setRefreshing(true);
                    mPreviousTotal = 0;
                    searchText = "";
                    dfgid = "";
                    doRecSearch();
                }
            }
        });
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                // requireNonNull and the cast depend on every setLayoutManager call in this class
                // installing a LinearLayoutManager, starting with the one set at the end of
                // onCreate.
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // mLoading clears only once the item count has grown past the last recorded total,
                // so an empty page leaves it true and blocks further requests until doRecList
                // resets it.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }

                // load the next page when the list is close to its end
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                    // With 20 items, 8 child views and first visible position 7, 20 - 8 = 12 is
                    // not more than 7 + 5 = 12, so the next page is requested. Paging runs only in
                    // results mode; the recent search list arrives as one response.
                    if (viewPageOpt.equals("RECENT_SEARCH_DTS")) {
                        doViewPageList();
                        mLoading = true;
                    }
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchText tracks every edit, so the next request sends whatever the field
                // holds.
                searchText = s.toString();
                if(s.length() > 0){
                    // A tap on a recent item sets this flag before writing the item into the
                    // field. The resulting change is skipped here and the flag is reset, so only
                    // the results load started by the tap runs; any other non-empty edit reloads
                    // the recent search list with the new text.
                    if(etOpt.equals("RECENT_SEARCH_DTS_CLICK")) {
                        etOpt = "";
                    }else {
                        doRecSearch();
                    }
                }else{
                    new OnKeyboardHide(mActivity,et_search);
                    // Emptying the field reloads recent searches unless a clear button set
                    // CLEAR_FIELD, in which case that button makes its own request. etOpt is not
                    // reset in this branch; the buttons restore it themselves.
                    if(!etOpt.equals("CLEAR_FIELD")) {
                        doRecSearch();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // All five registered views share onClick, which tells them apart by view id.
        tv_clear_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_clear_recent.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_sort_search).setOnClickListener(this);

        // Installed before any load, so the scroll listener's cast finds a LinearLayoutManager
        // from the start.
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start. Since viewPageOpt begins as "RECENT_SEARCH", the screen opens
        // on the recent search list, and returning to it in results mode reloads result page 1.
        if(viewPageOpt.equals("RECENT_SEARCH_DTS")){
            doRecList();
        }else {
            str_details.setRefreshing(true);
            mPreviousTotal = 0;
            searchText = "";
            dfgid = "";
            doRecSearch();
        }
    }
    /**
     * Hides the keyboard for every view. Back leaves; refresh and the clear icon empty the field
     * and reload recent searches; clear-recent empties the field and asks the server to drop the
     * history; the sort row flips between newest and oldest and reloads results.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            mPreviousTotal = 0;
            // setText("") also fires the text watcher. Its reload is skipped here so that only the
            // call below loads recent searches.
            String prevOpt = etOpt;
            etOpt = "CLEAR_FIELD";
            et_search.setText("");
            // Restoring the previous flag straight after setText works because the text watcher
            // runs synchronously inside setText.
            etOpt = prevOpt;
            searchText="";
            doRecSearch();
        } else if (id == R.id.tv_clear_icon) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            String prevOpt = etOpt;
            etOpt = "CLEAR_FIELD";
            et_search.setText("");
            etOpt = prevOpt;
            searchText="";
            doRecSearch();
        } else if (id == R.id.tv_clear_recent) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            String prevOpt = etOpt;
            // The same guarded clear, but here the recent list is reloaded by doClearRecSearch
            // only after the server confirms.
            etOpt = "CLEAR_FIELD";
            et_search.setText("");
            etOpt = prevOpt;
            searchText="";
            doClearRecSearch();
        } else if (id == R.id.ll_sort_search) {
            new OnKeyboardHide(mActivity,v);
            new OnKeyboardHide(mActivity,et_search);
            // Flips the sort code and its label, then reloads results from page 1 with the new
            // order, even if the screen was showing recent searches.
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
    // clear recent search
    private void doClearRecSearch() {
        onShowDlg();
        // Sends the account key with a fixed action name. The list is reloaded only when the
        // response is 200, has a non-empty status and its message is exactly "CLEARED"; any other
        // 200 response changes nothing on screen.
        Call<LoginRes> call = ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"),"ATNLeedssearchclear");
        call.enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if(response.code()==200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        if (response.body().getMessage() != null && response.body().getMessage().equals("CLEARED")) {
                            doRecSearch();
                        }
                    }
                }else{
                    new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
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
    // do load recent search
    private void doRecSearch() {
        // The mode switches before the request returns, so a pull or onResume in the meantime also
        // targets recent searches.
        viewPageOpt = "RECENT_SEARCH";
        dfgid = "";
        ll_rec_search.setVisibility(View.VISIBLE);
        ll_result_found.setVisibility(View.GONE);
        onShowDlg();
        // The current searchText goes with the request; it is "" after any clear or refresh.
        Call<DFSearchRes> call = ReturnApi.baseUrl(mActivity).doLeedsRecSearch(SharedPre.getDef(mActivity, "acc_key"),searchText);
        call.enqueue(new Callback<DFSearchRes>() {
            @Override
            public void onResponse(Call<DFSearchRes> call, Response<DFSearchRes> response) {
                if(response.code()==200) {
                    // A 200 response with an empty status leaves the previous adapter in place and
                    // only ends the loading state.
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        List<DFSearchRes.SearchDts> recentSearchList = new ArrayList<>();
                        if (response.body().getRecentsearch() != null && response.body().getRecentsearch().size() > 0) {
                            for (int i = 0; i < response.body().getRecentsearch().size(); i++) {
                                DFSearchRes.SearchDts masterRespDts = new DFSearchRes.SearchDts();
                                masterRespDts.setId(response.body().getRecentsearch().get(i).getId());
                                masterRespDts.setValue(response.body().getRecentsearch().get(i).getValue());
                                // Each item is copied and tagged "RECENT_SEARCH", so a row tap
                                // treats it as a text query rather than taking the "GROUP_SEARCH"
                                // branch.
                                masterRespDts.setRecentTextGroupName("RECENT_SEARCH");
                                recentSearchList.add(masterRespDts);
                            }
                            // The clear action is offered only when at least one recent search
                            // came back.
                            tv_clear_recent.setVisibility(View.VISIBLE);
                        }else{
                            tv_clear_recent.setVisibility(View.GONE);
                        }
                        // A fresh adapter replaces whatever the list showed, including any result
                        // pages.
                        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                        RecentSearchAdpt recentSearchAdpt = new RecentSearchAdpt(recentSearchList);
                        rv_search.setAdapter(recentSearchAdpt);
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }else{
                    new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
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
    // do load data list
    private void doRecList() {
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        viewPageOpt = "RECENT_SEARCH_DTS";
        str_details.setRefreshing(true);
        // Resets paging so the scroll listener counts from zero: mLoading true, mPreviousTotal 0
        // and pageCount 1.
        mPreviousTotal = 0;
        mLoading = true;
        pageCount = 1;
        ll_no_da_found.setVisibility(View.GONE);
        searchList = new ArrayList<>();
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        dfGroupAdpt = new DisForumGroupSearchAdpt(mActivity, selectLang, searchList);
        rv_search.setAdapter(dfGroupAdpt);
        // Default header text until onFetchPrg receives a count.
        if(selectLang.equals("AR")){
            tv_result_found.setText("النتيجة");
        }else{
            tv_result_found.setText("Result");
        }
        doViewPageList();
    }
    //Do view page
    private void doViewPageList() {
        // Page 1 clears the list and builds a new LeedsListAdpt over a fresh getListing behind the
        // full loading state; later pages keep the list and only show the ll_bottom footer.
        if (pageCount == 1) {
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            onShowDlg();
            pageCount = 1;
            mPreviousTotal = 0;
            getListing = new ArrayList<>();
            rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            leedsListAdpt = new LeedsListAdpt(mActivity, getListing);
            rv_search.setAdapter(leedsListAdpt);
            ll_no_da_found.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // The request carries the tag "LEEDS_SEARCH", which onFetchPrg checks, plus the query, the
        // sort code and the page number as strings.
        new LeedsController(mActivity, this).OnLeedsCat("LEEDS_SEARCH",searchText,"" + sortBy,""+pageCount);
    }
    // interface to load data
    @Override
    public void onFetchPrg(LeedsCatRes leedsCatRes, String mFetchType) {
        if (mFetchType.equals("LEEDS_SEARCH")) {
            // The count header appears only when the response has a non-empty count.
            if (leedsCatRes.getSearchcount() != null && !leedsCatRes.getSearchcount().equals("")) {
                ll_result_found.setVisibility(View.VISIBLE);
                try {
                    if (selectLang.equals("AR")) {
                        // Arabic uses one label form: a non-zero count is put in front, and zero
                        // shows the bare word.
                        if (Integer.parseInt(leedsCatRes.getSearchcount()) != 0) {
                            tv_result_found.setText(leedsCatRes.getSearchcount() + " النتيجة");
                        } else {
                            tv_result_found.setText("النتيجة");
                        }
                    } else {
                        // English label: "0" gives "Result", "1" gives "1 Result" and "12" gives
                        // "12 Results"; a non-numeric count such as "abc" throws
                        // NumberFormatException and falls back to "Result".
                        switch (Integer.parseInt(leedsCatRes.getSearchcount())) {
                            case 0:
                                tv_result_found.setText("Result");
                                break;
                            case 1:
                                tv_result_found.setText(leedsCatRes.getSearchcount() + " Result");
                                break;
                            default:
                                tv_result_found.setText(leedsCatRes.getSearchcount() + " Results");
                                break;
                        }
                    }
                } catch (NullPointerException | NumberFormatException e) {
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
            // Only a page with items is appended and advances pageCount. An empty later page
            // leaves pageCount as it was, and the item count does not grow, so the scroll listener
            // stays blocked.
            if (leedsCatRes.getListing() != null && leedsCatRes.getListing().size() > 0) {
                getListing.addAll(leedsCatRes.getListing());
                if (leedsListAdpt != null) {
                    leedsListAdpt.notifyDataSetChanged();
                }
                pageCount++;
            } else {
                // An empty first page shows the no-data panel; an empty later page changes nothing
                // here.
                if (pageCount == 1) {
                    getListing = new ArrayList<>();
                    if (leedsListAdpt != null) {
                        leedsListAdpt.notifyDataSetChanged();
                    }
                    ll_no_da_found.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Ends the loading state for any completion type or error text; no error message is shown from
     * here.
     */
    @Override
    public void onFetchComp(String type, String error) {onDismissDlg();}
    //Dialog Show and Dismiss Option
    private void onShowDlg() {
        // Hides the list and the no-data panel while loading. On API 23 and later a shimmer
        // placeholder is shown and the new dialog stays hidden; older versions show the
        // non-cancelable dialog instead.
        rv_search.setVisibility(View.GONE);
        ll_no_da_found.setVisibility(View.GONE);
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
    private void onDismissDlg() {
        // Shows the list and the refresh layout that page 1 hid, stops the shimmer or dismisses
        // the dialog if it is showing, hides the paging footer and stops the pull spinner. Each
        // network callback in this class and onFetchComp call it.
        rv_search.setVisibility(View.VISIBLE);
        str_details.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {smrtDlg.dismiss();}
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }
    //adpt to load recent data
    private class RecentSearchAdpt extends RecyclerView.Adapter<RecentSearchAdpt.MyViewHolder> {

        /**
         * This searchList shadows the activity's field of the same name and holds only the recent
         * items this adapter shows.
         */
        List<DFSearchRes.SearchDts> searchList;
        public RecentSearchAdpt(List<DFSearchRes.SearchDts> searchList) {
            this.searchList = searchList;
        }
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_recent_search_name;
            ImageView iv_logo;

            public MyViewHolder(View rowLayout) {
                super(rowLayout);
                iv_logo =  rowLayout.findViewById(R.id.iv_logo);
                tv_recent_search_name =  rowLayout.findViewById(R.id.tv_recent_search_name);
                // Only the ll_search_word area of a row reacts to taps.
                rowLayout.findViewById(R.id.ll_search_word).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ll_search_word) {
                    // Taps are ignored on rows whose id is null or equals the marker "+++++++". A
                    // "GROUP_SEARCH" item stores its id in dfgid and leaves the field alone; any
                    // other item writes its value into searchText and the field, with etOpt set
                    // first so the watcher skips its reload. Either way the sort resets to newest
                    // and results load from page 1.
                    if (searchList.get(getAdapterPosition()).getId() != null && !searchList.get(getAdapterPosition()).getId().equals("+++++++")) {
                        etOpt = "RECENT_SEARCH_DTS_CLICK";
                        if(searchList.get(getAdapterPosition()).getRecentTextGroupName() != null && searchList.get(getAdapterPosition()).getRecentTextGroupName().equals("GROUP_SEARCH")){
                            dfgid = searchList.get(getAdapterPosition()).getId();
                        }else{
                            dfgid="";
                            searchText = searchList.get(getAdapterPosition()).getValue();
                            et_search.setText(searchText);
                        }
                        new OnKeyboardHide(mActivity, et_search);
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
            // Inflating Layout
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_recent_search, parent, false);
            RecentSearchAdpt.MyViewHolder viewHolder = new RecentSearchAdpt.MyViewHolder(view);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(RecentSearchAdpt.MyViewHolder holder, final int position) {
            // A null or empty value shows empty text, which also clears text left over in a
            // recycled row.
            if (searchList.get(position).getValue() != null && !searchList.get(position).getValue().equals("")) {
                holder.tv_recent_search_name.setText(searchList.get(position).getValue());
            } else {
                holder.tv_recent_search_name.setText("");
            }
            // Rows whose id equals the "+++++++" marker hide the icon and use 18sp text; other
            // rows show the icon with 16sp, since setTextSize with one argument uses sp.
            if (searchList.get(position).getId() != null && searchList.get(position).getId().equals("+++++++")) {
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_recent_search_name.setTextSize(18);
            } else {
                holder.iv_logo.setVisibility(View.VISIBLE);
                holder.tv_recent_search_name.setTextSize(16);
            }
        }
        @Override
        public int getItemCount() { return searchList.size(); }

        /**
         * Returns the default, so every row shares one view type and the single adpt_recent_search
         * layout.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
