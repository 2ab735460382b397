/*
 * Shows a visit report as one row per StartReportModel.Datum, with a title, a percentage, an
 * optional description, a vertical nested list of sub-items through ReportSubAdt and a horizontal
 * strip of images through ReportImagesAdt. The view holder sets the fixed styling and layout once,
 * when it is created, and cmdReply decides there whether the comment and reply counters exist at
 * all. onBindViewHolder then fills in each row's data and colours both counters by their read
 * flags. A tap on either counter reports "COMMAND" and the row position to catAdt, and the same
 * catAdt is passed into both callback slots of the nested adapters.
 */
package com.rp.visitmodule.summaryvisits.adpt

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.report.StartReportModel
import com.mm.uihelper.GlobalLng
import com.rp.visitmodule.R
import com.rp.visitmodule.visitreport.adpt.ReportImagesAdt
import com.rp.visitmodule.visitreport.adpt.ReportSubAdt

import globalHelper.OnDrawableXmlClrChg

import net.cachapa.expandablelayout.ExpandableLayout

import onInterface.OnInterface

import velsaRio.OnReturnText

/*** Branch And SubBranch Of Report Adapter ***/
class ViewReportAdt (var mActivity: Activity,var listing: List<StartReportModel.Datum>, var options:List<String>, private val colorOption: List<StartReportModel.ColorOption>, private val cmdReply:Boolean, private val catAdt: OnInterface.OnVisitAdpt) : RecyclerView.Adapter<ViewReportAdt.MyViewHolder>() {

