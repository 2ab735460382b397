/*
 * Shows a paged list of greeting cards, or of marketing status items when the
 * "select_greeting_marketing" preference equals "MARKETING", fetched from a server into a
 * RecyclerView. doViewGreeting resets paging and starts page 1. doListGreeting sends one request,
 * carrying the page number as its "limit" parameter, and appends the results to the list shared
 * with the adapter. A scroll listener and the swipe-to-refresh control drive later calls. Every
 * load ends in onCloseDlg, which stops the loading indicators and, through doSaved, shows the
 * saved button only when the local database holds entries for the current mode.
 */
package com.np.designlayout.greeting;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;

import db.DBHelper;

import dlg.LogoutDlg;

import globalHelper.OnDrawableXmlClrChg;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.greetingRes.GreentingRes;
import weltaTro.res.greetingRes.GreetingListingDts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toolbarHelper.OnViewToolbar;

/**
 * Needs a FragmentActivity host with an R.id.fl_content container, because toolbar actions pop or
 * add fragments through its support fragment manager.
 */
public class GreetingListFrg extends Fragment implements GlobalData, View.OnClickListener, OnInterface.OnToolbar {

    private String TAG = "GreetingListFrg";
    private Activity mActivity;
    private View mView;

    private RecyclerView rv_gretting_list;
    private GreetingAdpt greetingAdpt;
    private TextView tv_no_da_found, tv_refresh, tv_menu_name,
            tv_saved, tv_saved_regards;
    private LinearLayout ll_no_da_found, ll_bottom;

    /**
     * mLoading and mPreviousTotal form a paging latch: mLoading stays true while a page is pending
     * and drops only when the adapter reports more items than mPreviousTotal.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    private int selectLng = 0;
    /**
     * Next page to request; it starts at 1 and rises only after a response that carries at least
     * one item.
     */
    private int pageCount = 1;
    private SwipeToRefresh str_details;

