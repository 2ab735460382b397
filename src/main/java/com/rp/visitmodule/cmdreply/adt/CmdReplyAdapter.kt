/*
 * A RecyclerView adapter that shows either visit comments or replies to a comment, both in the
 * adt_visit row layout. The secondary constructor used fills one list and leaves the other empty.
 * getItemCount and onBindViewHolder both branch on pageRef, so the reply list pairs only with
 * "REPLY" and the comment list with any other value; a mismatch shows zero rows. Tapping a row's
 * reply area sends "IN_REPLY" and the row position to catAdt, and attached files appear in a
 * nested horizontal list backed by ReportImagesAdt.
 */
package com.rp.visitmodule.cmdreply.adt

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.report.CommentVisitModel
import com.ce.apihelpher.res.visite.report.ReplyVisitModel
import com.mm.uihelper.GlobalData
import com.rp.visitmodule.R
import com.rp.visitmodule.visitreport.adpt.ReportImagesAdt

import de.hdodenhof.circleimageview.CircleImageView

import globalHelper.OnDrawableXmlClrChg

import onInterface.OnInterface

import dalviLin.OnGlideImg

import velsaRio.OnReturnText

class CmdReplyAdapter(): RecyclerView.Adapter<CmdReplyAdapter.MyViewHolder>(), GlobalData {
    /**
     * Comment rows, set only by the four-argument constructor and read whenever pageRef is not
     * "REPLY".
     */
    private var todayVisits  :MutableList<CommentVisitModel.Commands> = ArrayList()
    /**
     * Reply rows, set only by the five-argument constructor and read only when pageRef is "REPLY".
     */
    private var onReply   :MutableList<ReplyVisitModel.onReply> = ArrayList()
    private var mActivity: Activity?=null
    private var catAdt: OnInterface.OnVisitAdpt? = null
    private var TAG: String="CmdReplyAdapter";
    /**
     * If the class is built through the empty primary constructor, this default applies with both
     * lists empty, so getItemCount returns 0.
     */
    var pageRef :String="COMMENT";

