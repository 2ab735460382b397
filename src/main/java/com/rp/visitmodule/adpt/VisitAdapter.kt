/*
 * Drives one RecyclerView list that can show any of eight kinds of visit data, all through a
 * single row layout. Which secondary constructor is called decides which backing list is filled
 * and fixes pageRef. After that, getItemCount, onBindViewHolder and the view holder's onClick all
 * switch on the same pageRef string. Row taps are not handled here: they are passed to the
 * OnVisitAdpt listener as an action name and the row position. Only the today-visits list can
 * change after construction, through updateList and removeVisitPos.
 */
package com.rp.visitmodule.adpt

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.res.visite.TodayVisitRes
import com.ce.apihelpher.res.visite.branches.BranchRes
import com.ce.apihelpher.res.visite.branchmanager.BranchManagerModel
import com.ce.apihelpher.res.visite.listvisit.ListVisitModule
import com.ce.apihelpher.res.visite.schedulevisit.ScheduleVisitModel
import com.ce.apihelpher.res.visite.visitereport.VisitReportModel
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.rp.visitmodule.R

import globalHelper.OnDrawableXmlClrChg

import onInterface.OnInterface

import velsaRio.OnReturnText

/**
 * The primary no-argument constructor leaves every list empty, pageRef at its default and catAdt
 * null. Every secondary constructor calls it first and then fills exactly one list. An adapter
 * built with no arguments therefore shows zero rows, and its taps go nowhere.
 */
class VisitAdapter() : RecyclerView.Adapter<VisitAdapter.MyViewHolder>(), GlobalData {

    private val TAG="VisitAdapter"
    /**
     * Mutable because updateList and removeVisitPos edit it in place. It is assigned by reference
     * from the caller, so clearing or removing here also changes the caller's list object.
     */
    private var todayVisits: MutableList<TodayVisitRes.TodayVisit> = ArrayList()
    /**
     * Each of these read-only lists is read only when pageRef holds the matching value. For the
     * other page types they stay as empty ArrayLists, and are never indexed.
     */
    private var listBranches: List<BranchRes.Branch> = ArrayList()
    private var listReport: List<VisitReportModel.Branch_staff> = ArrayList<VisitReportModel.Branch_staff>()
    private var summaryOfPreviousVisit: List<VisitReportModel.PreviousVisit> = ArrayList<VisitReportModel.PreviousVisit>()
    private var summaryVisits: List<ScheduleVisitModel.Summaryofmyvisit> = ArrayList()
    private var branchSummaryVisits: List<BranchManagerModel.Summaryofmyvisit> = ArrayList()
    private var summaryVisitsBranch: List<VisitReportModel.PreviousVisit> = ArrayList()
    private var visitsList: List<ListVisitModule.Visits> = ArrayList()
    /**
     * Acts as the mode switch for counting, binding and click dispatch. The default value does not
     * match any named case, so the today-visits constructor and the no-argument constructor fall
     * into every else branch. Those branches read todayVisits.
     */
    var pageRef:String="HOME_VISIT_FRG"
    /**
     * Used only in VISIT_LIST mode. It picks the reschedule icon in binding and the report action
     * sent on a row tap. Recognised values are YETTOSTART, ATTENDED, REPORTED and MISSED; any
     * other value shows no icon and sends nothing on a row tap.
     */
    var pageRefInner:String=""
    private var mActivity: Activity? = null
    /**
     * Receives every click as an action string plus adapterPosition. Every call site checks it for
     * null first, so a missing listener makes taps do nothing.
     */
    var catAdt: OnInterface.OnVisitAdpt? = null

    /**
     * Today-visits mode. pageRef keeps its default, so this list is what the else branches bind
     * and count.
     */
    constructor(mActivity: Activity?, todayVisits: MutableList<TodayVisitRes.TodayVisit>, catAdpt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.todayVisits = todayVisits
        this.catAdt = catAdpt

    }