    /**
     * Backing list handed to the adapter; responses append to it, and doViewGreeting replaces it
     * along with the adapter.
     */
    private List<GreetingListingDts> getGreetingList = new ArrayList<>();
    private DBHelper dbHelper;
    private ShimmerFrameLayout sfl_home;
    private Call<GreentingRes> greentingResCall;
    private SmrtDlg smrtDlg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_greetings, container, false);
        mActivity = getActivity();
        // A selectLng of 1 switches labels and snackbar messages to Arabic; any other value uses
        // English.
        selectLng = OnSltLng.Lng(mActivity, 0);

        tv_menu_name = mView.findViewById(R.id.tv_menu_name);
        rv_gretting_list = mView.findViewById(R.id.rv_gretting_list);
        tv_no_da_found = mView.findViewById(R.id.tv_no_da_found);
        tv_refresh = mView.findViewById(R.id.tv_refresh);
        ll_no_da_found = mView.findViewById(R.id.ll_no_da_found);
        ll_bottom = mView.findViewById(R.id.ll_bottom);
        tv_saved_regards = mView.findViewById(R.id.tv_saved_regards);
        sfl_home = mView.findViewById(R.id.sfl_home);
        str_details = mView.findViewById(R.id.str_details);

        ll_no_da_found.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);

        tv_saved_regards.setText((selectLng == 1) ? "حفظ" : "SAVED");
        tv_menu_name.setText((selectLng == 1) ? "كروت معايدة" : "Greeting Card");
        // The mode preference is read again at each use rather than cached; it picks the toolbar
        // key, the empty-list text, the saved-list key and the request category.
        if(SharedPre.getDef(mActivity,"select_greeting_marketing") != null && SharedPre.getDef(mActivity,"select_greeting_marketing").equals("MARKETING")){
            tv_no_da_found.setText("There no Create Status List");
            // Passing this fragment hands toolbar actions back to onTBAction.
            new OnViewToolbar(mActivity, mView, "CREATE_STATUS", this);
        }else {
            tv_no_da_found.setText("There Is No Greeting List");
            new OnViewToolbar(mActivity, mView, "GREETING_CARD", this);
        }

        tv_saved_regards.setOnClickListener(this);
        mView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        mView.findViewById(R.id.ll_hole).setOnClickListener(this);

        // Load the next page once the list is scrolled within 5 items of its end
        rv_gretting_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                // Trace: page 1 returns 10 rows, so totalItemCount 10 exceeds mPreviousTotal 0,
                // mLoading turns false and mPreviousTotal becomes 10. With 4 rows visible, the
                // test 10 - 4 <= first + 5 holds once the first visible position reaches 1. Page 2
                // is then requested and mLoading is set back to true. If page 2 comes back empty,
                // the count stays at 10, the latch never reopens and no further pages are
                // requested.
                int visibleItemCount = mRecyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(mRecyclerView.getLayoutManager()).getItemCount();
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (mLoading && totalItemCount > mPreviousTotal) {
                    mLoading = false;
                    mPreviousTotal = totalItemCount;
                }
                if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisiblesItems + 5)) {
                    doListGreeting(pageCount);
                    mLoading = true;
                }
            }
        });

        new OnDrawableXmlClrChg(mActivity, tv_saved_regards, R.color.team_summary_clr, "BACKGROUND_XML_COLOR", 1);
        tv_saved_regards.setTextColor(getResources().getColor(R.color.team_summary_clr));

        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                // The refresh spinner is cleared in onCloseDlg when the reload's response or
                // failure arrives.
                mPreviousTotal = 0;
                doViewGreeting();
            }
        });
        doViewGreeting();
        return mView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_refresh) {
            doViewGreeting();
        } else if (id == R.id.tv_saved) {
            startActivity(new Intent(mActivity, SaveGreetingAct.class));
        } else if (id == R.id.tv_saved_regards) {
            // Saved entries are looked up under the current mode key, so saved greetings and saved
            // marketing items are counted separately.
            dbHelper = new DBHelper(mActivity);
            if (dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity,"select_greeting_marketing")) != null &&
                    dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity,"select_greeting_marketing")).size() > 0) {
                startActivity(new Intent(mActivity, SaveGreetingAct.class));
            } else {
                // When nothing is saved for the current mode, a snackbar is shown instead of
                // opening the saved screen; its message depends on language and mode.
                if (selectLng == 1) {
                    if(SharedPre.getDef(mActivity,"select_greeting_marketing") != null &&
                            SharedPre.getDef(mActivity,"select_greeting_marketing").equals("MARKETING")){
                        new OnSnackBar(mActivity, tv_saved_regards, "لا توجد حالة للمنتجات");
                    }else {
                        new OnSnackBar(mActivity, tv_saved_regards, "لا توجد بطاقة معايدة محفوظة");
                    }
                } else {
                    if(SharedPre.getDef(mActivity,"select_greeting_marketing") != null &&
                            SharedPre.getDef(mActivity,"select_greeting_marketing").equals("MARKETING")){
                        new OnSnackBar(mActivity, tv_saved_regards, "No Status for Product Found");
                    }else {
                        new OnSnackBar(mActivity, tv_saved_regards, "No Greeting Found");
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking again on resume lets the saved button follow database changes made while this
        // fragment was not in front.
        doSaved();
    }

    private void doSaved() {
        dbHelper = new DBHelper(mActivity);
        if (dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity,"select_greeting_marketing")) != null &&
                dbHelper.getSAVEDLISTMP(SharedPre.getDef(mActivity,"select_greeting_marketing")).size() > 0) {
            tv_saved_regards.setVisibility(View.VISIBLE);
        } else {
            tv_saved_regards.setVisibility(View.GONE);
        }
    }

    private void doViewGreeting() {
        // Paging state is reset so that the scroll latch and the page counter match the empty list
        // built below.
        pageCount = 1;
        mPreviousTotal = 0;
        mLoading = true;
        // The saved button stays hidden during the load; onCloseDlg decides its visibility again.
        tv_saved_regards.setVisibility(View.GONE);
        rv_gretting_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The pending call must be cancelled because its onFailure returns early for cancelled
        // calls. An abandoned request then neither shows the empty view nor stops the indicators
        // of the new load.
        if (greentingResCall != null) {
            greentingResCall.cancel();
        }
        getGreetingList = new ArrayList<>();
        rv_gretting_list.setAdapter(greetingAdpt = new GreetingAdpt(mActivity, getGreetingList, 1, selectLng));
        doListGreeting(pageCount);
    }

    private void doListGreeting(int page) {
        // A fresh non-cancelable dialog is made for every page, but it is shown only for page 1
        // below Android M; on M and later the shimmer placeholder is used instead.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (page == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            // ll_bottom is hidden while the first page loads and shown while later pages load;
            // every response path hides it again.
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // These header and parameter entries are set again before every request, so each call
        // sends the current access key, language and page.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("limit", page + "");
        // The mode picks which category name is passed to the same list endpoint.
        if(SharedPre.getDef(mActivity,"select_greeting_marketing") != null &&
                SharedPre.getDef(mActivity,"select_greeting_marketing").equals("MARKETING")){
            greentingResCall = ReturnApi.baseUrl(mActivity).doGreetingList(headerMap, passParaMap,"ATNMarketingcategory");
        }else {
            greentingResCall = ReturnApi.baseUrl(mActivity).doGreetingList(headerMap, passParaMap,"ATNGreetingcategory");
        }
        greentingResCall.enqueue(new Callback<GreentingRes>() {
            @Override
            public void onResponse(Call<GreentingRes> call, Response<GreentingRes> response) {
                if (response.code() == 200) {
                    // A 200 code is not enough: the body's status must also equal the string
                    // "true" before any rows are used.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            // Rows are appended to the adapter's list, so earlier pages stay in
                            // place; pageCount advances only here.
                            getGreetingList.addAll(response.body().getListing());
                            greetingAdpt.notifyDataSetChanged();
                            pageCount++;
                            if (smrtDlg != null && smrtDlg.isShowing())
                                smrtDlg.dismiss();
                            ll_bottom.setVisibility(View.GONE);
                            ll_no_da_found.setVisibility(View.GONE);
                        } else {
                            // The empty view appears only for page 1; an empty later page just
                            // ends the list and keeps the rows already shown.
                            if (page == 1) {
                                ll_no_da_found.setVisibility(View.VISIBLE);
                            }
                            ll_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (page == 1) {
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        }
                        ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    if (page == 1) {
                        ll_no_da_found.setVisibility(View.VISIBLE);
                    }
                    ll_bottom.setVisibility(View.GONE);
                    onCloseDlg();
                }
                // Runs after every response outcome, so indicators stop and the saved button is
                // rechecked whether or not rows arrived.
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<GreentingRes> call, Throwable t) {
                // A call cancelled by doViewGreeting is ignored so that it leaves the UI of the
                // newer load alone.
                if (call.isCanceled()) {
                    return;
                }
                if (page == 1) {
                    ll_no_da_found.setVisibility(View.VISIBLE);
                }
                ll_bottom.setVisibility(View.GONE);
                onCloseDlg();
            }
        });
    }

    /**
     * Shared cleanup for every finished request: it rechecks saved entries, ends the refresh
     * spinner, reveals the list and hides both the shimmer and the dialog.
     */
    private void onCloseDlg() {
        doSaved();
        str_details.setRefreshing(false);
        rv_gretting_list.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }

        if(smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }

    /**
     * Optional view supplied by the second constructor; it is made visible again when the user
     * goes back.
     */
    private View iv_wm;

    public GreetingListFrg() {
    }

    public GreetingListFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
    }

    @Override
    public void onTBAction(String action, String msg, ImageView iv_wm) {
        // When the login state is "SKIP", any toolbar action shows the logout dialog instead of
        // navigating.
        if (OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            switch (action) {
                case "BACK_FRG":
                    // Uses the view given to the constructor, not the method parameter, and
                    // restores its visibility before popping this fragment.
                    if (this.iv_wm != null) {
                        this.iv_wm.setVisibility(View.VISIBLE);
                    }
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;

                case "NOTIFICATION":
                    // add rather than replace keeps this fragment underneath, and the back stack
                    // entry lets back return to it.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NotificationFrg()).addToBackStack(null).commit();
                    break;

                case "PROFILE":
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ProfileFrg()).addToBackStack(null).commit();
                    break;
            }
        }
    }
}
