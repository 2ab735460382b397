/*
 * Shows a paged list of leads under a horizontal strip of lead categories. It also offers a sort
 * filter panel, swipe or tap refresh, summary and bucket shortcuts, and toolbar actions. onResume
 * asks LeedsController for categories ("LEEDS_CAT"). onFetchPrg builds the category strip from
 * that reply and calls doLeedsList("REFRESH"), which requests "LEEDS_LIST" pages using the stored
 * LEEDS_CAT_ID preference, sortBy and viewPage. List replies are appended to getListing and
 * advance viewPage. onOpenDlg and onCloseDlg switch between the loading views and the list. The
 * category adapter, the filter adapter and the scroll listener all feed this same request path
 * through shared fields and the LEEDS_CAT_ID preference.
 */
package com.np.designlayout.leeds;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.np.designlayout.announcement.AnnounSummaryAct;
import com.np.designlayout.frg.HelpFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.frg.ProfileFrg;
import com.np.designlayout.leeds.adpt.LeedsListAdpt;

import dlg.LogoutDlg;

import java.util.ArrayList;
import java.util.List;

import drasaRex.leedsController.LeedsController;
import drasaRex.leedsController.LeedsInterface;

import onInterface.OnInterface;

import refesh.SwipeToRefresh;

import weltaTro.res.leeds.LeedsCatRes;

import toolbarHelper.OnViewToolbar;

/**
 * Acts as the click handler, the receiver of LeedsController results (onFetchPrg and onFetchComp)
 * and the toolbar callback target passed to OnViewToolbar.
 */
public class LeedsFrg extends HelpFrg implements View.OnClickListener, GlobalData, LeedsInterface.LeedsCat, OnInterface.OnToolbar {
    private String TAG = LeedsFrg.class.getSimpleName();
    private Activity mActivity;
    /**
     * Replaced in onCreateView by the stored language; "AR" switches labels and filter rows to
     * Arabic.
     */
    private String selectLng = "EN";
    private View mView, view_top, view_btm;
    private SmrtDlg smrtDlg;
    private TextView tv_refresh, tv_count;
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_no_da_found, ll_cat, ll_bottom;
    private SwipeToRefresh str_details;
    private RecyclerView rv_category, rv_sub_category, rv_leeds, rv_filter;
    private TextView tv_no_da_found, tv_cancel, tv_apply;
    private ImageView iv_team_summary, iv_my_summary, iv_buckets;
    private LinearLayout ll_filter;
    /**
     * Empty means no sort key is sent; FilterAdpt sets it when a row is tapped, and both refresh
     * paths clear it.
     */
    private String sortBy = "";
    public LeedsListAdpt leedsListAdpt;
    /**
     * viewPage is the next page to request: it starts at 1, resets on REFRESH and grows only when
     * a page returns rows. selectPos is the highlighted filter row, with -1 meaning none.
     */
    private int viewPage = 1, selectPos = -1;
    /**
     * The list that leedsListAdpt displays; each REFRESH replaces it together with the adapter,
     * and later pages are appended to it.
     */
    List<LeedsCatRes.LeedsCatDts> getListing = new ArrayList<>();
    /**
     * Item count seen when the last page load was counted as finished; the scroll listener
     * compares against it to tell that a new page arrived.
     */
    private int mPreviousTotal = 0;
    /**
     * True while a page request is pending, so scrolling does not fire a second request; it starts
     * true and is cleared once the item count passes mPreviousTotal.
     */
    private boolean mLoading = true;

