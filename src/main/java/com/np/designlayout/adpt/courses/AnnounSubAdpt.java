/*
 * Lists the subcategories of the chosen announcement category, with one row highlighted at a time.
 * A click only records the position and rebinds. Binding the selected row then writes its id to
 * shared preferences under select_announ_sub_id, shows it bold in the accent colour and notifies
 * the OnAnnounCatAdpt listener with SLT_SUB_CAT_POS.
 */
package com.np.designlayout.adpt.courses;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import onInterface.OnInterface;

import weltaTro.res.annocument.AnnocumentSubDts;

public class AnnounSubAdpt extends RecyclerView.Adapter<AnnounSubAdpt.MyViewHolder> implements GlobalData {

    Activity mActivity;
    List<AnnocumentSubDts> subListing;
    OnInterface.OnAnnounCatAdpt announCatAdpt;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menu_list_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_menu_list_name = itemView.findViewById(R.id.tv_menu_list_name);
            // Base style for every row; onBindViewHolder overrides the text colour per row, while
            // the null background stays.
            tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.dimblack));
            tv_menu_list_name.setBackground(null);
        }
    }
    public AnnounSubAdpt(Activity mActivity, List<AnnocumentSubDts> subListing, OnInterface.OnAnnounCatAdpt announCatAdpt) {
        this.mActivity = mActivity;
        this.subListing = subListing;
        this.announCatAdpt = announCatAdpt;
    }
    /**
     * Highlighted row, or -1 for none. There is no deselect here: clicking the selected row again
     * keeps it selected and sends the callback again.
     */
    int selectPos = -1;

    @NonNull
    @Override
    public AnnounSubAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_announ, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnnounSubAdpt.MyViewHolder holder, int position) {
        // Same label rule as the category rows: Title(count) when the unseen count is neither
        // null, empty nor "0", the bare title otherwise, and - when the title is missing.
        if (subListing.get(position).getTitle()!=null && !subListing.get(position).getTitle().equals("")) {
            if (subListing.get(position).getUnseencount()!=null && !subListing.get(position).getUnseencount().equals("")
                    && !subListing.get(position).getUnseencount().equals("0")){
                holder.tv_menu_list_name.setText(subListing.get(position).getTitle()+
                "("+subListing.get(position).getUnseencount()+")");
            } else {
                holder.tv_menu_list_name.setText(subListing.get(position).getTitle());
            }
        }
        else {
            holder.tv_menu_list_name.setText("-");
        }

        holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos = position;
                notifyDataSetChanged();
            }
        });

        // Because this runs during binding, the preference write and the callback repeat each time
        // the selected row is rebound, such as on scroll. The callback always carries an empty
        // list.
        if (selectPos == position) {
            SharedPre.setDef(mActivity,"select_announ_sub_id",subListing.get(position).getId());
            holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
            holder.tv_menu_list_name.setTypeface(holder.tv_menu_list_name.getTypeface(),Typeface.BOLD);
            announCatAdpt.onCatAdptAction("SLT_SUB_CAT_POS","","",new ArrayList<>());
        } else {
            holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
            holder.tv_menu_list_name.setTypeface(holder.tv_menu_list_name.getTypeface(),Typeface.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return subListing.size();
    }

}
