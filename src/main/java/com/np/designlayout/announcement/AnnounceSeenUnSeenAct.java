/*
 * Shows a paged list of circulars, either seen or unseen as picked by the PAGE_REF intent extra,
 * fetched from one of four server actions chosen by the stored select_summary value. onCreate
 * builds the views and listeners and requests page 1. The scroll listener, the swipe refresh and
 * the refresh button all call doWhatsNewList, which enqueues the call and appends the results to
 * the list shared with the adapter. viewPage, mLoading and mPreviousTotal together track which
 * page to ask for next and whether a request is in flight, and onCloseDlg removes the loading UI
 * after each reply.
 */
package com.np.designlayout.announcement;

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

public class AnnounceSeenUnSeenAct extends HelpAct implements GlobalData {

    Activity mActivity;
    Intent mIntent;
    TextView tv_menu_icon, tv_menu_name;
    TextView tv_no_da_found, tv_refresh;
    RecyclerView rv_whats_new;

    ShimmerFrameLayout sfl_home;
    LinearLayout ll_no_da_found, ll_bottom;
    ShimmerFrameLayout sfl_send_msg;

    String selectLng = "EN";
    SmrtDlg smrtDlg;
    public AnnounListAdpt announListAdpt;
    /**
     * Backing list handed to the adapter. Each refresh replaces it with a new instance, which also
     * marks older in-flight requests as stale (see doWhatsNewList).
     */
    private List<AnnocumentDts> listing = new ArrayList<>();
    /**
     * Item count recorded when the last page arrived; the scroll listener only reopens paging once
     * the adapter holds more items than this.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page number to request, starting at 1. It advances only when a reply adds items, so it
     * also shows whether anything has loaded yet.
     */
    private int viewPage = 1;
    /**
     * True while a page request is awaited, which blocks further scroll-triggered requests. It
     * starts true because onCreate requests page 1.
     */
    private boolean mLoading = true;
    SwipeToRefresh str_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = AnnounceSeenUnSeenAct.this;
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
        // A missing extra or any value other than UNSEEN gives the seen title; the same test picks
        // the request type in doWhatsNewList.
        if (mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("UNSEEN")) {
            tv_menu_name.setText(selectLang.equals("AR") ? "غير مقروء" : "Unseen Circular");
        } else {
            tv_menu_name.setText(selectLang.equals("AR") ? "مقروء" : "Seen Circular");
        }

        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc));

        tv_menu_icon.setOnClickListener(AnnounceSeenUnSeenAct.this);
        tv_refresh.setOnClickListener(AnnounceSeenUnSeenAct.this);

        viewPage = 1;
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);

                rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                // Replacing the list rather than clearing it keeps a reply still in flight for the
                // old list from being appended. Resetting mPreviousTotal and mLoading restarts the
                // paging checks from an empty list.
                listing = new ArrayList<>();
                mPreviousTotal = 0;
                mLoading = true;
                rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, 0.0));

                viewPage = 1;
                doWhatsNewList(viewPage);
            }
        });

        // Loads the next page once the list is scrolled near its end
        rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Both scroll directions run the same check; a dy of 0 triggers nothing.
                if (dy < 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Once the item count has grown past mPreviousTotal, the pending page is taken
                    // as done. A page that returned nothing leaves the count unchanged, so
                    // mLoading stays true and paging stops until a failure or a refresh.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // Loads when the items not shown are no more than two past the first visible
                    // position. For example, 20 items, 8 visible and the first at 10 gives 12 <=
                    // 12, so the next page is requested.
                    if (!mLoading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        doWhatsNewList(viewPage);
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
                        ll_bottom.setVisibility(View.VISIBLE);
                        doWhatsNewList(viewPage);
                        mLoading = true;
                    }
                }

            }
        });

        if (selectLang.equals("AR")) {
            tv_no_da_found.setText("قائمة المفضلة فارغة");
            tv_refresh.setText("تحديث");
        } else {
            tv_no_da_found.setText("No Data Found");
            tv_refresh.setText("Refresh");
        }
        rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        listing = new ArrayList<>();
        rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, 0.0));
        doWhatsNewList(viewPage);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            listing = new ArrayList<>();
            mPreviousTotal = 0;
            rv_whats_new.setAdapter(announListAdpt = new AnnounListAdpt(mActivity, listing, 0.0));
            viewPage = 1;
            doWhatsNewList(viewPage);
        }
    }

    /**
     * Requests page currentPage of the seen or unseen listing and, on success, appends it to
     * listing and advances viewPage.
     */
    private void doWhatsNewList(int currentPage) {

        // On API 23 and up the shimmer placeholder shows progress; below that the dialog is shown
        // if one exists. onCloseDlg mirrors this split.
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
        // The page number is sent under the key limit.
        passParaMap.put("limit", currentPage + "");
        if (mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("UNSEEN")) {
            passParaMap.put("type", "UNSEEN");
        } else {
            passParaMap.put("type", "SEEN");
        }

        // Selects the server action; any value other than the three named ones uses the
        // announcement action. A null value would make the String switch throw
        // NullPointerException.
        String SELECT_SUMMARY = SharedPre.getDef(mActivity, "select_summary");
        Call<AnnocumentRes> returnListingCall;
        switch (SELECT_SUMMARY) {
            case "WHATS_NEW":
                returnListingCall = ReturnApi.baseUrl(mActivity).doAnnouncSeenUnSeen(headerMap, passParaMap, "ATNWhatsnewseenunseen");
                break;
            case "FAQ":
                returnListingCall = ReturnApi.baseUrl(mActivity).doAnnouncSeenUnSeen(headerMap, passParaMap, "ATNFaqseenunseen");
                break;
            case "PRGM_BENEFITS":
                returnListingCall = ReturnApi.baseUrl(mActivity).doAnnouncSeenUnSeen(headerMap, passParaMap, "ATNProgrambenifitsseenunseen");
                break;
            default:
                returnListingCall = ReturnApi.baseUrl(mActivity).doAnnouncSeenUnSeen(headerMap, passParaMap, "ATNAnnouncementseenunseen");
                break;
        }
        // Remembers which list this request belongs to. If a refresh has since replaced listing,
        // both callbacks return without touching the list or the UI.
        final List<AnnocumentDts> requestListing = listing;
        returnListingCall.enqueue(new Callback<AnnocumentRes>() {
            @Override
            public void onResponse(Call<AnnocumentRes> call, Response<AnnocumentRes> response) {
                if (requestListing != listing) {
                    return;
                }
                // Items are appended only for HTTP 200 with status true and a non-empty listing.
                // viewPage advances only then, so an empty or rejected reply asks for the same
                // page next time.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            listing.addAll(response.body().getListing());
                            if (announListAdpt != null)
                                announListAdpt.notifyDataSetChanged();
                            viewPage = viewPage + 1;
                        }
                    }
                }
                onCloseDlg();
                // A viewPage still at 1 means no page has yet delivered items, so the empty-state
                // panel is shown. For example, an empty first reply leaves it visible.
                if (viewPage == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                } else {
                    ll_no_da_found.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AnnocumentRes> call, Throwable t) {
                if (requestListing != listing) {
                    return;
                }
                // Clearing mLoading lets the next qualifying scroll retry the same viewPage.
                mLoading = false;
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
     * Removes every loading indicator after a reply (refresh spinner, bottom loader and shimmer)
     * and reveals the list.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        str_details.setVisibility(View.VISIBLE);
        // The shimmer is only started on API 23 and up, so only there is it stopped; below that it
        // is just hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        // The dialog is dismissed only if it exists and is showing, so calling this when nothing
        // was shown changes nothing.
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