    /**
     * Binds the views and listeners and prepares the filter and list adapters. Nothing is fetched
     * here, because loading starts from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_leeds, container, false);
        mActivity = getActivity();
        selectLng = OnSltLng.Lng(mActivity);
        OnViewToolbar onViewToolbar = new OnViewToolbar(mActivity, mView, "LEEDS", this);

        ll_bottom = (LinearLayout) mView.findViewById(R.id.ll_bottom);
        ll_cat = (LinearLayout) mView.findViewById(R.id.ll_cat);
        ll_no_da_found = (LinearLayout) mView.findViewById(R.id.ll_no_da_found);
        str_details = (SwipeToRefresh) mView.findViewById(R.id.str_details);
        tv_refresh = (TextView) mView.findViewById(R.id.tv_refresh);
        view_top = (View) mView.findViewById(R.id.view_top);
        view_btm = (View) mView.findViewById(R.id.view_btm);
        sfl_home = (ShimmerFrameLayout) mView.findViewById(R.id.sfl_home);
        rv_category = (RecyclerView) mView.findViewById(R.id.rv_category);
        rv_sub_category = (RecyclerView) mView.findViewById(R.id.rv_sub_category);
        rv_leeds = (RecyclerView) mView.findViewById(R.id.rv_leeds);
        rv_filter = (RecyclerView) mView.findViewById(R.id.rv_filter);
        tv_no_da_found = (TextView) mView.findViewById(R.id.tv_no_da_found);
        iv_team_summary = (ImageView) mView.findViewById(R.id.iv_team_summary);
        iv_my_summary = (ImageView) mView.findViewById(R.id.iv_my_summary);
        iv_buckets = (ImageView) mView.findViewById(R.id.iv_buckets);
        ll_filter = (LinearLayout) mView.findViewById(R.id.ll_filter);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_apply = (TextView) mView.findViewById(R.id.tv_apply);
        tv_count = (TextView) mView.findViewById(R.id.tv_count);

        // The team summary icon stays hidden until a category reply grants team permission.
        iv_team_summary.setVisibility(View.GONE);
        iv_my_summary.setVisibility(View.VISIBLE);
        iv_buckets.setVisibility(View.VISIBLE);

        rv_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_sub_category.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_leeds.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mView.findViewById(R.id.ll_hole).setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        iv_team_summary.setOnClickListener(this);
        iv_my_summary.setOnClickListener(this);
        iv_buckets.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_apply.setOnClickListener(this);

        str_details.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_light);
        // A pull restarts from page 1 with no sort and no selected filter row. API 23 and above
        // show the shimmer placeholder; older versions show the modal dialog instead.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sfl_home.setVisibility(View.VISIBLE);
                    sfl_home.startShimmer();
                } else {
                    smrtDlg.show();
                    sfl_home.setVisibility(View.GONE);
                }
                sortBy = "";
                selectPos = -1;
                // Redraws the filter rows so the cleared selectPos removes the checked icon.
                rv_filter.getAdapter().notifyDataSetChanged();
                doLeedsList("REFRESH");
            }
        });

        // Uses the select_lang preference directly. The block below sets tv_no_da_found and
        // tv_refresh again from selectLng, so only the apply and cancel texts from here remain in
        // effect.
        if (SharedPre.getDef(mActivity, "select_lang") != null && SharedPre.getDef(mActivity,        "select_lang").equals("AR")) {
            tv_no_da_found.setText("لا يوجد إعلان متاح");
            tv_refresh.setText("تحديث");
            tv_apply.setText("تنفيذ");
            tv_cancel.setText("الغاء");
        }

        // Both scroll directions run the same paging test. First, a pending load counts as done
        // once the item count exceeds mPreviousTotal. Then the next page is requested when (total
        // − visible) ≤ firstVisible + 2. Example: 20 items, 8 on screen, first visible at 10 gives
        // 12 ≤ 12, so it loads. If a page adds no rows, the count never passes mPreviousTotal, so
        // mLoading stays true and paging stops until a refresh resets mPreviousTotal to 0.
        rv_leeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx,int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // checks we scroll up
                if (dy < 0){
                    final int visibleItemCount = recyclerView.getChildCount();
                    final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    final int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 2)) {
                        doLeedsList("NESTED");
                        mLoading = true;
                    }
                }else if (dy > 0){
                    final int visibleItemCount = recyclerView.getChildCount();
                    final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    final int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 2)) {
                        doLeedsList("NESTED");
                        mLoading = true;
                    }
                }
            }

        });

        if (selectLng.equals("AR")) {
            tv_no_da_found.setText("لا يوجد تعاميم وإعلانات");
            tv_refresh.setText("تحديث");
        } else {
            tv_no_da_found.setText("No Leads Found");
            tv_refresh.setText("Refresh");
        }

        rv_filter.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // rv_filter gets its adapter here, before either refresh path calls
        // rv_filter.getAdapter().
        rv_filter.setAdapter(new FilterAdpt());

        ColorStateList mColorStatetListColor = ColorStateList.valueOf(mActivity.getResources().getColor(R.color.white_color));

        // The adapter is built on the current getListing; doLeedsList("REFRESH") swaps both the
        // list and the adapter again.
        rv_leeds.setAdapter(leedsListAdpt = new LeedsListAdpt(mActivity, getListing));
        // Any touch on the list closes the filter panel. Returning false lets the RecyclerView
        // still handle the touch and scroll.
        rv_leeds.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_filter.setVisibility(View.GONE);
                return false;
            }
        });
        // Clears any earlier category choice so the first list request is unfiltered.
        SharedPre.setDef(mActivity, "LEEDS_CAT_ID", "");

        return mView;
    }

    /**
     * Categories are fetched on every resume. A successful reply clears the category id and
     * reloads page 1, so returning to this screen always restarts the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        //--------------CallBack-Categories---------------------
        doViewCat();
    }

    /**
     * Every branch except the final apply branch closes the filter panel first. Apply closes it
     * through doLeedsList instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_hole) {
            ll_filter.setVisibility(View.GONE);
            OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
        } else if (v.getId() == R.id.iv_team_summary) {
            ll_filter.setVisibility(View.GONE);
            OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, LeadsTSummaryAct.class));
        } else if (v.getId() == R.id.iv_my_summary) {
            ll_filter.setVisibility(View.GONE);
            OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
            SharedPre.setDef(mActivity, "select_summary", "LEEDS_MY_SUMMARY");
            startActivity(new Intent(mActivity, AnnounSummaryAct.class));
        } else if (v.getId() == R.id.iv_buckets) {
            ll_filter.setVisibility(View.GONE);
            OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, BucketLeedsListAct.class));
        } else if (v.getId() == R.id.tv_refresh) {
            ll_filter.setVisibility(View.GONE);
            OnKeyboardHide onKeyboardHide = new OnKeyboardHide(mActivity, v);

            ll_no_da_found.setVisibility(View.GONE);
            str_details.setRefreshing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            sortBy = "";
            selectPos = -1;
            rv_filter.getAdapter().notifyDataSetChanged();
            doLeedsList("REFRESH");
        } else if (v.getId() == R.id.tv_cancel) {
            ll_filter.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_apply) {
            ll_filter.setVisibility(View.GONE);
            doLeedsList("REFRESH");
        }
    }

    /**
     * Opens the loading state before the category request; its result arrives in onFetchPrg and
     * onFetchComp with type "LEEDS_CAT".
     */
    private void doViewCat() {
        onOpenDlg();
        LeedsController leedsController = new LeedsController(mActivity, this);
        leedsController.OnLeedsCat("LEEDS_CAT","","","");
    }

