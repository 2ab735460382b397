/*
 * Shows four course sort options as radio-style rows, in English or Arabic depending on the
 * language OnSltLng returns. The selectPos given to the constructor marks the row checked at
 * first. A click maps the row to a sort code, updates selectPos and hands both to the OnFilter
 * listener under COURSE. It then rebinds so that only the clicked row shows the checked icon.
 */
package com.np.designlayout.adpt.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import onInterface.OnInterface;

public class OnFilterAdpt extends RecyclerView.Adapter<OnFilterAdpt.MyViewHolder> {

    Activity mActivity;
    String sortBy;
    int selectPos;
    OnInterface.OnFilter onFilter;
    /**
     * Both label arrays have four entries in the same order as the sort codes in the click
     * handler, so a position means the same option in either language.
     */
    String[] listFilterENG = new String[]{"Newest       ","Oldest       ","Completed","Not Completed"};
    String[] listFilterARA = new String[]{"    الأحدث","    الأقدم","    أنجزت","    لم تنجز"};
    /**
     * Set once in the constructor; only the exact value AR picks the Arabic labels, and any other
     * value falls back to English.
     */
    String selectLng = "";
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_list_dra;
        TextView tv_labels_icon,tv_labels_header,tv_labels_count,tv_line;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_list_dra = itemView.findViewById(R.id.ll_list_dra);
            tv_labels_icon = itemView.findViewById(R.id.tv_labels_icon);
            tv_labels_header = itemView.findViewById(R.id.tv_labels_header);
            tv_labels_count = itemView.findViewById(R.id.tv_labels_count);
            tv_line = itemView.findViewById(R.id.tv_line);

            ll_list_dra.setBackground(null);
            // Starting icon for a fresh holder; onBindViewHolder replaces it with the checked or
            // unchecked icon for the bound position.
            tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
            ImageIcon.imageLogoChat.apply(mActivity,tv_labels_icon);
            tv_labels_count.setVisibility(View.GONE);
            tv_line.setVisibility(View.VISIBLE);
        }
    }
    public OnFilterAdpt(Activity mActivity, String sortBy, int selectPos, OnInterface.OnFilter onFilter) {
        this.mActivity = mActivity;
        this.sortBy = sortBy;
        this.selectPos = selectPos;
        this.onFilter = onFilter;
        selectLng = OnSltLng.Lng(mActivity);
    }
    @NonNull
    @Override
    public OnFilterAdpt.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnFilterAdpt.MyViewHolder holder, int position) {
        if (selectLng.equals("AR")) {
            holder.tv_labels_header.setText(listFilterARA[position]);
        } else {
            holder.tv_labels_header.setText(listFilterENG[position]);
        }
        // Checked and unchecked rows differ only in the icon string and share one colour;
        // imageLogoChat is applied again after the text is set on each bind.
        if (selectPos == position) {
            holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_check_icon));
            holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.green_clr));
        } else {
            holder.tv_labels_icon.setText(mActivity.getResources().getString(R.string.radio_uncheck_icon));
            holder.tv_labels_icon.setTextColor(mActivity.getResources().getColor(R.color.green_clr));
        }
        ImageIcon.imageLogoChat.apply(mActivity,holder.tv_labels_icon);
        holder.ll_list_dra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mapping: 0 Newest to DD, 1 Oldest to DA, 2 Completed to SN, 3 Not Completed to
                // UNSN. For example, tapping the third row sends (COURSE, SN, 2). Until a click,
                // sortBy keeps the value given to the constructor.
                switch (position) {
                    case 0 : sortBy = "DD"; break;
                    case 1 : sortBy = "DA"; break;
                    case 2 : sortBy = "SN"; break;
                    case 3 : sortBy = "UNSN"; break;
                }
                selectPos = position;
                onFilter.onFilterAction("COURSE",sortBy,selectPos);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return 4, since the two label arrays have the same length.
        if (selectLng.equals("AR")) {
            return listFilterARA.length;
        } else {
            return listFilterENG.length;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
