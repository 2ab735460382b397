/*
 * Shows a paged list of notifications fetched from a remote API, loading page 1 on open and the
 * next page as the user scrolls near the end. The activity owns one list that the adapter reads
 * directly, so each reply is appended to it and the adapter is notified. viewPage holds the next
 * page to request and advances only on a successful, non-empty reply. Pull-to-refresh and the
 * refresh button both clear the list, rebuild the adapter and reset the paging state before asking
 * for page 1 again, and tapping a row opens a dialog with that item's details.
 */
package com.np.designlayout.whatsnew;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import dlg.PopupDlg;

import globalHelper.AppThemeClr;

import java.util.ArrayList;
import java.util.List;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.res.PopupRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopUpListAct extends HelpAct implements GlobalData {

    LinearLayout ll_bottom;
    RecyclerView rv_whats_new;
    PopupListAdpt popupListAdpt;
    SwipeToRefresh str_details;
    ShimmerFrameLayout sfl_home;
    SmrtDlg smrtDlg;
    TextView tv_menu_icon,tv_menu_name,tv_no_da_found,tv_refresh;
    LinearLayout ll_no_da_found;
    Activity mActivity;

    /**
     * Next page to request; it stays 1 until a reply brings items, so a value of 1 after a reply
     * also means nothing has ever loaded.
     */
    int viewPage = 1;

    String selectLng = "EN";
    List<PopupRes.PopupDts> listing;
    // variables for pagination
    private int mPreviousTotal = 0;
    private int oldSelectPos = -1;
    /**
     * mLoading stays true while a page may still be on its way; the scroll listener clears it only
     * after the item count grows past mPreviousTotal, so one page is requested at a time.
     */
    private boolean mLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mActivity = this;

        new AppThemeClr(mActivity);
        this.listing = new ArrayList<>();
        this.selectLng = OnSltLng.Lng(mActivity);

        setContentView(R.layout.act_whats_new);
        this.tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        this.tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        this.tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);
        this.tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        this.str_details = (SwipeToRefresh) findViewById(R.id.str_details);
        this.rv_whats_new = (RecyclerView) findViewById(R.id.rv_whats_new);
        this.sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        this.ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        this.ll_no_da_found = (LinearLayout) findViewById(R.id.ll_no_da_found);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        tv_menu_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        if ("AR".equals(selectLng)){
            tv_menu_name.setText("تنبيه");
        }else {
            tv_menu_name.setText("Notifications");
        }
        this.viewPage = 1;
        // Pull-to-refresh discards the current items and starts over from page 1 with a fresh
        // adapter over the same cleared list.
        this.str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                listing.clear();
                rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                rv_whats_new.setAdapter(popupListAdpt = new PopupListAdpt(listing));
                // These resets are needed: a leftover mPreviousTotal larger than the new item
                // count would keep mLoading true, and scroll paging would never fire again.
                viewPage = 1;
                mPreviousTotal = 0;
                mLoading = true;
                doPopupList(viewPage);
            }
        });

        this.rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is checked only while dy is positive.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading){
                        // The count has grown since the last request, so that page has arrived and
                        // its total becomes the new baseline.
                        if (totalItemCount > mPreviousTotal){ mLoading = false; mPreviousTotal = totalItemCount; }
                    }
                    if (!mLoading){
                        // Loads when the unseen items are no more than eight past the first
                        // visible one. For example, with 20 items, 6 on screen and the first
                        // visible at 7, 20 - 6 = 14 <= 15, so the next page is requested. If that
                        // page returns nothing, the total never grows, mLoading stays true and no
                        // further pages are asked for.
                        if ((totalItemCount - visibleItemCount) <= (pastVisibleItems +8)){ ll_bottom.setVisibility(View.VISIBLE); doPopupList(viewPage); mLoading = true; }
                    }
                }
            }
        });

        if (selectLng.equals("AR")){
            tv_no_da_found.setText("لا يوجد الاشعارات");
            tv_refresh.setText("تحديث");
        }else {
            tv_no_da_found.setText("No Notification Found");
            tv_refresh.setText("Refresh");
        }
        this.rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps a reference to this same list, so adding to listing and calling
        // notifyDataSetChanged is how new rows appear.
        this.rv_whats_new.setAdapter(popupListAdpt = new PopupListAdpt(listing));

        doPopupList(viewPage);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            // Same reset as pull-to-refresh, so paging can start again from page 1.
            listing.clear();
            rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rv_whats_new.setAdapter(popupListAdpt = new PopupListAdpt(listing));
            viewPage = 1;
            mPreviousTotal = 0;
            mLoading = true;
            doPopupList(1);
        }
    }

    private void doPopupList(final int page) {

        // The first page hides the list behind the loading state, while later pages only show the
        // bottom loading bar.
        if (page ==1){onShowDlg();}else {ll_bottom.setVisibility(View.VISIBLE);}
        // The page number is sent as a string together with the value stored under "acc_key".
        Call<PopupRes> call = ReturnApi.baseUrl(mActivity).doPopupList(SharedPre.getDef(mActivity,"acc_key"), ""+page);
        call.enqueue(new Callback<PopupRes>() {
            @Override
            public void onResponse(Call<PopupRes> call, Response<PopupRes> response) {
                if (response.code() == 200) {

                    // Only a "true" status with a non-empty listing is used; any other reply
                    // leaves the list and viewPage unchanged.
                    if (response.body().getStatus() != null && response.body().getStatus().equals("true") && response.body().getListing() !=null && response.body().getListing().size() > 0) {

                        listing.addAll(response.body().getListing());
                        // viewPage++ is outside the null check but inside the success block, so it
                        // advances once for every page that brought items.
                        if (popupListAdpt != null) popupListAdpt.notifyDataSetChanged(); viewPage++;
                    }
                }

                onCloseDlg();
                // This must run after onCloseDlg, which makes the list visible, so the empty state
                // can hide it again when no page has ever loaded.
                if (viewPage ==1){
                    ll_no_da_found.setVisibility(View.VISIBLE);
                    str_details.setVisibility(View.GONE);}
                else {ll_no_da_found.setVisibility(View.GONE);}
            }

            @Override
            public void onFailure(Call<PopupRes> call,Throwable t) {

                // On failure the empty message shows only if nothing has loaded yet; items already
                // shown stay in place.
                if (viewPage ==1){ll_no_da_found.setVisibility(View.VISIBLE);}
                else {ll_no_da_found.setVisibility(View.GONE);}
                onCloseDlg();
            }

        });
    }

    /**
     * Renders each notification as a row of title, date and short text, and opens its full details
     * on tap.
     */
    private class PopupListAdpt extends RecyclerView.Adapter<PopupListAdpt.MyViewHolder> {

        List<PopupRes.PopupDts> listing;
        public PopupListAdpt(List<PopupRes.PopupDts> listing) {this.listing = listing;}

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_pupup_list, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // A null or empty title is shown as "-"; the date and short content below follow the
            // same rule.
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("") && !listing.get(position).getTitle().isEmpty()){
                holder.tv_title.setText(listing.get(position).getTitle());
            }else {holder.tv_title.setText("-");}

            if (listing.get(position).getDate() != null && !listing.get(position).getDate().equals("")  && !listing.get(position).getDate().isEmpty()) {
                // The date is parsed as HTML before display, so markup in it is rendered rather
                // than shown as text.
                holder.tv_time.setText(Html.fromHtml(listing.get(position).getDate()));
            }else {holder.tv_time.setText("-");}

            if (listing.get(position).getShortcontent() != null && !listing.get(position).getShortcontent().equals("")  && !listing.get(position).getShortcontent().isEmpty()) {
                holder.tv_content.setText(listing.get(position).getShortcontent());
            }else {holder.tv_content.setText("-");}
        }


        @Override
        public int getItemCount() {
            return listing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView tv_title,tv_time,tv_content;
            LinearLayout ll_popup;

            public MyViewHolder(View itemView) {
                super(itemView);

                this.ll_popup = (LinearLayout) itemView.findViewById(R.id.ll_popup);
                this.tv_title = (TextView)itemView.findViewById(R.id.tv_title);
                this.tv_time = (TextView)itemView.findViewById(R.id.tv_time);
                this.tv_content = (TextView)itemView.findViewById(R.id.tv_content);

                ll_popup.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_popup) {
                    // Records "Y" under "TAG_SHOW_POPUP" before opening the detail dialog with the
                    // tapped row's heading, title and full content.
                    SharedPre.setDef(mActivity,"TAG_SHOW_POPUP","Y"); new PopupDlg(mActivity,selectLng,listing.get(getAdapterPosition()).getHeading(),listing.get(getAdapterPosition()).getTitle(),listing.get(getAdapterPosition()).getContent()); }
            }
        }
    }

    /*dialog start*/
    private void onShowDlg() {
        // On Android M and above the shimmer placeholder stands in for the list; below M the
        // shimmer stays hidden and smrtDlg is shown if it is set.
        str_details.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        }else {
            if (smrtDlg != null) {smrtDlg.show();}
            sfl_home.setVisibility(View.GONE);
        }
        ll_bottom.setVisibility(View.GONE);
    }

    /**
     * Restores the list and stops the swipe-refresh spinner, the bottom bar and every loading
     * indicator; it runs after both success and failure, so the screen never stays in the loading
     * state.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else {sfl_home.setVisibility(View.GONE);}
        if (smrtDlg != null && smrtDlg.isShowing()){smrtDlg.dismiss();}
    }
    /*dialog end*/


}
