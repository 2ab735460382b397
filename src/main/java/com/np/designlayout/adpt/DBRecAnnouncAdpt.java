/*
 * Shows recent announcements from HomeRes as rows inflated from adpt_db_rec_announc. Binding
 * passes the icon and title to helper classes, joins category and date into one line, and draws a
 * tick whose colour depends on the read status. Tapping a row stores the selected announcement id
 * and two flags through SharedPre before it starts AnnouncementDtsAct. It then recolours that
 * row's tick at once.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.AnnouncementDtsAct;

import fontStyle.ChgFont;

import java.util.List;

import dalviLin.OnGlideImg;

import velsaRio.OnReturnText;

import weltaTro.res.HomeRes;

public class DBRecAnnouncAdpt extends RecyclerView.Adapter<DBRecAnnouncAdpt.MyViewHolder>
        implements GlobalData {
    /**
     * Indexed by adapter position both when binding and when clicking.
     */
    List<HomeRes.Recentannouncement> recentAnnounc;
    Activity mActivity;

    public DBRecAnnouncAdpt(Activity mActivity, List<HomeRes.Recentannouncement> recentAnnounc) {
        this.mActivity = mActivity;
        this.recentAnnounc = recentAnnounc;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_db_rec_announc, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Passes the announcement-specific placeholder key "PLACE_HOLDER_ANNOUNC" together with
        // the icon URL.
        new OnGlideImg(mActivity, holder.iv_rec_announc,
                recentAnnounc.get(position).getAnnouncementicon(), "PLACE_HOLDER_ANNOUNC");
        new OnReturnText(recentAnnounc.get(position).getTitle(),
                holder.tv_title, "RETURN_VALUE_EMPTY");

        // Category and date share one line, separated by a space. Each null or empty part becomes
        // "", so category "HR" with a null date shows "HR " and two missing parts show a single
        // space.
        holder.tv_date_time.setText(
                (recentAnnounc.get(position).getCategory() != null &&
                        !recentAnnounc.get(position).getCategory().equals("")
                        ? recentAnnounc.get(position).getCategory() : "")
                        + " " +
                        (recentAnnounc.get(position).getDate() != null &&
                                !recentAnnounc.get(position).getDate().equals("")
                                ? recentAnnounc.get(position).getDate() : ""));

        // Exact, case-sensitive match, so any other value, such as "read" or "Unread", takes the
        // gray branch.
        if (recentAnnounc.get(position).getStatus().equals("Read")) {
            // Both branches set the same tick glyph. Only the colour differs: line_color for read
            // and gray_color otherwise.
            holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.line_color));
            ImageIcon.imageLogo.apply(mActivity, holder.tv_read_unread);
        } else {
            holder.tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
            holder.tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
            ImageIcon.imageLogo.apply(mActivity, holder.tv_read_unread);
        }

    }

    @Override
    public int getItemCount() {
        return recentAnnounc.size();
    }

    /**
     * Public, and not static, because it reads the adapter's list and activity in onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_rec_announc;
        TextView tv_title, tv_date_time, tv_read_unread, tv_category;
        LinearLayout ll_announ;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_rec_announc = itemView.findViewById(R.id.iv_rec_announc);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_read_unread = itemView.findViewById(R.id.tv_read_unread);
            tv_category = itemView.findViewById(R.id.tv_category);
            ll_announ = itemView.findViewById(R.id.ll_announ);

            // The font is set once per holder and then carries over to every row this holder is
            // rebound to.
            new ChgFont(mActivity, tv_title, "SANS_BOLD");
            // Hidden because binding already puts the category text into tv_date_time.
            tv_category.setVisibility(View.GONE);

            // Only the row container listens for clicks, and onClick checks that id again.
            ll_announ.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_announ) {
                // All three preferences are written before startActivity is called.
                SharedPre.setDef(mActivity, "TAG_BACK_RELOAD", "RELOAD");
                // getAdapterPosition is read at click time, so the id matches the item this holder
                // currently shows after recycling.
                SharedPre.setDef(mActivity, "select_announ_list_id",
                        recentAnnounc.get(getAdapterPosition()).getId());
                SharedPre.setDef(mActivity, "select_summary", "ANNOUNC");
                mActivity.startActivity(new Intent(mActivity, AnnouncementDtsAct.class));

                // Only this row's view is recoloured, to circular_date_time. The entry's status is
                // unchanged, so the next bind of this position sets the colour from the status
                // again.
                tv_read_unread.setText(mActivity.getResources().getString(R.string.tick2_icon));
                tv_read_unread.setTextColor(mActivity.getResources().getColor(R.color.circular_date_time));
                ImageIcon.imageLogo.apply(mActivity, tv_read_unread);

            }
        }
    }
}
