/*
 * Binds LeedsCatRes.HistoryDts rows into adpt_leeds_dts items that show a name, a description in
 * the category field, a date line and a status label. onCreateViewHolder inflates the item, and
 * MyViewHolder looks up its four text views. onBindViewHolder then refills each of those views
 * from the row at that position. When MyViewHolder's onClick receives a view with the cv_leeds id,
 * it passes the row id to SharedPre.setDef under SELECTED_LEEDS_ID and starts LeedsListDtsAct.
 */
package com.np.designlayout.leeds.adpt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnBgDrawable;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.leeds.LeedsListDtsAct;

import java.util.List;

import weltaTro.res.leeds.LeedsCatRes;

public class LeedsListDtsAdpt extends RecyclerView.Adapter<LeedsListDtsAdpt.MyViewHolder> implements GlobalData {

    private String TAG = "LeedsListDtsAdpt";

    Activity mActivity;
    /**
     * Read by position on every bind; a null list gives an item count of zero.
     */
    List<LeedsCatRes.HistoryDts> leedsCatDts;

    public LeedsListDtsAdpt(Activity mActivity, List<LeedsCatRes.HistoryDts> leedsCatDts) {

        this.mActivity = mActivity;
        this.leedsCatDts = leedsCatDts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_category_name, tv_date_time, tv_leeds_status;

        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_category_name = view.findViewById(R.id.tv_category_name);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_leeds_status = view.findViewById(R.id.tv_leeds_status);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cv_leeds) {
                // The position is read at click time, and the key is set before startActivity.
                SharedPre.setDef(mActivity, "SELECTED_LEEDS_ID", leedsCatDts.get(getAdapterPosition()).getId());
                mActivity.startActivity(new Intent(mActivity, LeedsListDtsAct.class));
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adpt_leeds_dts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (leedsCatDts.get(position).getName() != null && !leedsCatDts.get(position).getName().equals(""))
            holder.tv_name.setText("" + leedsCatDts.get(position).getName());
        else
            holder.tv_name.setText("");

        // The row's description, not a category, goes into tv_category_name.
        if (leedsCatDts.get(position).getDescription() != null && !leedsCatDts.get(position).getDescription().equals(""))
            holder.tv_category_name.setText("" + leedsCatDts.get(position).getDescription());
        else
            holder.tv_category_name.setText("");


        // With date D and expiry E the view shows "D | E", with the two parts in different font
        // colours and the expiry not bold here. Without an expiry it shows D alone, and without a
        // date it is emptied.
        if (leedsCatDts.get(position).getDate() != null && !leedsCatDts.get(position).getDate().equals("") && !leedsCatDts.get(position).getDate().isEmpty()) {
            if (leedsCatDts.get(position).getExpirydate() != null && !leedsCatDts.get(position).getExpirydate().equals("") && !leedsCatDts.get(position).getExpirydate().isEmpty()) {

                String html = "<font color=#000000>" + leedsCatDts.get(position).getDate()+"</font>" +" <font color=#eb2d2d>" + " | " + leedsCatDts.get(position).getExpirydate() + "</font>";

                holder.tv_date_time.setText(Html.fromHtml(html));
            } else {
                holder.tv_date_time.setText(leedsCatDts.get(position).getDate());
            }
        } else {
            holder.tv_date_time.setText("");
        }

        if (leedsCatDts.get(position).getStatus() != null && !leedsCatDts.get(position).getStatus().equals("")) {
            holder.tv_leeds_status.setText("" + leedsCatDts.get(position).getStatus());
            // Each bind with a status sets a new bg_leeds_status drawable before any row bgcolor
            // is handed to OnBgDrawable.
            holder.tv_leeds_status.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_leeds_status));

            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // textcolor must be a colour string such as "#RRGGBB". When textcolor is empty, the
            // label keeps the colour from this holder's last bind.
            if (leedsCatDts.get(position).getTextcolor() != null && !leedsCatDts.get(position).getTextcolor().equals(""))
                holder.tv_leeds_status.setTextColor(Color.parseColor(leedsCatDts.get(position).getTextcolor()));

            if (leedsCatDts.get(position).getBgcolor() != null && !leedsCatDts.get(position).getBgcolor().equals(""))
                new OnBgDrawable(holder.tv_leeds_status, leedsCatDts.get(position).getBgcolor());

        } else {
            holder.tv_leeds_status.setText("");
            // Rows without a status get both an empty text and no background, so nothing from an
            // earlier row stays on the label.
            holder.tv_leeds_status.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return leedsCatDts != null ? leedsCatDts.size() : 0;
    }


}