    /**
     * Refills the shared todayVisits list in place, rather than replacing the reference. A null
     * newList leaves the adapter empty. Any exception is swallowed, so a failed update shows no
     * error.
     */
    fun updateList(newList: List<TodayVisitRes.TodayVisit>?){
        try{
            // Clearing before adding matters if newList is the same object as todayVisits: the
            // clear would empty both, and nothing would be added back.
            todayVisits.clear()
            if(newList != null) {
                todayVisits.addAll(newList)
            }
            // The range call is followed by a full notifyDataSetChanged. The full refresh covers
            // rows added or dropped, which a change-only range notice does not describe.
            notifyItemRangeChanged(0, todayVisits.size)
            notifyDataSetChanged()
        }catch (ex:Exception){}
    }

    /**
     * Removes one row with an animation. The caller's list is edited and then becomes todayVisits.
     * Example: a list of 4 and selectPos 1 leaves 3 items, then calls notifyItemRemoved(1) and
     * notifyItemRangeChanged(1, 3). A null list or a null position throws at a !! and is swallowed
     * by the catch, so no notification is sent.
     */
    fun removeVisitPos(
        newList: MutableList<TodayVisitRes.TodayVisit>?,
        selectPos: Int?
    ){
        try{
            if(newList!=null) {
                // The removed element is kept only in a local value. The effect that matters is
                // that it is gone from newList.
                val removedItem: TodayVisitRes.TodayVisit = newList.removeAt(selectPos!!)
            }
            // Replaces the reference instead of copying. Later updateList calls will therefore
            // clear and refill this caller-owned list.
            todayVisits = newList!!
            // The removal notice must come after the list shrinks. RecyclerView then asks for the
            // new count, which must already be one lower.
            notifyItemRemoved(selectPos!!)

            if (selectPos != null) {
                notifyItemRangeChanged(selectPos!!, newList!!.size)
            }
        }catch (ex:Exception){}

    }

    // The type of the unused pageRef parameters only selects which list the adapter shows.
    constructor(mActivity: Activity?, todayVisits: List<BranchRes.Branch>, pageRef: String, catAdt: OnInterface.OnVisitAdpt?):this(){
        // Branch-list mode. The String parameter only tells this overload apart from others;
        // pageRef is always set to LIST_BRANCH_VISIT.
        this.mActivity = mActivity
        this.listBranches = todayVisits
        this.catAdt = catAdt
        this.pageRef="LIST_BRANCH_VISIT"
    }
    /**
     * Branch-staff mode, chosen by an Int marker argument. Tapping a row or the reschedule icon in
     * this mode sends nothing to catAdt.
     */
    constructor(mActivity: Activity?, listReport: List<VisitReportModel.Branch_staff>, pageRef: Int, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.listReport = listReport
        this.catAdt = catAdt
        this.pageRef="BRANCH_STAFF"
    }
    /**
     * Previous-visit summary mode, chosen by a single Double marker. The
     * VisitReportModel.PreviousVisit overload taking an ArrayList gives the other mode for the
     * same element type.
     */
    constructor(mActivity: Activity?, summaryOfPreviousVisit: List<VisitReportModel.PreviousVisit>, pageRef: Double, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.summaryOfPreviousVisit = summaryOfPreviousVisit
        this.catAdt = catAdt
        this.pageRef="SUMMARY_OF_PREVIOUS_VISITS"
    }
    /**
     * Schedule-summary mode, chosen by a Boolean marker. Rows show comment and reply boxes whose
     * colours depend on the read flags.
     */
    constructor(mActivity: Activity?, summaryVisits: List<ScheduleVisitModel.Summaryofmyvisit>, pageRef: Boolean, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.summaryVisits = summaryVisits
        this.catAdt = catAdt
        this.pageRef="SUMMARY_OF_VISITS"
    }
    /**
     * Branch-manager summary mode. It takes two Double markers, which separates it from the
     * one-Double previous-visit overload above.
     */
    constructor(mActivity: Activity?, summaryVisits: List<BranchManagerModel.Summaryofmyvisit>, pageRef1: Double, pageRef: Double, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.branchSummaryVisits = summaryVisits
        this.catAdt = catAdt
        this.pageRef="BRANCH_SUMMARY_OF_VISITS"
    }
    /**
     * Branch-side previous-visit mode. It shares an element type with the one-Double overload but
     * is bound to different row fields.
     */
    constructor(mActivity: Activity?, summaryVisitsBranch: List<VisitReportModel.PreviousVisit>, pageRef: ArrayList<String>, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.summaryVisitsBranch = summaryVisitsBranch
        this.catAdt = catAdt
        this.pageRef="SUMMARY_BRANCH_VISITS"
    }
    /**
     * Visit-list mode. It is the only overload that sets pageRefInner; the last String argument is
     * not read. Having two String parameters keeps it apart from the branch-list overload.
     */
    constructor(mActivity: Activity?, visitsList: List<ListVisitModule.Visits>, pageRefInner: String, pageRef1: String, catAdt: OnInterface.OnVisitAdpt?):this(){
        this.mActivity = mActivity
        this.visitsList = visitsList
        this.catAdt = catAdt
        this.pageRefInner=pageRefInner
        this.pageRef="VISIT_LIST"
    }

