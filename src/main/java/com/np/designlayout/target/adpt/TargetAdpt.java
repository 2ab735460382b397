/*
 * Shows a fixed three-row menu of target screens, each row an icon and a localized label, and
 * opens the matching activity when a row is tapped. The two parallel arrays drive both binding and
 * the item count. The click handler maps adapter positions 0, 1 and 2 to the incentive, score card
 * and objection activities, so the array order and the switch cases must stay aligned. Before any
 * launch it writes preference values through SharedPre.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.target.TargetIncentiveAct;
import com.np.designlayout.target.TargetObjectionAct;
import com.np.designlayout.target.TargetSCAct;

public class TargetAdpt extends RecyclerView.Adapter<TargetAdpt.MyViewHolder> implements GlobalData {
    Activity mActivity;
    /**
     * Icons by row. Its length is the item count, so listTransferName needs at least as many
     * entries or onBindViewHolder throws ArrayIndexOutOfBoundsException.
     */
    int[] listTransferIcon = {R.drawable.ic_incentives,R.drawable.ic_scoreboard,R.drawable.ic_objection};
    /**
     * Labels are read from sltLng once, when the adapter is constructed, and the returned strings
     * are kept for the adapter's lifetime.
     */
    String[] listTransferName = {sltLng.LNG_INCENTIVE(),sltLng.LNG_SCORE_CARD(),sltLng.LNG_OBJECTION()};

    public TargetAdpt(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_list_transfer;
        LinearLayout ll_list_transfer;
        TextView tv_list_transfer;

        public MyViewHolder(View view) {
            super(view);
            ll_list_transfer = (LinearLayout) view.findViewById(R.id.ll_list_transfer);
            iv_list_transfer = (ImageView) view.findViewById(R.id.iv_list_transfer);
            tv_list_transfer = (TextView) view.findViewById(R.id.tv_list_transfer);
            ll_list_transfer.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Written on every click on the row, before the view check and whatever the position
            // is.
            SharedPre.setDef(mActivity,"TAG_SELECT_MODULE","NORMAL");
            if (view.getId() == R.id.ll_list_transfer) {
                // The position picks the screen. NO_POSITION (-1), which is returned while a row
                // is being removed or is not yet laid out, falls to default and opens nothing.
                switch (getAdapterPosition()){
                    case 0 :
                        SharedPre.setDef(mActivity,"target_view_id","");
                        mActivity.startActivity(new Intent(mActivity,TargetIncentiveAct.class));
                        break;
                    case 1 :
                        SharedPre.setDef(mActivity,"target_view_id","");
                        mActivity.startActivity(new Intent(mActivity,TargetSCAct.class));
                        break;
                    case 2 :
                        SharedPre.setDef(mActivity,"target_view_id","");
                        mActivity.startActivity(new Intent(mActivity,TargetObjectionAct.class));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.adpt_list_target, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(mActivity).load(listTransferIcon[position]).into(holder.iv_list_transfer);
        holder.tv_list_transfer.setText(listTransferName[position]);
    }

    public int getItemCount() {
        return this.listTransferIcon.length;
    }
}
