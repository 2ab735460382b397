/*
 * Shows a paged team summary list fetched page by page through LeedsController. onCreate picks the
 * language, binds the views, installs the adapter and a scroll listener, then requests page 1
 * through doView. Responses arrive in onFetchPrg, which appends rows to the shared listing and
 * advances pageCount, and onFetchComp hides the shimmer or dialog. The scroll listener and
 * onFetchPrg share mLoading, mPreviousTotal and pageCount, so a new page is requested only after
 * the previous one has grown the list.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.announcement.empwise.AnnoncEmpWiseAct;
import com.np.designlayout.leeds.adpt.LeedsSummaryAdpt;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import drasaRex.leedsController.LeedsController;
import drasaRex.leedsController.LeedsInterface;

import weltaTro.res.leeds.LeedsTeamSummaryRes;

public class LeadsTSummaryAct  extends HelpAct implements View.OnClickListener, GlobalData, LeedsInterface.LeedsSummary {

    private Activity mActivity;

    private LinearLayout ll_home;
    private LinearLayout ll_bottom;

    private TextView tv_menu_icon;
    private TextView tv_menu_name,tv_no_da_found;

    private ShimmerFrameLayout sfl_home;

    private RecyclerView rv_announ_summary;

    LeedsSummaryAdpt leedsSummaryAdpt;

    /**
     * True while a page request is outstanding. The scroll listener clears it only once the item
     * count has grown past mPreviousTotal.
     */
    private boolean mLoading =true;
    private int mPreviousTotal=0;
    private int pageCount=1;
    List<LeedsTeamSummaryRes.LeedsTeamSummaryDts> listing=new ArrayList<>();

    private SmrtDlg smrtDlg;
    private String selectLng="EN";

    private  ImageView iv_list_emp;
    private  LinearLayout ll_banner;

    private String TAG="LeadsTSummaryAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_leeds_summary_list);
        mActivity=LeadsTSummaryAct.this;
        // Arabic is chosen only when the stored value is exactly "AR". A missing value or any
        // other value gives "EN".
        if (SharedPre.getDef(LeadsTSummaryAct.this,"select_lang")!=null&& SharedPre.getDef(mActivity,"select_lang").equals("AR")){
            selectLng="AR";
        }else {
            selectLng="EN";
        }
        tv_menu_icon =findViewById(R.id.tv_menu_icon);
        tv_menu_name =findViewById(R.id.tv_menu_name);
        tv_no_da_found =findViewById(R.id.tv_no_da_found);
        sfl_home =findViewById(R.id.sfl_home);
        ll_home =findViewById(R.id.ll_home);
        ll_bottom =findViewById(R.id.ll_bottom);
        ll_banner =findViewById(R.id.ll_banner);
        rv_announ_summary =findViewById(R.id.rv_announ_summary);
        iv_list_emp =findViewById(R.id.iv_list_emp);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity,tv_menu_icon);

        if (SharedPre.getDef(LeadsTSummaryAct.this,"select_lang")!=null&& SharedPre.getDef(mActivity,"select_lang").equals("AR")){
            tv_menu_name.setText("تفاصيل البلاغ");
            tv_no_da_found.setText("No Data Found");
            tv_menu_name.setText("TEAM SUMMARY");

        }else {
            tv_no_da_found.setText("No Data Found");
            tv_menu_name.setText("TEAM SUMMARY");
        }
        rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        rv_announ_summary.setAdapter(leedsSummaryAdpt=new LeedsSummaryAdpt(mActivity,selectLng,listing,ll_home,sfl_home));

        // Requests the next page once the list is within 7 items of its end
        rv_announ_summary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The paging check runs only when dy is above zero (scrolling down). Scrolls in the
                // other direction never request a page.
                if (dy > 0) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = recyclerView.getChildCount();
                    // requireNonNull throws if the RecyclerView has no layout manager. One is set
                    // just above and again in doView for page 1.
                    int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Example: at the start mPreviousTotal is 0; after page 1 adds 10 rows,
                    // totalItemCount is 10 > 0, so loading ends and 10 is remembered. If a page
                    // adds nothing, the count never grows and mLoading stays true, so no further
                    // page is requested.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    // Example: 20 rows with 5 visible gives 15; this fires once the first visible
                    // position reaches 8, since 15 <= 8+7.
                    if (!mLoading && (totalItemCount - visibleItemCount)<=(firstVisibleItemPosition+7)){

                        // pageCount was already advanced by onFetchPrg after the last non-empty
                        // page, so this asks for the next unseen page.
                        doView(pageCount);
                        mLoading = true;
                    }
                }
            }
        });
        ll_banner.setVisibility(View.GONE);
        iv_list_emp.setVisibility(View.VISIBLE);
        tv_menu_icon.setOnClickListener(LeadsTSummaryAct.this);
        iv_list_emp.setOnClickListener(LeadsTSummaryAct.this);
        pageCount=1;
        doView(pageCount);
    }

    @Override
    public void onClick(View v) {

        int id=v.getId();

        if (id==R.id.tv_menu_icon){
            onBackPressed();
        }else if (id==R.id.iv_list_emp){
            // The summary tag is written to shared preferences before AnnoncEmpWiseAct starts, so
            // it is stored by the time that activity opens.
            SharedPre.setDef(mActivity,"select_summary","LEEDS_TEAM_SUMMARY");
            startActivity(new Intent(mActivity, AnnoncEmpWiseAct.class));
        }
    }

    /**
     * Shows a loading state and sends the request. The page argument only decides between a full
     * reset and a follow-up page. The page number sent is always the pageCount field.
     */
    private void doView(int page){
        smrtDlg=new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // For page 1, the listing, counters and adapter are rebuilt together, so later addAll
        // calls go into the list passed to the current adapter.
        if (page==1){
            listing=new ArrayList<>();
            pageCount=1;
            mPreviousTotal=0;
            rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
            rv_announ_summary.setAdapter(leedsSummaryAdpt=new LeedsSummaryAdpt(mActivity,selectLng,listing,ll_home,sfl_home));
            ll_home.setVisibility(View.GONE);
            // On API 23 and above a shimmer placeholder is shown. Below that, the non-cancelable
            // SmrtDlg is shown instead.
            if (Build.VERSION.SDK_INT>=23){
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            }else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        }else {
            // ll_bottom marks a follow-up page load and is hidden again in onCloseDlg.
            ll_bottom.setVisibility(View.VISIBLE);
        }
        new LeedsController(mActivity,LeadsTSummaryAct.this).OnLeedsSummary("LEEDS_TEAM_SUMMARY",""+pageCount);
    }

    @Override
    public void onFetchPrg(LeedsTeamSummaryRes res, String requestTag) {
        // Success needs the status string to equal "true" exactly. A null status takes the failure
        // branch.
        if (res.getStatus()!=null && res.getStatus().equals("true")){
            if (res.getListing()!=null && res.getListing().size()>0){
                listing.addAll(res.getListing());
                tv_no_da_found.setVisibility(View.GONE);
                // pageCount moves on only when rows arrived, so an empty page leaves it unchanged.
                pageCount++;
                leedsSummaryAdpt.notifyDataSetChanged();
            }else {
                // The no-data text appears only when the first page is empty. Later empty pages
                // keep the rows already shown.
                if (pageCount==1){
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if (pageCount==1){
                tv_no_da_found.setVisibility(View.VISIBLE);
            }
            new OnSnackBar(mActivity,tv_menu_icon,res.getMessage());
        }
    }

    @Override
    public void onFetchComp(String requestTag, String status) {
        // Runs whatever the status, so the loading state always ends once a request completes.
        onCloseDlg();
    }

    private void onCloseDlg(){
        ll_home.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT>=23){
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else {
            sfl_home.setVisibility(View.GONE);
        }
        // On API 23 and above the dialog is created but never shown, so this dismisses only when
        // it is actually showing.
        if (smrtDlg!=null && smrtDlg.isShowing()){
            smrtDlg.dismiss();
        }
        ll_bottom.setVisibility(View.GONE);
    }
}
