/*
 * Builds report cards from a list of type keys, where each string chooses an icon, a card colour
 * and a title. onBindViewHolder matches the key against "BRANCH", "CUSTOMER" and "NPS". Each match
 * loads its drawable with Glide and gives both the card and the view-report label the bg_announ
 * background, recoloured through OnDrawableXmlClrChg. It also reads the title from
 * GlobalData.sltLng. A key matching none of the three leaves a recycled holder's icon, backgrounds
 * and title from its previous binding. Only the label's text colour is set for it.
 */
package com.rp.visitmodule.branches.adpt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mm.uihelper.GlobalData
import com.rp.visitmodule.R

import globalHelper.OnDrawableXmlClrChg

import onInterface.OnInterface

class MonthlyBranchPerformanceAdt(var mActivity: Activity, var listing: List<String>,var catAdt: OnInterface.OnVisitAdpt) : RecyclerView.Adapter<MonthlyBranchPerformanceAdt.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adt_branch_performance, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Keys are compared by exact string equality, so case matters: "nps" matches no branch.
        if (listing[position] == "BRANCH"){
            Glide.with(mActivity).load(R.drawable.ic_performance_branch).into(holder.iv_performance)
            // Background is replaced before recolouring, so OnDrawableXmlClrChg works on the
            // bg_announ drawable rather than whatever the view held.
            holder.ll_hole.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.ll_hole, R.color.bg_branch_sales, "BACKGROUND_XML_FULL_COLOR")
            holder.tv_visit_name.text = GlobalData.sltLng.LNG_VISIT_BRANCH_SALES()
            holder.tv_view_report.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            // The view-report label gets the same colour resource in all three branches; only the
            // card colour differs per key.
            OnDrawableXmlClrChg(mActivity,holder.tv_view_report, R.color.d9d9d9, "BACKGROUND_XML_FULL_COLOR")
        }else if (listing[position] == "CUSTOMER"){
            Glide.with(mActivity).load(R.drawable.ic_performance_complaints).into(holder.iv_performance)
            holder.ll_hole.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.ll_hole, R.color.bg_customer_complaints, "BACKGROUND_XML_FULL_COLOR")
            holder.tv_visit_name.text = GlobalData.sltLng.LNG_VISIT_CUSTOMER_COMPLAINTS()
            holder.tv_view_report.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.tv_view_report, R.color.d9d9d9, "BACKGROUND_XML_FULL_COLOR")
        }else if (listing[position] == "NPS"){
            Glide.with(mActivity).load(R.drawable.ic_performance_nps).into(holder.iv_performance)
            holder.ll_hole.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.ll_hole, R.color.bg_nps, "BACKGROUND_XML_FULL_COLOR")
            holder.tv_visit_name.text = GlobalData.sltLng.LNG_VISIT_NPS()
            holder.tv_view_report.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
            OnDrawableXmlClrChg(mActivity,holder.tv_view_report, R.color.d9d9d9, "BACKGROUND_XML_FULL_COLOR")
        }
        // Runs for every key, matched or not, and overrides the white colour set in the holder's
        // init.
        holder.tv_view_report.setTextColor(mActivity.resources.getColor(R.color.gray_))
    }

    override fun getItemCount(): Int {
        return listing.size
    }

    /**
     * Views are looked up once per inflated layout and reused each time the holder is rebound.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),View.OnClickListener  {
        var ll_hole: LinearLayout = itemView.findViewById(R.id.ll_hole)
        var iv_performance: ImageView = itemView.findViewById(R.id.iv_performance)
        var tv_visit_name: TextView = itemView.findViewById(R.id.tv_visit_name)
        var tv_view_report: TextView = itemView.findViewById(R.id.tv_view_report)
        init {
            // Visible only until the first bind, which always sets the gray colour.
            tv_view_report.setTextColor(mActivity.resources.getColor(R.color.white_color))
        }
        override fun onClick(v: View) {

        }
    }
}
