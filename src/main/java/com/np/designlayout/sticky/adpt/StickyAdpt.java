/*
 * Shows sticky notes as coloured cards and lets them be searched by heading or description. A tap
 * on a card stores that note's fields with SharedPre under mode "VIEW" and opens
 * StickyNotesDtsAct. The options icon opens a popup: edit stores the same keys under mode "UPDATE"
 * and opens the same screen, while delete asks for confirmation, removes the note through DBHelper
 * and rebuilds the lists through OnListSticky. Binding and counting read stickyNotes, which the
 * filter replaces, whereas listSearchView keeps the list given to the constructor as the source
 * for every search.
 */
package com.np.designlayout.sticky.adpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.sticky.OnListSticky;
import com.np.designlayout.sticky.StickyNotesDtsAct;

import db.DBHelper;
import db.StickyNotes;

import java.util.ArrayList;
import java.util.List;

public class StickyAdpt extends RecyclerView.Adapter<StickyAdpt.MyViewHolder> implements GlobalData, Filterable {
    private String TAG = StickyAdpt.class.getSimpleName();
    private Activity mActivity;
    /**
     * Because every search starts from listSearchView, narrowing a query and then widening it
     * again (for example "ab" back to "a") still finds every matching note.
     */
    private List<StickyNotes> stickyNotes, listSearchView;
    /**
     * Holds the most recently shown popup, and the edit and delete listeners dismiss it through
     * this field.
     */
    private PopupWindow mDropdown;
    /**
     * Kept as a field so that the cancel and okay listeners, which are created before the dialog
     * exists, can dismiss it.
     */
    private AlertDialog optDialog;
    private RecyclerView rv_sticky, rv_labels;
    private LinearLayout ll_no_da_found;
    private DrawerLayout drawerLayout;
    private TextView tv_label_header;

