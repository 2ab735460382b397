package com.np.designlayout.announcement.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.todo.summary.TodoSummaryInfoAct;

import dlg.RelieveDlg;

import globalHelper.OnDrawableXmlClrChg;

import java.util.List;

import weltaTro.res.annocument.summary.AnnouncSummaryRes;

/**
 * Adapter whose holders read the outer fields directly (mode, language, list, home views), so all
 * of these must be set before the first holder is created.
 */
public class TeamSummartAdpt extends RecyclerView.Adapter<TeamSummartAdpt.MyViewHolder> implements GlobalData {

    Activity mActivity;
    /**
     * Backing rows; bind and click both index into it by position, and its size is the item count,
     * so it must not be null.
     */
    List<AnnouncSummaryRes.AnnouncSummaryDts> listing;
    /**
     * Mode key compared with "COURSES" and "LEEDS_TEAM_SUMMARY"; any other value falls into the
     * default branch. It is dereferenced without a null check, so callers must pass a non-null
     * value.
     */
    String SELECT_SUMMARY;
    String selectLng;
    /**
     * Passed through untouched to RelieveDlg together with ll_home; this adapter never shows or
     * hides either view itself.
     */
    ShimmerFrameLayout sfl_home;
    LinearLayout ll_home;

    /**
     * Stores references to the caller's list and views rather than copies, so later changes to the
     * list are seen on the next bind or click.
     */
    public TeamSummartAdpt(Activity mActivity, List<AnnouncSummaryRes.AnnouncSummaryDts> listing, String SELECT_SUMMARY, LinearLayout ll_home, ShimmerFrameLayout sfl_home) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.SELECT_SUMMARY = SELECT_SUMMARY;
        this.ll_home = ll_home;
        this.sfl_home = sfl_home;
        // Read only here, so a language change after the adapter is built is not picked up until a
        // new adapter is created.
        selectLng = OnSltLng.Lng(mActivity);
    }

    /**
     * Holder that also acts as the click listener for its card, its three count areas and its two
     * notification labels, dispatching on the clicked view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title, tv_time, tv_all, tv_seen, tv_un_seen, tv_seen_noti, tv_unseen_noti,tv_percentage;
        ImageView iv_all_summary,iv_seen, iv_un_seen;
        CardView cv_announ_summary;
        LinearLayout ll_all,ll_seen,ll_un_seen;
        CircularProgressIndicator circularProgressbar;
        FrameLayout rl_progress;

        /**
         * Does all per-mode styling once, when the holder is created; onBindViewHolder only sets
         * text and progress. This works because the mode is fixed for the adapter's lifetime.
         */
        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv_all = itemView.findViewById(R.id.tv_all);
            tv_seen = itemView.findViewById(R.id.tv_seen);
            tv_un_seen = itemView.findViewById(R.id.tv_un_seen);

            iv_all_summary = itemView.findViewById(R.id.iv_all_summary);
            iv_seen = itemView.findViewById(R.id.iv_seen);
            iv_un_seen = itemView.findViewById(R.id.iv_un_seen);
            cv_announ_summary = itemView.findViewById(R.id.cv_announ_summary);

            tv_seen_noti = itemView.findViewById(R.id.tv_seen_noti);
            tv_unseen_noti = itemView.findViewById(R.id.tv_unseen_noti);
            tv_percentage = itemView.findViewById(R.id.tv_percentage);

            circularProgressbar = itemView.findViewById(R.id.circularProgressbar);
            rl_progress = itemView.findViewById(R.id.rl_progress);

            ll_all = itemView.findViewById(R.id.ll_all);
            ll_seen = itemView.findViewById(R.id.ll_seen);
            ll_un_seen = itemView.findViewById(R.id.ll_un_seen);


            // Both notification labels start hidden; only the non-course branch below makes them
            // visible, so in "COURSES" mode they stay GONE.
            tv_seen_noti.setVisibility(View.GONE);
            tv_unseen_noti.setVisibility(View.GONE);

            // Course mode gives each icon a circular background tinted with the same colour as its
            // count text, and hides the progress ring. The other modes keep the layout's own
            // backgrounds and show the ring.
            if(SELECT_SUMMARY.equals("COURSES")){
                iv_all_summary.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_cus));
                iv_seen.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_cus));
                iv_un_seen.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_circle_cus));

                new OnDrawableXmlClrChg(mActivity, iv_all_summary, R.color.all_summary_clr, "BACKGROUND_XML_COLOR", 1);
                new OnDrawableXmlClrChg(mActivity, iv_seen, R.color.line_color, "BACKGROUND_XML_COLOR", 1);
                new OnDrawableXmlClrChg(mActivity, iv_un_seen, R.color.cmn_clr_btn, "BACKGROUND_XML_COLOR", 1);

                Glide.with(mActivity).load(R.drawable.ic_team_summary).into(iv_all_summary);
                Glide.with(mActivity).load(R.drawable.ic_read_icon).into(iv_seen);
                Glide.with(mActivity).load(R.drawable.ic_unread_icon).into(iv_un_seen);
                rl_progress.setVisibility(View.GONE);
            }
            else {
                Glide.with(mActivity).load(R.drawable.ic_team_summary).into(iv_all_summary);
                Glide.with(mActivity).load(R.drawable.ic_read_icon).into(iv_seen);
                Glide.with(mActivity).load(R.drawable.ic_unread_icon).into(iv_un_seen);

                tv_seen_noti.setVisibility(View.VISIBLE);
                tv_unseen_noti.setVisibility(View.VISIBLE);

                rl_progress.setVisibility(View.VISIBLE);
            }
            // Runs in both modes after Glide has been asked to load the icons, tinting each image
            // with the colour its count text gets below: all, then seen, then unseen.
            new OnDrawableXmlClrChg(mActivity, iv_all_summary, R.color.all_summary_clr, "CHG_XML_IMAGE_COLOR", 0);
            new OnDrawableXmlClrChg(mActivity, iv_seen, R.color.line_color, "CHG_XML_IMAGE_COLOR", 0);
            new OnDrawableXmlClrChg(mActivity, iv_un_seen, R.color.cmn_clr_btn, "CHG_XML_IMAGE_COLOR", 0);

            tv_all.setTextColor(mActivity.getResources().getColor(R.color.all_summary_clr));
            tv_seen.setTextColor(mActivity.getResources().getColor(R.color.line_color));
            tv_un_seen.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_btn));

            tv_seen_noti.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));
            tv_unseen_noti.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));

            // Applies a coloured background to each notification label; these colours differ from
            // the count colours, and the label text is white.
            new OnBgDrawable(mActivity, tv_seen_noti, R.color.seen_bg_clr);
            new OnBgDrawable(mActivity, tv_unseen_noti, R.color.unseen_bg_clr);

            // Only the exact code "AR" selects the first pair of fixed strings; any other value,
            // including lowercase, gets the English two-line labels.
            if (selectLng.equals("AR")) {
                tv_seen_noti.setText("إشعارات مقروء");
                tv_unseen_noti.setText("إشعارات غير مقروءه");
            } else {
                tv_seen_noti.setText("Seen\nNotification");
                tv_unseen_noti.setText("Unseen\nNotification");
            }

            // The card itself and the "all" area both lead to the same ALL listing in onClick.
            cv_announ_summary.setOnClickListener(this);
            ll_all.setOnClickListener(this);
            ll_seen.setOnClickListener(this);
            ll_un_seen.setOnClickListener(this);

            tv_seen_noti.setOnClickListener(this);
            tv_unseen_noti.setOnClickListener(this);
        }

        /**
         * Reads the row through getAdapterPosition at tap time rather than a captured index, so
         * the current position is used.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The default label comes first, but Java still matches the two named cases below
            // before using it, so default covers every other mode string.
            switch (SELECT_SUMMARY) {
                default:
                    if (id == R.id.cv_announ_summary || id == R.id.ll_all) {
                        // Hands the selection to the next screen through four shared-preference
                        // keys; the Intent carries no extras. The writes come before
                        // startActivity, so the values are stored before the new screen is
                        // launched.
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "ALL");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    } else if (id == R.id.ll_seen) {
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "SEEN");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    } else if (id == R.id.ll_un_seen) {
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "UNSEEN");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    } else if (id == R.id.tv_seen_noti) {
                        // Notification taps open a dialog for this row's id with a fixed type
                        // string, "SEEN_NOTIFI" or "UN_SEEN_NOTIFI", instead of navigating. This
                        // is handled only in the default branch.
                        new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, listing.get(getAdapterPosition()).getId(), "SEEN_NOTIFI");
                    } else if (id == R.id.tv_unseen_noti) {
                        new RelieveDlg(mActivity, selectLng, ll_home, sfl_home, listing.get(getAdapterPosition()).getId(), "UN_SEEN_NOTIFI");
                    }
                    break;
                // Leads and course summaries share one branch. It writes the same keys, but the
                // seen and unseen areas store "COMP" and "UNCOMP" instead of "SEEN" and "UNSEEN".
                // Notification label ids have no case here.
                case "LEEDS_TEAM_SUMMARY":
                case "COURSES":
                    if (id == R.id.cv_announ_summary || id == R.id.ll_all) {
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "ALL");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    } else if (id == R.id.ll_seen) {
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "COMP");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    } else if (id == R.id.ll_un_seen) {
                        SharedPre.setDef(mActivity, "select_todo_summary_info_opt", "UNCOMP");
                        SharedPre.setDef(mActivity, "select_todo_summary_info", SELECT_SUMMARY);
                        SharedPre.setDef(mActivity, "select_todo_summary_info_title", listing.get(getAdapterPosition()).getTitle());
                        SharedPre.setDef(mActivity, "select_todo_summary_info_id", listing.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity, TodoSummaryInfoAct.class));
                    }
                    break;
            }
        }
    }

    /**
     * Uses the same layout for every row; the viewType argument is not consulted.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ_summary, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills text only, with a fallback for each field when the value is null or empty: "-" for the
     * title and "0" for counts, while the time is cleared.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (listing.get(position).getTitle() != null && !listing.get(position).getTitle().equals("") && !listing.get(position).getTitle().isEmpty())
            holder.tv_title.setText(listing.get(position).getTitle());
        else
            holder.tv_title.setText("-");

        // The total count comes from getAll in every mode; only the time and the two partial
        // counts switch source fields below.
        if (listing.get(position).getAll() != null && !listing.get(position).getAll().equals("") && !listing.get(position).getAll().isEmpty())
            holder.tv_all.setText(listing.get(position).getAll());
        else
            holder.tv_all.setText("0");

        // The ring and the label are driven from the same string. For "66.7" the ring gets (int)
        // 66.7 = 66, and the label shows "66.7 %". Text that does not parse sets the ring to 0 but
        // is still shown as is in the label.
        if (listing.get(position).getCompletedpercentage() != null && !listing.get(position).getCompletedpercentage().equals("") && !listing.get(position).getCompletedpercentage().isEmpty()){

            try {
                holder.circularProgressbar.setProgress((int) Double.parseDouble(listing.get(position).getCompletedpercentage()));
            }catch (NumberFormatException  | NullPointerException  e){
                holder.circularProgressbar.setProgress(0);
            }catch (Exception e){
                holder.circularProgressbar.setProgress(0);
            }
            // The empty concatenation adds nothing; the label is simply the raw value followed by
            // " %".
            holder.tv_percentage.setText(listing.get(position).getCompletedpercentage()+""+" %");

        }
        else
            holder.tv_percentage.setText("0"+""+" %");

        // Course records use createdat, completed and notcompleted; other modes use date, seen and
        // unseen. Both sets go into the same time and count views.
        if(SELECT_SUMMARY.equals("COURSES")){
            if (listing.get(position).getCreatedat() != null && !listing.get(position).getCreatedat().equals("") && !listing.get(position).getCreatedat().isEmpty()) {
                // Both language branches set the same value, so the time shows unformatted
                // whatever the language.
                if (selectLng.equals("AR"))
                    holder.tv_time.setText(listing.get(position).getCreatedat());
                else
                    holder.tv_time.setText(listing.get(position).getCreatedat());
            } else
            if (selectLng.equals("AR"))
                holder.tv_time.setText("");
            else
                holder.tv_time.setText("");

            // The "seen" view shows the completed count in course mode, matching the "COMP" option
            // that onClick stores for that area.
            if (listing.get(position).getCompleted() != null && !listing.get(position).getCompleted().equals("") && !listing.get(position).getCompleted().isEmpty())
                holder.tv_seen.setText(listing.get(position).getCompleted());
            else
                holder.tv_seen.setText("0");

            if (listing.get(position).getNotcompleted() != null && !listing.get(position).getNotcompleted().equals("") && !listing.get(position).getNotcompleted().isEmpty())
                holder.tv_un_seen.setText(listing.get(position).getNotcompleted());
            else
                holder.tv_un_seen.setText("0");
        }
        else {
            // Non-course rows take the time from getDate; an empty date clears the view rather
            // than keeping text from an earlier bind.
            if (listing.get(position).getDate() != null && !listing.get(position).getDate().equals("") && !listing.get(position).getDate().isEmpty()) {
                if (selectLng.equals("AR"))
                    holder.tv_time.setText(listing.get(position).getDate());
                else
                    holder.tv_time.setText(listing.get(position).getDate());
            } else
                if (selectLng.equals("AR"))
                holder.tv_time.setText("");
            else
                holder.tv_time.setText("");

            // Seen and unseen counts here match the "SEEN" and "UNSEEN" options that the default
            // branch of onClick stores.
            if (listing.get(position).getSeen() != null && !listing.get(position).getSeen().equals("") && !listing.get(position).getSeen().isEmpty())
                holder.tv_seen.setText(listing.get(position).getSeen());
            else
                holder.tv_seen.setText("0");

            if (listing.get(position).getUnseen() != null && !listing.get(position).getUnseen().equals("") && !listing.get(position).getUnseen().isEmpty())
                holder.tv_un_seen.setText(listing.get(position).getUnseen());
            else
                holder.tv_un_seen.setText("0");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so callers that change it must also notify the adapter.
        return listing.size();
    }

    /**
     * Gives every position its own view type, so RecyclerView only reuses a holder for the same
     * position. Each row then keeps its own holder, styled once at creation.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
