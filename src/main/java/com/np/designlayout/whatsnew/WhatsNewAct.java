/*
 * Shows a paged, expandable list of "what's new" entries fetched from a server API, with titles in
 * English or Arabic according to a stored language setting. onCreate wires the views, binds an
 * adapter to the shared listing and requests page 1. doWhatsNewList sends the access key and page
 * number, appends any returned rows and advances viewPage. A scroll listener asks for the next
 * page near the end of the list, guarded by mLoading and mPreviousTotal, and pull-to-refresh
 * clears everything and starts again. Rows expand or collapse through their AddMinus flag, and
 * oldSelectPos keeps at most one row open.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import java.util.ArrayList;
import java.util.List;

import refesh.SwipeToRefresh;

import weltaTro.ReturnApi;
import weltaTro.whatsnew.WhatsNewDts;
import weltaTro.whatsnew.WhatsNewRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsNewAct extends HelpAct implements GlobalData {
    RecyclerView rv_whats_new;

    TextView tv_menu_icon, tv_menu_name, tv_no_da_found, tv_refresh;
    LinearLayout ll_bottom, ll_no_da_found;

    /**
     * Shared by the activity and every adapter it creates: the adapter keeps this same list
     * reference, so rows appended here appear after notifyDataSetChanged.
     */
    List<WhatsNewDts> listing = new ArrayList<>();
    WhatsNewAdpt whatsNewAdpt;

    /**
     * Next page to request. It starts at 1 and grows only when a successful response brings rows,
     * so a value of 1 after a response means no page has returned rows since the last reset.
     */
    int viewPage = 1;

    ShimmerFrameLayout sfl_home;
    SwipeToRefresh str_details;

    Activity mActivity;

    String selectLng = "EN";

    SmrtDlg smrtDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_whats_new);

        mActivity = this;
        smrtDlg = new SmrtDlg(mActivity);

        // Any value other than "AR", and any exception while reading the setting, falls back to
        // English.
        try {
            if (SharedPre.getDef(WhatsNewAct.this, "select_lang") != null && SharedPre.getDef(mActivity,
                    "select_lang").equals("AR"))
                selectLng = "AR";
            else
                selectLng = "EN";
        }catch (NumberFormatException e){
            selectLng = "EN";
        }catch (NullPointerException e){
            selectLng = "EN";
        }catch (Exception e){
            selectLng = "EN";
        }

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);

        str_details = findViewById(R.id.str_details);

        rv_whats_new = findViewById(R.id.rv_whats_new);

        sfl_home = findViewById(R.id.sfl_home);

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);

        tv_menu_icon.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        if ("AR".equals(selectLng))
            tv_menu_name.setText("\u062e\u0635\u0627\u0626\u0635 \u062c\u062f\u064a\u062f\u0629");
        else
            tv_menu_name.setText("WHAT'S NEW");

        viewPage = 1;

        // Pull-to-refresh starts again from page 1. The listing is emptied first, so the response
        // replaces the rows that were shown.
        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);

                // The old positions and counters refer to rows that are about to vanish. Resetting
                // mPreviousTotal to 0 and mLoading to true re-arms the scroll guard, so it waits
                // for the first new page before paging again.
                listing.clear();
                oldSelectPos = -1;
                mPreviousTotal = 0;
                mLoading = true;

                rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                rv_whats_new.setAdapter(whatsNewAdpt = new WhatsNewAdpt(listing));

                viewPage = 1;

                doWhatsNewList(viewPage);
            }
        });

        rv_whats_new.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page when scrolling down close to the end of the loaded items
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();

                    // mLoading stays true until the item count grows past the last recorded total.
                    // For example, with 0 recorded and 10 rows loaded, the guard clears and
                    // records 10.
                    if (mLoading) {
                        if (totalItemCount > mPreviousTotal) {
                            mLoading = false;
                            mPreviousTotal = totalItemCount;
                        }
                    }

                    // This fires when the rows not on screen are at most the first visible
                    // position plus two. For example, with 10 rows, 6 on screen and the first
                    // visible at 2, 4 <= 4, so the next page loads and the bottom loader shows.
                    if (!mLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + 2)) {
                        ll_bottom.setVisibility(View.VISIBLE);

                        doWhatsNewList(viewPage);

                        // Set at once so further scroll events do not request the same page again.
                        // If that page comes back empty, the count never grows and no more pages
                        // load until pull-to-refresh resets the counters.
                        mLoading = true;
                    }
                }
            }
        });

        if (selectLng.equals("AR")) {
            tv_no_da_found.setText("\u0644\u0627 \u064a\u0648\u062c\u062f \u0645\u0632\u0627\u064a\u0627 \u062c\u062f\u064a\u062f\u0629");
            tv_refresh.setText("\u062a\u062d\u062f\u064a\u062b");
        }else {
            tv_no_da_found.setText("No What's New Found");
            tv_refresh.setText("Refresh");
        }

        rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_whats_new.setAdapter(whatsNewAdpt = new WhatsNewAdpt(listing));

        doWhatsNewList(viewPage);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_refresh) {
            // Unlike pull-to-refresh, this keeps the current rows and scroll counters. It rebinds
            // a fresh adapter to the same list and requests page 1, whose rows are appended.
            rv_whats_new.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rv_whats_new.setAdapter(whatsNewAdpt = new WhatsNewAdpt(listing));

            viewPage = 1;

            doWhatsNewList(viewPage);
        }
    }

    /**
     * Binds each WhatsNewDts to an accordion row. The expanded state lives in the data item's
     * AddMinus flag, not in the view, so it survives view recycling.
     */
    private class WhatsNewAdpt extends RecyclerView.Adapter<WhatsNewAdpt.MyViewHolder> {
        List<WhatsNewDts> listing;

        public WhatsNewAdpt(List<WhatsNewDts> listing) {
            this.listing = listing;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_whats_new, parent,
                    false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // A null or empty title shows "-". The description below gets the same fallback and is
            // otherwise rendered as HTML markup.
            if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("") && !listing.get(position).getTitle().isEmpty())
                holder.tv_title.setText(listing.get(position).getTitle());
            else
                holder.tv_title.setText("-");

            if (listing.get(position).getDesc() != null && !listing.get(position).getDesc().equals("") && !listing.get(position).getDesc().isEmpty())
                holder.tv_desc.setText(Html.fromHtml(listing.get(position).getDesc()));
            else
                holder.tv_desc.setText("-");

            // Only "Y" means expanded: filled backgrounds, a minus icon, white text and a visible
            // description. Null or any other value gives the collapsed look with the description
            // gone.
            if (listing.get(position).getAddMinus() != null && listing.get(position).getAddMinus().equals("Y")) {
                holder.ll_whats_new.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_whats_new_dts_));
                holder.ll_title.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_whats_new_dts));
                holder.tv_plus_minus_icon.setText(mActivity.getResources().getString(R.string.minus_icon));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_plus_minus_icon);

                holder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.tv_plus_minus_icon.setTextColor(mActivity.getResources().getColor(R.color.white));

                holder.tv_desc.setVisibility(View.VISIBLE);
            } else {
                holder.ll_whats_new.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_whats_new));
                holder.ll_title.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_whats_new));
                holder.tv_plus_minus_icon.setText(mActivity.getResources().getString(R.string.plus_icon));
                ImageIcon.imageLogoChat.apply(mActivity, holder.tv_plus_minus_icon);

                holder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                holder.tv_plus_minus_icon.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));

                holder.tv_desc.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout ll_whats_new, ll_title;

            TextView tv_title, tv_desc, tv_plus_minus_icon;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                ll_whats_new = itemView.findViewById(R.id.ll_whats_new);
                ll_title = itemView.findViewById(R.id.ll_title);

                tv_title = itemView.findViewById(R.id.tv_title);
                tv_desc = itemView.findViewById(R.id.tv_desc);

                tv_plus_minus_icon = itemView.findViewById(R.id.tv_plus_minus_icon);

                tv_title.setOnClickListener(this);
                tv_plus_minus_icon.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.tv_title || id == R.id.tv_plus_minus_icon) {
                    // First flips the tapped row. The block below then closes the row opened
                    // before and records which row is now open.
                    if (listing.get(getAdapterPosition()).getAddMinus() != null && listing.get(getAdapterPosition()).getAddMinus().equals("Y"))
                        listing.get(getAdapterPosition()).setAddMinus("N");
                    else
                        listing.get(getAdapterPosition()).setAddMinus("Y");

                    // Trace: with nothing open, tapping row 2 opens it and sets oldSelectPos to 2.
                    // Tapping row 5 opens 5, closes 2 and sets it to 5. Tapping row 5 again closes
                    // it and resets oldSelectPos to -1.
                    if (oldSelectPos != -1) {
                        listing.get(oldSelectPos).setAddMinus("N");

                        if (oldSelectPos == getAdapterPosition())
                            oldSelectPos = -1;
                        else
                            oldSelectPos = getAdapterPosition();
                    } else
                        oldSelectPos = getAdapterPosition();

                    // Rebinds every row, so both the newly opened row and the one just closed are
                    // redrawn.
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void doWhatsNewList(int viewPage) {
        // On API 23 and above a shimmer placeholder shows during loading. Below that, the dialog
        // shows instead. onCloseDlg undoes either one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }

        // headerMap and passParaMap are not declared in this class, so they are inherited. put
        // overwrites the same keys on every call.
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));

        // The page number is sent as a string under the key "limit".
        passParaMap.put("limit", viewPage + "");

        ReturnApi.baseUrl(mActivity).doWhatsNew(headerMap, passParaMap)
                .enqueue(new Callback<WhatsNewRes>() {
                    @Override
                    public void onResponse(Call<WhatsNewRes> call, Response<WhatsNewRes> response) {
                        // Rows are appended only for HTTP 200 with status "true" and a non-empty
                        // listing. Any other outcome just closes the loading indicators.
                        if (response.code() == 200) {
                            if (response.body().getStatus() != null && response.body().getStatus().equals("true")) {
                                if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                                    listing.addAll(response.body().getListing());

                                    if (whatsNewAdpt != null)
                                        whatsNewAdpt.notifyDataSetChanged();

                                    WhatsNewAct.this.viewPage++;
                                }
                            }
                        }

                        onCloseDlg();

                        // Example: the first request returns 8 rows, viewPage becomes 2 and the
                        // empty panel hides. If it returns none, viewPage stays 1 and the panel
                        // shows.
                        if (WhatsNewAct.this.viewPage == 1)
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        else
                            ll_no_da_found.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<WhatsNewRes> call, Throwable t) {
                        // The same rule applies on network failure, so rows already loaded from
                        // later pages stay visible without the empty panel.
                        if (WhatsNewAct.this.viewPage == 1)
                            ll_no_da_found.setVisibility(View.VISIBLE);
                        else
                            ll_no_da_found.setVisibility(View.GONE);

                        onCloseDlg();
                    }
                });
    }
    /**
     * Called from both callbacks. It stops the swipe spinner, hides the bottom loader shown by the
     * scroll listener, stops and hides the shimmer, and dismisses the dialog if it is showing.
     */
    private void onCloseDlg() {
        str_details.setRefreshing(false);

        ll_bottom.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else
            sfl_home.setVisibility(View.GONE);

        if (smrtDlg != null && smrtDlg.isShowing())
            smrtDlg.dismiss();
    }

    /**
     * Adapter position of the single expanded row, or -1 when none is open. It is reset on
     * pull-to-refresh because positions then refer to a cleared list.
     */
    private int oldSelectPos = -1;

    /**
     * Item count recorded when the last page arrived. The scroll listener compares against it to
     * tell when a requested page has landed.
     */
    private int mPreviousTotal = 0;
    /**
     * True while a page request is in flight or before the first page has grown the list. It
     * blocks further page requests from scrolling.
     */
    private boolean mLoading = true;
}
