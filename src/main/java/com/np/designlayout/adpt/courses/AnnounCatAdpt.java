/*
 * Shows announcement categories as a single-select list in which clicking the selected row again
 * clears the selection. A click only changes selectPos and oldSelectPos and calls
 * notifyDataSetChanged. Binding the selected row then does the work: it restyles the row, stores
 * or clears the chosen ids in shared preferences, and tells the OnAnnounCatAdpt listener whether
 * the category has subcategories or was deselected.
 */
package com.np.designlayout.adpt.courses;

import android.app.Activity;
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

import weltaTro.res.annocument.AnnocumentDts;

public class AnnounCatAdpt extends RecyclerView.Adapter<AnnounCatAdpt.MyViewHolder> implements GlobalData {

    Activity mActivity;
    List<AnnocumentDts> listing;
    OnInterface.OnAnnounCatAdpt announCatAdpt;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menu_list_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_menu_list_name = itemView.findViewById(R.id.tv_menu_list_name);
            tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        }
    }
    public AnnounCatAdpt(Activity mActivity, List<AnnocumentDts> listing, OnInterface.OnAnnounCatAdpt announCatAdpt) {
        this.mActivity = mActivity;
        this.listing = listing;
        this.announCatAdpt = announCatAdpt;
    }
    /**
     * Highlighted row, or -1 for none; onBindViewHolder resets it to -1 when it completes a
     * deselect.
     */
    int selectPos = -1;
    /**
     * Equals selectPos after a selection, and is set to -2 so that the next bind of selectPos
     * deselects instead. Starting at -2 against -1 sends the first click down the plain select
     * path.
     */
    int oldSelectPos = -2;
    @NonNull
    @Override
    public AnnounCatAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_cat_sub_cat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnnounCatAdpt.MyViewHolder holder, int position) {
        // Label rule: a title of News with an unseen count of 3 shows News(3); a null, empty or
        // "0" count shows just the title, and a missing title shows -.
        if (listing.get(position).getTitle()!=null && !listing.get(position).getTitle().equals("")) {
            if (listing.get(position).getUnseencount()!=null && !listing.get(position).getUnseencount().equals("")
                    && !listing.get(position).getUnseencount().equals("0")){
                holder.tv_menu_list_name.setText(listing.get(position).getTitle()+
                "("+listing.get(position).getUnseencount()+")");
            } else {
                holder.tv_menu_list_name.setText(listing.get(position).getTitle());
            }
        }
        else {
            holder.tv_menu_list_name.setText("-");
        }

        holder.tv_menu_list_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace from (-1,-2): clicking row 2 sets both fields to 2; clicking row 2 again
                // sets oldSelectPos to -2, so the rebind deselects; clicking row 5 instead moves
                // both to 5. The position used is the one captured when this row was bound.
                if (oldSelectPos == selectPos) {
                    if (selectPos == position) {
                        oldSelectPos = -2;
                    } else {
                        selectPos = position;
                        oldSelectPos = position;
                    }
                } else {
                    selectPos = position;
                    oldSelectPos = position;
                }
                notifyDataSetChanged();
            }
        });

        if (selectPos == position) {
            // The deselect path runs during binding. selectPos returns to -1, which restores the
            // starting pair; both preference keys are cleared and the listener gets
            // SLT_CAT_SAME_POS. The callbacks in the selected branch likewise repeat whenever that
            // row is rebound.
            if (-2 == oldSelectPos){
                selectPos = -1;
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
                SharedPre.setDef(mActivity,"select_announ_id","");
                SharedPre.setDef(mActivity,"select_announ_sub_id","");
                announCatAdpt.onCatAdptAction("SLT_CAT_SAME_POS","","",new ArrayList<>());
            } else {
                // Only the category id is written here; select_announ_sub_id keeps its previous
                // value until a subcategory is picked or the category is deselected.
                SharedPre.setDef(mActivity,"select_announ_id",listing.get(position).getId());
                holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_announ));
                holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.white));

                // The subcategory list is passed either way, and the action name tells the
                // listener whether it is non-empty; in the UN_SIZE case it may be null.
                if (listing.get(position).getSubcategory()!=null && listing.get(position).getSubcategory().size()>0){
                    announCatAdpt.onCatAdptAction("SLT_SUB_CAT_SIZE_POS","","",listing.get(position).getSubcategory());
                } else {
                    announCatAdpt.onCatAdptAction("SLT_SUB_CAT_UN_SIZE_POS","","",listing.get(position).getSubcategory());
                }
            }
        } else {
            holder.tv_menu_list_name.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
            holder.tv_menu_list_name.setTextColor(mActivity.getResources().getColor(R.color.circular_clr));
        }
    }

    @Override
    public int getItemCount() {
        return listing.size();
    }

}