    /**
     * type "REFRESH" restarts at page 1 with an empty list. Any other value, used as "NESTED",
     * keeps the list and fetches the page in viewPage.
     */
    private void doLeedsList(String type) {
        ll_filter.setVisibility(View.GONE);
        if (type.equals("REFRESH")) {
            ll_filter.setVisibility(View.GONE);
            viewPage = 1;
            // The list and adapter are replaced together so later addAll calls on getListing reach
            // the list this adapter was built with. mPreviousTotal is reset so the scroll guard
            // sees the first new page as growth.
            getListing = new ArrayList<>();
            rv_leeds.setAdapter(leedsListAdpt = new LeedsListAdpt(mActivity, getListing));
            mPreviousTotal = 0;
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        ll_no_da_found.setVisibility(View.GONE);
        ll_cat.setVisibility(View.GONE);

        // Page 1 hides the whole list container behind the loading view. Later pages keep the list
        // visible and show the bottom strip.
        if(viewPage == 1){
            str_details.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        onOpenDlg();
        LeedsController leedsController = new LeedsController(mActivity, this);
        // All arguments are strings: the stored category id ("" for all), the sort key, and the
        // page number converted with ""+.
        leedsController.OnLeedsCat("LEEDS_LIST", SharedPre.getDef(mActivity, "LEEDS_CAT_ID"), ""+sortBy, ""+viewPage);
    }

    /**
     * A "LEEDS_CAT" reply sets up the category strip and starts the list; every other type is
     * handled as a list page.
     */
    @Override
    public void onFetchPrg(LeedsCatRes getData, String type) {
        if (type.equals("LEEDS_CAT")) {
            // Only the exact value "Y" shows the team summary icon; null or any other value hides
            // it.
            if (getData.getTeampermission() != null && getData.getTeampermission().equals("Y")) {
                iv_team_summary.setVisibility(View.VISIBLE);
            } else {
                iv_team_summary.setVisibility(View.GONE);
            }

            // With categories present, no category is preselected and page 1 is loaded. With none,
            // only the loading views are closed and no list request is made.
            if (getData.getListing() != null && getData.getListing().size() > 0) {
                rv_category.setHasFixedSize(true);
                rv_category.setAdapter(new LeedsAdpt(getData.getListing()));
                rv_category.setHasFixedSize(true);
                view_top.setVisibility(View.GONE);
                view_btm.setVisibility(View.GONE);
                SharedPre.setDef(mActivity, "LEEDS_CAT_ID", "");
                doLeedsList("REFRESH");
            } else {
                onCloseDlg();
            }
        } else {
            // The bucket badge is hidden for null, "" or "0". Values above 9 show "9+": "12" gives
            // "9+" while "3" gives "3".
            if (getData.getBucketlistcount() != null && !getData.getBucketlistcount().equals("") && !getData.getBucketlistcount().equals("0"))  {
                tv_count.setVisibility(View.VISIBLE);
                if(Integer.parseInt(getData.getBucketlistcount()) > 9){ tv_count.setText("9+"); }
                else { tv_count.setText("" + getData.getBucketlistcount());  }
            } else {  tv_count.setVisibility(View.GONE); }

            // A page with rows is appended and advances viewPage. An empty page after page 1
            // changes nothing, so the list simply ends.
            if (getData.getListing() != null && getData.getListing().size() > 0) {
                getListing.addAll(getData.getListing());
                if(leedsListAdpt !=null)leedsListAdpt.notifyDataSetChanged();
                viewPage++;
            } else {
                // An empty first page shows the no-data message.
                if(viewPage == 1){
                    getListing = new ArrayList<>();
                    if(leedsListAdpt !=null)leedsListAdpt.notifyDataSetChanged();
                    ll_no_da_found.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * "LEEDS_CAT" completion leaves the loading view open, because a successful category reply has
     * already started the list request. Its empty case is closed inside onFetchPrg.
     */
    @Override
    public void onFetchComp(String response, String type) {
        if(!type.equals("LEEDS_CAT")){
            onCloseDlg();
        }
    }

    /**
     * A new SmrtDlg is made only when none is currently showing, so an open dialog is reused
     * rather than stacked. It is not cancelable, so it closes only through onCloseDlg.
     */
    private void onOpenDlg() {
        ll_filter.setVisibility(View.GONE);
        if (viewPage == 1) {
            str_details.setVisibility(View.GONE);
        }
        if (smrtDlg == null || !smrtDlg.isShowing()) {
            smrtDlg = new SmrtDlg(mActivity);
            smrtDlg.setCancelable(false);
        }
        // Page 1 shows the full-screen shimmer on API 23 and above, or the dialog below that.
        // Later pages only show the bottom strip under the list.
        if(viewPage == 1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
            ll_bottom.setVisibility(View.GONE);
        }else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses onOpenDlg for every page: the list is shown, the refresh spinner, bottom strip and
     * shimmer are hidden, and any showing dialog is dismissed.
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

    /**
     * When the stored login state is "SKIP", every toolbar action shows LogoutDlg instead.
     * NOTIFICATION and PROFILE add their fragment over fl_content on the back stack, so BACK_FRG
     * pops them. Other types are ignored.
     */
    @Override
    public void onTBAction(String type, String view, ImageView iv_notif) {
        if(OnSltLng.Login(mActivity).equals("SKIP")) {
            new LogoutDlg(mActivity, OnSltLng.Lng(mActivity));
        } else {
            if(type.equals("NOTIFICATION")){
                NotificationFrg notificationFrg = new NotificationFrg();
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, notificationFrg).addToBackStack(null).commit();
            } else if(type.equals("PROFILE")) {
                ProfileFrg profileFrg = new  ProfileFrg();
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, profileFrg).addToBackStack(null).commit();
            } else if(type.equals("BACK_FRG")) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Four fixed sort rows whose position maps to a sort key: 0 NEWEST, 1 OLDEST, 2 COMPLETED, 3
     * NOTCOMPLETED. A tap only records the key and redraws the radio icons; the request waits for
     * tv_apply. The selection lives in the fragment's selectPos.
     */
    private class FilterAdpt extends     RecyclerView.Adapter<FilterAdpt.MyViewHolder> {
        /**
         * Both arrays are indexed by row position and hold four entries each; the padding spaces
         * are part of the displayed text.
         */
        String[] listFilterENG = {"Newest       ", "Oldest       ", "Completed", "Not Completed"};
        String[] listFilterARA = {"    الأحدث", "    الأقدم", "    أنجزت", "    لم تنجز"};

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            if (selectLng.equals("AR")) {
                holder.tv_labels_header.setText(listFilterARA[position]);
            } else {
                holder.tv_labels_header.setText(listFilterENG[position]);
            }
            // The row matching selectPos gets the checked radio glyph and all other rows the
            // unchecked one, both in the primary colour.
            if (selectPos == position) {
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
                holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
            // Applies the icon styling to the glyph after its text is set.
            ImageIcon.imageLogoChat.apply(mActivity, holder.tv_labels_icon);

            holder.ll_list_dra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0:
                            sortBy = "NEWEST";
                            break;
                        case 1:
                            sortBy = "OLDEST";
                            break;
                        case 2:
                            sortBy = "COMPLETED";
                            break;
                        case 3:
                            sortBy = "NOTCOMPLETED";
                            break;
                    }
                    selectPos = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (selectLng.equals("AR")) {
                return listFilterARA.length;
            }
            return listFilterENG.length;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * The count label is hidden and the divider shown for every row. The checked glyph set
         * here is replaced in onBindViewHolder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_list_dra;
            TextView tv_labels_icon;
            TextView tv_labels_header;
            TextView tv_labels_count;
            TextView tv_line;

            public MyViewHolder(View itemView) {
                super(itemView);

                ll_list_dra = (LinearLayout) itemView.findViewById(R.id.ll_list_dra);
                tv_labels_icon = (TextView) itemView.findViewById(R.id.tv_labels_icon);
                tv_labels_header = (TextView) itemView.findViewById(R.id.tv_labels_header);
                tv_labels_count = (TextView) itemView.findViewById(R.id.tv_labels_count);
                tv_line = (TextView) itemView.findViewById(R.id.tv_line);

                ll_list_dra.setBackground(null);
                tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
                ImageIcon.imageLogoChat.apply(mActivity, tv_labels_icon);
                tv_labels_count.setVisibility(View.GONE);
                tv_line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single-choice category strip that can also be unselected. Its own selectPos shadows the
     * fragment's field. Selecting or clearing a row writes LEEDS_CAT_ID and reloads the list while
     * that row is rebound.
     */
    private class LeedsAdpt extends RecyclerView.Adapter<LeedsAdpt.MyViewHolder> {
        List<LeedsCatRes.LeedsCatDts> listing;
        /**
         * selectPos is the chosen row, with -1 for none. oldSelectPos equals selectPos after a
         * pick and becomes -2 to mark "tapped again to clear".
         */
        int selectPos = -1, oldSelectPos = -2;
        /**
         * Set by a tap and consumed by the next bind of the selected row, so one tap causes
         * exactly one list reload.
         */
        boolean reload = false;

        public LeedsAdpt(List<LeedsCatRes.LeedsCatDts> listing) {
            this.listing = listing;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // A row with title "Open" and unseen count "4" reads "Open (4)". A count of null, ""
            // or "0" shows just "Open". A null or empty title shows "-".
            if(listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("")) {
                if(listing.get(position).getUnseencount() != null && !listing.get(position).getUnseencount().equals("") && !listing.get(position).getUnseencount().equals("0"))  {
                    holder.tv_menu_list_name.setText("" +listing.get(position).getTitle() + " " + "("+ listing.get(position).getUnseencount() + ")");
                } else {
                    holder.tv_menu_list_name.setText("" +listing.get(position).getTitle());
                }
            } else {
                holder.tv_menu_list_name.setText("-");
            }

            // Taps trace as follows from selectPos −1 and oldSelectPos −2. Tapping row 3 sets both
            // to 3. Tapping row 3 again sets oldSelectPos to −2, which the bind below turns into a
            // deselect. Tapping row 5 instead moves both to 5.
            holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oldSelectPos == selectPos) {
                        if (selectPos == position) {
                            oldSelectPos = -2;
                        } else {
                            selectPos = position;
                            oldSelectPos = position;
                        }
                    } else {
                        selectPos = position;
                        oldSelectPos = position;
                    }
                    reload = true;
                    notifyDataSetChanged();
                }
            });

            // The selection rules run during binding, so the stored id and the reload take effect
            // when the selected row is rebound after notifyDataSetChanged.
            if (selectPos == position) {

                // Deselect: the highlight and category id are cleared so the reload lists every
                // category.
                if (-2 == oldSelectPos) {
                    selectPos = -1;
                    holder.tv_menu_list_name.setBackground(null);
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    SharedPre.setDef(mActivity, "LEEDS_CAT_ID", "");
                    SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                    view_top.setVisibility(View.GONE);
                    view_btm.setVisibility(View.GONE);
                    rv_sub_category.setVisibility(View.GONE);
                    if (reload) {
                        reload = false;
                        doLeedsList("REFRESH");
                    }
                } else {
                    // Stores the picked category's id, which doLeedsList sends with each list
                    // request.
                    SharedPre.setDef(mActivity, "LEEDS_CAT_ID", listing.get(position).getId());
                    holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                    holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));
                    SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                    view_top.setVisibility(View.GONE);
                    view_btm.setVisibility(View.GONE);
                    rv_sub_category.setVisibility(View.GONE);
                    if (reload) {
                        reload = false;
                        doLeedsList("REFRESH");
                    }
                }
            } else {
                holder.tv_menu_list_name.setBackground(null);
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Returning the position gives each row its own view type, so a holder is only reused for
         * the same row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Every row starts in the primary text colour until a bind highlights it.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_menu_list_name;

            public MyViewHolder(View itemView) {
                super(itemView);

                tv_menu_list_name = (TextView) itemView.findViewById(R.id.tv_menu_list_name);
                tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            }
        }
    }
}
