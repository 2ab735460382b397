/*
 * Lists report questions, each with its current answer, in a RecyclerView. The answer box is
 * coloured from the item's colorcode when an option key is selected. When editable, tapping the
 * box opens a PopupWindow with that row's options, and the holder acts as the popup's callback.
 * onSltPos writes the selection back into the Subarr item and rebinds every row, so the colour
 * logic in onBindViewHolder picks it up.
 */
package com.rp.visitmodule.visitreport.adpt

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.report.StartReportModel
import com.rp.visitmodule.R

import globalHelper.OnDrawableXmlClrChg

import onInterface.OnInterface

import velsaRio.OnReturnText

import popupwindow.PopupWindow

class ReportSubAdt(var mActivity: Activity,
                                      var listing: List<StartReportModel.Subarr>,
                                      var options: List<String>,
                                      var colorOption: List<StartReportModel.ColorOption>,
                                      var catMainFrg: OnInterface.OnVisitAdpt,
                                      var catAdt: OnInterface.OnVisitAdpt,
                                      var editable: Boolean
) : RecyclerView.Adapter<ReportSubAdt.MyViewHolder>() {
    private var TAG = "ReportSubAdt"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(mActivity).inflate(R.layout.adpt_report_question, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        OnReturnText(listing[position].question, holder.tv_branch_name,"RETURN_VALUE_EMPTY")
        OnReturnText(listing[position].answer, holder.tv_drop_down_icon,"RETURN_VALUE_EMPTY")
        // An empty key means nothing is selected yet. For example, sltkey "2" with colorcode
        // "#FF0000" gives a red box, and sltkey "" gives the default background.
        var colorKey: String = listing[position].sltkey
        if (colorKey.length > 0) {
            try {
                // bg_announ is set first, then the parsed colour is passed to OnDrawableXmlClrChg
                // for that view.
                holder.ll_drop_down_icon.setBackground(mActivity.resources.getDrawable(R.drawable.bg_announ));
                // Color.parseColor throws on a malformed or null colour string; both catch blocks
                // then fall back to the default background.
                OnDrawableXmlClrChg(mActivity,holder.ll_drop_down_icon,Color.parseColor(listing[position].colorcode))
            } catch (e: NullPointerException) {
                holder.ll_drop_down_icon.setBackground(mActivity.resources.getDrawable(R.drawable.bg_visit_list_));
            } catch (e: Exception) {
                holder.ll_drop_down_icon.setBackground(mActivity.resources.getDrawable(R.drawable.bg_visit_list_));
            }
        }else{
            // Also resets recycled views that last showed a coloured answer.
            holder.ll_drop_down_icon.setBackground(mActivity.resources.getDrawable(R.drawable.bg_visit_list_));
        }
    }

    override fun getItemCount(): Int {
        return listing.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) ,View.OnClickListener, OnInterface.OnListPopupWindow {

        var tv_branch_name:TextView
        var tv_drop_down_icon: TextView
        var ll_drop_down_icon: LinearLayout

        init {
            tv_branch_name = itemView.findViewById(R.id.tv_branch_name)
            tv_drop_down_icon = itemView.findViewById(R.id.tv_drop_down_icon)
            ll_drop_down_icon = itemView.findViewById(R.id.ll_drop_down_icon)
            tv_branch_name.setTextColor(mActivity.resources.getColor(R.color.black_color))
            // Without this listener the popup can never open, so rows stay read only.
            if (editable) {
                ll_drop_down_icon.setOnClickListener(this)
            }

        }

        override fun onClick(v: View) {

                Log.e(TAG, "listing[adapterPosition].options=============" + listing[adapterPosition].options);
                // The popup receives this row's own option list, and the holder is the
                // OnListPopupWindow that gets the result.
                PopupWindow(mActivity,
                    ll_drop_down_icon,
                    listing[adapterPosition].options,
                    "SELECT_OPTION",
                    this@MyViewHolder
                )

        }

        // The popup's values are stored as the option key, the answer text and the colour code
        override fun onSltPos(
            sltOpt: String?,
            sltMonth: String?,
            sltYear: String?,
            sltMonthCount: String?
        ) {
            // adapterPosition is read when the callback fires, and the Subarr objects belong to
            // the caller's list, so the caller sees the new values too.
            listing[adapterPosition].sltkey = sltOpt
            listing[adapterPosition].answer = sltMonth
            listing[adapterPosition].colorcode = sltYear

            // Rebinding all rows runs the colour branch again with the new sltkey and colorcode.
            notifyDataSetChanged()

        }


    }
}
