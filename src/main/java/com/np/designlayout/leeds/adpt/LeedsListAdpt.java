/*
 * Binds a list of LeedsCatRes.LeedsCatDts rows into adpt_leeds cards, each showing an image, a
 * name, a mobile number, a category, a date line and a coloured status label. The adapter keeps
 * the Activity and the list it was given. onCreateViewHolder inflates a card, and MyViewHolder
 * finds its views and wires clicks once. onBindViewHolder then refills every field from the row at
 * that position each time a holder is reused. Tapping the card passes the row id to
 * SharedPre.setDef under SELECTED_LEEDS_ID and then starts LeedsListDtsAct, while tapping the call
 * area hands the row's mobile number to OnCall.
 */
package com.np.designlayout.leeds.adpt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.OnCall;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.leeds.LeedsListDtsAct;

import java.util.List;

import weltaTro.res.leeds.LeedsCatRes;

public class LeedsListAdpt extends RecyclerView.Adapter<LeedsListAdpt.MyViewHolder> implements GlobalData {

    private String TAG = "LeedsListAdpt";

    Activity mActivity;
    /**
     * Rows are read by position both when binding and when a click arrives, so the list must stay
     * in step with what the adapter has been told; a null list only yields an item count of zero.
     */
    List<LeedsCatRes.LeedsCatDts> leedsCatDts;

    public LeedsListAdpt(Activity mActivity, List<LeedsCatRes.LeedsCatDts> leedsCatDts) {

        this.mActivity = mActivity;
        this.leedsCatDts = leedsCatDts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv_leeds;
        ImageView iv_leeds;
        TextView tv_name, tv_mobile_no, tv_category_name, tv_date_time, tv_leeds_status;
        /**
         * Captured in the constructor, before any bind has recoloured the label, so a reused
         * holder can return to the layout's own status colours.
         */
        ColorStateList statusTextColors;

        public MyViewHolder(View view) {
            super(view);

            cv_leeds = view.findViewById(R.id.cv_leeds);
            iv_leeds = view.findViewById(R.id.iv_leeds);

            tv_name = view.findViewById(R.id.tv_name);
            tv_mobile_no = view.findViewById(R.id.tv_mobile_no);
            tv_category_name = view.findViewById(R.id.tv_category_name);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_leeds_status = view.findViewById(R.id.tv_leeds_status);
            statusTextColors = tv_leeds_status.getTextColors();

            // The card and the ll_call view share one listener, and onClick tells them apart by
            // view id.
            cv_leeds.setOnClickListener(this);
            view.findViewById(R.id.ll_call).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cv_leeds) {
                // getAdapterPosition is read at tap time, so the id comes from the row bound to
                // this holder now; the key is set before the activity is started.
                SharedPre.setDef(mActivity, "SELECTED_LEEDS_ID", leedsCatDts.get(getAdapterPosition()).getId());

                mActivity.startActivity(new Intent(mActivity, LeedsListDtsAct.class));
            } else if (id == R.id.ll_call) {

                // Hides the keyboard for this view before OnCall receives the tapped row's mobile
                // number.
                new OnKeyboardHide(mActivity, v);
                new OnCall(mActivity, leedsCatDts.get(getAdapterPosition()).getMobile());
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adpt_leeds, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // An image string is loaded only when it is longer than five characters; a null value, or
        // a five-character value such as "a.png", falls to the placeholder branch.
        if (leedsCatDts.get(position).getImage() != null && leedsCatDts.get(position).getImage().length() > 5) {
            Glide.with(mActivity)
                    .load(leedsCatDts.get(position).getImage())
                    .placeholder(R.drawable.ef_image_placeholder)
                    .error(R.drawable.ef_image_placeholder)
                    .into(holder.iv_leeds);
        } else {
            // Loading the placeholder explicitly also replaces any image a recycled holder still
            // shows from its previous row.
            Glide.with(mActivity)
                    .load(R.drawable.ef_image_placeholder)
                    .placeholder(R.drawable.ef_image_placeholder)
                    .error(R.drawable.ef_image_placeholder)
                    .into(holder.iv_leeds);
        }

        // Each text field is set on every bind, either to the value or to an empty string, so no
        // text carries over from a recycled row.
        if (leedsCatDts.get(position).getName() != null && !leedsCatDts.get(position).getName().equals(""))
            holder.tv_name.setText("" + leedsCatDts.get(position).getName());
        else
            holder.tv_name.setText("");

        if (leedsCatDts.get(position).getMobile() != null && !leedsCatDts.get(position).getMobile().equals(""))
            holder.tv_mobile_no.setText("" + leedsCatDts.get(position).getMobile());
        else
            holder.tv_mobile_no.setText("");

        if (leedsCatDts.get(position).getCategory() != null && !leedsCatDts.get(position).getCategory().equals(""))
            holder.tv_category_name.setText("" + leedsCatDts.get(position).getCategory());
        else
            holder.tv_category_name.setText("");

        if (leedsCatDts.get(position).getDate() != null && !leedsCatDts.get(position).getDate().equals(""))
            holder.tv_date_time.setText("" + leedsCatDts.get(position).getDate());
        else
            holder.tv_date_time.setText("");


        // The date view's final text comes from this block. With date D and expiry E it shows "D |
        // E", with D in one font colour and " | E" bold in a second colour. With no expiry it
        // shows D alone, and with no date it is emptied.
        if (leedsCatDts.get(position).getDate() != null && !leedsCatDts.get(position).getDate().equals("") && !leedsCatDts.get(position).getDate().isEmpty()) {
            if (leedsCatDts.get(position).getExpirydate() != null && !leedsCatDts.get(position).getExpirydate().equals("") && !leedsCatDts.get(position).getExpirydate().isEmpty()) {

                String html = "<font color=#000000>" + leedsCatDts.get(position).getDate() + "</font>" + " <font color=#eb2d2d><B>" + " | " + leedsCatDts.get(position).getExpirydate() + "</B></font>";
                holder.tv_date_time.setText(Html.fromHtml(html));

            } else {
                holder.tv_date_time.setText(leedsCatDts.get(position).getDate());
            }
        } else {
            holder.tv_date_time.setText("");
        }




        // Status colours come from the row. textcolor must be a string Color.parseColor accepts,
        // such as "#RRGGBB", or it throws. An empty textcolor restores the layout's text colour,
        // and an empty bgcolor leaves the fresh bg_leeds_status background.
        if (leedsCatDts.get(position).getStatus() != null && !leedsCatDts.get(position).getStatus().equals("")) {
            holder.tv_leeds_status.setText("" + leedsCatDts.get(position).getStatus());
            // A new bg_leeds_status drawable is set on every bind that has a status, before any
            // row bgcolor is handed to OnBgDrawable below, so the label does not start from a
            // background left by an earlier row.
            holder.tv_leeds_status.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_leeds_status));

            if (leedsCatDts.get(position).getTextcolor() != null && !leedsCatDts.get(position).getTextcolor().equals(""))
                holder.tv_leeds_status.setTextColor(Color.parseColor(leedsCatDts.get(position).getTextcolor()));
            else
                holder.tv_leeds_status.setTextColor(holder.statusTextColors);

            if (leedsCatDts.get(position).getBgcolor() != null && !leedsCatDts.get(position).getBgcolor().equals(""))
                new OnBgDrawable(holder.tv_leeds_status, leedsCatDts.get(position).getBgcolor());

        } else {
            // Without a status only the text is cleared; the background and text colour keep
            // whatever this holder last had.
            holder.tv_leeds_status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return leedsCatDts != null ? leedsCatDts.size() : 0;
    }


}
