/*
 * Shows branch listings as a tappable list in which one row at a time is drawn as selected. A tap
 * stores the row's adapter position in categoryPos, rebinds every row, then reports "CATEGORY"
 * with that position to the OnVisitAdpt callback. onBindViewHolder compares each position with
 * categoryPos to pick the plain or the highlighted look, so row 0 starts highlighted because
 * categoryPos begins at 0.
 */
package com.rp.visitmodule.branches.adpt

import android.app.Activity
import android.util.Log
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

class BranchCatAdt(var mActivity: Activity, var listing: List<BranchRes.Listing>, var catAdpt: OnInterface.OnVisitAdpt) :
    RecyclerView.Adapter<BranchCatAdt.MyViewHolder>() {

    private var TAG = this::class.java.simpleName
    /**
     * Shared by the binder and the click handler; a row is highlighted only when its position
     * equals this value, so null highlights nothing.
     */
    private var categoryPos: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mActivity).inflate(R.layout.adpt_cat_sub_cat, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        OnReturnText(listing[position].regname, holder.tv_menu_list_name, "RETURN_VALUE_EMPTY")
        // Both branches set background and text colour, so a recycled view that was highlighted is
        // always reset to the plain look.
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
            // Overwritten on every bind, since both branches of onBindViewHolder set the text
            // colour.
            tv_menu_list_name.setTextColor(mActivity.resources.getColor(R.color.colorPrimary))
            tv_menu_list_name.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            categoryPos = adapterPosition
            Log.e(TAG, "categoryPos==========" + categoryPos.toString())
            // Rebinds all rows so the previously selected row loses its highlight as the tapped
            // one gains it.
            notifyDataSetChanged()
            catAdpt.onAction("CATEGORY", categoryPos!!)
        }
    }
}
