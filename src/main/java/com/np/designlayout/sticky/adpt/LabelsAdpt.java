/*
 * Shows the sticky-note labels as a list in the right-hand drawer, with each label's name and note
 * count. The constructor reads stored preferences to choose the starting selection. A tap on a row
 * saves that label's id and name with SharedPre, toggles the drawer, builds a new OnListSticky
 * from the host screen's views and rebinds every row. Whichever row matches selectPos when it is
 * bound writes its name and count into the shared tv_label_header owned by the host screen.
 */
package com.np.designlayout.sticky.adpt;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.sticky.OnListSticky;

import db.StickyLabels;

import java.util.List;

public class LabelsAdpt extends RecyclerView.Adapter<LabelsAdpt.MyViewHolder> implements GlobalData {
    private String TAG = LabelsAdpt.class.getSimpleName();
    private Activity mActivity;
    private List<StickyLabels> stickyLabels;
    /**
     * Index of the selected label. It stays -1 until the constructor resolves it, and
     * onBindViewHolder compares it with each holder's position to decide which row fills the
     * shared header.
     */
    private int selectPos = -1;
    /**
     * Set to 1 when the stored language is "AR" and to 0 in every other case, including when no
     * value is stored or the read throws.
     */
    private int selectLng = 0;
    private RecyclerView rv_labels, rv_sticky;
    private LinearLayout ll_no_da_found;
    private TextView tv_label_header;
    private DrawerLayout drawerLayout;

    public LabelsAdpt(Activity mActivity, List<StickyLabels> stickyLabels, DrawerLayout drawerLayout,
                      RecyclerView rv_sticky, RecyclerView rv_labels, LinearLayout ll_no_da_found,
                      TextView tv_label_header) {
        this.mActivity = mActivity;
        this.stickyLabels = stickyLabels;
        this.drawerLayout = drawerLayout;
        this.rv_sticky = rv_sticky;
        this.rv_labels = rv_labels;
        this.ll_no_da_found = ll_no_da_found;
        this.tv_label_header = tv_label_header;

        try {
            // The null check comes first so that equals is never called on a missing value. For
            // example, a stored "EN" gives 0.
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR"))
                selectLng = 1;
            else
                selectLng = 0;
        } catch (NullPointerException | NumberFormatException e) {
            selectLng = 0;
        } catch (Exception e) {
            selectLng = 0;
        }

        try {
            // Turns the saved label id into the index of the row with that id. A missing or
            // unknown id selects row 0.
            selectPos = 0;
            // The loop does not stop at the first match, so if ids repeat the last match wins: for
            // ids "3", "7", "7" and a stored "7", selectPos becomes 2. A null label id throws on
            // equals, and the catch then selects row 0.
            for (int i = 0; i < stickyLabels.size(); i++)
                if (stickyLabels.get(i).getStickyLabelId().equals(SharedPre.getDef(mActivity, "update_labels_id"))) selectPos = i;
        } catch (NumberFormatException | NullPointerException n) {
            selectPos = 0;
        } catch (Exception e) {
            selectPos = 0;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching it lets the row use the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_labels, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_labels_header, tv_labels_count, tv_labels_icon;
        LinearLayout ll_list_dra;

        MyViewHolder(View view) {
            super(view);
            tv_labels_header = (TextView) view.findViewById(R.id.tv_labels_header);
            tv_labels_count = (TextView) view.findViewById(R.id.tv_labels_count);
            tv_labels_icon = (TextView) view.findViewById(R.id.tv_labels_icon);
            ll_list_dra = (LinearLayout) view.findViewById(R.id.ll_list_dra);

            // Applied once when each holder is created rather than on every bind, because holders
            // are recycled.
            ImageIcon.imageLogo.apply(mActivity, tv_labels_icon);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int pos) {

        // A null or empty name shows "-", and a null or empty count shows "0".
        if (stickyLabels.get(pos).getStickyLabelName() != null && !stickyLabels.get(pos).getStickyLabelName().equals(""))
            holder.tv_labels_header.setText(stickyLabels.get(pos).getStickyLabelName());
        else holder.tv_labels_header.setText("-");

        if (stickyLabels.get(pos).getStickyLabelCount() != null && !stickyLabels.get(pos).getStickyLabelCount().equals(""))
            holder.tv_labels_count.setText(stickyLabels.get(pos).getStickyLabelCount());
        else holder.tv_labels_count.setText("0");

        holder.ll_list_dra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time, not the bind-time pos, keeps the stored id
                // matched to the row that was actually tapped.
                SharedPre.setDef(mActivity, "update_labels_id", stickyLabels.get(holder.getAdapterPosition()).getStickyLabelId());
                SharedPre.setDef(mActivity, "update_labels_name", stickyLabels.get(holder.getAdapterPosition()).getStickyLabelName());

                // Acts as a toggle, so a tap made while the drawer is open closes it.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                else drawerLayout.openDrawer(Gravity.RIGHT);

                // The new object is built only for what its constructor does with these shared
                // views, and the reference is not kept.
                new OnListSticky(mActivity, rv_sticky, ll_no_da_found, rv_labels, drawerLayout, tv_label_header);
                selectPos = holder.getAdapterPosition();
                // Rebinding every row is what lets the check below move the header text to the
                // newly selected label.
                notifyDataSetChanged();
            }
        });

        // The header joins the raw name and count, for example "Work - 4", without the "-" and "0"
        // fallbacks used for the row itself.
        if (selectPos == holder.getAdapterPosition()) {
            tv_label_header.setText(stickyLabels.get(pos).getStickyLabelName() +
                    " - " + stickyLabels.get(pos).getStickyLabelCount());
        }
    }

    @Override
    public int getItemCount() {
        return stickyLabels.size();
    }
}
