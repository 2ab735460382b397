/*
 * Binds a list of announcements into rows of one layout, in one of five display modes fixed by
 * which constructor built the adapter. Each row shows a title, a date, a bookmark toggle and a
 * read tick, and the mode decides which of the last two are visible. Tapping a row may flag the
 * announcement list for reload, stores the chosen id in shared preferences and starts the details
 * screen. Tapping the bookmark starts an AddRemoveFav task, which gets the holder as its refresh
 * callback and can trigger a full rebind through onRefreshAdpt.
 */
package com.np.designlayout.announcement.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evneLin.AddRemoveFav;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.announcement.AnnouncementFrg;

import fontStyle.ChgFont;

import globalHelper.OnDrawableXmlClrChg;

import java.util.List;

import onInterface.OnInterface;

import weltaTro.res.annocument.AnnocumentDts;

public class AnnounListAdpt extends RecyclerView.Adapter<AnnounListAdpt.MyViewHolder> implements GlobalData{
    public String TAG = "AnnounListAdpt";
    List<AnnocumentDts> annocumentDtsList;
    Activity mActivity;
    /**
     * Display mode, one of NO, YES, SEEN_UNSEEN, NO_FAV_READ or SEARCH. It is set once in the
     * constructor and read on every bind and bookmark tap.
     */
    String favList;

    // The unused third argument of the overloads below only selects the display mode.

    /** Full Announcement list */
    public AnnounListAdpt(Activity mActivity, List<AnnocumentDts> annocumentDtsList) {
        this.mActivity = mActivity;
        this.annocumentDtsList = annocumentDtsList;
        this.favList = "NO";
    }

    /** Favourite list: no read mark, the favourite button removes the entry */
    public AnnounListAdpt(Activity mActivity, List<AnnocumentDts> annocumentDtsList, String nothing) {
        this.mActivity = mActivity;
        this.annocumentDtsList = annocumentDtsList;
        this.favList = "YES";
    }

    /** Full Announcement list with seen / unseen mark */
    public AnnounListAdpt(Activity mActivity, List<AnnocumentDts> annocumentDtsList, double nothing) {
        // Java picks the overload by the static type of the third argument. A literal 0 selects
        // the int form (NO_FAV_READ), 0.0 selects this double form, and 0f selects the float form
        // (SEARCH).
        this.mActivity = mActivity;
        this.annocumentDtsList = annocumentDtsList;
        this.favList = "SEEN_UNSEEN";
    }

    /** With no favourite display & with no read mark */
    public AnnounListAdpt(Activity mActivity, List<AnnocumentDts> annocumentDtsList, int nothing) {
        this.mActivity = mActivity;
        this.annocumentDtsList = annocumentDtsList;
        this.favList = "NO_FAV_READ";
    }