    public StickyAdpt(Activity mActivity, List<StickyNotes> stickyNotes, RecyclerView rv_sticky,
                      LinearLayout ll_no_da_found, RecyclerView rv_labels,
                      DrawerLayout drawerLayout, TextView tv_label_header) {
        this.mActivity = mActivity;
        this.stickyNotes = stickyNotes;
        // Both fields start as the same list object, and an empty query hands back exactly this
        // object.
        this.listSearchView = stickyNotes;
        this.rv_sticky = rv_sticky;
        this.rv_labels = rv_labels;
        this.ll_no_da_found = ll_no_da_found;
        this.drawerLayout = drawerLayout;
        this.tv_label_header = tv_label_header;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_sticky_nodes, viewGroup, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sticky_pin, tv_sticky_opt, tv_header, tv_desc;
        LinearLayout ll_sticky_content;
        ImageView iv_sticky;

        MyViewHolder(View view) {
            super(view);
            tv_sticky_pin = (TextView) view.findViewById(R.id.tv_sticky_pin);
            tv_sticky_opt = (TextView) view.findViewById(R.id.tv_sticky_opt);
            tv_header = (TextView) view.findViewById(R.id.tv_header);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            iv_sticky = (ImageView) view.findViewById(R.id.iv_sticky);
            ll_sticky_content = (LinearLayout) view.findViewById(R.id.ll_sticky_content);

            ImageIcon.imageLogo.apply(mActivity, tv_sticky_pin);
            ImageIcon.imageLogo.apply(mActivity, tv_sticky_opt);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {

        // Colours are matched as exact, case-sensitive strings. An uppercase "#FEDECF" or any
        // unlisted value falls to default, and a null colour gets the same bg_sticky_notes
        // background as "#f8e8aa".
        if (stickyNotes.get(pos).getStickyColor() != null) {
            switch (stickyNotes.get(pos).getStickyColor()) {
                case "#fedecf":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes7));
                    break;
                case "#fec3f1":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes4));
                    break;
                case "#f8e8aa":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes));
                    break;
                case "#e5f6a8":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes2));
                    break;
                case "#b3ed89":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes6));
                    break;
                case "#bbfbfb":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes3));
                    break;
                case "#e3e2ff":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes1));
                    break;
                case "#e0e0e0":
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes5));
                    break;
                default:
                    holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes));
                    break;
            }
        } else holder.iv_sticky.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_sticky_notes));

        // A null or empty heading or description shows "-".
        if (stickyNotes.get(pos).getStickyHeading() != null && !stickyNotes.get(pos).getStickyHeading().equals(""))
            holder.tv_header.setText(stickyNotes.get(pos).getStickyHeading());
        else holder.tv_header.setText("-");

        if (stickyNotes.get(pos).getStickyDesc() != null && !stickyNotes.get(pos).getStickyDesc().equals(""))
            holder.tv_desc.setText(stickyNotes.get(pos).getStickyDesc());
        else holder.tv_desc.setText("-");

        holder.tv_sticky_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is captured at bind time, so the note read here is whatever sits at that
                // index in the current stickyNotes when the tap happens.
                // The editor paints and saves the note with "selected_color", so it starts from the
                // note's own colour.
                SharedPre.setDef(mActivity, "selected_color", stickyNotes.get(pos).getStickyColor());
                // The popup receives these values as strings at tap time, and its edit action
                // stores those copies rather than reading the list again.
                initiatePopupWindow(holder.tv_sticky_opt, stickyNotes.get(pos).getStickyOrderId(),
                        stickyNotes.get(pos).getStickyHeading(), stickyNotes.get(pos).getStickyDesc(),
                        stickyNotes.get(pos).getStickyLabels(),
                        stickyNotes.get(pos).getStickyLabelsContent());
            }
        });

        holder.ll_sticky_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the label id every time a card is opened.
                Log.e(TAG, "LABEL_ID " + stickyNotes.get(pos).getStickyLabels());
                // Writes the same keys that the popup's edit action writes, but with mode "VIEW"
                // instead of "UPDATE". This path also sets "selected_color" itself, whereas the
                // edit path relies on the options tap having set it.
                SharedPre.setDef(mActivity, "sticky_select_add_update", "VIEW");
                SharedPre.setDef(mActivity, "selected_color", stickyNotes.get(pos).getStickyColor());
                SharedPre.setDef(mActivity, "sticky_edit_id", stickyNotes.get(pos).getStickyOrderId());
                SharedPre.setDef(mActivity, "sticky_edit_heading", stickyNotes.get(pos).getStickyHeading());
                SharedPre.setDef(mActivity, "sticky_edit_desc", stickyNotes.get(pos).getStickyDesc());

                SharedPre.setDef(mActivity, "sticky_edit_LABEL_ID", stickyNotes.get(pos).getStickyLabels());
                SharedPre.setDef(mActivity, "sticky_edit_LABEL_NAME", stickyNotes.get(pos).getStickyLabelsContent());

                mActivity.startActivity(new Intent(mActivity, StickyNotesDtsAct.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list currently shown, so after a search it is the number of matches.
        return stickyNotes.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. Under Android's Filter contract, performFiltering
        // runs on a worker thread and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Heading and description are lowercased along with the query for a
                // case-insensitive substring match, and null fields are skipped. For example,
                // "Buy" matches a heading of "buy milk".
                String charString = charSequence.toString();

                List<StickyNotes> resultList;
                if (charString.isEmpty()) resultList = listSearchView;
                else {
                    List<StickyNotes> filteredList = new ArrayList<>();
                    for (StickyNotes row : listSearchView) {
                        if ((row.getStickyHeading() != null &&
                                row.getStickyHeading().toLowerCase().contains(charString.toLowerCase())) ||
                                (row.getStickyDesc() != null &&
                                        row.getStickyDesc().toLowerCase().contains(charString.toLowerCase())))
                            filteredList.add(row);
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list, so the rebind and getItemCount read the filtered rows.
                // listSearchView is left unchanged.
                stickyNotes = (ArrayList<StickyNotes>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }


    /**
     * Builds the edit/delete popup for one note from the values passed in. It returns mDropdown,
     * which is the new popup unless building it failed.
     */
    private PopupWindow initiatePopupWindow(TextView tv_list_opt, final String updateID, final String heading,
                                            final String desc, final String labelID, final String labelName) {
        try {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.tooltip_cust, null);
            TextView tv_edit = (TextView) layout.findViewById(R.id.tv_edit);
            TextView tv_delete = (TextView) layout.findViewById(R.id.tv_delete);

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPre.setDef(mActivity, "sticky_select_add_update", "UPDATE");

                    SharedPre.setDef(mActivity, "sticky_edit_id", updateID);
                    SharedPre.setDef(mActivity, "sticky_edit_heading", heading);
                    SharedPre.setDef(mActivity, "sticky_edit_desc", desc);

                    SharedPre.setDef(mActivity, "sticky_edit_LABEL_ID", labelID);
                    SharedPre.setDef(mActivity, "sticky_edit_LABEL_NAME", labelName);
                    mActivity.startActivity(new Intent(mActivity, StickyNotesDtsAct.class));
                    // The popup is dismissed after the next screen has been started.
                    mDropdown.dismiss();
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog is opened before the popup is dismissed, and it does
                    // not depend on the popup.
                    OptDlg(updateID);
                    mDropdown.dismiss();
                }
            });

            // The layout is measured before the PopupWindow is sized to wrap its content. The
            // focusable flag lets the popup take touches and the back key, and outside touches
            // also dismiss it.
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mDropdown = new PopupWindow(layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mDropdown.setOutsideTouchable(true);
            // Anchors the popup under the options icon, shifted 5 pixels right and 5 pixels down.
            mDropdown.showAsDropDown(tv_list_opt, 5, 5);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception " + e.getMessage());
        }
        return mDropdown;
    }

    /**
     * Asks for confirmation before deleting. Okay deletes the note by its order id and rebuilds
     * both lists through OnListSticky with the shared views, while cancel only closes the dialog.
     */
    private void OptDlg(final String deleteID) {
        AlertDialog.Builder optDialogBuilder = new AlertDialog.Builder(mActivity);
        View optView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_delete, null);

        optView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optDialog.dismiss();
            }
        });

        optView.findViewById(R.id.tv_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBHelper dbUtils = new DBHelper(mActivity);
                dbUtils.deleteIDSTICYDTS(deleteID);
                dbUtils = new DBHelper(mActivity);

                new OnListSticky(mActivity, rv_sticky, ll_no_da_found, rv_labels, drawerLayout, tv_label_header);
                optDialog.dismiss();
            }
        });

        optDialogBuilder.setView(optView).setCancelable(true);
        optDialog = optDialogBuilder.create();
        // The animation is set before show() so that it applies to showing the dialog. The
        // background is cleared afterwards so that only the inflated view's own background is
        // visible.
        optDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        optDialog.show();
        optDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
