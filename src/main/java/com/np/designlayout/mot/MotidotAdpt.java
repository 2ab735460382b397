/*
 * Draws one page-indicator dot per MotivateDts entry, filling only the dot at selectPos with
 * ic_circle_black and clearing the rest. A caller moves the marker with getItemPos, which redraws
 * every row. Until that is called, selectPos is 0, so the first dot shows as selected.
 */
package com.np.designlayout.mot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import java.util.List;

import weltaTro.res.moti.MotivateDts;

public class MotidotAdpt extends RecyclerView.Adapter<MotidotAdpt.MyViewHolder> implements GlobalData {
    private Activity mActivity;
    private String TAG = "MotidotAdpt";
    private List<MotivateDts> listing;
    int selectPos;

    public MotidotAdpt(Activity mActivity, List<MotivateDts> listing, int selectPage) {
        this.mActivity = mActivity;
        this.listing = listing;

    }

    /**
     * Stores the index and calls notifyDataSetChanged, so both the old and the new dot rebind. An
     * index outside 0..size-1 leaves every dot empty.
     */
    public void getItemPos(int dotPos) {
        selectPos = dotPos;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_motivation_dot, parent, false);
        return new MotidotAdpt.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MotidotAdpt.MyViewHolder holder, int position) {


        // Other rows get a null drawable, because a recycled holder may still show the filled
        // circle.
        if (selectPos == position) {
            holder.iv_dot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_circle_black));
        } else {
            holder.iv_dot.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return listing.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_dot;

        public MyViewHolder(@NonNull View view) {
            super(view);

            iv_dot = view.findViewById(R.id.iv_dot);


        }
    }
}
