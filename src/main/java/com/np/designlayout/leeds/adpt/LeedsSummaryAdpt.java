/*
 * Lists team lead summaries from LeedsTeamSummaryRes.LeedsTeamSummaryDts in adpt_leeds_summary
 * rows, and lets the user request a completed or not-completed notification for each lead. Each
 * holder sets its fixed colours, its labels in the language selectLng names, and its click
 * listeners once, in the constructor. onBindViewHolder fills name, status, mobile, category,
 * description, taken-by and date text, using "-" for most missing values. A tap on a notification
 * label records the row id in the shared actionNotiID field and opens LeedsNotifiDlg. When the
 * dialog reports OKAY through onActionDlg, an OnSendNotiProc runs with that id and the ll_home and
 * sfl_home views. Tapping the row body opens LeedsListDtsAct for that lead.
 */
package com.np.designlayout.leeds.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.OnSendNotiProc;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.leeds.LeedsListDtsAct;

import dlg.mvc.LeedsNotifiDlg;

import java.util.List;

import weltaTro.res.leeds.LeedsTeamSummaryRes;

public class LeedsSummaryAdpt extends RecyclerView.Adapter<LeedsSummaryAdpt.MyViewHolder> implements GlobalData {

    private Activity mActivity;
    /**
     * selectLng must be non-null, since every holder compares it with "AR". actionNotiID is a
     * single field for the whole adapter: the last notification tap on any row sets it, and
     * onActionDlg reads it.
     */
    String selectLng, actionNotiID = "";

    List<LeedsTeamSummaryRes.LeedsTeamSummaryDts> listing;
    /**
     * ll_home and sfl_home are not touched by the adapter itself; they are only passed on to
     * OnSendNotiProc.
     */
    LinearLayout ll_home;
    ShimmerFrameLayout sfl_home;

