/*
 * Shows a paged list of surveys that fills in as the user scrolls, and reloads from page 1 on
 * resume, on swipe-to-refresh and on the Refresh button. doListServeryForm starts each request
 * through Controller. The results come back in onFetchProgress and then onFetchComplete, which
 * together add the items to the adapter and restore the views. The scroll listener, the request
 * method and the callbacks all share pageNo, listing, mPreviousTotal, mLoading and two busy flags.
 * These flags hold back a page-1 reload until a later page has finished.
 */
package com.np.designlayout.serveyForm;

import alertdialog.SmrtDlg;

import android.os.Build;
import android.os.Bundle;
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
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;
import com.np.designlayout.serveyForm.adpt.SurveyFormAdpt;

import dlg.LogoutDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drasaRex.Controller;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.res.discuessFourmGroup.surveyform.SurveyListFormRes;

import toolbarHelper.OnViewToolbar;

public class SurveyFormFrg extends HelpFrg implements View.OnClickListener, Controller.ServeryFormCallbackListener, OnInterface.OnToolbar {
    View mView;
    SwipeToRefresh str_details;
    RecyclerView rv_servery_form;
    ShimmerFrameLayout sfl_home;
    LinearLayout ll_no_da_found, ll_bottom;
    TextView tv_no_da_found, tv_refresh;

    private SmrtDlg smrtDlg;
    private SurveyFormAdpt serveryFormAdpt;

    private String TAG = "SurveyFormFrg";

    /**
     * Language code read from OnSltLng. "AR" selects the Arabic labels, and it is also handed to
     * each new adapter.
     */
    String selectLng = "EN";
    /**
     * The same list object the adapter is built with. Page 1 clears it and each later page adds to
     * it, so it holds every page loaded since the last reload.
     */
    List<SurveyListFormRes.ServeryListFormDts> listing = new ArrayList<>();
    /**
     * Page number the next request will ask for. It goes up only when a page comes back with at
     * least one item, so an empty page is asked for again on the next trigger.
     */
    int pageNo = 1;
    /**
     * Item count seen when the latest page arrived. The scroll listener compares it with the
     * adapter count to tell that the outstanding page has landed.
     */
    private int mPreviousTotal = 0;
    /**
     * True while a page is awaited. It blocks further scroll-triggered requests until the item
     * count grows past mPreviousTotal.
     */
    private boolean mLoading = true;
    /** True while a request for a page after the first is outstanding. */
    private boolean mNextPageBusy = false;
    /** A reload from page 1 asked for while a later page was outstanding. */
    private boolean mRefreshWaiting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_servey_form, container, false);
        mActivity = getActivity();
        selectLng = OnSltLng.Lng(mActivity);
        new OnViewToolbar(mActivity, mView, "SURVEY_FORM", this);

        str_details = mView.findViewById(R.id.str_details);
        rv_servery_form = mView.findViewById(R.id.rv_servery_form);
        sfl_home = mView.findViewById(R.id.sfl_home);
        ll_no_da_found = mView.findViewById(R.id.ll_no_da_found);
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        tv_refresh = mView.findViewById(R.id.tv_refresh);

        if (selectLng.equals("AR")) {
            tv_no_da_found.setText("لا يوجد استبيان");
            tv_refresh.setText("تحديث");
        } else {
            tv_no_da_found.setText("No Survey Found");
            tv_refresh.setText("Refresh");
        }

        rv_servery_form.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Swipe-to-refresh always restarts from page 1. A fetch already in progress for a later
        // page defers the reload instead, as handled in doListServeryForm.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                pageNo = 1;
                doListServeryForm();
            }
        });

        // Load the next page when the list is scrolled near its end
        rv_servery_form.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mLoading && totalItemCount > mPreviousTotal) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
                // Fires once the unseen tail is five items or fewer. Example: 20 items with 8
                // visible gives 12, so the request happens when the first visible position reaches
                // 7. If a page comes back empty, the count never grows and mLoading stays true,
                // which stops any more loads.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                    doListServeryForm();
                    mLoading = true;
                }
            }
        });

        tv_refresh.setOnClickListener(this);

        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            pageNo = 1;
            doListServeryForm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment throws away the loaded pages and fetches page 1 again.
        pageNo = 1;
        doListServeryForm();
    }

    private void doListServeryForm() {
        // A page-1 reload that arrives while a later page is still outstanding is only remembered
        // here. onFetchComplete runs it once that page finishes, so the older page cannot be
        // appended after the list has been reset.
        if (pageNo == 1 && mNextPageBusy) {
            mRefreshWaiting = true;
            return;
        }
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // Page 1 resets the scroll counters and the shared list, and gives the view a fresh
        // adapter that wraps that same list.
        if (pageNo == 1) {
            ll_no_da_found.setVisibility(View.GONE);
            mPreviousTotal = 0;
            mLoading = true;
            str_details.setVisibility(View.GONE);
            listing.clear();
            serveryFormAdpt = new SurveyFormAdpt(mActivity, selectLng, listing);
            rv_servery_form.setAdapter(serveryFormAdpt);

            // API 23 and above show the shimmer placeholder. Older versions show the blocking
            // dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        } else {
            mNextPageBusy = true;
            ll_bottom.setVisibility(View.VISIBLE);
        }
        new Controller(mActivity, this).serveryFormList(pageNo);
    }

    @Override
    public void onFetchProgress(SurveyListFormRes res) {
        // Items are added only when the status is the string "true" and the list is non-empty. The
        // "no survey" view appears only when page 1 itself is empty.
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            if (res.getListing() != null && res.getListing().size() > 0) {
                pageNo++;
                // Pages are appended to the list the adapter was given, so earlier pages stay.
                listing.addAll(res.getListing());
                serveryFormAdpt.setServeryForm(listing);
                ll_no_da_found.setVisibility(View.GONE);
            } else {
                if (pageNo == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFetchComplete() {
        onCloseDlg();
        // Clears the busy flag for a later page and, if a reload was deferred meanwhile, starts it
        // now from page 1.
        if (mNextPageBusy) {
            mNextPageBusy = false;
            if (mRefreshWaiting) {
                mRefreshWaiting = false;
                pageNo = 1;
                doListServeryForm();
            }
        }
    }

    /**
     * Puts the list back, stops the spinner, the bottom loader and the shimmer, and dismisses the
     * dialog if it is showing. It runs after every request.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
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
    public void onTBAction(String actionType, String value, ImageView defImage) {
        // A login value of "SKIP" opens LogoutDlg for any toolbar action instead of navigating.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (actionType) {
                case "NOTIFICATION":
                    // The notification and profile screens are added on top with add(), not
                    // replace(), so this fragment stays underneath. Back returns to it through the
                    // back stack.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;
                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
                case "BACK_FRG":
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
            }
        }
    }

}
