/*
 * Draws the sub-items of one scorecard category: target, weight, achievement, grade and
 * achievement rate, with the two achievement cards tinted by each item's color code. The parent
 * adapter creates one instance per outer row and supplies that row's index, which is kept so a tap
 * can record both positions. Tapping the objection icon writes the selected item's id and
 * positions to SharedPre and then opens TargetObjectionReasonAct. The icon is shown only outside
 * the team-summary module, and there only for items whose objection flag reads N.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.target.TargetSCRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.target.TargetObjectionReasonAct;

import java.util.List;

import velsaRio.OnReturnText;

public class TargetSCSubAdpt extends RecyclerView.Adapter<TargetSCSubAdpt.MyViewHolder> implements GlobalData {

    Activity mActivity ;

    /**
     * Index of the owning row in the parent adapter's list, stored so a click can save it
     * alongside the sub-position.
     */
    int arrayPos  ;

    List<TargetSCRes.TargetSCSubDtsRes> subDtsRes ;


    public TargetSCSubAdpt(Activity activity, int pos, List<TargetSCRes.TargetSCSubDtsRes> list) {
        mActivity = activity ;

        subDtsRes  = list ;

        arrayPos  = pos ;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(mActivity).inflate(R.layout.adpt_list_sub_sc, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetSCSubAdpt.MyViewHolder myViewHolder, int i) {

        new OnReturnText(subDtsRes.get(i).getCategory(), myViewHolder.tv_product_name, "") ;
        new OnReturnText(subDtsRes.get(i).getTarget(), myViewHolder.tv_target_amt, "") ;
        new OnReturnText(subDtsRes.get(i).getWeight(), myViewHolder.tv_weight_amt, "") ;
        new OnReturnText(subDtsRes.get(i).getAchievement(), myViewHolder.tv_achieve_amt, "") ;
        new OnReturnText(subDtsRes.get(i).getGrade(), myViewHolder.tv_grade_per, "") ;
        // The rate gets a literal suffix, so an achievementrate of 85 shows as "85 % ".
        new OnReturnText(subDtsRes.get(i).getAchievementrate() +" % ", myViewHolder.tv_achieve_rate_amt, "") ;

        // In the TEAM_SUMMARY module the objection icon is always hidden; elsewhere it shows only
        // when the objection text equals "N", so any other value, such as "Y", hides it. The null
        // check keeps equals from being called on a missing preference.
        if (SharedPre.getDef(mActivity, "TAG_SELECT_MODULE") != null && SharedPre.getDef(mActivity, "TAG_SELECT_MODULE").equals("TEAM_SUMMARY")){
            myViewHolder.iv_product.setVisibility(View.GONE);
        }else{
            myViewHolder.iv_product.setVisibility(OnReturnText.text(subDtsRes.get(i).getObjection()).equals("N") ? View.VISIBLE : View.GONE);
        }

        // Color.parseColor needs a code such as "#4CAF50" and throws IllegalArgumentException for
        // an unrecognised string, so each item's colorcode must be a valid color.
        myViewHolder.cv_achieve.setCardBackgroundColor(Color.parseColor(subDtsRes.get(i).getColorcode()));
        myViewHolder.cv_achieve_rate.setCardBackgroundColor(Color.parseColor(subDtsRes.get(i).getColorcode()));

        // The divider is hidden only under the last item: with three items, index 2 hides it while
        // 0 and 1 show it. Both branches set visibility because holders are reused at other
        // positions.
        if (subDtsRes.size() - 1 == i){
            myViewHolder.view_line.setVisibility(View.GONE);
        }else{
            myViewHolder.view_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return subDtsRes.size();
    }

    /**
     * Defers to RecyclerView's default, which returns NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GlobalData {

        TextView tv_product_name, tv_target_name, tv_target_amt, tv_weight_name, tv_weight_amt,
                tv_achieve_name, tv_achieve_amt, tv_grade_name, tv_grade_per, tv_achieve_rate_name, tv_achieve_rate_amt ;
        CardView cv_achieve, cv_achieve_rate  ;
        ImageView iv_product ;
        View view_line ;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_target_name = itemView.findViewById(R.id.tv_target_name);
            tv_target_amt = itemView.findViewById(R.id.tv_target_amt);
            tv_weight_name = itemView.findViewById(R.id.tv_weight_name);
            tv_weight_amt = itemView.findViewById(R.id.tv_weight_amt);
            tv_achieve_name = itemView.findViewById(R.id.tv_achieve_name);
            tv_achieve_amt = itemView.findViewById(R.id.tv_achieve_amt);
            tv_grade_name = itemView.findViewById(R.id.tv_grade_name);
            tv_grade_per = itemView.findViewById(R.id.tv_grade_per);
            tv_achieve_rate_name = itemView.findViewById(R.id.tv_achieve_rate_name);
            tv_achieve_rate_amt = itemView.findViewById(R.id.tv_achieve_rate_amt);
            cv_achieve = itemView.findViewById(R.id.cv_achieve);
            cv_achieve_rate = itemView.findViewById(R.id.cv_achieve_rate);
            iv_product = itemView.findViewById(R.id.iv_product);
            view_line = itemView.findViewById(R.id.view_line);
            // Only the icon is wired to the click handler, so taps elsewhere in the row do
            // nothing.
            iv_product.setOnClickListener(this);

            tv_target_name.setText(sltLng.LNG_TARGET());
            tv_weight_name.setText(sltLng.LNG_WEIGHT());
            tv_grade_name.setText(sltLng.LNG_GRADE());
            tv_achieve_name.setText(sltLng.LNG_ACHIEVED());
            tv_achieve_rate_name.setText(sltLng.LNG_ACHIEVEMENT_RATE());

        }

        @Override
        public void onClick(View v) {
            // The selection is stored under the TAG_TARGET_SLT_* keys before launch, and the
            // Intent itself carries no extras. getAdapterPosition is read at click time so it
            // matches the item currently bound to this holder.
            if (v.getId() == R.id.iv_product){
                SharedPre.setDef(mActivity, "TAG_TARGET_SLT_EDIT", "SCORE_CARD");
                SharedPre.setDef(mActivity, "TAG_TARGET_SLT_ID", subDtsRes.get(getAdapterPosition()).getId());
                SharedPre.setDef(mActivity, "TAG_TARGET_SLT_POS", arrayPos);
                SharedPre.setDef(mActivity, "TAG_TARGET_SLT_SUB_POS", getAdapterPosition());
                Intent i = new Intent(mActivity, TargetObjectionReasonAct.class);
                mActivity.startActivity(i);
            }
        }
    }

}
