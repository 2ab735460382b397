/*
 * Binds a list of discussion-forum entries from HomeRes to rows inflated from adpt_db_df, one row
 * per list element. The holder looks up its views once, and onBindViewHolder reads the entry at
 * the position on each bind to fill the avatar through Glide and the text fields. Null or empty
 * values become an empty string, or "0" for the counters. The constructor stores the caller's list
 * reference, so the caller must notify the adapter after changing that list.
 */
package com.np.designlayout.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import weltaTro.res.HomeRes;

public class DBDFAdpt extends RecyclerView.Adapter<DBDFAdpt.MyViewHolder> implements GlobalData {
    /**
     * Indexed directly by the adapter position, and its size is the item count, so it must not be
     * null.
     */
    private List<HomeRes.Discussionforum> dfList;
    /**
     * Used both as the Glide context and as the inflater context.
     */
    private Activity mActivity;

    public DBDFAdpt(Activity mActivity, List<HomeRes.Discussionforum> dfList) {
        this.mActivity = mActivity;
        this.dfList = dfList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_db_df, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Photo URLs of five characters or fewer fall back to the placeholder image
        Glide.with(mActivity).load(dfList.get(position).getPhoto() != null && dfList.get(position).getPhoto().length() > 5 ? dfList.get(position).getPhoto() : R.drawable.ph_small).placeholder(R.drawable.ph_small).error(R.drawable.ph_small).into(holder.civ_create_user);
        // Null and "" both end up as "", so a recycled row never keeps the previous entry's name.
        holder.tv_user_name.setText(dfList.get(position).getName() != null && !dfList.get(position).getName().equals("") ? dfList.get(position).getName() : "");
        holder.tv_date_time.setText(dfList.get(position).getDate() != null && !dfList.get(position).getDate().equals("") ? dfList.get(position).getDate() : "");
        holder.tv_desc.setText(dfList.get(position).getRawcontent() != null && !dfList.get(position).getRawcontent().equals("") ? dfList.get(position).getRawcontent() : "");
        holder.tv_dept.setText(dfList.get(position).getDepartment() != null && !dfList.get(position).getDepartment().equals("") ? dfList.get(position).getDepartment() : "");
        // A non-empty count gets a space and an emoji appended, so "12" shows as "12 " followed by
        // the emoji. A null or "" count shows a bare "0" with no emoji.
        holder.tv_df_like.setText(dfList.get(position).getLikescount() != null && !dfList.get(position).getLikescount().equals("") ? dfList.get(position).getLikescount() + " \uD83D\uDC4D" : "0");
        // Same rule for the comment count, with its own emoji suffix.
        holder.tv_df_cmd.setText(dfList.get(position).getCommentcount() != null && !dfList.get(position).getCommentcount().equals("") ? dfList.get(position).getCommentcount() + " \uD83E\uDD29" : "0");
        // Same rule for the view count, using the same suffix as the comment count.
        holder.tv_view_count.setText(dfList.get(position).getViewscount() != null && !dfList.get(position).getViewscount().equals("") ? dfList.get(position).getViewscount() + " \uD83E\uDD29" : "0");
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return dfList.size();
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView civ_create_user;
        TextView tv_user_name, tv_date_time, tv_desc, tv_dept, tv_df_like, tv_df_cmd, tv_view_count;
        ImageView iv_df_create;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_create_user = itemView.findViewById(R.id.civ_create_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_dept = itemView.findViewById(R.id.tv_dept);
            tv_df_like = itemView.findViewById(R.id.tv_df_like);
            tv_df_cmd = itemView.findViewById(R.id.tv_df_cmd);
            iv_df_create = itemView.findViewById(R.id.iv_df_create);
            tv_view_count = itemView.findViewById(R.id.tv_view_count);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
