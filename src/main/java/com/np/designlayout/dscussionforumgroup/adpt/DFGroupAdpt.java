/*
 * Adapter for the discussion group list: each row shows the group icon, "# " plus the title and a
 * post count badge, and tapping a row opens DisForumGroupDtsAct for that group. getListing is the
 * list being displayed and filterListing the full list captured at construction. The Filter always
 * searches filterListing and replaces getListing with the result, so narrowing the query never
 * compounds on an earlier result and an empty query restores everything. Before opening the detail
 * screen the click handler copies the group's id, position, name, member count and icon into
 * SharedPre entries.
 */
package com.np.designlayout.dscussionforumgroup.adpt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.dscussionforumgroup.DisForumGroupDtsAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import weltaTro.res.discuessFourmGroup.group.DFGroupRes;

public class DFGroupAdpt extends RecyclerView.Adapter<DFGroupAdpt.MyViewHolder> implements Filterable, GlobalData {
    Activity mActivity;
    List<DFGroupRes.DFGroupDts> getListing;
    /**
     * Never reassigned after construction, so it remains the source every filter pass searches.
     */
    List<DFGroupRes.DFGroupDts> filterListing;

    public DFGroupAdpt(Activity mActivity, List<DFGroupRes.DFGroupDts> getListing) {
        this.mActivity = mActivity;
        this.getListing = getListing;
        // Both fields start as the same list object; filtering only ever reassigns getListing,
        // leaving this reference intact.
        this.filterListing = getListing;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_bus_forum_group, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An icon string is treated as a usable URL only when longer than 5 characters; otherwise
        // the placeholder is loaded explicitly so a recycled view does not keep the previous row's
        // image.
        if (getListing.get(position).getGroupicon() != null && getListing.get(position).getGroupicon().length() > 5) {
            Glide.with(mActivity).load(getListing.get(position).getGroupicon()).
                    placeholder(R.drawable.ph_img).error(R.drawable.ph_img).into(holder.civ_user_img);
        } else {
            Glide.with(mActivity).load(R.drawable.ph_img).
                    placeholder(R.drawable.ph_img).error(R.drawable.ph_img).into(holder.civ_user_img);
        }

        if (getListing.get(position).getTitle() != null && !getListing.get(position).getTitle().equals("")) {
            // A missing or empty title still shows the "# " prefix, as "# -".
            holder.tv_user_name.setText("# " + getListing.get(position).getTitle());
        } else {
            holder.tv_user_name.setText("# -");
        }

        if (getListing.get(position).getDate() != null && !getListing.get(position).getDate().equals("")) {
            holder.tv_user_code.setText( getListing.get(position).getDate());
        } else {
            holder.tv_user_code.setText("-");
        }
        // The badge appears only for a non-empty count that is not the string "0"; everything else
        // hides it.
        if (getListing.get(position).getPostcount() != null && !getListing.get(position).getPostcount().equals("")
                && !getListing.get(position).getPostcount().equals("0")
        ) {
            int length = getListing.get(position).getPostcount().length();

            // Text size shrinks with the number of digits in the raw string: "7" gives 13, "42"
            // gives 12, "150" gives 11 and "1000" gives 8.
            switch (length) {
                case 1:
                    holder.tv_count.setTextSize(13);
                    break;

                case 2:
                    holder.tv_count.setTextSize(12);
                    break;

                case 3:
                    holder.tv_count.setTextSize(11);
                    break;

                default:
                    holder.tv_count.setTextSize(8);
                    break;
            }
            // The count must be a decimal integer string, since Integer.parseInt throws on
            // anything else. Above 99 the badge reads "99+" while the size still follows the raw
            // length, so "150" shows "99+" at size 11 and "1000" shows "99+" at size 8.
            if (Integer.parseInt(getListing.get(position).getPostcount()) > 99) {
                holder.tv_count.setText("99+");
            } else {
                holder.tv_count.setText(getListing.get(position).getPostcount());
            }
            holder.tv_count.setVisibility(View.VISIBLE);
        } else {
            // The placeholder text is set even though the badge is hidden, so a later visible bind
            // always overwrites it.
            holder.tv_count.setVisibility(View.GONE);
            holder.tv_count.setText("-");
        }
        if (getListing.size() - 1 == position) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return getListing.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name, tv_user_code,tv_count,tv_line;
        CircleImageView civ_user_img;
        LinearLayout ll_group;

        public MyViewHolder(View itemView) {
            super(itemView);
            civ_user_img = (CircleImageView) itemView.findViewById(R.id.civ_user_img);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_code = (TextView) itemView.findViewById(R.id.tv_user_code);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_line= (TextView) itemView.findViewById(R.id.tv_line);
            ll_group= (LinearLayout) itemView.findViewById(R.id.ll_group);
            tv_user_code.setVisibility(View.GONE);

            // getAdapterPosition is read at click time rather than captured at bind, so the
            // handler looks up whatever item this recycled holder currently shows in getListing,
            // which may be a filtered list.
            ll_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group id is written under two keys and the position under two more, so
                    // code reading either key of a pair gets the same value.
                    SharedPre.setDef(mActivity,"select_dfgid_val",getListing.get(getAdapterPosition()).getDfgid());
                    SharedPre.setDef(mActivity,"select_dfgid",getListing.get(getAdapterPosition()).getDfgid());
                    // Concatenating with "" turns the position into a string whatever type getPos
                    // returns.
                    SharedPre.setDef(mActivity,"selected_group_pos",""+getListing.get(getAdapterPosition()).getPos());
                    SharedPre.setDef(mActivity,"selected_group_pos_",""+getListing.get(getAdapterPosition()).getPos());
                    SharedPre.setDef(mActivity,"selected_group_name",getListing.get(getAdapterPosition()).getTitle());
                    SharedPre.setDef(mActivity,"selected_group_mem",getListing.get(getAdapterPosition()).getMemberscount());
                    SharedPre.setDef(mActivity,"selected_group_icon",getListing.get(getAdapterPosition()).getGroupicon());
                    // The group id is also passed as the "select_dfgid" extra, the same value just
                    // written under the SharedPre key of that name.
                    mActivity.startActivity(new Intent(mActivity, DisForumGroupDtsAct.class)
                            .putExtra("select_dfgid", getListing.get(getAdapterPosition()).getDfgid()
                            )
                    );
                }
            });
        }
    }

    /**
     * Returns a new Filter on every call; Android's Filter runs performFiltering on a worker
     * thread and publishResults on the main thread, where the list is swapped and the RecyclerView
     * refreshed.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DFGroupRes.DFGroupDts> result;
                // An empty query returns the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    result = filterListing;
                } else {
                    List<DFGroupRes.DFGroupDts> filterdNames = new ArrayList<>();
                    for (DFGroupRes.DFGroupDts name : filterListing) {
                        // The match is a case-insensitive substring, so the query "al" matches the
                        // title "Sales"; items with a null title never match a non-empty query.
                        if (name.getTitle() != null && name.getTitle().toLowerCase().contains(charString.toLowerCase())) {

                            filterdNames.add(name);
                        }
                    }

                    result = filterdNames;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list and rebinds every row, since no finer change
                // notification is computed.
                getListing = (ArrayList<DFGroupRes.DFGroupDts>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
