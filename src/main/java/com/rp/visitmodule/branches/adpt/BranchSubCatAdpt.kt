/*
 * Shows BranchRes.Area titles as a tappable list with a single highlighted row. A tap stores the
 * row's adapter position in categoryPos, rebinds all rows, then reports "SUB_CATEGORY" and the
 * position to the OnVisitAdpt callback. If categoryPos were null, 0 is reported instead. Row 0
 * starts highlighted since categoryPos is initialised to 0.
 */
package com.rp.visitmodule.branches.adpt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.branches.BranchRes
import com.rp.visitmodule.R

import globalHelper.OnDrawableXmlClrChg

import onInterface.OnInterface

import velsaRio.OnReturnText

class BranchSubCatAdpt(var mActivity: Activity, var listing: List<BranchRes.Area>, var catAdpt: OnInterface.OnVisitAdpt) :
    RecyclerView.Adapter<BranchSubCatAdpt.MyViewHolder>() {

    /**
     * Selected row index read by onBindViewHolder and written by the click handler.
     */
    private var categoryPos: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mActivity).inflate(R.layout.adpt_cat_sub_cat, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The area title, the target view and a mode string are handed to OnReturnText to fill the
        // row.
        OnReturnText(listing[position].are_title, holder.tv_menu_list_name, "RETURN_VALUE_EMPTY")
        // A row is highlighted only when its position equals categoryPos, e.g. with categoryPos 2
        // only the third row gets bg_announ and white text.
        if (categoryPos == null || categoryPos!=position) {
            holder.tv_menu_list_name.background = mActivity.resources.getDrawable(R.drawable.bg_cat_list)
            holder.tv_menu_list_name.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
        } else {
            holder.tv_menu_list_name.background = mActivity.resources.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.tv_menu_list_name, R.color.btn_color, "BACKGROUND_XML_FULL_COLOR")
            holder.tv_menu_list_name.setTextColor(mActivity.resources.getColor(R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return listing.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var tv_menu_list_name: TextView = itemView.findViewById(R.id.tv_menu_list_name)
        init {
            // Replaced on every bind, because both branches below set the text colour.
            tv_menu_list_name.setTextColor(mActivity.resources.getColor(R.color.colorPrimary))
            tv_menu_list_name.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            categoryPos = adapterPosition
            // Every row is rebound so the old selection is drawn plain again.
            notifyDataSetChanged()
            catAdpt.onAction("SUB_CATEGORY", categoryPos?:0)
        }
    }
}
