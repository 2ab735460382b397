/*
 * Runs a course search screen with two modes. With no submitted query it shows the server's
 * recent-search list in a small inner adapter. Submitting from the keyboard, tapping a recent
 * entry or toggling the sort order switches to result mode. In result mode doRecList resets paging
 * and doViewPageList fetches course pages into getListing, which CoursesListAdpt displays. The
 * fields searchText, sortBy, pageCount, mLoading, mPreviousTotal and viewPageOpt carry state
 * between the listeners and callbacks. Every request is bracketed by onShowDlg and onDismissDlg,
 * which swap the list for a loading indicator and back.
 */
package com.np.designlayout.courses.search;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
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
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.courses.CoursesDtsAct;
import com.np.designlayout.courses.adpt.CoursesListAdpt;
import com.np.designlayout.dscussionforumgroup.adpt.DisForumGroupSearchAdpt;
import com.np.designlayout.dscussionforumgroup.groupMem.GroupMemAct;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.LoginRes;
import weltaTro.res.course.CoursesListRes;
import weltaTro.res.discuessFourmGroup.DiscuessFourmPostRes;
import weltaTro.res.discuessFourmGroup.search.DFSearchRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

/**
 * Implements OnInterface.OnAnnounAdpt so that CoursesListAdpt, which receives this activity in
 * doViewPageList, can report row actions back through onAnnounAdptAction.
 */
public class CourseSearchAct extends GroupMemAct implements OnInterface.OnAnnounAdpt {