    public LeedsSummaryAdpt(Activity mActivity, String selectLng,
                          List<LeedsTeamSummaryRes.LeedsTeamSummaryDts> listing,
                          LinearLayout ll_home, ShimmerFrameLayout sfl_home) {

        this.mActivity = mActivity;
        this.selectLng = selectLng;
        this.listing = listing;
        this.ll_home = ll_home;
        this.sfl_home = sfl_home;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, LeedsNotifiDlg.LeedsDlg {

        LinearLayout ll_leeds_summary, ll_call;
        TextView tv_name, tv_leeds_status, tv_mobile_no, tv_category_name, tv_category_desc,
                tv_time, tv_seen_noti, tv_unseen_noti, tv_taken_by;
        ImageView iv_com, iv_not_com;


        private MyViewHolder(View view) {
            super(view);

            ll_leeds_summary = view.findViewById(R.id.ll_leeds_summary);
            ll_call = view.findViewById(R.id.ll_call);
            tv_name = view.findViewById(R.id.tv_name);
            tv_leeds_status = view.findViewById(R.id.tv_leeds_status);
            tv_mobile_no = view.findViewById(R.id.tv_mobile_no);
            tv_category_name = view.findViewById(R.id.tv_category_name);
            tv_category_desc = view.findViewById(R.id.tv_category_desc);
            tv_time = view.findViewById(R.id.tv_time);
            tv_seen_noti = view.findViewById(R.id.tv_seen_noti);
            tv_unseen_noti = view.findViewById(R.id.tv_unseen_noti);
            tv_taken_by = view.findViewById(R.id.tv_taken_by);
            iv_com = view.findViewById(R.id.iv_com);
            iv_not_com = view.findViewById(R.id.iv_not_com);


            // Both notification labels are made visible and styled once per holder, and
            // onBindViewHolder never changes them, so they look the same on every row.
            tv_seen_noti.setVisibility(View.VISIBLE);
            tv_unseen_noti.setVisibility(View.VISIBLE);

            tv_seen_noti.setTextColor(mActivity.getResources().getColor(R.color.un_seen_text_color));
            tv_unseen_noti.setTextColor(mActivity.getResources().getColor(R.color.seen_text_color));
            tv_taken_by.setTextColor(mActivity.getResources().getColor(R.color.black_color));

            new OnBgDrawable(mActivity, tv_seen_noti, R.color.un_seen_bg);
            new OnBgDrawable(mActivity, tv_unseen_noti, R.color.seen_bg);
            new OnBgDrawable(mActivity, tv_taken_by, R.color.white1);

            // Any value other than "AR" gets the English labels.
            if (selectLng.equals("AR")) {

                tv_seen_noti.setText("إشعارات أنجزت");
                tv_unseen_noti.setText("إشعارات لم تنجز");
            } else {

                tv_seen_noti.setText( "Completed Notification");
                tv_unseen_noti.setText( "Not Completed Notification");
            }

            iv_com.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_announc_seen_color), android.graphics.PorterDuff.Mode.SRC_IN);
            iv_not_com.setColorFilter(ContextCompat.getColor(mActivity, R.color.text_announc_unseen_color), android.graphics.PorterDuff.Mode.SRC_IN);


            // Only these three views get the listener; ll_call is looked up but not wired here,
            // and onClick branches on the ids of the three.
            tv_seen_noti.setOnClickListener(this);
            ll_leeds_summary.setOnClickListener(this);
            tv_unseen_noti.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_leeds_summary) {
                SharedPre.setDef(mActivity, "SELECTED_LEEDS_ID", listing.get(getAdapterPosition()).getId());
                // Unlike the taps in the other lead lists, this intent adds PAGE_REF set to
                // TEAM_SUMMARY; SELECTED_LEEDS_ID is set first.
                mActivity.startActivity(new Intent(mActivity, LeedsListDtsAct.class).putExtra("PAGE_REF", "TEAM_SUMMARY"));

            } else if (id == R.id.tv_seen_noti) {
                // The id is saved before the dialog opens because onActionDlg receives only a
                // status and a type, and finds the lead through actionNotiID.
                actionNotiID = listing.get(getAdapterPosition()).getId();
                new LeedsNotifiDlg(this).action(mActivity, selectLng, "SEEN_NOTIFI");

            } else if (id == R.id.tv_unseen_noti) {
                actionNotiID = listing.get(getAdapterPosition()).getId();
                new LeedsNotifiDlg(this).action(mActivity, selectLng, "UN_SEEN_NOTIFI");
            }
        }

        @Override
        public void onActionDlg(String status, String type) {
            // A status other than OKAY sends nothing. UN_SEEN_NOTIFI maps to LEEDS_NOT_COM_NOTI
            // with NOTCOMPLETED, and every other type maps to LEEDS_COM_NOTI with COMPLETED; from
            // onClick that other type is SEEN_NOTIFI.
            if (status.equals("OKAY")) {
                if (type.equals("UN_SEEN_NOTIFI"))
                    new OnSendNotiProc(mActivity, selectLng, ll_home, sfl_home,
                            actionNotiID, "LEEDS_NOT_COM_NOTI", "NOTCOMPLETED").execute();
                else
                    new OnSendNotiProc(mActivity, selectLng, ll_home, sfl_home,
                            actionNotiID, "LEEDS_COM_NOTI", "COMPLETED").execute();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a recycled holder is handed
        // back only to the same position. onCreateViewHolder ignores viewType and inflates the
        // same layout for all of them.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_leeds_summary, parent, false);

        return new MyViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Text fields fall back to "-" rather than an empty string, so a missing value still shows
        // a mark.
        if (listing.get(position).getName() != null && !listing.get(position).getName().equals("") && !listing.get(position).getName().isEmpty())
            holder.tv_name.setText(listing.get(position).getName());
        else
            holder.tv_name.setText("-");

        if (listing.get(position).getStatus() != null && !listing.get(position).getStatus().equals("") && !listing.get(position).getStatus().isEmpty()) {
            holder.tv_leeds_status.setText(listing.get(position).getStatus());
            holder.tv_leeds_status.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_leeds_status));

            // Color.parseColor throws for a string it cannot read, so textcolor must be a colour
            // string such as "#RRGGBB". An empty textcolor leaves the colour from this holder's
            // last bind.
            if (listing.get(position).getTextcolor() != null && !listing.get(position).getTextcolor().equals(""))
                holder.tv_leeds_status.setTextColor(Color.parseColor(listing.get(position).getTextcolor()));

            if (listing.get(position).getBgcolor() != null && !listing.get(position).getBgcolor().equals(""))
                new OnBgDrawable(holder.tv_leeds_status, listing.get(position).getBgcolor());

        } else {
            holder.tv_leeds_status.setText("-");
        }

        if (listing.get(position).getMobile() != null && !listing.get(position).getMobile().equals("") && !listing.get(position).getMobile().isEmpty())
            holder.tv_mobile_no.setText(listing.get(position).getMobile());
        else
            holder.tv_mobile_no.setText("-");

        if (listing.get(position).getCategory() != null && !listing.get(position).getCategory().equals("") && !listing.get(position).getCategory().isEmpty())
            holder.tv_category_name.setText(listing.get(position).getCategory());
        else
            holder.tv_category_name.setText("-");

        if (listing.get(position).getDescription() != null && !listing.get(position).getDescription().equals("") && !listing.get(position).getDescription().isEmpty())
            holder.tv_category_desc.setText(listing.get(position).getDescription());
        else
            holder.tv_category_desc.setText("-");


        // When a taken-by value exists, the label's text colour and background are set again here
        // to the same values the constructor used.
        if (listing.get(position).getTakenby() != null && !listing.get(position).getTakenby().equals("") && !listing.get(position).getTakenby().isEmpty()) {
            holder.tv_taken_by.setText(listing.get(position).getTakenby());
            holder.tv_taken_by.setTextColor(mActivity.getResources().getColor(R.color.black_color));
            new OnBgDrawable(mActivity, holder.tv_taken_by, R.color.white1);
        } else {
            holder.tv_taken_by.setText("-");
        }


        // With date D and expiry E the text is "D | E", with the expiry part bold in a second
        // colour. With only D it shows D, and with no date the field is left empty rather than
        // "-".
        if (listing.get(position).getDate() != null && !listing.get(position).getDate().equals("") && !listing.get(position).getDate().isEmpty()) {
            if (listing.get(position).getExpirydate() != null && !listing.get(position).getExpirydate().equals("") && !listing.get(position).getExpirydate().isEmpty()) {

                String html = "<font color=#000000>" + listing.get(position).getDate() + "</font>" + " <font color=#eb2d2d><B>" + " | " + listing.get(position).getExpirydate() + "</B></font>";
                holder.tv_time.setText(Html.fromHtml(html));

            } else {
                holder.tv_time.setText(listing.get(position).getDate());
            }
        } else {
            holder.tv_time.setText("");
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null here; its size is the row count.
        return listing.size();
    }
}
