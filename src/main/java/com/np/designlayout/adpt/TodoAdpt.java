package com.np.designlayout.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.todo.TodoDts;

import dlg.LogoutDlg;

import wellelia.hrsFormat.HrsFormat;

import java.util.List;

import weltaTro.newRes.dashboard.OverDueRes;

public class TodoAdpt extends RecyclerView.Adapter<TodoAdpt.MyViewHolder> implements GlobalData {

    private Activity mActivity;
    /**
     * Rows to display, held by the reference passed in; its size is the item count.
     */
    private List<OverDueRes> overDueResList;


    public TodoAdpt(Activity mActivity, List<OverDueRes> overDueResList) {
        this.mActivity = mActivity;
        this.overDueResList = overDueResList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(R.layout.adpt_todo_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The equals("") and isEmpty() tests agree, so any non-null, non-empty priority reaches
        // the switch.
        if (overDueResList.get(position).getPriority() != null && !overDueResList.get(position).getPriority().equals("") && !overDueResList.get(position).getPriority().isEmpty()) {
            // Four codes map to four colours. Any other code sets no colour, so the text keeps its
            // current colour, which on a reused row is the colour last bound.
            switch (overDueResList.get(position).getPriority()) {
                case "IMPORTANTURGENT":
                    holder.tv_priority_type.setTextColor(mActivity.getResources().getColor(R.color.medium_red_));
                    break;
                case "IMPORTANTNOTURGENT":
                    holder.tv_priority_type.setTextColor(mActivity.getResources().getColor(R.color.select_card_));
                    break;
                case "NOTIMPORTANTURGENT":
                    holder.tv_priority_type.setTextColor(mActivity.getResources().getColor(R.color.light_orange_));
                    break;
                case "NOTIMPORTANTNOTURGENT":
                    holder.tv_priority_type.setTextColor(mActivity.getResources().getColor(R.color.blue_color_));
                    break;
            }
        } else {
            // A missing or empty priority falls back to the same red as IMPORTANTURGENT.
            holder.tv_priority_type.setTextColor(mActivity.getResources().getColor(R.color.medium_red_));
        }

        // The title shows "-" when it is null or empty.
        if (overDueResList.get(position).getTitle() != null && !overDueResList.get(position).getTitle().equals("") && !overDueResList.get(position).getTitle().isEmpty()) {
            holder.tv_title.setText(overDueResList.get(position).getTitle());
        } else {
            holder.tv_title.setText("-");
        }

        // When both date and time exist, they are joined by one space and formatted by
        // HrsFormat.timeFrtDateTime12Hrs. With a date but no time, the raw date is shown, and with
        // no date, "-" is shown even if a time exists.
        if (overDueResList.get(position).getReminderdate() != null && !overDueResList.get(position).getReminderdate().equals("") && !overDueResList.get(position).getReminderdate().isEmpty()) {
            if (overDueResList.get(position).getRemindertime() != null && !overDueResList.get(position).getRemindertime().equals("") && !overDueResList.get(position).getRemindertime().isEmpty()) {
                String dt_tm = HrsFormat.timeFrtDateTime12Hrs(overDueResList.get(position).getReminderdate() + " " + overDueResList.get(position).getRemindertime());
                holder.tv_date_time.setText(dt_tm);
            } else {
                holder.tv_date_time.setText(overDueResList.get(position).getReminderdate());
            }
        } else {
            holder.tv_date_time.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return overDueResList.size();
    }

    /**
     * Views are looked up once per holder. ImageIcon.imageLogo1 is applied to the priority view at
     * creation, and clicks are taken on the row container.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_priority_type, tv_title, tv_date_time, tv_sender_name;
        LinearLayout ll_particular_overdue;

        MyViewHolder(View view) {
            super(view);
            tv_priority_type = view.findViewById(R.id.tv_priority_type);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date_time = view.findViewById(R.id.tv_date_time);
            tv_sender_name = view.findViewById(R.id.tv_sender_name);
            ll_particular_overdue = view.findViewById(R.id.ll_particular_overdue);

            ImageIcon.imageLogo1.apply(mActivity, tv_priority_type);
            ll_particular_overdue.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_particular_overdue) {
                // When login_skip_opt is "SKIP", a LogoutDlg built with the select_lang preference
                // is shown instead of the details; a null flag is treated like any other non-SKIP
                // value.
                if (SharedPre.getDef(mActivity, "login_skip_opt") != null &&
                        SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                    new LogoutDlg(mActivity, SharedPre.getDef(mActivity, "select_lang"));
                } else {
                    // These three preferences must be written before startActivity, because the
                    // intent has no extras and these keys hold the chosen item.
                    SharedPre.setDef(mActivity, "select_todo_id", overDueResList.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity, "select_todo_date", overDueResList.get(getAdapterPosition()).getReminderdate());
                    SharedPre.setDef(mActivity, "select_todo_color", overDueResList.get(getAdapterPosition()).getColor());
                    mActivity.startActivity(new Intent(mActivity, TodoDts.class));
                }
            }
        }
    }
}
