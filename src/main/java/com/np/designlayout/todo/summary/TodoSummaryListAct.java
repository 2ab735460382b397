package com.np.designlayout.todo.summary;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import weltaTro.ReturnApi;
import weltaTro.res.annocument.summary.AnnouncSummaryRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodoSummaryListAct extends HelpAct implements View.OnClickListener, GlobalData {

    private String TAG = "TodoSummaryListAct";
    private Activity mActivity;

    private TextView tv_menu_icon, tv_menu_name, tv_no_da_found;
    private ShimmerFrameLayout sfl_home;
    private LinearLayout ll_home;
    private RecyclerView rv_announ_summary;
    private SmrtDlg smrtDlg;

    /**
     * True while a page request is pending or the list has not grown since the last request. It
     * starts true so scrolling cannot fire a request before page 1 has added rows.
     */
    private boolean mLoading = true;
    /**
     * Item count recorded when the last page arrived; the list must grow past it before mLoading
     * clears.
     */
    private int mPreviousTotal = 0;
    /**
     * Next page number to request. It starts at 1 and is incremented only after a reply with
     * status "true", so a failed or refused page leaves it unchanged. The reply handlers also test
     * it against 1 to decide whether to show the empty message.
     */
    private int pageCount = 1;

    AnnounSummartAdpt announSummartAdpt;
    /**
     * Rows gathered across all pages. The adapter holds this same list, so appending here and
     * calling notifyDataSetChanged is how new rows reach the screen.
     */
    List<AnnouncSummaryRes.AnnouncSummaryDts> listing = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_announ_summary_list);
        mActivity = this;

        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        sfl_home = (ShimmerFrameLayout) findViewById(R.id.sfl_home);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        rv_announ_summary = (RecyclerView) findViewById(R.id.rv_announ_summary);
        tv_no_da_found = (TextView) findViewById(R.id.tv_no_da_found);

        tv_menu_icon.setText(mActivity.getResources().getString(R.string.back_icon));
        ImageIcon.imageLogo.apply(mActivity, tv_menu_icon);
        // The heading depends on the stored "select_lang" value: "AR" gives the Arabic title, and
        // anything else, including a missing value, gives the English one.
        if (SharedPre.getDef(mActivity, "select_lang") != null
                && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
            tv_menu_name.setText("قائمة مهام");
        } else {
            tv_menu_name.setText("TODO SUMMARY");
        }
        tv_no_da_found.setText("No Todo Summary Found");
        rv_announ_summary.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter is built around the listing field itself, so both see the same rows.
        rv_announ_summary.setAdapter(announSummartAdpt = new AnnounSummartAdpt(listing));
        // Infinite scroll: the next page is requested once the rows left below the visible window
        // fall within five of the first visible position.
        rv_announ_summary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleItemCount is the number of attached child views, totalItemCount is the
                // adapter size, and maxPos holds the first visible position.
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getItemCount();
                int maxPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int proxyLimit = 5;

                // A pending request clears only when the list has grown past the size recorded
                // last time. If a page adds no rows, mLoading stays true and scrolling requests no
                // further pages.
                if (mLoading) {
                    if (totalItemCount > mPreviousTotal) {
                        mLoading = false;
                        mPreviousTotal = totalItemCount;
                    }
                }
                // Worked example: with 20 rows, 6 attached and the first visible row at 9, 20 - 6
                // = 14 and 9 + 5 = 14. Page pageCount is then requested, and mLoading stays true
                // until the list grows.
                if (!mLoading && (totalItemCount - visibleItemCount) <= (maxPos + proxyLimit)) {
                    TodoSummaryListAct.this.doView(TodoSummaryListAct.this.pageCount);
                    mLoading = true;
                }
            }
        });
        tv_menu_icon.setOnClickListener(this);

        // Paging is reset before the first request so that the call takes the limit == 1 path with
        // its loading indicator.
        pageCount = 1;
        doView(TodoSummaryListAct.this.pageCount);
    }

    /**
     * Builds and sends one page request, passing the page number as the "limit" parameter. The
     * reply arrives asynchronously on the Retrofit callback, which appends rows and advances
     * pageCount; both callback paths end with onCloseDlg.
     */
    private void doView(final int limit) {
        // A fresh dialog is made on every call. It is shown only for page 1 on devices below API
        // 23, so later pages show no indicator.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        // Page 1 hides the content and shows the shimmer placeholder on API 23 and up, or the
        // blocking dialog on older versions.
        if (limit == 1) {
            ll_home.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sfl_home.setVisibility(View.VISIBLE);
                sfl_home.startShimmer();
            } else {
                smrtDlg.show();
                sfl_home.setVisibility(View.GONE);
            }
        }

        // passParaMap is cleared so no parameter from an earlier request carries over. headerMap
        // is not cleared; its two keys are simply overwritten.
        passParaMap.clear();
        headerMap.put("Accept", "application/json");
        headerMap.put("Accesskey", SharedPre.getDef(mActivity, "acc_key"));
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"));
        passParaMap.put("type", "T");
        // The page number is sent as a string, so page 3 becomes "3".
        passParaMap.put("limit", "" + limit);

        ReturnApi.baseUrl(mActivity).doAnnounSumDts(headerMap, passParaMap, "ATNTodosummary").enqueue(new Callback<AnnouncSummaryRes>() {
            @Override
            public void onResponse(Call<AnnouncSummaryRes> call, Response<AnnouncSummaryRes> response) {
                // Only HTTP 200 is read. Any other code shows a generic snackbar, and the empty
                // message appears only when pageCount is still 1.
                if (response.code() == 200) {
                    if (response.body().getStatus() != null
                            && response.body().getStatus().equals("true")) {
                        // A null or empty listing appends nothing. On page 1 it shows the empty
                        // message; on later pages the existing rows stay as they are.
                        if (response.body().getListing() != null && response.body().getListing().size() > 0) {
                            listing.addAll(response.body().getListing());
                            tv_no_da_found.setVisibility(View.GONE);
                        } else {
                            if (pageCount == 1) {
                                tv_no_da_found.setVisibility(View.VISIBLE);
                            }
                        }
                        // The page counter advances on any "true" status, even when the page
                        // brought no rows.
                        announSummartAdpt.notifyDataSetChanged();
                        pageCount++;
                    } else {
                        // A status other than "true" keeps pageCount, and the server's message is
                        // shown in a snackbar anchored to the back icon.
                        if (pageCount == 1) {
                            tv_no_da_found.setVisibility(View.VISIBLE);
                        }
                        new OnSnackBar(mActivity, tv_menu_icon, response.body().getMessage());
                    }
                } else {
                    if (pageCount == 1) {
                        tv_no_da_found.setVisibility(View.VISIBLE);
                    }
                    new OnSnackBar(mActivity, tv_menu_icon, "Something Problem Please Try Again Later");
                }
                onCloseDlg();
            }

            @Override
            public void onFailure(Call<AnnouncSummaryRes> call, Throwable t) {
                new OnSnackBar(mActivity, tv_menu_icon, "Network Error");
                if (pageCount == 1) {
                    tv_no_da_found.setVisibility(View.VISIBLE);
                }
                onCloseDlg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it acts like the system back
        // button.
        if (v.getId() == R.id.tv_menu_icon) {
            onBackPressed();
        }
    }

    /**
     * Restores the content and hides the shimmer, stopping its animation on API 23 and up where it
     * was started. It then dismisses the dialog only if one is showing, which covers later pages
     * where none was shown.
     */
    private void onCloseDlg() {
        ll_home.setVisibility(View.VISIBLE);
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
     * Adapter over the activity's listing list; rows are bound from each AnnouncSummaryDts, and
     * taps are handled in MyViewHolder.
     */
    private class AnnounSummartAdpt extends RecyclerView.Adapter<AnnounSummartAdpt.MyViewHolder> {

        List<AnnouncSummaryRes.AnnouncSummaryDts> listing;

        private AnnounSummartAdpt(List<AnnouncSummaryRes.AnnouncSummaryDts> listing) {
            this.listing = listing;
        }

        @NonNull
        @Override
        public AnnounSummartAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_todo_summary, parent, false);
            return new AnnounSummartAdpt.MyViewHolder(view);
        }

        /**
         * Each text field falls back when null or empty: the title to "-", the date to a bare
         * "Created On: " prefix and each count to "0". The counts are shown as the strings
         * received, with no parsing.
         */
        @Override
        public void onBindViewHolder(@NonNull AnnounSummartAdpt.MyViewHolder holder, int position) {
            if (listing.get(position).getTitle() != null
                    && !listing.get(position).getTitle().equals("")
                    && !listing.get(position).getTitle().isEmpty()) {
                holder.tv_title.setText("" + listing.get(position).getTitle());
            } else {
                holder.tv_title.setText("-");
            }
            if (listing.get(position).getDate() != null
                    && !listing.get(position).getDate().equals("")
                    && !listing.get(position).getDate().isEmpty()) {
                holder.tv_time.setText("Created On: " + listing.get(position).getDate());
            } else {
                holder.tv_time.setText("Created On: ");
            }

            if (listing.get(position).getAll() != null
                    && !listing.get(position).getAll().equals("")
                    && !listing.get(position).getAll().isEmpty()) {
                holder.tv_all.setText("" + listing.get(position).getAll());
            } else {
                holder.tv_all.setText("0");
            }

            if (listing.get(position).getSeen() != null
                    && !listing.get(position).getSeen().equals("")
                    && !listing.get(position).getSeen().isEmpty()) {
                holder.tv_seen.setText("" + listing.get(position).getSeen());
            } else {
                holder.tv_seen.setText("0");
            }

            if (listing.get(position).getUnseen() != null
                    && !listing.get(position).getUnseen().equals("")
                    && !listing.get(position).getUnseen().isEmpty()) {
                holder.tv_un_seen.setText("" + listing.get(position).getUnseen());
            } else {
                holder.tv_un_seen.setText("0");
            }

            if (listing.get(position).getComplete() != null
                    && !listing.get(position).getComplete().equals("")
                    && !listing.get(position).getComplete().isEmpty()) {
                // The completed count goes into tv_view and the not-completed count into
                // tv_not_view.
                holder.tv_view.setText(listing.get(position).getComplete());
            } else {
                holder.tv_view.setText("0");
            }

            if (listing.get(position).getNotcomplete() != null
                    && !listing.get(position).getNotcomplete().equals("")
                    && !listing.get(position).getNotcomplete().isEmpty()) {
                holder.tv_not_view.setText("" + listing.get(position).getNotcomplete());
            } else {
                holder.tv_not_view.setText("0");
            }
        }

        @Override
        public int getItemCount() {
            return listing.size();
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder from one position for another. onCreateViewHolder ignores viewType and inflates
         * the same layout for all of them.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds one row's views. The card and the five count areas all route to onClick, which
         * picks the option to open.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_title, tv_time, tv_all, tv_seen, tv_un_seen, tv_view, tv_not_view;
            CardView cv_todo_summary;
            LinearLayout ll_all, ll_seen, ll_un_seen, ll_comp, ll_not_comp;

            private MyViewHolder(View itemView) {
                super(itemView);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_all = (TextView) itemView.findViewById(R.id.tv_all);
                tv_seen = (TextView) itemView.findViewById(R.id.tv_seen);
                tv_un_seen = (TextView) itemView.findViewById(R.id.tv_un_seen);
                tv_view = (TextView) itemView.findViewById(R.id.tv_view);
                tv_not_view = (TextView) itemView.findViewById(R.id.tv_not_view);
                cv_todo_summary = (CardView) itemView.findViewById(R.id.cv_todo_summary);
                ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
                ll_seen = (LinearLayout) itemView.findViewById(R.id.ll_seen);
                ll_un_seen = (LinearLayout) itemView.findViewById(R.id.ll_un_seen);
                ll_comp = (LinearLayout) itemView.findViewById(R.id.ll_comp);
                ll_not_comp = (LinearLayout) itemView.findViewById(R.id.ll_not_comp);

                cv_todo_summary.setOnClickListener(this);
                ll_all.setOnClickListener(this);
                ll_seen.setOnClickListener(this);
                ll_un_seen.setOnClickListener(this);
                ll_comp.setOnClickListener(this);
                ll_not_comp.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.cv_todo_summary) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "ALL");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                } else if (v.getId() == R.id.ll_all) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "ALL");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                } else if (v.getId() == R.id.ll_seen) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "SEEN");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                } else if (v.getId() == R.id.ll_un_seen) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "UNSEEN");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                } else if (v.getId() == R.id.ll_comp) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "COMP");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                } else if (v.getId() == R.id.ll_not_comp) {
                    SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "UNCOMP");
                    SharedPre.setDef(mActivity, "select_todo_summary_info", "TODO");
                    SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                    startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                }
            }
        }
    }
}