    /** Search result list, with no favourite display */
    public AnnounListAdpt(Activity mActivity, List<AnnocumentDts> annocumentDtsList, float nothing) {
        this.mActivity = mActivity;
        this.annocumentDtsList = annocumentDtsList;
        this.favList = "SEARCH";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(mActivity);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.adpt_db_rec_announc, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // A missing or empty title shows a dash instead of a blank row.
        if(annocumentDtsList.get(position).getTitle()!=null && !annocumentDtsList.get(position).getTitle().equals("")) {
            holder.tv_title.setText(annocumentDtsList.get(position).getTitle());
        } else{
            holder.tv_title.setText("-");
        }

        // Every branch below sets the same text: the item's date, or an empty string when the date
        // is null or empty. Neither the mode nor the category changes the result.
        if(favList.equals("SEEN_UNSEEN") || favList.equals("YES")) {
            if (annocumentDtsList.get(position).getCategory() != null && !annocumentDtsList.get(position).getCategory().equals("")) {
                String strCategory = annocumentDtsList.get(position).getDate() != null && !annocumentDtsList.get(position).getDate().equals("") ? annocumentDtsList.get(position).getDate() : "";
                holder.tv_date_time.setText(strCategory);
            } else {
                String strCategory = annocumentDtsList.get(position).getDate() != null && !annocumentDtsList.get(position).getDate().equals("") ? annocumentDtsList.get(position).getDate() : "";
                holder.tv_date_time.setText(strCategory);
            }
        } else{
            if (annocumentDtsList.get(position).getCategory() != null && !annocumentDtsList.get(position).getCategory().equals("")) {
                String strCategory = annocumentDtsList.get(position).getDate() != null && !annocumentDtsList.get(position).getDate().equals("") ? annocumentDtsList.get(position).getDate() : "";
                holder.tv_date_time.setText(strCategory);
            } else {
                String strCategory = annocumentDtsList.get(position).getDate() != null && !annocumentDtsList.get(position).getDate().equals("") ? annocumentDtsList.get(position).getDate() : "";
                holder.tv_date_time.setText(strCategory);
            }
        }

        // SEARCH hides the bookmark, NO_FAV_READ hides both the bookmark and the tick, YES hides
        // only the tick, and NO or SEEN_UNSEEN show both. The holder constructor already made the
        // bookmark visible.
        if(favList.equals("SEARCH")){
            holder.tv_add_remove_fav.setVisibility(View.GONE);
        } else if (favList.equals("NO_FAV_READ")) {
            holder.tv_add_remove_fav.setVisibility(View.GONE);
            holder.tv_read_unread.setVisibility(View.GONE);
        } else {
            holder.tv_read_unread.setVisibility(favList.equals("YES")?View.GONE:View.VISIBLE);
        }

        // A non-empty favourite id marks the item as bookmarked and gets the filled icon, while
        // null or empty gets the bordered one. The same test chooses REMOVE over ADD in onClick.
        if (annocumentDtsList.get(position).getFavid()!= null && !annocumentDtsList.get(position).getFavid().equals("") && !annocumentDtsList.get(position).getFavid().isEmpty()){
            holder.tv_add_remove_fav.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_bookmark_));
        } else{
            holder.tv_add_remove_fav.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_bookmark_bordered));
        }

        // Runs after the background drawable is chosen, passing the fav_clr colour resource and
        // the mode string BACKGROUND_XML_TEXT_COLOR.
        new OnDrawableXmlClrChg(mActivity, holder.tv_add_remove_fav, R.color.fav_clr, "BACKGROUND_XML_TEXT_COLOR");

        // Both branches show the same tick glyph and differ only in colour: line_color for a
        // status of exactly Read, and search_layover_bg for anything else, including null.
        if(annocumentDtsList.get(position).getStatus()!=null && annocumentDtsList.get(position).getStatus().equals("Read")) {
            holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.line_color));
            ImageIcon.imageLogo.apply(mActivity, holder.tv_read_unread);
        } else {
            holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.search_layover_bg));
            ImageIcon.imageLogo.apply(mActivity, holder.tv_read_unread);

        }

        // The ic_announce drawable is shown while the icon loads and again if loading fails.
        Glide.with(mActivity).load(annocumentDtsList.get(position).getAnnouncementicon())
                .placeholder(R.drawable.ic_announce).error(R.drawable.ic_announce).into(holder.iv_rec_announc);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, but onCreateViewHolder ignores viewType
        // and always inflates the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return annocumentDtsList.size();
    }

    /**
     * Holds one row's views and handles its two tap targets. As the OnRefreshAdpt passed to
     * AddRemoveFav, it also lets that task refresh the whole adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnInterface.OnRefreshAdpt {
        TextView tv_add_remove_fav;
        LinearLayout ll_announ;
        TextView tv_title;
        TextView tv_date_time;
        TextView tv_read_unread;
        TextView tv_category;
        ImageView iv_rec_announc;
        ShimmerFrameLayout sfl_fav;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_announ = itemView.findViewById(R.id.ll_announ);
            tv_add_remove_fav = itemView.findViewById(R.id.tv_add_remove_fav);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_read_unread = itemView.findViewById(R.id.tv_read_unread);
            sfl_fav = itemView.findViewById(R.id.sfl_fav);
            tv_category = itemView.findViewById(R.id.tv_category);
            iv_rec_announc = itemView.findViewById(R.id.iv_rec_announc);

            // Set once per holder; during binding only the SEARCH and NO_FAV_READ modes hide it
            // again.
            tv_add_remove_fav.setVisibility(View.VISIBLE);
            tv_add_remove_fav.setOnClickListener(this);
            ll_announ.setOnClickListener(this);
            new ChgFont(mActivity, tv_title, "SANS_BOLD");
            new ChgFont(mActivity, tv_category, "SANS_BOLD");
            new ChgFont(mActivity, tv_date_time, "SANS_BOLD");
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ll_announ) {
                // An unread announcement being opened makes the list reload on return
                if(AnnouncementFrg.pageRefAnnounc!=null) {
                    // The flag changes only when the fragment already holds a non-null value and
                    // the status is non-null and not Read. A null status leaves the flag as it
                    // was.
                    if (annocumentDtsList.get(getAdapterPosition()).getStatus() != null && !annocumentDtsList.get(getAdapterPosition()).getStatus().equals("Read"))
                        AnnouncementFrg.pageRefAnnounc = "RELOAD";
                }

                // The chosen announcement id is written under select_announ_list_id before
                // AnnouncementDtsAct starts.
                SharedPre.setDef(mActivity, "select_announ_list_id", annocumentDtsList.get(getAdapterPosition()).getId());

                mActivity.startActivity(new Intent(mActivity, AnnouncementDtsAct.class));
                // The tick turns green_color2 at once without changing the item's status, so a
                // later rebind colours it from getStatus again.
                tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.green_color2));
                ImageIcon.imageLogo.apply(mActivity, tv_read_unread);
            } else if (id == R.id.tv_add_remove_fav) {
                // In favourite-list mode the task always gets REMOVED_LIST with the favourite id.
                // In the other modes a non-empty favourite id sends REMOVE with that id, and an
                // empty one sends ADD with the announcement id. Each task also gets the list, the
                // position and this holder.
                if(favList.equals("YES")){
                    new AddRemoveFav(mActivity, sfl_fav, tv_add_remove_fav, annocumentDtsList.get(getAdapterPosition()).getFavid(), annocumentDtsList, getAdapterPosition(), this, "REMOVED_LIST").execute();
                } else if (annocumentDtsList.get(getAdapterPosition()).getFavid() != null && !annocumentDtsList.get(getAdapterPosition()).getFavid().equals("") && !annocumentDtsList.get(getAdapterPosition()).getFavid().isEmpty()){
                    new AddRemoveFav(mActivity, sfl_fav, tv_add_remove_fav, annocumentDtsList.get(getAdapterPosition()).getFavid(), annocumentDtsList, getAdapterPosition(), this, "REMOVE").execute();
                } else {
                    new AddRemoveFav(mActivity, sfl_fav, tv_add_remove_fav, annocumentDtsList.get(getAdapterPosition()).getId(), annocumentDtsList, getAdapterPosition(), this, "ADD").execute();
                }
            }
        }

        @Override
        public void onRefreshAdpt(String response, String from) {
            // Only ON_REFRESH rebinds all rows; any other response is ignored, and the from
            // argument is never read.
            switch (response){
                case "ON_REFRESH":
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