    /**
     * Just defers to RecyclerView's default, which returns NO_ID unless overridden. No stable ids
     * are provided.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


    /**
     * Inner, so it can read pageRef, pageRefInner and catAdt of the owning adapter when a click
     * arrives. All views are looked up once, here. Every id must exist in adt_visit, or
     * construction fails.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        var view_line: View = itemView.findViewById<View>(R.id.view_line)
        var tv_visit_name:TextView= itemView.findViewById(R.id.tv_visit_name)
        var tv_visit_dts:TextView= itemView.findViewById(R.id.tv_visit_dts)
        var tv_visit_date:TextView= itemView.findViewById(R.id.tv_visit_date)
        var tv_visit_date_:TextView= itemView.findViewById(R.id.tv_visit_date_)
        var tv_job_number:TextView= itemView.findViewById(R.id.tv_job_number)
        var tv_team_name:TextView= itemView.findViewById(R.id.tv_team_name)
        var ll_command:LinearLayout= itemView.findViewById(R.id.ll_command)
        var tv_command:TextView= itemView.findViewById(R.id.tv_command)
        var iv_visit_reschedule:ImageView= itemView.findViewById(R.id.iv_visit_reschedule)
        var iv_command:ImageView= itemView.findViewById(R.id.iv_command)
        var ll_reply:LinearLayout= itemView.findViewById(R.id.ll_reply)
        var tv_reply:TextView= itemView.findViewById(R.id.tv_reply)
        var iv_reply:ImageView= itemView.findViewById(R.id.iv_reply)
        var ll_hole: LinearLayout=itemView.findViewById(R.id.ll_hole)

        /**
         * Only the whole row and the reschedule icon get this holder as their listener. The
         * comment and reply boxes have none.
         */
        init {
            ll_hole.setOnClickListener(this)
            iv_visit_reschedule.setOnClickListener(this)

            // These start hidden so a fresh row shows only what its mode's bind step turns on. The
            // bind step still sets most of them again, because holders are reused across
            // positions.
            tv_visit_dts.visibility=View.GONE
            view_line.visibility=View.GONE
            tv_job_number.visibility=View.GONE
            tv_team_name.visibility=View.GONE
            tv_visit_date_.visibility=View.GONE
        }

