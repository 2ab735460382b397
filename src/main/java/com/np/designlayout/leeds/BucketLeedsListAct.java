/*
 * Lists leads in one of three modes chosen by the PAGE_REF extra, loading them page by page into
 * one growing list. Each request goes through LeedsController with the stored SELECTED_LEEDS_ID
 * and the current page number. Results return through the LeedsCat callbacks: onFetchPrg appends
 * rows, and onFetchComp ends the loading state. Resuming, swiping down or tapping refresh restarts
 * at page one, while scrolling near the end asks for the next page. viewPage, mPreviousTotal and
 * mLoading are shared by the scroll listener, the loader and that callback.
 */
package com.np.designlayout.leeds;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.leeds.adpt.LeedsListAdpt;

import globalHelper.AppThemeClr;

import java.util.ArrayList;
import java.util.List;

import drasaRex.leedsController.LeedsController;
import drasaRex.leedsController.LeedsInterface;

import refesh.SwipeToRefresh;

import weltaTro.res.leeds.LeedsCatRes;

public class BucketLeedsListAct extends HelpAct implements GlobalData, View.OnClickListener,
          LeedsInterface.LeedsCat {
    private String TAG = BucketLeedsListAct.class.getSimpleName();
    private Activity mActivity;
    private String selectLang = "EN";
    private SmrtDlg smrtDlg;
    private TextView tv_refresh,tv_no_da_found,tv_menu_icon,tv_menu_name;
    private LinearLayout ll_bottom,ll_select_leeds, ll_leeds_dts,ll_no_da_found;
    private ShimmerFrameLayout sfl_home;
    /**
     * Rows shown so far. Each refresh replaces it with a new list, and onFetchPrg grows it.
     */
    private List<LeedsCatRes.LeedsCatDts> getListing = new ArrayList<>();
    private RecyclerView rv_leeds;
    private SwipeToRefresh str_details;
    public LeedsListAdpt leedsListAdpt;
    private ImageView iv_add_feedback;
    Intent mIntent;
    /**
     * Page number sent with the next request. It starts at 1 and advances only after a non-empty
     * page arrives.
     */
    private int viewPage =1,selectPos=-1;
    /*endless scroll paging state*/
    private int mPreviousTotal = 0;
    /**
     * True while a page is awaited. It is cleared once the adapter's item count grows past
     * mPreviousTotal, which re-arms the next-page trigger.
     */
    private boolean mLoading = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        selectLang= OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_leeds_details);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        sfl_home = findViewById(R.id.sfl_home);
        rv_leeds = findViewById(R.id.rv_leeds);
        ll_leeds_dts = findViewById(R.id.ll_leeds_dts);
        ll_select_leeds = findViewById(R.id.ll_select_leeds);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        str_details = findViewById(R.id.str_details);
        iv_add_feedback = findViewById(R.id.iv_add_feedback);
        ll_bottom = findViewById(R.id.ll_bottom);
        
        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        // PAGE_REF picks the title here and the request type in doLeedsListDts. Any value other
        // than LEEDS_UNSEEN or LEEDS_SEEN, including none, falls back to the bucket list.
        mIntent=getIntent();
        if (selectLang.equals("AR")) {
            if(mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("LEEDS_UNSEEN")) tv_menu_name.setText("فرص غير مكتملة");
            else if(mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("LEEDS_SEEN")) tv_menu_name.setText(" فرص منجزه");
            else tv_menu_name.setText("سلة الفرص البيعية");
        } else{
            if(mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("LEEDS_UNSEEN")) tv_menu_name.setText("Not Completed Leads Summary");
            else if(mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("LEEDS_SEEN")) tv_menu_name.setText("Completed Leads Summary");
            else tv_menu_name.setText("Bucket Leads");
        }
        iv_add_feedback.setVisibility(View.GONE);
        ll_select_leeds.setVisibility(View.GONE);
        tv_menu_icon.setOnClickListener(this);
        iv_add_feedback.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        findViewById(R.id.ll_call).setOnClickListener(this);
        if (selectLang.equals("AR")) tv_no_da_found.setText("No Data Found");
        else tv_no_da_found.setText("No Data Found");
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                doLeedsListDts("REFRESH");
            }
        });
        rv_leeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*nested scroll head*/
                if(dy < 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 2)) {
                        doLeedsListDts("NESTED");
                        mLoading = true;
                    }
                }else if(dy > 0) { /*nested scroll tail*/
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 2)) {
                        doLeedsListDts("NESTED");
                        mLoading = true;
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Each handled tap hides the keyboard first; refresh also reloads from page one.
        int id = v.getId();
        if (id == R.id.ll_hole) {
            new OnKeyboardHide(mActivity, v);
        } else if (id == R.id.tv_menu_icon) {
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            new OnKeyboardHide(mActivity, v);
            doLeedsListDts("REFRESH");
        }
    }
   
    
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first page is loaded here. The list is rebuilt
        // from page one each time the activity comes back to the front.
        doLeedsListDts("REFRESH");
    }
    /*
   ### --------------------------------------------------------------------------------------------------------
   ###  Load Leads Page
   ###------------------------------------------------------------------
   ###	Param		: REFRESH restarts from the first page, otherwise loads the next page
   ### --------------------------------------------------------------------------------------------------------
   */
    private void doLeedsListDts(String refreshPage) {
        // A refresh resets the page counter and scroll state and installs a new adapter over a new
        // list. Any other value keeps the current rows and shows the bottom bar while the next
        // page loads.
        if (refreshPage.equals("REFRESH")){
            viewPage=1;
            getListing = new ArrayList<>();
            rv_leeds.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            leedsListAdpt = new LeedsListAdpt(mActivity,getListing);
            rv_leeds.setAdapter(leedsListAdpt);
            mPreviousTotal=0;
            mLoading=true;
        }else ll_bottom.setVisibility(View.VISIBLE);
        // The loading state is shown before the request is sent, so onFetchComp has something to
        // clear.
        onShowDlg(refreshPage);
        // The request type follows PAGE_REF. The page number is sent as a string, with an empty
        // third argument.
        if(mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("LEEDS_UNSEEN"))
            new LeedsController(mActivity,this).OnLeedsCat("LEEDS_UNSEEN", SharedPre.getDef(mActivity, "SELECTED_LEEDS_ID"),"",viewPage+"");
        else if(mIntent.getStringExtra("PAGE_REF") != null &&
                mIntent.getStringExtra("PAGE_REF").equals("LEEDS_SEEN"))        
            new LeedsController(mActivity,this).OnLeedsCat("LEEDS_SEEN", SharedPre.getDef(mActivity, "SELECTED_LEEDS_ID"),"",viewPage+"");
        else new LeedsController(mActivity,this).OnLeedsCat("BUCKET_LEEDS_LIST", SharedPre.getDef(mActivity, "SELECTED_LEEDS_ID"),"",viewPage+"");
    }
    @Override
    public void onFetchPrg(LeedsCatRes leedsCatRes, String selectPane) {
        // A non-empty page is appended and advances viewPage. An empty reply on page 1 shows the
        // no-data view. An empty reply on a later page changes nothing, so the same page number is
        // requested next time.
        if (leedsCatRes.getListing() != null && leedsCatRes.getListing().size() > 0){
            getListing.addAll(leedsCatRes.getListing());
            if (leedsListAdpt != null)  leedsListAdpt.notifyDataSetChanged();
            viewPage++;
        }else {
            if (viewPage == 1 ){
                ll_no_da_found.setVisibility(View.VISIBLE);
                getListing = new ArrayList<>();
                if (leedsListAdpt != null) leedsListAdpt.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onFetchComp(String selectView, String errCount) {
        // The loading UI is cleared only here; onFetchPrg never touches it.
        onCloseDlg();
    }

    /**
     * REFRESH and ADD_HISTORY keep the list container visible while loading; a next-page load
     * hides it along with the swipe view. From API 23 a shimmer placeholder is shown. Below that,
     * a non-cancellable SmrtDlg is shown instead, and a new one is created on every call.
     */
    private void onShowDlg(String refreshPage) {
        ll_no_da_found.setVisibility(View.GONE);
        if (refreshPage.equals("ADD_HISTORY") || refreshPage.equals("REFRESH"))ll_leeds_dts.setVisibility(View.VISIBLE);
        else ll_leeds_dts.setVisibility(View.GONE);
        str_details.setVisibility(View.GONE);
            smrtDlg = new SmrtDlg(mActivity);
            smrtDlg.setCancelable(false);
            smrtDlg.setCanceledOnTouchOutside(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        }else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
    }
    /**
     * Undoes what onShowDlg and doLeedsListDts turned on: the list views return, the shimmer
     * stops, and a showing dialog is dismissed. The bottom bar is hidden, and the swipe spinner
     * set in onRefresh is stopped.
     */
    private void onCloseDlg() {
        ll_leeds_dts.setVisibility(View.VISIBLE);
        str_details.setVisibility(View.VISIBLE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing())smrtDlg.dismiss();
        ll_bottom.setVisibility(View.GONE);
        str_details.setRefreshing(false);
    }
}
