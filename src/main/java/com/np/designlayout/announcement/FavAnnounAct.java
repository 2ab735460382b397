/*
 * Shows a paged, refreshable list of favourites for one of four sections, chosen by the
 * "select_summary" preference, and fetches each page from the endpoint matching that section.
 * onCreate builds the screen and asks for the first page. Swipe-to-refresh, the refresh button and
 * the scroll listener all call doWhatsNewList, which appends results to listing (the list behind
 * the adapter) and advances viewPage. The scroll listener and the network callbacks share
 * viewPage, mLoading and mPreviousTotal to keep one page from being requested repeatedly, and
 * onCloseDlg ends every response or failure by hiding the loading indicators.
 */
package com.np.designlayout.announcement;

import alertdialog.SmrtDlg;

import android.app.Activity;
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
import com.np.designlayout.announcement.adpt.AnnounListAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.ArrayList;
import java.util.List;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.AnnocumentDts;
import weltaTro.res.annocument.AnnocumentRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import bradaNex.OnWatermark;

public class FavAnnounAct extends HelpAct implements GlobalData {

    TextView tv_menu_icon, tv_menu_name, tv_no_da_found, tv_refresh;
    SmrtDlg smrtDlg;
    Activity mActivity;

    /**
     * Replaced in onCreate by OnSltLng.Lng; only "AR" selects Arabic texts, and any other value
     * falls back to English.
     */
    String selectLng = "EN";
    /**
     * The next page to request. It starts at 1 and grows only after a successful response that
     * brings at least one item, so it stays 1 while nothing has ever loaded.
     */
    int viewPage = 1;
    LinearLayout ll_bottom, ll_no_da_found;
    SwipeToRefresh str_details;
    RecyclerView rv_whats_new;
    ShimmerFrameLayout sfl_home, sfl_send_msg;
    private AnnounListAdpt announListAdpt;
    /**
     * Shared by reference with the adapter. Each reset swaps in a new list and a new adapter, and
     * doWhatsNewList uses this reference to spot responses that belong to a list already replaced.
     */
    private List<AnnocumentDts> listing = new ArrayList<>();
    /**
     * Item count seen when the last page arrived. The scroll listener compares the current count
     * against it to tell that a pending page has landed.
     */
    private int mPreviousTotal = 0;
    /**
     * True while a page request is outstanding, so scroll events don't start another request for
     * the same page.
     */
    private boolean mLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_whats_new);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));

        selectLng = OnSltLng.Lng(mActivity);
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
        if (selectLng.equals("AR")) {
            // The same preference picks both this title and the endpoint in doWhatsNewList, so the
            // four cases must stay in step; any unknown value falls to the circulars case.
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    tv_menu_name.setText("مفضلة للمنتجات");
                    break;
                case "FAQ":
                    tv_menu_name.setText("مفضلة للأسئلة الاكثر شيوعا");
                    break;
                case "PRGM_BENEFITS":
                    tv_menu_name.setText("مفضلة لمزايا البرنامج");
                    break;
                default:
                    tv_menu_name.setText("مفضلة إعلانات و تعاميم");
                    break;
            }
        } else {
            switch (SharedPre.getDef(mActivity, "select_summary")) {
                case "WHATS_NEW":
                    tv_menu_name.setText("What's New Favorite");
                    break;
                case "FAQ":
                    tv_menu_name.setText("FAQ Favorite");
                    break;
                case "PRGM_BENEFITS":
                    tv_menu_name.setText("Program Benefits Favorite");
                    break;
                default:
                    tv_menu_name.setText("Circular Favorite");
                    break;
            }
        }

        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc));

        tv_menu_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        viewPage = 1;

        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging state as well as the data, so a response still in flight for the
                // old list is dropped by the identity check in the callbacks.
                str_details.setRefreshing(true);
                rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

                listing = new ArrayList<>();
                mPreviousTotal = 0;
                mLoading = true;
                rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, ""));

                viewPage = 1;
                doWhatsNewList(viewPage);
            }
        });

        // Load the next page when the list is scrolled near its end
        rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The two branches are identical; only a scroll with dy of exactly 0 skips the
                // check.
                if (dy < 0) {
                    int visibleItemCount = recyclerView.getChildCount();

                    int pastVisibleItems = 0, totalItemCount = 0;

                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Once the item count exceeds the last recorded total, the pending page has
                    // been added, so loading is cleared and the new total becomes the baseline.
                    if (mLoading) {
                        if ((totalItemCount) > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // Triggers when the last item is within two positions of the visible window.
                    // For example, 10 items, 5 children shown and the first visible at position 3
                    // give 10 - 5 = 5, which is at most 3 + 2, so the page in viewPage is
                    // requested.
                    if (!mLoading && totalItemCount - visibleItemCount <= (pastVisibleItems + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        doWhatsNewList(viewPage);
                        mLoading = true;
                    }
                } else if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();

                    int pastVisibleItems = 0, totalItemCount = 0;

                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (mLoading) {
                        if ((totalItemCount) > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // Same near-end test as the upward branch: the footer is shown and mLoading is
                    // set so the next scroll waits for the page.
                    if (!mLoading && totalItemCount - visibleItemCount <= (pastVisibleItems + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        doWhatsNewList(viewPage);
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
        // The initial list and adapter are set up before the first request, so the callback's
        // identity check compares against this list.
        rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        listing = new ArrayList<>();
        rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, ""));
        doWhatsNewList(viewPage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            // Hides the empty view and the list and shows the shimmer, then restarts from page 1
            // with a fresh list and adapter.
            ll_no_da_found.setVisibility(View.GONE);
            str_details.setVisibility(View.GONE);
            sfl_home.setVisibility(View.VISIBLE);
            rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            listing = new ArrayList<>();
            mPreviousTotal = 0;
            rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, ""));
            viewPage = 1;
            doWhatsNewList(viewPage);
        }
    }

    /**
     * Requests one page for the current section. The "limit" parameter carries the page number
     * passed in. Below API 23, smrtDlg stands in for the shimmer and is shown only when set.
     */
    private void doWhatsNewList(int pageCount) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            if (smrtDlg != null) {
                smrtDlg.show();
            }
            sfl_send_msg.setVisibility(View.GONE);
        }
        // Cleared so keys left by other screens (category, search, sort) do not filter this list.
        passParaMap.clear();
        // The access key stored in preferences is sent as a header on every page request.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("limit", "" + pageCount);
        Call<AnnocumentRes> whatsNewResCall;
        switch (SharedPre.getDef(mActivity, "select_summary")) {
            case "WHATS_NEW":
                whatsNewResCall = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNWhatsnewfavoritelist");
                break;
            case "FAQ":
                whatsNewResCall = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNFaqfavoritelist");
                break;
            case "PRGM_BENEFITS":
                whatsNewResCall = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNProgrambenifitsfavoritelist");
                break;
            default:
                whatsNewResCall = ReturnApi.baseUrl(mActivity).doAnnouncement(headerMap, passParaMap, "ATNAnnouncementfavoritelist");
                break;
        }
        Log.e(TAG, "whatsNewResCall===" + whatsNewResCall.request().toString());
        // Captures which list this request belongs to. If a refresh has replaced listing before
        // the reply arrives, both callbacks return at once and leave the new list untouched.
        final List<AnnocumentDts> pageList = listing;
        whatsNewResCall.enqueue(new Callback<AnnocumentRes>() {
            @Override
            public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                if (pageList != listing) {
                    return;
                }
                // A page counts only with HTTP 200 and a status string of exactly "true". An empty
                // or missing listing leaves viewPage unchanged, so the next near-end scroll asks
                // for the same page again.
                if (response.code() == 200 && response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                    if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                        listing.addAll(response.body().getListing());
                        if (announListAdpt != null) {
                            announListAdpt.notifyDataSetChanged();
                        }
                        viewPage++;
                    }
                }

                onCloseDlg();
                // viewPage still being 1 means no page has ever delivered items, so the
                // empty-favourites view is shown.
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                if (pageList != listing) {
                    return;
                }
                // Clearing the flag here, rather than waiting for the item count to grow, lets the
                // next near-end scroll retry the failed page.
                mLoading = false;
                // The empty view depends only on whether any page has loaded, so a failure after
                // earlier pages keeps the list visible.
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
     * Called after every response and failure to stop the swipe spinner, hide the paging footer
     * and shimmer, show the list, and dismiss smrtDlg if it is open.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        str_details.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
