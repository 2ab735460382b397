/*
 * Shows report sections in a list, one row per section, with its title, percentage and
 * description, plus two nested lists. Each bind creates a new ReportSubAdt for the section's
 * sub-items and a new ReportImagesAdt for its images. Both get the same callback object for two of
 * their parameters and false as the last argument. Colours, layout managers and visibility are set
 * once per view holder, so binding only fills in data.
 */
package com.rp.visitmodule.visitreport.adpt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.report.StartReportModel
import com.mm.uihelper.GlobalLng
import com.rp.visitmodule.R

import net.cachapa.expandablelayout.ExpandableLayout

import onInterface.OnInterface

import velsaRio.OnReturnText

class PreviewReportAdt(
    var mActivity: Activity,
    var listing: List<StartReportModel.Datum>,
    var rv_report: RecyclerView?,
    var options: List<String>,
    var colorOption: List<StartReportModel.ColorOption>,
    var catAdt: OnInterface.OnVisitAdpt
) :
    RecyclerView.Adapter<PreviewReportAdt.MyViewHolder>() {

    private var TAG = "PreviewReportAdt"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mActivity).inflate(R.layout.adpt_report_visit, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Every text field goes through OnReturnText with the same third argument, so all three
        // fields are handled the same way.
        OnReturnText(
            listing[position].title, holder.tv_branch_name, "RETURN_VALUE_EMPTY"
        )

        // The suffix is added before the call, so a percentage of "75" is passed on as "75 %".
        OnReturnText(
            listing[position].percentage + " %", holder.tv_percentage, "RETURN_VALUE_EMPTY"
        )

        OnReturnText(
            listing[position].description, holder.tv_description, "RETURN_VALUE_EMPTY"
        )

        // A new child adapter is built on every bind, so a recycled row holds nothing left over
        // from the section it showed before.
        holder.rv_subarr.adapter = ReportSubAdt(mActivity,
            listing[position].subarr,
            options,
            colorOption,
            catAdt,
            catAdt,
            false)

        holder.rv_subimages.adapter =
            ReportImagesAdt(mActivity, listing[position].images, catAdt, catAdt, false)

    }

    override fun getItemCount(): Int {
        // The row count follows the listing's size, so an empty listing shows no rows.
        return listing.size
    }

    /**
     * It is an inner class so the init block can reach mActivity for resources, colours and layout
     * managers.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_branch_name = itemView.findViewById<TextView>(R.id.tv_branch_name)
        var tv_drop_down_icon = itemView.findViewById<TextView>(R.id.tv_drop_down_icon)
        var rv_subarr = itemView.findViewById<RecyclerView>(R.id.rv_subarr)
        var rv_subimages = itemView.findViewById<RecyclerView>(R.id.rv_subimages)
        var ll_branch = itemView.findViewById<LinearLayout>(R.id.ll_branch)
        var exp_branch = itemView.findViewById<ExpandableLayout>(R.id.exp_branch)
        var tv_percentage = itemView.findViewById<TextView>(R.id.tv_percentage)
        var tv_description = itemView.findViewById<TextView>(R.id.tv_description)

        /**
         * This block runs once per holder. Binding never changes visibility, so the expandable
         * part and the drop-down icon stay hidden on every row.
         */
        init {
            tv_branch_name.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            tv_drop_down_icon.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            tv_percentage.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            rv_subarr.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            // Images scroll sideways, while the sub-items above them stack vertically.
            rv_subimages.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            tv_description.hint = GlobalLng.sltLng.LNG_VISIT_OTHER_COMMANDS()
            tv_percentage.visibility = View.VISIBLE
            rv_subarr.visibility = View.VISIBLE
            rv_subimages.visibility = View.VISIBLE
            tv_description.visibility = View.VISIBLE
            exp_branch.visibility = View.GONE
            tv_drop_down_icon.visibility = View.GONE


        }
    }
}