    constructor(
        mActivity: Activity?,
        todayVisits  :MutableList<CommentVisitModel.Commands>,
        pageRef:String,
        catAdt: OnInterface.OnVisitAdpt?
    ) :this(){
        this.mActivity=mActivity
        this.todayVisits=todayVisits
        this.catAdt=catAdt
        this.pageRef=pageRef
    }
    /**
     * Both list types erase to MutableList on the JVM, so without the trailing String this
     * overload would have the same signature as the one above and fail to compile.
     */
    constructor(
        mActivity: Activity?,
        todayVisits  :MutableList<ReplyVisitModel.onReply>,
        pageRef:String,
        catAdt: OnInterface.OnVisitAdpt?,
         onString:String
    ) :this(){
        this.mActivity=mActivity
        this.onReply=todayVisits
        this.catAdt=catAdt
        this.pageRef=pageRef
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder{
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.adt_visit, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var view_line: View=itemView.findViewById(R.id.view_line);
        var cv_visit: CardView=itemView.findViewById(R.id.cv_visit);
        var civ_create_user: CircleImageView=itemView.findViewById(R.id.civ_create_user);
        var tv_visit_name: TextView=itemView.findViewById(R.id.tv_visit_name);
        var tv_visit_dts: TextView=itemView.findViewById(R.id.tv_visit_dts);
        var tv_job_number: TextView=itemView.findViewById(R.id.tv_job_number);
        var tv_team_name: TextView=itemView.findViewById(R.id.tv_team_name);
        var tv_reply: TextView=itemView.findViewById(R.id.tv_reply);
        var tv_visit_date: TextView=itemView.findViewById(R.id.tv_visit_date);
        var ll_hole: LinearLayout=itemView.findViewById(R.id.ll_hole);
        var rv_cmd_img: RecyclerView=itemView.findViewById(R.id.rv_cmd_img);
        var ll_reply: LinearLayout=itemView.findViewById(R.id.ll_reply);
        var iv_reply: ImageView=itemView.findViewById(R.id.iv_reply);
        /**
         * These visibilities are set once per holder. Binding later changes only rv_cmd_img and
         * ll_reply, so cv_visit and tv_visit_date stay hidden on every row, including recycled
         * ones.
         */
        init {
            ll_hole.setOnClickListener(this);
            ll_reply.setOnClickListener(this);
            tv_visit_dts.visibility=View.VISIBLE
            view_line.visibility=View.VISIBLE
            tv_job_number.visibility=View.VISIBLE
            tv_team_name.visibility=View.VISIBLE
            cv_visit.visibility=View.GONE
            civ_create_user.visibility=View.VISIBLE
            ll_reply.visibility=View.VISIBLE
            tv_visit_date.visibility=View.GONE
            // The horizontal layout manager is attached once here, so each bind only has to swap
            // in a new ReportImagesAdt.
            rv_cmd_img.layoutManager=
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        }

        override fun onClick(v: View) {
            when(v.id)
            {
                R.id.ll_reply->{
                    // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                    // before the click was handled, and that value is passed to the listener as
                    // is.
                    catAdt?.onAction("IN_REPLY", adapterPosition);
                }
                R.id.ll_hole->{
                }
            }
        }

    }

    /**
     * The lint suppression covers the theme-less Resources.getDrawable calls used in both branches
     * below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reply rows reuse the comment slots: the reply text goes into tv_visit_dts and the date
        // into tv_job_number, while tv_reply is never set here.
        if(pageRef=="REPLY") {
             OnReturnText(onReply[position].name, holder.tv_visit_name, "RETURN_VALUE_EMPTY");
             OnReturnText(onReply[position].jobtitle, holder.tv_team_name, "RETURN_VALUE_EMPTY");
             OnReturnText(onReply[position].reply, holder.tv_visit_dts, "RETURN_VALUE_EMPTY");
             OnReturnText(onReply[position].date, holder.tv_job_number, "RETURN_VALUE_EMPTY");
             OnGlideImg(mActivity,holder.civ_create_user,onReply[position].photo,"USER_IMAGE");
            // The background is reassigned on every bind before it is recoloured, so a recycled
            // holder starts from the plain bg_announ drawable each time.
            holder.tv_team_name.background=mActivity?.resources?.getDrawable(R.drawable.bg_announ);
            OnDrawableXmlClrChg(mActivity, holder.tv_team_name, R.color.btn_color,
                "BACKGROUND_XML_FULL_COLOR");
            mActivity?.resources?.getColor(R.color.white)?.let { holder.tv_team_name.setTextColor(it) }
            // Both branches set visibility because holders are recycled. For example, a row bound
            // with two files and then reused for a row with none must be hidden again.
            if(onReply[position].filesarr.size > 0) {
                holder.rv_cmd_img.visibility=View.VISIBLE
                holder.rv_cmd_img.adapter=
                    ReportImagesAdt(
                        mActivity,
                        onReply[position].filesarr,
                        catAdt
                    );
            }
            else {
                holder.rv_cmd_img.visibility=View.GONE
            }
            // Reply rows never offer a nested reply, which overrides the VISIBLE set in the
            // holder's init.
            holder.ll_reply.visibility=View.GONE
        }
        else {
             OnReturnText(todayVisits[position].name, holder.tv_visit_name, "RETURN_VALUE_EMPTY");
             OnReturnText(todayVisits[position].jobtitle, holder.tv_team_name, "RETURN_VALUE_EMPTY");
             OnReturnText(todayVisits[position].comment, holder.tv_visit_dts, "RETURN_VALUE_EMPTY");
             OnReturnText(todayVisits[position].date, holder.tv_job_number, "RETURN_VALUE_EMPTY");
             OnReturnText(todayVisits[position].replycount, holder.tv_reply, "RETURN_VALUE_EMPTY");
             OnGlideImg(mActivity,holder.civ_create_user,todayVisits[position].photo,"USER_IMAGE");
            holder.tv_team_name.background=mActivity?.resources?.getDrawable(R.drawable.bg_announ);
            OnDrawableXmlClrChg(mActivity, holder.tv_team_name, R.color.btn_color,
                "BACKGROUND_XML_FULL_COLOR");
            mActivity?.resources?.getColor(R.color.white)?.let { holder.tv_team_name.setTextColor(it) }
            if(todayVisits[position].filesarr.size > 0) {
                holder.rv_cmd_img.visibility=View.VISIBLE
                holder.rv_cmd_img.adapter=
                    ReportImagesAdt(
                        mActivity,
                        todayVisits[position].filesarr,
                        catAdt
                    );
            }
            else {
                holder.rv_cmd_img.visibility=View.GONE
            }
            // "REPLY_HEADER" shows the parent comment above its replies without a reply button.
            // Any other value, such as the default "COMMENT", shows the button with its count.
            if(pageRef=="REPLY_HEADER") {
                holder.ll_reply.visibility=View.GONE
            }
                else {
                holder.ll_reply.visibility=View.VISIBLE
                holder.ll_reply.background=mActivity?.resources?.getDrawable(R.drawable.bg_dynamic_count_color);
                // Only the exact value "N" counts as unread. Every other value takes the read
                // colours, and both branches set all three colours so a recycled row never keeps
                // the previous row's state.
                if(todayVisits[position].is_read=="N") {
                    OnDrawableXmlClrChg(mActivity, holder.ll_reply, R.color.new_visit_bg,
                        "BACKGROUND_XML_FULL_COLOR");
                    OnDrawableXmlClrChg(mActivity, holder.iv_reply, R.color.new_visit,
                        "CHG_XML_IMAGE_COLOR");
                    mActivity?.resources?.getColor(R.color.new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }
                else {
                    OnDrawableXmlClrChg(mActivity, holder.ll_reply, R.color.no_new_visit_bg,
                        "BACKGROUND_XML_FULL_COLOR");
                    OnDrawableXmlClrChg(mActivity, holder.iv_reply, R.color.no_new_visit,
                        "CHG_XML_IMAGE_COLOR");
                    mActivity?.resources?.getColor(R.color.no_new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }
            }

        }
    }
    /**
     * This must branch on the same condition as onBindViewHolder, or binding would index the empty
     * list.
     */
    override fun getItemCount(): Int {
        if(pageRef=="REPLY")
        {
            return onReply.size
        }
        else
        {
            return todayVisits.size
        }
    }

    /**
     * This only defers to the base class, so no stable ids are provided.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }
}