    private var TAG = "ViewReportAdt"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the XML layout params of the row resolve against it.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_view_report_visit, parent, false)
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        OnReturnText(listing[position].title, holder.tv_branch_name, "RETURN_VALUE_EMPTY")
        // The unit is appended before the text is handed on, so a percentage of 75 is shown as "75
        // %".
        OnReturnText(listing[position].percentage.toString() + " %", holder.tv_percentage, "RETURN_VALUE_EMPTY")
        OnReturnText(listing[position].description, holder.tv_description, "RETURN_VALUE_EMPTY")

        // Both branches set visibility because holders are recycled, so a row with a description
        // must undo the GONE left behind by an earlier row that had none.
        if(listing[position].description.isNotEmpty()){
            holder.tv_description.visibility = View.VISIBLE
        }else{
            holder.tv_description.visibility = View.GONE
        }

        // A new sub-adapter is built on every bind, so the nested list always reflects this row's
        // subarr together with the adapter-wide options and colorOption lists.
        holder.rv_subarr.adapter = ReportSubAdt(mActivity, listing[position].subarr,options,colorOption,catAdt,catAdt,false)

        // When there are no images the old adapter is left in place and the strip is only hidden,
        // so whatever a recycled holder showed before stays invisible.
        if (listing[position].images.isNotEmpty()){
            holder.rv_subimages.adapter = ReportImagesAdt(mActivity, listing[position].images,catAdt,catAdt,false)
            holder.rv_subimages.visibility = View.VISIBLE
        }else{
            holder.rv_subimages.visibility = View.GONE
        }

        // Both counter containers get bg_dynamic_count_color again on each bind, before the
        // read-state colour below is applied to that background.
        holder.ll_reply!!.background =  mActivity.resources?.getDrawable(R.drawable.bg_dynamic_count_color)
        holder.ll_command!!.background =  mActivity.resources?.getDrawable(R.drawable.bg_dynamic_count_color)

        OnReturnText(listing[position].commentscount,holder.tv_command,"RETURN_VALUE_EMPTY")
        OnReturnText(listing[position].replycount,holder.tv_reply,"RETURN_VALUE_EMPTY")

        // Only the exact value "N" counts as unread and gets the new_visit colours, while any
        // other value, including an empty string, takes the no_new_visit branch.
        if(listing[position].commentread == "N"){
            OnDrawableXmlClrChg(mActivity, holder.ll_command as View, R.color.new_visit_bg, "BACKGROUND_XML_FULL_COLOR")
            OnDrawableXmlClrChg(mActivity, holder.iv_command as View, R.color.new_visit, "CHG_XML_IMAGE_COLOR")
            if (mActivity.resources!=null){
                holder.tv_command.setTextColor(mActivity.resources.getColor(R.color.new_visit))
            }

        }else{
            OnDrawableXmlClrChg(mActivity, holder.ll_command as View, R.color.no_new_visit_bg, "BACKGROUND_XML_FULL_COLOR")
            OnDrawableXmlClrChg(mActivity, holder.iv_command as View, R.color.no_new_visit, "CHG_XML_IMAGE_COLOR")
            if (mActivity.resources!=null){
                holder.tv_command.setTextColor(mActivity.resources.getColor(R.color.no_new_visit))
            }
        }

        // The reply counter follows the same rule as the comment counter, but it uses its own
        // flag, replyread.
        if(listing[position].replyread == "N"){
            OnDrawableXmlClrChg(mActivity, holder.ll_reply as View, R.color.new_visit_bg, "BACKGROUND_XML_FULL_COLOR")
            OnDrawableXmlClrChg(mActivity, holder.iv_reply as View, R.color.new_visit, "CHG_XML_IMAGE_COLOR")
            if (mActivity.resources!=null){
                holder.tv_reply.setTextColor(mActivity.resources.getColor(R.color.new_visit))
            }

        }else{
            OnDrawableXmlClrChg(mActivity, holder.ll_reply as View, R.color.no_new_visit_bg, "BACKGROUND_XML_FULL_COLOR")
            OnDrawableXmlClrChg(mActivity, holder.iv_reply as View, R.color.no_new_visit, "CHG_XML_IMAGE_COLOR")
            if (mActivity.resources!=null){
                holder.tv_reply.setTextColor(mActivity.resources.getColor(R.color.no_new_visit))
            }
        }

    }

    override fun getItemCount(): Int {
        return listing.size
    }

    /**
     * The holder is its own click listener, so a single onClick serves both counter containers.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var tv_branch_name: TextView = itemView.findViewById(R.id.tv_branch_name)
        var tv_drop_down_icon: TextView = itemView.findViewById(R.id.tv_drop_down_icon)
        var rv_subarr: RecyclerView = itemView.findViewById(R.id.rv_subarr)
        var rv_subimages: RecyclerView = itemView.findViewById(R.id.rv_subimages)
        var ll_branch: LinearLayout = itemView.findViewById(R.id.ll_branch)
        var exp_branch: ExpandableLayout = itemView.findViewById(R.id.exp_branch)
        var tv_percentage: TextView = itemView.findViewById(R.id.tv_percentage)
        var tv_description: TextView = itemView.findViewById(R.id.tv_description)
        var ll_command: LinearLayout = itemView.findViewById(R.id.ll_command)
        var ll_target_view_ext: LinearLayout = itemView.findViewById(R.id.ll_target_view_ext)
        var tv_command: TextView = itemView.findViewById(R.id.tv_command)
        var iv_command: ImageView = itemView.findViewById(R.id.iv_command)
        var ll_reply: LinearLayout = itemView.findViewById(R.id.ll_reply)
        var tv_reply: TextView = itemView.findViewById(R.id.tv_reply)
        var iv_reply: ImageView = itemView.findViewById(R.id.iv_reply)

        /**
         * This block runs once per holder and not on every bind, so what it sets lasts through
         * recycling, and cmdReply applies to every row for the whole life of the adapter.
         */
        init{
            tv_branch_name.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            tv_drop_down_icon.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            tv_percentage.setTextColor(mActivity.resources.getColor(R.color.user_name_clr))
            rv_subarr.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            rv_subimages.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            // Set initial visibility for show hide
            tv_percentage.visibility = View.VISIBLE
            rv_subarr.visibility = View.VISIBLE
            rv_subimages.visibility = View.VISIBLE
            tv_description.visibility = View.VISIBLE
            ll_command.visibility = View.VISIBLE
            ll_reply.visibility = View.VISIBLE

            // The expandable section and the drop-down icon start hidden, and nothing in
            // onBindViewHolder shows them again.
            exp_branch.visibility = View.GONE
            tv_drop_down_icon.visibility = View.GONE
            // The hint would only appear for an empty description, but onBindViewHolder hides the
            // view in that case.
            tv_description.hint = GlobalLng.sltLng.LNG_VISIT_OTHER_COMMANDS()

            ll_command.setOnClickListener(this)
            ll_reply.setOnClickListener(this)

            // With cmdReply the container becomes a padded card with counters, using padding 15
            // and margins 10 in raw pixels. Without it the container is flat, with margins of 8
            // pixels on the sides only, and both counters are GONE, so their clicks can never
            // fire.
            if (cmdReply){
                ll_command.visibility = View.VISIBLE
                ll_reply.visibility = View.VISIBLE
                ll_target_view_ext.background = mActivity.resources.getDrawable(R.drawable.bg_visit_list)
                ll_target_view_ext.setPadding(15, 15, 15, 15)

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // Width
                    LinearLayout.LayoutParams.WRAP_CONTENT  // Height
                )
                layoutParams.setMargins(10, 10, 10, 10)
                ll_target_view_ext.layoutParams = layoutParams
            }else{
                ll_target_view_ext.background = null
                ll_target_view_ext.setPadding(0, 0, 0, 0)

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // Width
                    LinearLayout.LayoutParams.WRAP_CONTENT  // Height
                )
                layoutParams.setMargins(8, 0, 8, 0)
                ll_target_view_ext.layoutParams = layoutParams
                ll_command.visibility = View.GONE
                ll_reply.visibility = View.GONE
            }
        }

        /**
         * Both ids send the same "COMMAND" action, so the receiver cannot tell a comment tap from
         * a reply tap, and adapterPosition is forwarded unchecked, which means it can be
         * RecyclerView.NO_POSITION during a pending layout.
         */
        override fun onClick(v: View?){
            if ((v?.id == R.id.ll_command)||(v?.id == R.id.ll_reply)){
                catAdt.onAction("COMMAND",adapterPosition)
            }
        }
    }
}
