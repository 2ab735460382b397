/*
 * Adapter for a search result list of User entries, showing each user's avatar, name and user id
 * in a row. AddSearch swaps in a new result list and redraws everything, so the caller supplies
 * the complete list each time rather than additions. The language string given to the constructor
 * is stored with the list but not read by the binding code.
 */
package com.np.designlayout.dscussionforumgroup.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;
import com.np.designlayout.mention.edit.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DFSearchAdpt extends RecyclerView.Adapter<DFSearchAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "DFSearchAdpt";
    Activity mActivity;
    /**
     * Holds whatever list reference the constructor or AddSearch last received; the adapter keeps
     * no copy of it.
     */
    List<User> getListing;
    String selectLang;

    public DFSearchAdpt(Activity mActivity, String selectLang, List<User> getListing) {
        this.mActivity = mActivity;
        this.selectLang = selectLang;
        this.getListing = getListing;
    }

    /**
     * Replaces the whole data set rather than appending, despite the name, then rebinds every row;
     * passing an empty list clears the results.
     */
    public void AddSearch(List<User> getListing) {
        this.getListing = getListing;

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_mention_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An image string longer than 5 characters is loaded as an avatar; anything shorter or
        // null shows the default user icon, which also keeps a recycled row from showing the
        // previous user's picture.
        if (getListing.get(position).getUserImg() != null && getListing.get(position).getUserImg().length() > 5) {
            Glide.with(mActivity).load(getListing.get(position).getUserImg()).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
        } else {
            Glide.with(mActivity).load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(holder.civ_contact_img);
        }
        // The empty-string fallbacks reset text on recycled views so a user without a name or id
        // shows a blank field instead of stale data.
        if (getListing.get(position).getUserName() != null && !getListing.get(position).getUserName().equals("")) {
            holder.tv_cont_name.setText(getListing.get(position).getUserName());
        } else {
            holder.tv_cont_name.setText("");
        }
        // The second text line shows the user id, not a phone number or other contact detail.
        if (getListing.get(position).getUserId() != null && !getListing.get(position).getUserId().equals("")) {
            holder.tv_cont_no.setText(getListing.get(position).getUserId());
        } else {
            holder.tv_cont_no.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // Counts the list most recently set, so it changes only after AddSearch calls
        // notifyDataSetChanged.
        return getListing.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cont_name, tv_cont_no;
        CircleImageView civ_contact_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            civ_contact_img = (CircleImageView) itemView.findViewById(R.id.civ_contact_img);
            tv_cont_name = (TextView) itemView.findViewById(R.id.tv_cont_name);
            tv_cont_no = (TextView) itemView.findViewById(R.id.tv_cont_no);
        }
    }
}
