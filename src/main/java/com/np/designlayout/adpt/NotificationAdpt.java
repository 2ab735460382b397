/*
 * Shows one list of notification rows in a RecyclerView and picks its data source by pageOpt:
 * "SURVEY_NOTIFICATION" uses the survey listings, and any other value uses the general listings.
 * getItemCount, onBindViewHolder and the row click all repeat the same test, so positions always
 * index the list that was counted. Binding fills the title, the date and an icon coloured by the
 * item's type. Tapping a row either opens SurveyViewResultAct with the survey's fields or shows a
 * PopupDlg with the notification's text.
 */
package com.np.designlayout.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.NotificationRes;
import com.ce.apihelpher.res.NotificationSurveyRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnImgDrawable;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.serveyForm.SurveyViewResultAct;

import dlg.PopupDlg;

import fontStyle.ChgFont;

import java.util.List;

public class NotificationAdpt extends RecyclerView.Adapter<NotificationAdpt.MyViewHolder> implements GlobalData {
    Activity mActivity;
    /**
     * General notification rows, read only when pageOpt is not SURVEY_NOTIFICATION.
     */
    List<NotificationRes.Listing> listings;
    /**
     * Survey rows, read only when pageOpt equals SURVEY_NOTIFICATION; in the other mode this list
     * is never dereferenced.
     */
    List<NotificationSurveyRes.Listing> surveyListing;
    /**
     * The mode switch is compared with equals in every bind, count and click, so it must not be
     * null.
     */
    String pageOpt;
    private final String TAG = "NotificationAdpt";

    public NotificationAdpt(Activity activity, List<NotificationRes.Listing> listings, List<NotificationSurveyRes.Listing> surveyListing, String pageOpt) {
        this.mActivity = activity;
        this.listings = listings;
        this.surveyListing = surveyListing;
        this.pageOpt = pageOpt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Every row uses the same layout in both modes; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.adpt_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (pageOpt.equals("SURVEY_NOTIFICATION")) {
            // A missing or empty title, description or end date each shows "-" instead of a blank.
            if (surveyListing.get(position).getTitle() != null && !surveyListing.get(position).getTitle().equals("")) {
                holder.tv_title.setText(surveyListing.get(position).getTitle());
            } else {
                holder.tv_title.setText("-");
            }
            if (surveyListing.get(position).getDescription() != null && !surveyListing.get(position).getDescription().equals("")) {
                holder.tv_desc.setText(surveyListing.get(position).getDescription());
            } else {
                holder.tv_desc.setText("-");

            }
            if (surveyListing.get(position).getEnddate() != null && !surveyListing.get(position).getEnddate().equals("")) {
                holder.tv_date.setText(surveyListing.get(position).getEnddate());
            } else {
                holder.tv_date.setText("-");
            }

            // Only type "overdue" is given gray, and any other type, null included, is given
            // green; the circle drawable is the same in both cases.
            if (surveyListing.get(position).getType() != null && surveyListing.get(position).getType().equals("overdue")) {

                holder.iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_notifi));
                new OnImgDrawable(mActivity, holder.iv_type, R.color.cmn_clr_gray);
            } else {
                holder.iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_notifi));
                new OnImgDrawable(mActivity, holder.iv_type, R.color.green_clr);

            }

            // The description is filled above but always hidden in survey mode, so only the title
            // and end date stay visible.
            holder.tv_desc.setVisibility(View.GONE);
        } else {
            holder.iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_notifi));
            new OnImgDrawable(mActivity, holder.iv_type, R.color.white_color);
            // Type "Reminder" gets the notification icon with line_color, and any other type, null
            // included, gets it with cmn_clr_btn.
            if (listings.get(position).getType() != null && listings.get(position).getType().equals("Reminder")) {
                holder.iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
                new OnImgDrawable(mActivity, holder.iv_type, R.color.line_color);
            } else {
                holder.iv_type.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
                new OnImgDrawable(mActivity, holder.iv_type, R.color.cmn_clr_btn);
            }


            if (listings.get(position).getTitle() != null && !listings.get(position).getTitle().equals("")) {
                holder.tv_title.setText(listings.get(position).getTitle());
            } else {
                holder.tv_title.setText("-");
            }
            // Non-survey rows show the expiry date in the date slot and never set tv_desc.
            if (listings.get(position).getExpirydate() != null && !listings.get(position).getExpirydate().equals("")) {
                holder.tv_date.setText(listings.get(position).getExpirydate());
            } else {
                holder.tv_date.setText("-");
            }
        }
    }

    @Override
    public int getItemCount() {
        // This is the same mode test as in binding, so the count matches the list being indexed.
        if (pageOpt.equals("SURVEY_NOTIFICATION")) {
            return surveyListing.size();
        } else {
            return listings.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    /**
     * Holds one row's views. Fonts and the click listener are set once here rather than on each
     * bind, and a click reads the current adapter position to find its item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_type;
        TextView tv_title, tv_desc, tv_date;
        LinearLayout ll_notification;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_notification = (LinearLayout) itemView.findViewById(R.id.ll_notification);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

            new ChgFont(mActivity, tv_title, "SANS_BOLD");
            new ChgFont(mActivity, tv_desc, "SANS_PLAN");
            new ChgFont(mActivity, tv_date, "SANS_PLAN");

            ll_notification.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_notification) {
                if (pageOpt.equals("SURVEY_NOTIFICATION")) {
                    // A status of exactly "Read" is sent as "READ" and anything else as "UNREAD";
                    // getStatus must not be null because equals is called on it.
                    if (surveyListing.get(getAdapterPosition()).getStatus().equals("Read")) {
                        // The survey's id, title, description and end date go to
                        // SurveyViewResultAct as extras.
                        mActivity.startActivity(new Intent(mActivity, SurveyViewResultAct.class)
                                .putExtra("SF_ID", surveyListing.get(getAdapterPosition()).getId())
                                .putExtra("SF_TITLE", surveyListing.get(getAdapterPosition()).getTitle())
                                .putExtra("SF_DESC", surveyListing.get(getAdapterPosition()).getDescription())
                                .putExtra("SF_EXP_DATE", surveyListing.get(getAdapterPosition()).getEnddate())
                                .putExtra("SF_STATUS", "READ"));

                    } else {
                        mActivity.startActivity(new Intent(mActivity, SurveyViewResultAct.class)
                                .putExtra("SF_ID", surveyListing.get(getAdapterPosition()).getId())
                                .putExtra("SF_TITLE", surveyListing.get(getAdapterPosition()).getTitle())
                                .putExtra("SF_DESC", surveyListing.get(getAdapterPosition()).getDescription())
                                .putExtra("SF_EXP_DATE", surveyListing.get(getAdapterPosition()).getEnddate())
                                .putExtra("SF_STATUS", "UNREAD"));
                    }

                } else {
                    // The TAG_SHOW_POPUP preference is set to "Y" before the dialog is built. The
                    // item's title is passed twice, followed by its message, along with the
                    // language from OnSltLng.
                    SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
                    new PopupDlg(mActivity, OnSltLng.Lng(mActivity), listings.get(getAdapterPosition()).getTitle(), listings.get(getAdapterPosition()).getTitle(), listings.get(getAdapterPosition()).getMessage());

                }

            }
        }
    }


}