    private String TAG = "CourseSearchAct";
    private Activity mActivity;
    private TextView tv_search_icon, tv_no_da_found, tv_recent_search_name, tv_clear_recent, tv_clear_icon, tv_result_found, tv_newest_oldest, tv_refresh;
    /**
     * Replaced in onCreate by the stored language; "AR" selects the Arabic labels and any other
     * value selects the English ones.
     */
    private String selectLang = "EN";
    private SmrtDlg smrtDlg;
    LinearLayout ll_no_da_found, ll_sort_search,ll_bottom;
    RecyclerView rv_search;
    LinearLayout ll_rec_search, ll_result_found;
    SwipeToRefresh str_details;
    EditText et_search;
    /**
     * viewPageOpt is "RECENT_SEARCH" while recent searches are listed and "RECENT_SEARCH_DTS"
     * while course results are listed; only the latter lets scrolling fetch more pages. etOpt is
     * set to "RECENT_SEARCH_DTS_CLICK" just before a recent-entry tap changes the text, so the
     * text watcher skips one reload. sortBy alternates between "N" and "O".
     */
    String searchText = "", viewPageOpt = "RECENT_SEARCH",etOpt="", sortBy = "N",dfgid="";
    ShimmerFrameLayout sfl_home;
    List<DiscuessFourmPostRes.DiscuessFourmPostDts> searchList;
    public DisForumGroupSearchAdpt dfGroupAdpt;
    public CoursesListAdpt coursesListAdpt;
    /**
     * Scroll-paging guard: while true no further page is requested. It is cleared only once the
     * adapter's item count grows past mPreviousTotal, meaning the last requested page has arrived.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    /**
     * Number of the next page to request; 1 means the list is being built from scratch. It
     * advances only when a response brings at least one row.
     */
    private int pageCount = 1;
    /**
     * Backing list shared with coursesListAdpt. On page 1 it is replaced by a new instance, and
     * that identity is what lets callbacks recognise replies meant for an older list.
     */
    List<CoursesListRes.CoursesListDtsRes> getListing= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppThemeClr(this);
        mActivity = this;
        // Read once here; every later label choice in this activity compares against this value.
        selectLang = OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_search);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));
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
            tv_no_da_found.setText("No Data Found");
        }
        // Both panels start hidden; the doRecSearch call at the end of onCreate reveals the
        // recent-search panel.
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        tv_clear_recent.setTextColor(mActivity.getResources().getColor(R.color.red_middle));

        tv_search_icon.setText(mActivity.getResources().getString(R.string.search_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_search_icon);
        ImageIcon.imageLogo1.apply(mActivity, tv_clear_icon);
        // Handles only the keyboard's search action and returns true to consume it; other actions
        // return false and fall through. A non-empty query starts a fresh result search, resetting
        // the order to newest. An empty query shows a snackbar and sends no request.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    new OnKeyboardHide(mActivity, et_search);
                    searchText = et_search.getText().toString();
                    if(!searchText.equals("")){
                        dfgid="";
                        sortBy = "N";
                        if (selectLang.equals("AR")) {
                            tv_newest_oldest.setText("الأحدث");
                        } else {
                            tv_newest_oldest.setText("Newest");
                        }
                        doRecList();
                    }else{
                        if (selectLang.equals("AR")) {
                            new OnSnackBar(mActivity, tv_newest_oldest, "الرجاء إدخال كلمة البحث");
                        } else {
                            new OnSnackBar(mActivity, tv_newest_oldest, "Please Enter the Search Keyword");
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Pull-to-refresh drops the current query and goes back to the unfiltered recent-search
        // list rather than reloading the current results.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                mPreviousTotal=0;
                searchText = "";
                dfgid="";
                doRecSearch();
            }
        });
        // Infinite scroll. With 20 items, 6 children on screen and the first visible at position
        // 10, 20 - 6 = 14 <= 10 + 5, so a page is requested. If a page comes back empty the count
        // never grows, mLoading stays true, and no further page is requested for that list.
        rv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // A rise in item count means the previous page has been delivered, so paging may
                // resume from the new total.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // load the next page when close to the end of the result list
                if (!mLoading && (totalItemCount - visibleItemCount)
                        <= (pastVisibleItems + 5)) {
                    // Paging applies only to course results. mLoading is set after the call so
                    // that further scroll events do not fire duplicate requests before the count
                    // grows.
                    if (viewPageOpt.equals("RECENT_SEARCH_DTS")) {
                        doViewPageList();
                        mLoading = true;
                    }
                }
            }
        });
        // Every edit, including those made by setText in this class, refreshes the recent-search
        // list using the current text. Emptying the field also runs OnKeyboardHide.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in step with the field so that doRecSearch and doViewPageList always send
                // what is displayed.
                searchText = s.toString();
                if (s.length() > 0) {
                    // A recent-entry tap sets etOpt and then calls setText, which fires this
                    // listener synchronously. The flag is consumed here, so no doRecSearch runs
                    // and the tap's following doRecList is not pulled back into recent-search
                    // mode.
                    if(etOpt.equals("RECENT_SEARCH_DTS_CLICK")){
                        etOpt="";
                    }else{
                        doRecSearch();
                    }
                } else {
                    new OnKeyboardHide(mActivity, et_search);
                    doRecSearch();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // These views are dispatched by id in onClick below.
        tv_clear_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        tv_clear_recent.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_sort_search).setOnClickListener(this);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray_), PorterDuff.Mode.SRC_IN);
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Initial load: the recent-search list for an empty query.
        doRecSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each branch first runs OnKeyboardHide on the tapped view and on the search field.
        int id = v.getId();
        if (id == R.id.iv_back) {
            new OnKeyboardHide(mActivity, v);
            new OnKeyboardHide(mActivity, et_search);
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity, v);
            new OnKeyboardHide(mActivity, et_search);
            mPreviousTotal=0;
            et_search.setText("");
            searchText = "";
            doRecSearch();
        } else if (id == R.id.tv_clear_icon) {
            new OnKeyboardHide(mActivity, v);
            new OnKeyboardHide(mActivity, et_search);
            et_search.setText("");
            searchText = "";
            doRecSearch();
        } else if (id == R.id.tv_clear_recent) {
            new OnKeyboardHide(mActivity, v);
            new OnKeyboardHide(mActivity, et_search);
            et_search.setText("");
            searchText = "";
            doClearRecSearch();
        } else if (id == R.id.ll_sort_search) {
            new OnKeyboardHide(mActivity, v);
            new OnKeyboardHide(mActivity, et_search);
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
     * Sends the clear request with the account key from SharedPre and the action name
     * "ATNCoursesearchclear". The list is reloaded only when the reply has a non-empty status and
     * the message "CLEARED". Any other 200 reply just ends the loading state, and a non-200 reply
     * shows a snackbar.
     */
    private void doClearRecSearch() {
        onShowDlg();
        ReturnApi.baseUrl(mActivity).doClearRecentSearch(SharedPre.getDef(mActivity, "acc_key"), "ATNCoursesearchclear").enqueue(new Callback<LoginRes>() {
            @Override
            public void onResponse(Call<LoginRes> call, Response<LoginRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        if (response.body().getMessage() != null && response.body().getMessage().equals("CLEARED")) {
                            doRecSearch();
                        }
                    }
                } else {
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

    /**
     * Switches to recent-search mode and fetches entries for the current searchText. dfgid is
     * reset here because only a GROUP_SEARCH entry tap may set it.
     */
    private void doRecSearch() {
        viewPageOpt = "RECENT_SEARCH";
        dfgid="";
        ll_rec_search.setVisibility(View.VISIBLE);
        ll_result_found.setVisibility(View.GONE);
        onShowDlg();
        ReturnApi.baseUrl(mActivity).doCourseRecSearch(SharedPre.getDef(mActivity, "acc_key"), searchText).enqueue(new Callback<DFSearchRes>() {
            @Override
            public void onResponse(Call<DFSearchRes> call, Response<DFSearchRes> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && !response.body().getStatus().equals("")) {
                        // Copies each entry's id and value into new items tagged "RECENT_SEARCH",
                        // so a tap on them takes the plain-text branch of the row click handler.
                        List<DFSearchRes.SearchDts> searchList = new ArrayList<>();
                        if (response.body().getRecentsearch() != null && response.body().getRecentsearch().size() > 0) {
                            for (int i = 0; i < response.body().getRecentsearch().size(); i++) {
                                DFSearchRes.SearchDts searchDts = new DFSearchRes.SearchDts();
                                searchDts.setId(response.body().getRecentsearch().get(i).getId());
                                searchDts.setValue(response.body().getRecentsearch().get(i).getValue());
                                searchDts.setRecentTextGroupName("RECENT_SEARCH");
                                searchList.add(searchDts);
                            }
                            // The clear control appears only when at least one recent entry
                            // exists.
                            tv_clear_recent.setVisibility(View.VISIBLE);
                        } else {
                            tv_clear_recent.setVisibility(View.GONE);
                        }
                        // Installing a new layout manager and adapter replaces any course list
                        // still attached. If the status is empty, the previous adapter is left in
                        // place.
                        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                        rv_search.setAdapter(new RecentSearchAdpt(searchList));
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                } else {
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
    /**
     * Starts a fresh result search. It hides both header panels, enters result mode so that
     * scrolling can page, and resets paging to page 1. The header shows a plain "Result" label
     * until the response supplies a count.
     */
    private void doRecList() {
        ll_rec_search.setVisibility(View.GONE);
        ll_result_found.setVisibility(View.GONE);
        viewPageOpt = "RECENT_SEARCH_DTS";
        str_details.setRefreshing(true);
        mPreviousTotal = 0;
        pageCount = 1;
        ll_no_da_found.setVisibility(View.GONE);
        searchList = new ArrayList<>();
        rv_search.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        dfGroupAdpt = new DisForumGroupSearchAdpt(mActivity, selectLang, searchList);
        rv_search.setAdapter(dfGroupAdpt);
        if (selectLang.equals("AR")) {
            tv_result_found.setText("النتيجة");
        } else {
            tv_result_found.setText("Result");
        }
        doViewPageList();
    }

    /**
     * Page 1 builds a new list and adapter and resets the scroll guard, so old results disappear
     * before the reply arrives. Later pages keep the list and show the bottom loader instead.
     */
    private void doViewPageList() {
        if (pageCount == 1) {
            onShowDlg();
            pageCount = 1;
            getListing = new ArrayList<>();
            rv_search.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
            coursesListAdpt = new CoursesListAdpt(mActivity, getListing, "", this);
            rv_search.setAdapter(coursesListAdpt);
            mPreviousTotal=0;
            mLoading = true;
            ll_no_da_found.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        // On API 23 and newer the shimmer placeholder is shown; on older versions the dialog is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // On the first page the whole swipe container is hidden until onDismissDlg shows it again.
        if (pageCount == 1) {
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // GlobalData maps are shared statics. passParaMap is cleared before it is filled, while
        // the headerMap entries are overwritten in place.
        GlobalData.passParaMap.clear();
        GlobalData.headerMap.put("Accept", "application/json");
        GlobalData.headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        GlobalData.passParaMap.put("category", "");
        GlobalData.passParaMap.put("subcategory", "");
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        GlobalData.passParaMap.put("page", "" + pageCount);
        GlobalData.passParaMap.put("limit", "" + pageCount);
        GlobalData.passParaMap.put("sortby", sortBy);
        GlobalData.passParaMap.put("search", searchText);
        Log.e(TAG, "headerMap====>>>>" + GlobalData.headerMap.keySet());
        Log.e(TAG, "passParaMap====>>>>" + GlobalData.passParaMap);
        try {
            // A page asked for before a newer search or sort rebuilt the list belongs to the old one.
            final List<CoursesListRes.CoursesListDtsRes> requestListing = getListing;
            // The request carries page = pageCount, sortby = sortBy and search = searchText, plus
            // the fixed action name "ATNCourselist".
            ReturnApi.baseUrl(mActivity).doCoursesList(GlobalData.headerMap, GlobalData.passParaMap, "ATNCourselist").enqueue(new Callback<CoursesListRes>() {
                @Override
                public void onResponse(Call<CoursesListRes> call, Response<CoursesListRes> response) {
                    if (requestListing != getListing) {
                        return;
                    }
                    if (response.code() == 200) {
                        // Only the literal status "true" counts as success; any other status shows
                        // the no-data view.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                            // English labels follow the parsed count: "0" gives "Result", "1"
                            // gives "1 Result" and "12" gives "12 Results". In Arabic any non-zero
                            // count is prefixed to the label. A count that fails to parse falls
                            // back to "Result" through the catches below.
                            if (response.body().getSearchcount() != null && !response.body().getSearchcount().equals("")) {
                                ll_result_found.setVisibility(View.VISIBLE);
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
                                } catch (NullPointerException nullPointerException) {
                                    tv_result_found.setText("Result");
                                } catch (NumberFormatException numberFormatException) {
                                    tv_result_found.setText("Result");
                                } catch (Exception exception) {
                                    tv_result_found.setText("Result");
                                }
                            } else {
                                if (selectLang.equals("AR")) {
                                    tv_result_found.setText("النتيجة");
                                } else {
                                    tv_result_found.setText("Result");
                                }
                            }
                            // Rows are appended to the shared list and the adapter is refreshed.
                            // pageCount advances only here, so an empty page leaves it unchanged.
                            if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                getListing.addAll(response.body().getListing());
                                if (coursesListAdpt != null) {
                                    coursesListAdpt.notifyDataSetChanged();
                                }
                                pageCount = pageCount + 1;
                            }
                        } else {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        new OnSnackBar(mActivity, rv_search, "Something Problem Please Try Again Later");
                    }
                    onDismissDlg();
                    // This runs after onDismissDlg and overrides the earlier visibility. No-data
                    // shows only while pageCount is still 1, meaning no page of this list has
                    // brought rows. For example, an empty first reply shows it, but an empty third
                    // page keeps it hidden.
                    if (pageCount == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CoursesListRes> call, Throwable t) {
                    // The same stale-list check as in onResponse, so a late failure cannot disturb
                    // a newer list.
                    if (requestListing != getListing) {
                        return;
                    }
                    new OnSnackBar(mActivity, rv_search, "Network Error");
                    Log.e(TAG, "Throwable====>>>>" + t.getMessage());
                    onDismissDlg();
                    if (pageCount == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_da_found.setVisibility(View.GONE);
                    }
                }
            });
        } catch (NumberFormatException numberFormatException) {
            onDismissDlg();
        } catch (NullPointerException nullPointerException) {
            onDismissDlg();
        } catch (Exception exception) {
            onDismissDlg();
        }}
    /**
     * Hides the list and the no-data view, then dismisses any showing dialog and creates a new
     * non-cancelable one each call. The new dialog is shown only on versions below API 23; newer
     * versions run the shimmer instead.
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
     * Reverses onShowDlg and the page-1 hiding: it shows the list and the swipe container and
     * stops the shimmer. It also dismisses the dialog, hides the bottom loader and ends the
     * refresh spinner. Every response and failure callback here ends with it.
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
    @Override
    public void onAnnounAdptAction(@NonNull String action, String courseId, String courseName, String percentage) {
        switch (action){
            case "DTS":
                SharedPre.setDef(mActivity,"select_courses_id",courseId);
                SharedPre.setDef(mActivity,"select_courses_name",courseName);
                startActivity(new Intent(mActivity, CoursesDtsAct.class));
                break;
        }
    }

    /**
     * An inner, non-static class, so its click handler can change the activity's searchText,
     * etOpt, dfgid and sortBy directly.
     */
    private class RecentSearchAdpt extends RecyclerView.Adapter<RecentSearchAdpt.MyViewHolder> {
        List<DFSearchRes.SearchDts> searchList;

        public RecentSearchAdpt(List<DFSearchRes.SearchDts> searchList) {
            this.searchList = searchList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_recent_search, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // A null or empty value is shown as blank text rather than left over from a recycled
            // row.
            if (searchList.get(position).getValue() != null && !searchList.get(position).getValue().equals("")) {
                holder.tv_recent_search_name.setText(searchList.get(position).getValue());
            } else {
                holder.tv_recent_search_name.setText("");
            }
            // An entry whose id equals "+++++++" is drawn without the icon at 18sp and is ignored
            // by the click handler. Every other entry gets the icon at 16sp.
            if (searchList.get(position).getId() != null && searchList.get(position).getId().equals("+++++++")) {
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_recent_search_name.setTextSize(18);
            } else {
                holder.iv_logo.setVisibility(View.VISIBLE);
                holder.tv_recent_search_name.setTextSize(16);
            }
        }

        @Override
        public int getItemCount() {
            return this.searchList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_logo;
            TextView tv_recent_search_name;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_logo = itemView.findViewById(R.id.iv_logo);
                tv_recent_search_name = itemView.findViewById(R.id.tv_recent_search_name);
                // Only the ll_search_word area of a row reacts to taps.
                itemView.findViewById(R.id.ll_search_word).setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_search_word) {
                    // Entries with a null id or the "+++++++" id are ignored.
                    if (searchList.get(getAdapterPosition()).getId() != null && !searchList.get(getAdapterPosition()).getId().equals("+++++++")) {
                        // Must be set before setText so the text watcher skips its reload.
                        etOpt = "RECENT_SEARCH_DTS_CLICK";
                        // A GROUP_SEARCH entry sets dfgid and leaves the query unchanged. Entries
                        // built by doRecSearch are all tagged "RECENT_SEARCH", so they take the
                        // other branch, which copies their value into searchText and the field.
                        if(searchList.get(getAdapterPosition()).getRecentTextGroupName() != null && searchList.get(getAdapterPosition()).getRecentTextGroupName().equals("GROUP_SEARCH")){
                           dfgid = searchList.get(getAdapterPosition()).getId();
                        }else{
                            dfgid="";
                            searchText = searchList.get(getAdapterPosition()).getValue();
                            et_search.setText(searchText);
                        }
                        new OnKeyboardHide(mActivity, et_search);
                        // A tapped search always starts in newest-first order, with the toggle
                        // label reset to match, before doRecList loads page 1.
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
