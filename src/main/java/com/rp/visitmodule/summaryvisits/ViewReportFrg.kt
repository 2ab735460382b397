/*
 * Shows a visit report as a header card (name, department, summary, creation date, achievement
 * percentage, creator photo) above a RecyclerView of report items. The JSON comes from one of two
 * places: the arguments, when isStartReport is set, or a background POST whose response arrives in
 * onFetchProgress. Both paths parse it into StartReportModel, fill the header through onReport and
 * build a ViewReportAdt for the items. The companion object holds the latest instance, the raw
 * JSON and the flag, shared by every instance. Item actions come back through onAction, which
 * records selectPos; addCommand later uses that position to bump the item's comment or reply
 * count.
 */
package com.rp.visitmodule.summaryvisits

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.report.StartReportModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.cmdreply.CommandVisitFrg
import com.rp.visitmodule.summaryvisits.adpt.ViewReportAdt

import de.hdodenhof.circleimageview.CircleImageView

import globalHelper.OnDrawableXmlClrChg
import globalHelper.onLoading

import loadingBtn.LoadingBtn

import onInterface.OnInterface

import dalviLin.OnGlideImg

import velsaRio.OnReturnText

import toolbarHelper.OnViewToolbar

class ViewReportFrg : Fragment(), OnInterface.OnToolbar, View.OnClickListener,
    OnIFApi.CallbackListener, OnInterface.OnVisitAdpt {
    private val TAG = "ViewReportFrg"
    private var mActivity: Activity? = null
    private var mView: View? = null

    /**
     * Until onAction sets a real position, addCommand's lookup throws, the catch swallows it, and
     * the list stays unchanged.
     */
    private var selectPos : Int?= -1

    private var rv_report: RecyclerView? = null
    private var reportAdt: ViewReportAdt? = null
    private var ll_start_report: LinearLayout? = null
    private var view_line: View? = null
    private var tb_user_dts: Toolbar? = null
    private var civ_create_user: CircleImageView? = null
    private var tv_visit_name: TextView? = null
    private var tv_visit_dts: TextView? = null
    private var tv_team_name: TextView? = null
    private var tv_job_number: TextView? = null
    private var tv_visit_date: TextView? = null
    private var tv_item_percentage: TextView? = null
    private var tv_item_percentage_count: TextView? = null
    private var cv_visit: CardView? = null
    private var cv_item_percentage: CardView? = null
    private var lb_start_report: LoadingBtn? = null
    /**
     * Set only when a successful response has at least one item, so it stays null for an empty
     * report.
     */
    private var listingReport: StartReportModel.Listing? = null

    /**
     * These fields are static, so they outlive the fragment and are shared by all instances;
     * startReport keeps the last parsed JSON for onAction to read again.
     */
    companion object {
        private var instance: ViewReportFrg? = null
        private var startReport: String? = ""
        private var isStartReport: Boolean = false
        private const val pageRef = ""

        /**
         * The values travel in the arguments bundle and are read back in onCreate.
         */
        fun newInstance(startReport: String?, isStartReport: Boolean, pageRef: String?): ViewReportFrg {
            val viewReportFrg = ViewReportFrg()
            val bundle = Bundle()
            bundle.putString("startReport", startReport)
            bundle.putBoolean("isStartReport", isStartReport)
            bundle.putString("pageRef", pageRef)
            viewReportFrg.setArguments(bundle)
            return viewReportFrg
        }

        /**
         * Returns the most recently created fragment until it is destroyed, or null otherwise.
         */
        fun getInstance(): ViewReportFrg? {
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        arguments?.let {
            isStartReport = it.getBoolean("isStartReport", false)
            // startReport is overwritten only on this path; otherwise it keeps its earlier static
            // value until a network response replaces it.
            if (isStartReport) startReport = it.getString("startReport")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment's destruction from clearing a newer
        // instance's registration.
        if (instance === this) instance = null
    }

    // Bumps the comment or reply count of the selected item and refreshes the list
    fun addCommand(pageRef: String?) {
        // Posting to the UI thread lets callers on other threads use this, since
        // notifyDataSetChanged must run on the main thread.
        requireActivity().runOnUiThread {
            try{
                if(pageRef == "COMMENT"){
                    // Counts are stored as strings, so "4" becomes "5"; a non-numeric count throws
                    // NumberFormatException, which the catch absorbs.
                    listingReport?.data!!.get(selectPos!!).commentscount = (listingReport?.data!!.get(selectPos!!).commentscount.toInt() + 1).toString()
                }else if(pageRef == "REPLY"){
                    listingReport?.data!!.get(selectPos!!).replycount = (listingReport?.data!!.get(selectPos!!).replycount.toInt() + 1).toString()
                }
                // A full refresh is used because the changed row is not tracked separately.
                reportAdt?.notifyDataSetChanged()
            }catch (_:Exception){}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.frg_preview_visit, container, false)
        mActivity = requireActivity()
        OnViewToolbar(mActivity, mView, "VIEW_VISIT_REPORT", this)
        rv_report = mView?.findViewById(R.id.rv_report)
        ll_start_report = mView?.findViewById(R.id.ll_start_report)
        lb_start_report = mView?.findViewById(R.id.lb_start_report)
        tb_user_dts = mView?.findViewById(R.id.tb_user_dts)
        view_line = mView?.findViewById(R.id.view_line)
        civ_create_user = mView?.findViewById(R.id.civ_create_user)
        tv_visit_name = mView?.findViewById(R.id.tv_visit_name)
        tv_visit_dts = mView?.findViewById(R.id.tv_visit_dts)
        tv_visit_date = mView?.findViewById(R.id.tv_visit_date)
        tv_job_number = mView?.findViewById(R.id.tv_job_number)
        tv_team_name = mView?.findViewById(R.id.tv_team_name)
        cv_visit = mView?.findViewById(R.id.cv_visit)
        cv_item_percentage = mView?.findViewById(R.id.cv_item_percentage)
        tv_item_percentage = mView?.findViewById(R.id.tv_item_percentage)
        tv_item_percentage_count = mView?.findViewById(R.id.tv_item_percentage_count)
        lb_start_report?.text = GlobalLng.sltLng.LNG_VISIT_SEND_THE_REPORT()
        tv_item_percentage?.text = GlobalLng.sltLng.LNG_VISIT_ITEM_ACHIEVEMENT_PERCENTAGE()
        // Start state: the send-report bar, the date and the visit card stay hidden, while the job
        // number, photo and percentage card show.
        ll_start_report?.visibility = View.GONE
        tv_job_number?.visibility = View.VISIBLE
        civ_create_user?.visibility = View.VISIBLE
        cv_item_percentage?.visibility = View.VISIBLE
        tv_visit_date?.visibility = View.GONE
        cv_visit?.visibility = View.GONE
        // With nested scrolling off, the list doesn't scroll on its own inside a scrolling parent
        // layout.
        rv_report?.setNestedScrollingEnabled(false)
        lb_start_report?.setOnClickListener(this)
        rv_report!!.setLayoutManager(LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false))
        // No request is made on the preloaded path, so the shimmer is dismissed at once; status is
        // compared with the string "true".
        if (isStartReport) {
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
            val reportRes = Gson().fromJson(startReport, StartReportModel::class.java)
            if (reportRes.status == "true") {
                onReport(reportRes)
                if (reportRes.listing.data.size > 0) {
                    listingReport = reportRes.listing
                    // Passing this as the callback routes item actions to onAction.
                    reportAdt = ViewReportAdt(requireActivity(), reportRes.listing.data, reportRes.options, reportRes.coloroptions,true, this)
                    rv_report!!.setAdapter(reportAdt)
                    tb_user_dts?.visibility = View.VISIBLE
                } else {
                    // With no items the list is hidden, but the header and user toolbar still
                    // show.
                    rv_report?.visibility = View.GONE
                    tb_user_dts?.visibility = View.VISIBLE
                }
            }
        } else doStartReport()
        return mView
    }

    /**
     * Fills the header from listing; the percentage gets a suffix, so 75 shows as "75 %".
     */
    private fun onReport(startReport: StartReportModel) {
        OnReturnText(startReport.listing.name, tv_visit_name, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.department, tv_team_name, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.summary, tv_visit_dts, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.createdat, tv_job_number, "RETURN_VALUE_EMPTY")
        OnReturnText( "${startReport.listing.percentage} %", tv_item_percentage_count, "RETURN_VALUE_EMPTY")
        OnGlideImg(mActivity, civ_create_user, startReport.listing.photo, "USER_IMAGE")
        // The department label gets the bg_announ shape, which is then filled with btn_color and
        // given white text.
        tv_team_name?.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
        OnDrawableXmlClrChg(mActivity, tv_team_name, R.color.btn_color, "BACKGROUND_XML_FULL_COLOR")
        mActivity?.resources?.getColor(R.color.white)?.let { tv_team_name?.setTextColor(it) }
    }

    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        // Only BACK_FRG is handled, and it pops the current back-stack entry.
        if (actionName == "BACK_FRG")
            requireActivity().getSupportFragmentManager().popBackStack()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicking the send-report button currently does nothing; any other click hides the
            // keyboard.
            R.id.lb_start_report -> {}
            else -> {
                OnKeyboardHide(mActivity, v)
            }
        }
    }

    private fun doStartReport() {
        onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        // The shared parameter map is cleared first so keys from earlier requests are not sent
        // with this one.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        // The visit id comes from shared preferences and is not passed into this fragment.
        GlobalData.passParaMap["vsv_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID")
        // The response is delivered to onFetchProgress, then onFetchComplete ends the loading
        // state.
        ApiController(mActivity, "VISIT")
            .inPostBackground(this, GlobalData.passParaMap, "ATNVisitmoduleviewreport1", pageRef)
    }

    override fun onFetchProgress(response: String, apiNameRef: String) {
        // Parse errors or missing fields are logged, and the screen keeps its current content.
        try {
            // The response is also stored in the static startReport so onAction can later read its
            // options and colour options.
            startReport = response
            val reportRes = Gson().fromJson(startReport, StartReportModel::class.java)
            if (reportRes.status == "true") {
                onReport(reportRes)
                if (reportRes.listing.data.size > 0) {
                    listingReport = reportRes.listing
                    reportAdt = ViewReportAdt(requireActivity(), reportRes.listing.data, reportRes.options, reportRes.coloroptions,true, this)
                    rv_report!!.setAdapter(reportAdt)
                    tb_user_dts?.visibility = View.VISIBLE
                } else {
                    rv_report?.visibility = View.GONE
                    tb_user_dts?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Parse errors or missing fields end up here, and the screen keeps its current
            // content.
            Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
        }
    }

    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            // Both indicators are dismissed whether the fetch succeeded or not.
            onLoading(lb_start_report, "DISMISS")
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
        } catch (_: Exception) { }
    }

    override fun onAction(opt: String?, sltPos: Int) {
        // The position is recorded for every action, before opt is checked.
        selectPos = sltPos
        Log.e(TAG,"opt================="+opt)
        if (opt == "COMMAND") {
            // These ids are stored in shared preferences for the command screen to use.
            SharedPre.setDef(mActivity, "TAG_SELECT_VRH_ID",listingReport?.data!!.get(sltPos).vrh_id)
            SharedPre.setDef(mActivity, "TAG_SELECT_VRC_ID",listingReport?.data!!.get(sltPos).vrc_id)
            // options and coloroptions are not kept in fields, so they are re-parsed from the
            // stored JSON.
            val reportRes = Gson().fromJson(startReport, StartReportModel::class.java)
            val listReport = arrayListOf<StartReportModel.Datum>()
            listReport.add(listingReport?.data!!.get(sltPos))
            // add, rather than replace, keeps this fragment underneath, and the back-stack entry
            // lets back navigation return here.
            requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(
                    R.id.fl_content,
                    CommandVisitFrg.newInstance(listReport, reportRes.options, reportRes.coloroptions)!!)
                .addToBackStack(null)
                .commit()
        }
    }
}
