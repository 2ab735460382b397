/*
 * Runs a search screen for discussion-forum posts that switches one RecyclerView between two
 * modes. On open, after a pull-to-refresh and after clearing, it fetches the recent keywords and
 * groups and shows them through the inner RecentSearchAdpt, with a header row between the two
 * sections. Submitting a keyword, tapping a recent or group row, or toggling the sort calls
 * doRecList, which swaps in a fresh post list and adapter and fetches page 1. While viewPageOpt is
 * "RECENT_SEARCH_DTS", the scroll listener then asks doRecSearchList for further pages. The fields
 * searchText, dfgid, sortBy and pageCount are read when each request is built, so callers set them
 * before starting a fetch, and onShowDlg and onDismissDlg bracket every request.
 */
package com.np.designlayout.dscussionforumgroup.search;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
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
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.search.DFSearchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DFSearchAct extends GroupMemAct {
    EditText et_search;
    SwipeToRefresh str_details;
    RecyclerView rv_search;
    LinearLayout ll_rec_search, ll_result_found, ll_no_da_found, ll_bottom, ll_sort_search;
    ShimmerFrameLayout sfl_home;
    private Activity mActivity;
    private SmrtDlg smrtDlg;
    private TextView tv_search_icon, tv_clear_icon, tv_no_da_found, tv_refresh, tv_recent_search_name, tv_clear_recent,
            tv_result_found, tv_newest_oldest;
    /**
     * selectLang starts as "EN" and is replaced in onCreate; only the value "AR" selects the
     * Arabic strings, and any other value gets English.
     */
    private String TAG = DFSearchAct.class.getSimpleName(), selectLang = "EN";
    /**
     * viewPageOpt is "RECENT_SEARCH" while the recent/group list is shown and "RECENT_SEARCH_DTS"
     * while post results are shown. sortBy toggles between "N" and "O" and is sent as sortby.
     * dfgid holds the id of a tapped group row and is emptied whenever the recent list is
     * reloaded.
     */
    String searchText = "", viewPageOpt = "RECENT_SEARCH", etOpt = "", sortBy = "N", dfgid = "";
    /**
     * Backing list for post results. doRecList replaces it with a new instance, and
     * doRecSearchList compares that identity to spot responses that belong to an older search.
     */
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> searchList;
    /**
     * Rebuilt by every doRecList around the current searchList; the paging callback notifies it
     * after appending rows.
     */
    public static DisForumGroupSearchAdpt dfGroupAdpt;
    /**
     * True while a page is awaited. It starts true so the first scroll event only records the item
     * count instead of triggering a load.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when the last page arrived; reset to 0 whenever the list restarts so the
     * first growth is detected.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page to request. It starts at 1, is reset by doRecList, and advances only when a page
     * returns rows.
     */
    private int pageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied before setContentView so the inflated layout picks it up.
        new AppThemeClr(this);
        mActivity = this;
        // The language is read once here, so all labels set below follow the choice made at
        // creation.
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_search);
        tv_search_icon = (TextView) findViewById(R.id.tv_search_icon);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_clear_icon = (TextView) findViewById(R.id.tv_clear_icon);
        et_search = (EditText) findViewById(R.id.et_search);
        str_details = (SwipeToRefresh) findViewById(R.id.str_details);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        tv_recent_search_name = (TextView) findViewById(R.id.tv_recent_search_name);
        tv_clear_recent = (TextView) findViewById(R.id.tv_clear_recent);
        ll_rec_search = (LinearLayout) findViewById(R.id.ll_rec_search);
        ll_result_found = (LinearLayout) findViewById(R.id.ll_result_found);
        tv_result_found = (TextView) findViewById(R.id.tv_result_found);
        tv_newest_oldest = (TextView) findViewById(R.id.tv_newest_oldest);
        ll_no_da_found = (LinearLayout) findViewById(R.id.ll_no_da_found);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        if (selectLang.equals("AR")) {
            et_search.setHint("البحث عن مشاركة");
            tv_recent_search_name.setText("بحث مسبق");
            tv_clear_recent.setText("مسح");
            tv_newest_oldest.setText("الأحدث");
            tv_refresh.setText("تحديث");
            tv_no_da_found.setText(" لا توجد مشاركة");
        } else {
            et_search.setHint("Search Post");
            tv_recent_search_name.setText("Recent Searches");
            tv_clear_recent.setText("Clear");
            tv_newest_oldest.setText("Newest");
            tv_refresh.setText("Refresh");
            tv_no_da_found.setText("No Post Found");
        }
        // Both section headers start hidden; doRecSearch at the end of onCreate shows the
        // recent-search one.
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        tv_clear_recent.setTextColor(mActivity.getResources().getColor(R.color.red_middle));
        tv_search_icon.setText(mActivity.getResources().getString(R.string.search_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_search_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_clear_icon);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false so default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    new OnKeyboardHide(mActivity, et_search);
                    searchText = et_search.getText().toString();
                    // Empty input shows a snackbar and sends nothing. Non-empty input resets the
                    // sort to newest so an earlier "Oldest" choice does not carry into the new
                    // search.
                    if (!searchText.equals("")) {
                        sortBy = "N";
                        if (selectLang.equals("AR")) {
                            tv_newest_oldest.setText("الأحدث");
                        } else {
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();
                    } else {
                        if (selectLang.equals("AR")) {
                            new OnSnackBar(mActivity, tv_newest_oldest, "الرجاء إدخال كلمة البحث");
                        } else {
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
                // Pull-to-refresh always returns to the recent/group list and clears the keyword
                // and group filter; the text typed in et_search is left as it is.
                str_details.setRefreshing(true);
                mPreviousTotal = 0;
                searchText = "";
                dfgid = "";
                doRecSearch();
            }
        });
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Endless scrolling: the item count and first visible position decide when the
                // next page is needed.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // While loading, growth of the item count beyond mPreviousTotal means the awaited
                // page has arrived, so loading ends and the new total is remembered.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                if (!mLoading) {
                    int visibleThreshold = 5;
                    // Loads when fewer than five rows remain below the visible window. For
                    // example, with 20 items, 8 visible and the first visible at position 8: 20 -
                    // 8 = 12 <= 8 + 5 = 13, so the next page is requested.
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItems + visibleThreshold)) {
                        // Paging runs only in results mode, so scrolling the recent/group list
                        // never fetches posts.
                        if (viewPageOpt.equals("RECENT_SEARCH_DTS")) {
                            doRecSearchList();
                            // Set after the request starts so further scroll events wait until the
                            // count grows. If a page comes back empty or fails, the count never
                            // grows, so scrolling requests no more pages.
                            mLoading = true;
                        }
                    }
                }
            }
        });
        // These views route their taps to this activity's onClick below.
        tv_clear_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_clear_recent.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_sort_search).setOnClickListener(this);
        // First load shows the recent searches and groups.
        doRecSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch hides the keyboard for both the tapped view and the search box before
        // acting.
        if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_search);
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_search);
            // Refresh clears the box and the keyword and resets the scroll count, then returns to
            // the recent/group list.
            mPreviousTotal = 0;
            et_search.setText("");
            searchText = "";
            doRecSearch();
        } else if (id == R.id.tv_clear_icon) {
            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_search);
            et_search.setText("");
            searchText = "";
            doRecSearch();
        } else if (id == R.id.tv_clear_recent) {
            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_search);
            et_search.setText("");
            searchText = "";
            // Clearing history goes through the server; the list is reloaded only after the server
            // confirms.
            doClearRecSearch();
        } else if (id == R.id.ll_sort_search) {
            new OnKeyboardHide(mActivity, view);
            new OnKeyboardHide(mActivity, et_search);
            // Flips between "N" and "O" and updates the label. It then restarts from page 1 with
            // the current searchText and dfgid, whichever mode was showing.
            if (sortBy.equals("N")) {
                sortBy = "O";
                if (selectLang.equals("AR")) {
                    tv_newest_oldest.setText("الأقدم");
                } else {
                    tv_newest_oldest.setText("Oldest");
                }
            } else {
                sortBy = "N";
                if (selectLang.equals("AR")) {
                    tv_newest_oldest.setText("الأحدث");
                } else {
                    tv_newest_oldest.setText("Newest");
                }
            }
            doRecList();
        }
    }

    /**
     * Asks the server to delete the recent searches and reloads the list only when the reply
     * message is "CLEARED"; any other message just ends the loading state without feedback.
     */
    private void doClearRecSearch() {
        onShowDlg();
        ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"), "ATNDiscussionforumclear").enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                onDismissDlg();
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        if (response.body().getMessage() != null && response.body().getMessage().equals("CLEARED")) {
                            doRecSearch();
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<LoginRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    private void doRecSearch() {
        // The mode switches before the request so the scroll listener stops paging at once.
        viewPageOpt = "RECENT_SEARCH";
        // The group filter is cleared, so a sort toggle from this screen searches without a group.
        dfgid = "";
        ll_rec_search.setVisibility(View.VISIBLE);
        ll_result_found.setVisibility(View.GONE);
        onShowDlg();
        ReturnApi.baseUrl(mActivity).doDFRecSearch(SharedPre.getDef(mActivity, "acc_key"), searchText).enqueue(new Callback<DFSearchRes>() {
            @Override
            public void onResponse(Call<DFSearchRes> call, Response<DFSearchRes> response) {
                if (response.code() == 200) {
                    // A blank status leaves the previous adapter in place; the loading state still
                    // ends below.
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        List<DFSearchRes.SearchDts> recentList = new ArrayList<>();
                        // Recent keywords come first, each tagged "RECENT_SEARCH" so a tap treats
                        // it as a keyword.
                        if (response.body().getRecentsearch() != null && response.body().getRecentsearch().size() > 0) {
                            for (int i = 0; i < response.body().getRecentsearch().size(); i++) {
                                DFSearchRes.SearchDts recentDts = new DFSearchRes.SearchDts();
                                recentDts.setId(response.body().getRecentsearch().get(i).getId());
                                recentDts.setValue(response.body().getRecentsearch().get(i).getValue());
                                recentDts.setRecentTextGroupName("RECENT_SEARCH");
                                recentList.add(recentDts);
                            }
                            // The clear link appears only when there is at least one recent
                            // keyword.
                            tv_clear_recent.setVisibility(View.VISIBLE);
                        } else {
                            tv_clear_recent.setVisibility(View.GONE);
                        }
                        // Header row separating recent searches from groups
                        DFSearchRes.SearchDts headerDts = new DFSearchRes.SearchDts();
                        // The id "+++++++" marks the header row. The adapter uses it to hide the
                        // icon and enlarge the text, and the tap handler uses it to ignore taps.
                        // The header is added even when both lists are empty, so the list has at
                        // least one row; with 2 recent and 3 groups it has 6 rows, with the header
                        // at index 2.
                        headerDts.setId("+++++++");
                        if (selectLang.equals("AR")) {
                            headerDts.setValue("مجموعات");
                        } else {
                            headerDts.setValue("Groups");
                        }
                        headerDts.setRecentTextGroupName("+++++++");
                        recentList.add(headerDts);
                        if (response.body().getGroup() != null && response.body().getGroup().size() > 0) {
                            for (int i = 0; i < response.body().getGroup().size(); i++) {
                                DFSearchRes.SearchDts groupDts = new DFSearchRes.SearchDts();
                                groupDts.setId(response.body().getGroup().get(i).getId());
                                groupDts.setValue(response.body().getGroup().get(i).getValue());
                                // Group rows are tagged "GROUP_SEARCH" so a tap filters by the
                                // group id instead of using the value as a keyword.
                                groupDts.setRecentTextGroupName("GROUP_SEARCH");
                                recentList.add(groupDts);
                            }
                        }
                        // A new layout manager and adapter are installed on each load, replacing
                        // whatever the RecyclerView showed, including post results.
                        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                        rv_search.setAdapter(new RecentSearchAdpt(recentList));
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                } else {
                    new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
                }
                // The loading state ends on both the 200 path and the error path.
                onDismissDlg();
            }

            @Override
            public void onFailure(Call<DFSearchRes> call, Throwable t) {
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    private void doRecList() {
        // Switches to results mode: shows the result header, sets viewPageOpt so scrolling pages,
        // and shows the swipe spinner, which onDismissDlg turns off.
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.VISIBLE);
        viewPageOpt = "RECENT_SEARCH_DTS";
        str_details.setRefreshing(true);
        // Paging restarts from page 1 with an empty scroll baseline.
        mPreviousTotal = 0;
        pageCount = 1;
        ll_no_da_found.setVisibility(View.GONE);
        // A new list instance makes any response still in flight for the previous list fail the
        // identity check in doRecSearchList, so old rows are never appended.
        searchList = new ArrayList<>();
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The static dfGroupAdpt is pointed at the new adapter in the same step that installs it.
        rv_search.setAdapter(dfGroupAdpt = new DisForumGroupSearchAdpt(mActivity, selectLang, searchList));
        if (selectLang.equals("AR")) {
            tv_result_found.setText("النتيجة");
        } else {
            tv_result_found.setText("Result");
        }
        doRecSearchList();
    }

    private void doRecSearchList() {
        new OnKeyboardHide(mActivity, et_search);
        // The first page uses the full loading state, which hides the list. Later pages only show
        // the ll_bottom footer so the rows already loaded stay visible.
        if (pageCount == 1) {
            onShowDlg();
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // passParaMap is emptied before each request. headerMap is not cleared, but put overwrites
        // its two keys each time.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("dfgid", dfgid);
        passParaMap.put("searchtext", searchText);
        // The page number is sent as a string, built from the current pageCount.
        passParaMap.put("page", pageCount + "");
        passParaMap.put("sortby", sortBy);
        passParaMap.put("timezone", SharedPre.getDef(mActivity, "time_zone"));
        Call<DiscuessFourmPostRes> call = ReturnApi.baseUrl(mActivity).doDFSearch(headerMap, passParaMap);
        // Logs the request URL, the header names (not their values) and the parameters.
        Log.e(TAG, "doDFSearch====" + call.request().url().toString());
        Log.e(TAG, "headerMap====" + headerMap.keySet().toString());
        Log.e(TAG, "passParaMap====" + passParaMap.toString());
        // Captures the list this request belongs to for the stale check in the callback.
        final List<DiscuessFourmPostRes.DiscuessFourmPostDts> reqList = searchList;
        call.enqueue(new Callback<DiscuessFourmPostRes>() {
            @Override
            public void onResponse(Call<DiscuessFourmPostRes> call, Response<DiscuessFourmPostRes> response) {
                // Drops a response whose search has since been replaced, for example when the user
                // toggles the sort while page 2 is loading. It returns before onDismissDlg; the
                // newer request's callback ends the loading state.
                if (reqList != searchList) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        // The header text comes from searchcount. A blank or missing count shows a
                        // plain label without a number.
                        if (response.body().getSearchcount() != null && !response.body().getSearchcount().equals("")) {
                            try {
                                if (selectLang.equals("AR")) {
                                    if (Integer.parseInt(response.body().getSearchcount()) != 0) {
                                        tv_result_found.setText(response.body().getSearchcount() + " النتيجة");
                                    } else {
                                        tv_result_found.setText("النتيجة");
                                    }
                                } else {
                                    // English pluralises: "0" gives "Result", "1" gives "1 Result"
                                    // and "12" gives "12 Results". The Arabic branch above only
                                    // tells zero apart from other counts.
                                    int countLs = Integer.parseInt(response.body().getSearchcount());
                                    if (countLs == 0) {
                                        tv_result_found.setText("Result");
                                    } else if (countLs == 1) {
                                        tv_result_found.setText(response.body().getSearchcount() + " Result");
                                    } else {
                                        tv_result_found.setText(response.body().getSearchcount() + " Results");
                                    }
                                }
                            } catch (NullPointerException nullPointerException) {
                                tv_result_found.setText("Result");
                            } catch (NumberFormatException exception) {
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
                        // Rows are appended and the page advances only when the listing has rows.
                        // An empty first page shows the no-data view, while an empty later page
                        // leaves the list as it is.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            searchList.addAll(response.body().getListing());
                            if (dfGroupAdpt != null) {
                                dfGroupAdpt.notifyDataSetChanged();
                            }
                            pageCount++;
                        } else {
                            if (pageCount == 1) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A blank status is handled like an empty listing.
                        if (pageCount == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
                }
                onDismissDlg();
            }

            @Override
            public void onFailure(Call<DiscuessFourmPostRes> call, Throwable t) {
                // On a network failure pageCount is unchanged; mLoading stays true, so scrolling
                // does not retry on its own.
                new OnSnackBar(mActivity, rv_search, "Network Error");
                onDismissDlg();
            }
        });
    }

    private void onShowDlg() {
        // Hides the list and the empty view while loading.
        rv_search.setVisibility(View.GONE);
        ll_no_da_found.setVisibility(View.GONE);
        // A new non-cancelable dialog is made on every call. On API 23 and above only the shimmer
        // placeholder is shown and the dialog is never displayed; below that the dialog is shown
        // and the shimmer stays hidden.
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
        // Resets every loading indicator (list visibility, shimmer, dialog, footer, swipe
        // spinner), so it can end either a first-page or a next-page load.
        rv_search.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // The dialog is dismissed only if it is showing, which on API 23 and above it never is.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }

    /**
     * Displays the recent/group rows built by doRecSearch, including the header row.
     */
    private class RecentSearchAdpt extends RecyclerView.Adapter<RecentSearchAdpt.MyViewHolder> {

        List<DFSearchRes.SearchDts> searchList;

        public RecentSearchAdpt(List<DFSearchRes.SearchDts> searchList) {
            this.searchList = searchList;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the default type, so every row uses one layout; the header is told apart at
            // bind time by its id.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecentSearchAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_recent_search, viewGroup, false);
            return new RecentSearchAdpt.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentSearchAdpt.MyViewHolder myViewHolder, int i) {
            // Null or blank values bind as empty text so a recycled view does not keep an older
            // row's text.
            if (searchList.get(i).getValue() != null && !searchList.get(i).getValue().equals("")) {
                myViewHolder.tv_recent_search_name.setText(searchList.get(i).getValue());
            } else {
                myViewHolder.tv_recent_search_name.setText("");
            }
            // Both branches set the icon visibility and text size so recycled holders are fully
            // reset: the header gets no icon and 18sp text, other rows get the icon and 16sp.
            if (searchList.get(i).getId() != null && searchList.get(i).getId().equals("+++++++")) {
                myViewHolder.iv_logo.setVisibility(View.GONE);
                myViewHolder.tv_recent_search_name.setTextSize(18f);
            } else {
                myViewHolder.iv_logo.setVisibility(View.VISIBLE);
                myViewHolder.tv_recent_search_name.setTextSize(16f);
            }
        }

        @Override
        public int getItemCount() {
            return searchList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_recent_search_name;
            ImageView iv_logo;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
                tv_recent_search_name = (TextView) itemView.findViewById(R.id.tv_recent_search_name);
                // Only the ll_search_word container is clickable; onClick checks for that id.
                itemView.findViewById(R.id.ll_search_word).setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_search_word) {
                    // Taps on the header row are ignored; the row is looked up by its current
                    // adapter position.
                    if (searchList.get(getAdapterPosition()).getId() != null && !searchList.get(getAdapterPosition()).getId().equals("+++++++")) {
                        etOpt = "RECENT_SEARCH_DTS_CLICK";
                        // A group row filters by its id and keeps whatever keyword is in the box,
                        // which may be empty. A recent row clears the group filter and copies its
                        // keyword into the box so the user sees what was searched.
                        if (searchList.get(getAdapterPosition()).getRecentTextGroupName() != null && searchList.get(getAdapterPosition()).getRecentTextGroupName().equals("GROUP_SEARCH")) {
                            dfgid = searchList.get(getAdapterPosition()).getId();
                            searchText = et_search.getText().toString();

                        } else {
                            dfgid = "";
                            searchText = searchList.get(getAdapterPosition()).getValue();
                            et_search.setText(searchText);
                        }
                        new OnKeyboardHide(mActivity, et_search);
                        // Every tap starts a new result set sorted newest first.
                        sortBy = "N";
                        if (selectLang.equals("AR")) {
                            tv_newest_oldest.setText("الأحدث");
                        } else {
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();
                    }
                }
            }
        }
    }
}