        /**
         * Uses adapterPosition at the moment of the tap, so the listener gets the row's current
         * index after any removals.
         */
        override fun onClick(v: View) {
            if(v.id == R.id.iv_visit_reschedule) {
                // Reschedule taps send LIST_BRANCH_VISIT in branch mode and RESCHEDULE in
                // visit-list and default modes. The three empty branches send nothing for those
                // modes.
                when (pageRef) {
                    "LIST_BRANCH_VISIT" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("LIST_BRANCH_VISIT", adapterPosition)
                        }
                    }
                    "BRANCH_STAFF" -> {

                    }
                    "SUMMARY_OF_PREVIOUS_VISITS" -> {

                    }

                    "SUMMARY_OF_VISITS" -> {

                    }
                    "VISIT_LIST" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("RESCHEDULE", adapterPosition)
                        }
                    }
                    else -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("RESCHEDULE", adapterPosition)
                        }
                    }

                }
            }else if(v.id == R.id.ll_hole) {
                // Logs both mode strings on every row tap. This helps trace which branch below
                // will handle it.
                Log.e(TAG,"pageRef=========="+this@VisitAdapter.pageRef)
                Log.e(TAG,"pageRefInner=========="+this@VisitAdapter.pageRefInner)
                // In the else branch, the mode string itself becomes the action name. For example,
                // a today-visits row at position 2 sends ("HOME_VISIT_FRG", 2), and a
                // SUMMARY_BRANCH_VISITS row sends its own mode name.
                when (pageRef) {
                    "BRANCH_STAFF" -> {

                    }
                    "LIST_BRANCH_VISIT" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("LIST_BRANCH_VISIT", adapterPosition)
                        }
                    }
                    "VISIT_LIST" -> {
                        // Maps the tab value to a report action, for example ATTENDED at position
                        // 3 becomes ("ATTENDED_REPORT", 3). An unlisted tab value matches no case
                        // and sends nothing.
                        when(pageRefInner){
                            "YETTOSTART" -> {
                                if(catAdt!=null){
                                    catAdt!!.onAction("START_REPORT",adapterPosition)
                                }
                            }
                            "ATTENDED" -> {
                                if(catAdt!=null){
                                    catAdt!!.onAction("ATTENDED_REPORT",adapterPosition)
                                }
                            }
                            "REPORTED" -> {
                                if(catAdt!=null){
                                    catAdt!!.onAction("REPORTED_REPORT",adapterPosition)
                                }
                            }
                            "MISSED" -> {
                                if(catAdt!=null){
                                    catAdt!!.onAction("MISSED_REPORT",adapterPosition)
                                }
                            }
                        }
                    }
                    "SUMMARY_OF_VISITS" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("SUMMARY_OF_VISITS", adapterPosition)
                        }
                    }
                    "BRANCH_SUMMARY_OF_VISITS" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("BRANCH_SUMMARY_OF_VISITS", adapterPosition)
                        }
                    }
                    "SUMMARY_OF_PREVIOUS_VISITS" -> {
                        if (catAdt != null) {
                            catAdt!!.onAction("SUMMARY_OF_PREVIOUS_VISITS", adapterPosition)
                        }
                    }
                    else -> {
                        if(catAdt!=null){
                            catAdt!!.onAction(pageRef,adapterPosition)
                        }
                    }
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself. The parent is still passed, so the layout params of adt_visit are kept.
        val view: View = LayoutInflater.from(mActivity).inflate(R.layout.adt_visit, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Each branch indexes its own list by position. This only works because getItemCount switches
     * on the same pageRef, so position is always below that list's size. Visibility is set again
     * per branch, since a reused holder keeps whatever its last bind left.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        when (pageRef) {
            "LIST_BRANCH_VISIT" -> {
                // Branch rows show only the title. The date, details, job number and team fields
                // are hidden.
                OnReturnText(listBranches[position].bra_title,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                holder.tv_visit_date.visibility=View.GONE
                holder.tv_visit_dts.visibility=View.GONE
                holder.tv_job_number.visibility=View.GONE
                holder.tv_team_name.visibility=View.GONE
            }
            "BRANCH_STAFF" -> {
                OnReturnText(listReport[position].name,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(GlobalLng.sltLng.LNG_VISIT_UNIQUE_ID()+" : "+listReport[position].uniqueid,holder.tv_job_number,"RETURN_VALUE_EMPTY")
                // The role badge is styled and shown only when OnReturnText.text gives a non-empty
                // string for role. Otherwise it is hidden, so a reused row never keeps another
                // staff member's role.
                if(OnReturnText.text(listReport[position].role).length>0){
                    OnReturnText(listReport[position].role,holder.tv_visit_date_,"RETURN_VALUE_EMPTY")
                    // The background drawable is set first, and then OnDrawableXmlClrChg recolours
                    // it. Swapping these two steps would recolour the old background, which the
                    // new one then replaces.
                    holder.tv_visit_date_.background=mActivity?.resources?.getDrawable(R.drawable.bg_announ)
                    OnDrawableXmlClrChg(mActivity,holder.tv_visit_date_,R.color.btn_color,"BACKGROUND_XML_FULL_COLOR")
                    mActivity?.resources?.getColor(R.color.white)?.let { holder.tv_visit_date_.setTextColor(it) }
                    holder.tv_visit_date_.visibility=View.VISIBLE
                }else{
                    holder.tv_visit_date_.visibility=View.GONE
                }
                holder.tv_visit_date.visibility=View.GONE
                holder.tv_job_number.visibility=View.VISIBLE
            }
            "SUMMARY_OF_PREVIOUS_VISITS" -> {
                // Here tv_job_number carries the visit date and tv_team_name carries the branch
                // name, shown as a coloured badge. The layout's field names do not match the data
                // in this mode.
                OnReturnText(summaryOfPreviousVisit[position].name,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryOfPreviousVisit[position].visited_date,holder.tv_job_number,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryOfPreviousVisit[position].branchname,holder.tv_team_name,"RETURN_VALUE_EMPTY")
                Log.e(TAG,"summaryOfPreviousVisit[position].summary==========="+summaryOfPreviousVisit[position].summary)
                OnReturnText(GlobalLng.sltLng.LNG_VISIT_THE_VISITOR()+" : "+summaryOfPreviousVisit[position].summary,holder.tv_visit_dts,"RETURN_VALUE_EMPTY")

                holder.tv_team_name.background=mActivity?.resources?.getDrawable(R.drawable.bg_announ)
                OnDrawableXmlClrChg(mActivity,holder.tv_team_name,R.color.btn_color,"BACKGROUND_XML_FULL_COLOR")
                mActivity?.resources?.getColor(R.color.white)?.let { holder.tv_team_name.setTextColor(it) }

                holder.tv_visit_date.visibility=View.GONE
                holder.view_line.visibility=View.GONE
                holder.tv_job_number.visibility=View.VISIBLE
                holder.tv_team_name.visibility=View.VISIBLE
                holder.tv_visit_dts.visibility=View.VISIBLE
            }
            "SUMMARY_OF_VISITS" -> {
                // The comment and reply text are bound before the boxes get their shared dynamic
                // background. The read-flag checks below then tint those backgrounds.
                OnReturnText(summaryVisits[position].branchname,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryVisits[position].visited_date,holder.tv_visit_date,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryVisits[position].summary,holder.tv_visit_dts,"RETURN_VALUE_EMPTY")

                OnReturnText(summaryVisits[position].comments,holder.tv_command,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryVisits[position].reply,holder.tv_reply,"RETURN_VALUE_EMPTY")
                holder.ll_reply.background=mActivity?.resources?.getDrawable(R.drawable.bg_dynamic_count_color)
                holder.ll_command.background=mActivity?.resources?.getDrawable(R.drawable.bg_dynamic_count_color)
                // Only the exact value N counts as unread and gets the new_visit colours. Any
                // other value gets the no_new_visit colours.
                if(summaryVisits[position].allcommentread == "N"){
                    OnDrawableXmlClrChg(mActivity,holder.ll_command,R.color.new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_command,R.color.new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.new_visit)?.let { holder.tv_command.setTextColor(it) }
                }else{
                    OnDrawableXmlClrChg(mActivity,holder.ll_command,R.color.no_new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_command,R.color.no_new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.no_new_visit)?.let { holder.tv_command.setTextColor(it) }
                }

                if(summaryVisits[position].allreplyread == "N"){
                    OnDrawableXmlClrChg(mActivity,holder.ll_reply,R.color.new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_reply,R.color.new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }else{
                    OnDrawableXmlClrChg(mActivity,holder.ll_reply,R.color.no_new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_reply,R.color.no_new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.no_new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }
                if(summaryVisits[position].comments.length>0){
                    holder.view_line.visibility=View.VISIBLE
                }else{
                    holder.view_line.visibility=View.GONE
                }
                holder.tv_visit_date.visibility=View.VISIBLE
                holder.tv_visit_dts.visibility=View.VISIBLE
                holder.view_line.visibility=View.GONE
                holder.ll_command.visibility=View.VISIBLE
                holder.ll_reply.visibility=View.VISIBLE

                holder.tv_job_number.visibility=View.GONE
                holder.tv_team_name.visibility=View.GONE
            }
            "BRANCH_SUMMARY_OF_VISITS" -> {
                OnReturnText(branchSummaryVisits[position].branchname,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(branchSummaryVisits[position].visited_date,holder.tv_visit_date,"RETURN_VALUE_EMPTY")
                OnReturnText(branchSummaryVisits[position].summary,holder.tv_visit_dts,"RETURN_VALUE_EMPTY")

                // Unlike schedule-summary mode, the comment and reply boxes show counts rather
                // than text. The read flags still pick the colours the same way.
                OnReturnText(branchSummaryVisits[position].commentcount,holder.tv_command,"RETURN_VALUE_EMPTY")
                OnReturnText(branchSummaryVisits[position].replycount,holder.tv_reply,"RETURN_VALUE_EMPTY")
                holder.ll_reply.background=mActivity?.resources?.getDrawable(R.drawable.bg_dynamic_count_color)
                holder.ll_command.background=mActivity?.resources?.getDrawable(R.drawable.bg_dynamic_count_color)
                if(branchSummaryVisits[position].allcommentread == "N"){
                    OnDrawableXmlClrChg(mActivity,holder.ll_command,R.color.new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_command,R.color.new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.new_visit)?.let { holder.tv_command.setTextColor(it) }
                }else{
                    OnDrawableXmlClrChg(mActivity,holder.ll_command,R.color.no_new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_command,R.color.no_new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.no_new_visit)?.let { holder.tv_command.setTextColor(it) }
                }

                if(branchSummaryVisits[position].allreplyread == "N"){
                    OnDrawableXmlClrChg(mActivity,holder.ll_reply,R.color.new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_reply,R.color.new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }else{
                    OnDrawableXmlClrChg(mActivity,holder.ll_reply,R.color.no_new_visit_bg,"BACKGROUND_XML_FULL_COLOR")
                    OnDrawableXmlClrChg(mActivity,holder.iv_reply,R.color.no_new_visit,"CHG_XML_IMAGE_COLOR")
                    mActivity?.resources?.getColor(R.color.no_new_visit)?.let { holder.tv_reply.setTextColor(it) }
                }

                holder.view_line.visibility=View.GONE
                holder.tv_visit_date.visibility=View.VISIBLE
                holder.tv_visit_dts.visibility=View.VISIBLE
                holder.ll_command.visibility=View.VISIBLE
                holder.ll_reply.visibility=View.VISIBLE

                holder.tv_job_number.visibility=View.GONE
                holder.tv_team_name.visibility=View.GONE
            }
            "SUMMARY_BRANCH_VISITS" -> {
                // This mode only turns fields on and does not hide the others. What else shows
                // therefore depends on the holder's initial state or an earlier bind.
                OnReturnText(summaryVisitsBranch[position].branchname,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(GlobalLng.sltLng.LNG_VISIT_THE_VISITOR()+" : "+summaryVisitsBranch[position].name,holder.tv_job_number,"RETURN_VALUE_EMPTY")
                OnReturnText(summaryVisitsBranch[position].visited_date,holder.tv_visit_date,"RETURN_VALUE_EMPTY")

                holder.tv_job_number.visibility=View.VISIBLE
                holder.tv_visit_date.visibility=View.VISIBLE
            }
            "VISIT_LIST" -> {
                // Visit rows put the branch name in the title and the date in tv_job_number.
                // tv_visit_date stays hidden in both cases.
                OnReturnText(visitsList[position].branch_name,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(visitsList[position].date,holder.tv_job_number,"RETURN_VALUE_EMPTY")

                // Only the YETTOSTART tab shows the reschedule icon. Its tap then sends RESCHEDULE
                // through onClick.
                if(pageRefInner == "YETTOSTART") {
                    holder.iv_visit_reschedule.background = mActivity?.resources?.getDrawable(R.drawable.bg_circle_dynamic_color)
                    OnDrawableXmlClrChg(mActivity,holder.iv_visit_reschedule,R.color.user_name_clr,"BACKGROUND_XML_FULL_COLOR")
                    holder.iv_visit_reschedule.setImageDrawable(mActivity?.resources?.getDrawable(R.drawable.ic_reschedule))
                    holder.iv_visit_reschedule.visibility = View.VISIBLE

                    holder.tv_job_number.visibility = View.VISIBLE
                    holder.tv_visit_date.visibility = View.GONE
                }else{
                    // Hiding the icon matters here, because a reused holder may have shown it for
                    // a YETTOSTART row.
                    holder.iv_visit_reschedule.visibility = View.GONE
                    holder.tv_job_number.visibility = View.VISIBLE
                    holder.tv_visit_date.visibility = View.GONE
                }
            }
            else -> {
                // The default mode binds todayVisits and always shows the reschedule icon. Its tap
                // sends RESCHEDULE.
                OnReturnText(todayVisits[position].branchName,holder.tv_visit_name,"RETURN_VALUE_EMPTY")
                OnReturnText(todayVisits[position].date,holder.tv_job_number,"RETURN_VALUE_EMPTY")

                // Same order as elsewhere: set the circle background, then tint it, then set the
                // icon on top.
                holder.iv_visit_reschedule.background=mActivity?.resources?.getDrawable(R.drawable.bg_circle_dynamic_color)
                OnDrawableXmlClrChg(mActivity,holder.iv_visit_reschedule,R.color.user_name_clr,"BACKGROUND_XML_FULL_COLOR")
                holder.iv_visit_reschedule.setImageDrawable(mActivity?.resources?.getDrawable(R.drawable.ic_reschedule))

                holder.iv_visit_reschedule.visibility=View.VISIBLE
                holder.tv_job_number.visibility=View.VISIBLE
                holder.tv_visit_date.visibility=View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // Each case must pick the same list that onBindViewHolder indexes for that mode. If they
        // differ, binding reads out of range or hides rows. For example, VISIT_LIST with 5 visits
        // returns 5.
        when (pageRef) {
            "LIST_BRANCH_VISIT" -> {
                return listBranches.size
            }
            "SUMMARY_OF_VISITS" -> {
                return summaryVisits.size
            }
            "SUMMARY_BRANCH_VISITS" -> {
                return summaryVisitsBranch.size
            }
            "BRANCH_SUMMARY_OF_VISITS" -> {
                return branchSummaryVisits.size
            }
            "SUMMARY_OF_PREVIOUS_VISITS" -> {
                return summaryOfPreviousVisit.size
            }
            "BRANCH_STAFF" -> {
                return listReport.size
            }
            "VISIT_LIST" -> {
                return visitsList.size
            }
            else -> {
                // The default mode and any unrecognised pageRef count todayVisits, matching the
                // else branch used in binding.
                return todayVisits.size
            }
        }
    }
}
