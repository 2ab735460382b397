/*
 * Shows a visit report as a preview or read-only view, either from report JSON passed in at
 * construction or fetched from the server, and lets the user send the answered report.
 * onCreateView binds the views, uses pageRef to pick the toolbar mode and whether the send section
 * shows, then either parses startReport when isStartReport is true or calls doStartReport, whose
 * reply arrives in onFetchProgress. Both paths fill the header through onReport, store the listing
 * in listingReport and build a PreviewReportAdt over its data. Pressing send tags listingReport,
 * doValidationVisit checks the answers and doSubmitVisit posts the listing. The send reply returns
 * to onFetchProgress under "SEND_REPORT", and onFetchComplete hides both loaders.
 */
package com.rp.visitmodule.visitreport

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
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.OnSltLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.visitreport.adpt.PreviewReportAdt

import de.hdodenhof.circleimageview.CircleImageView

import globalHelper.OnDrawableXmlClrChg
import globalHelper.onLoading

import wellelia.OnSnackBar

import loadingBtn.LoadingBtn

import onInterface.OnInterface

import dalviLin.OnGlideImg

import velsaRio.OnReturnText

import toolbarHelper.OnViewToolbar

/**
 * pageRef drives three choices: the toolbar mode, hiding the send section for "REPORTED_REPORT"
 * and "MISSED_REPORT", and the endpoint in doStartReport. startReport is read only when
 * isStartReport is true.
 */
class PreviewReportFrg(
    private var startReport: String? = null,
    private var isStartReport: Boolean? = null,
    private var pageRef: String? = null,
) : Fragment(),
    OnInterface.OnToolbar,
    View.OnClickListener,
    OnIFApi.CallbackListener,
    OnInterface.OnVisitAdpt {

    private var mView: View? = null
    private var mActivity: Activity? = null

    private var rv_report: RecyclerView? = null
    private var ll_start_report: LinearLayout? = null

    private var lb_start_report: LoadingBtn? = null
    private var reportAdt: PreviewReportAdt? = null

    /**
     * Set only when a report arrives with at least one data item. The send flow edits this same
     * object and posts it, so the answers the adapter collects travel with it.
     */
    private var listingReport: StartReportModel.Listing? = null

    private var tb_user_dts: Toolbar? = null
    private var civ_create_user: CircleImageView? = null

    private var cv_visit: CardView? = null
    private var tv_visit_name: TextView? = null
    private var tv_visit_dts: TextView? = null
    private var tv_visit_date: TextView? = null
    private var tv_job_number: TextView? = null
    private var tv_team_name: TextView? = null

    private var view_line: View? = null

    private var cv_item_percentage: CardView? = null
    private var tv_item_percentage: TextView? = null
    private var tv_item_percentage_count: TextView? = null
    private val TAG = "PreviewReportFrg"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mView = inflater.inflate(R.layout.frg_preview_visit, container, false)
        mActivity = requireActivity()
        // Any pageRef other than the two reported/missed values, including null, gets the preview
        // toolbar. The other two get the view toolbar.
        if (pageRef != "REPORTED_REPORT" && pageRef != "MISSED_REPORT") {
            OnViewToolbar(mActivity, mView, "PREVIEW_VISIT_REPORT", this)
        } else {
            OnViewToolbar(mActivity, mView, "VIEW_VISIT_REPORT", this)
        }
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


        lb_start_report?.text = GlobalData.sltLng.LNG_VISIT_SEND_THE_REPORT()
        tv_item_percentage?.text = GlobalData.sltLng.LNG_VISIT_ITEM_ACHIEVEMENT_PERCENTAGE()




        // These defaults suit the preview case. The reported/missed check below then hides the
        // send section again.
        ll_start_report?.visibility = View.VISIBLE
        tv_job_number?.visibility = View.VISIBLE
        civ_create_user?.visibility = View.VISIBLE
        cv_item_percentage?.visibility = View.VISIBLE
        tv_visit_date?.visibility = View.GONE
        cv_visit?.visibility = View.GONE





        lb_start_report?.setOnClickListener(this)
        // The layout manager is attached before either path sets an adapter, so the list can lay
        // out as soon as it gets data.
        rv_report!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        if (pageRef == "REPORTED_REPORT" || pageRef == "MISSED_REPORT") {
            ll_start_report?.visibility = View.GONE
        }

        // With JSON already supplied, no request is made, so the shimmer is dismissed right away
        // instead of waiting for onFetchComplete. A status other than the string "true" leaves the
        // screen empty.
        if (isStartReport == true) {
            onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "DISMISS")
            val startReports = Gson().fromJson(startReport, StartReportModel::class.java)
            if (startReports.status == "true") {
                onReport(startReports)
                // For example, zero data items fill the header and show tb_user_dts but hide the
                // list. Any count of one or more builds the adapter.
                if (startReports.listing!!.data!!.size > 0) {
                    listingReport = startReports.listing
                    val data = listingReport?.data
                    if (data != null) {
                        // This fragment is passed as the OnVisitAdpt listener. Its onAction does
                        // nothing, so adapter callbacks have no effect here.
                        reportAdt = PreviewReportAdt(
                            requireActivity(),
                            data,
                            rv_report,
                            startReports.options!!,
                            startReports.coloroptions!!,
                            this
                        )
                    }
                    // When data is null, no new adapter is built, and whatever reportAdt already
                    // held is attached.
                    rv_report!!.adapter = reportAdt
                    tb_user_dts?.visibility = View.VISIBLE
                } else {
                    rv_report?.visibility = View.GONE
                    tb_user_dts?.visibility = View.VISIBLE
                }
            }
        } else {
            doStartReport()
        }

        return mView!!
    }

    /**
     * Fills the header card from the listing. The percentage gets " %" appended, so 75 shows as
     * "75 %".
     */
    private fun onReport(startReport: StartReportModel) {
        OnReturnText(startReport.listing.name, tv_visit_name, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.department, tv_team_name, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.summary, tv_visit_dts, "RETURN_VALUE_EMPTY")
        OnReturnText(startReport.listing.createdat, tv_job_number, "RETURN_VALUE_EMPTY")
        OnReturnText(
            startReport.listing.percentage + " %",
            tv_item_percentage_count,
            "RETURN_VALUE_EMPTY"
        )
        OnGlideImg(mActivity, civ_create_user, startReport.listing.photo, "USER_IMAGE")
        // The background must be set first, because OnDrawableXmlClrChg then recolors the drawable
        // that tv_team_name holds. The white text is set last to contrast with that color.
        tv_team_name?.background = mActivity?.resources?.getDrawable(R.drawable.bg_announ)
        OnDrawableXmlClrChg(
            mActivity,
            tv_team_name,
            R.color.btn_color,
            "BACKGROUND_XML_FULL_COLOR"
        )
        mActivity?.resources?.getColor(R.color.white)?.let { tv_team_name?.setTextColor(it) }
    }

    /**
     * Both actions have the same effect: one back-stack pop.
     */
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        if (actionName == "BACK_FRG") {
            requireActivity().supportFragmentManager.popBackStack()
        } else if (actionName == "LIST_GRID") {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * savetype "S" and the current language are written into listingReport before validation, so
     * the object doSubmitVisit posts already carries them.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.lb_start_report) {
            listingReport?.savetype = "S"
            listingReport?.language = OnSltLng.Lng(mActivity)
            doValidationVisit()
        } else {
            OnKeyboardHide(mActivity, v)
        }
    }

    // Stops at the first unanswered question; submits after the last item has been checked
    private fun doValidationVisit() {
        // The return inside the inline forEachIndexed lambdas exits doValidationVisit itself. For
        // example, with three items where item 2 has an unanswered question, a snackbar names that
        // question and nothing is sent. An empty data list sends nothing either.
        listingReport?.data!!.apply {
            forEachIndexed { index, data ->
                data.subarr.forEachIndexed { _, daa ->
                    if (daa.answer != "" && daa.answer.isNotEmpty()) {
                    } else {
                        OnSnackBar(
                            mActivity,
                            lb_start_report,
                            GlobalLng.sltLng.LNG_TEST_ANSWER() + " (" + daa.question + ")"
                        )
                        return
                    }
                }
                // Submission happens only after the last item's questions pass, so it runs once
                // per valid press.
                if (this@apply.size - 1 == index) {
                    Log.e(TAG, "All question answered")
                    doSubmitVisit("SEND_REPORT")
                }
            }
        }
    }

    /**
     * saveType is passed as the API reference, so "SEND_REPORT" routes the reply into the send
     * branch of onFetchProgress.
     */
    private fun doSubmitVisit(saveType: String?) {
        onLoading(lb_start_report, "SHOW")
        // Only the button's own loader stays visible while the send is in flight.
        onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "DISMISS")
        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            listingReport,
            "ATNVisitmodulesubmitreport1",
            saveType
        )
    }

    private fun doStartReport() {
        onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "SHOW")
        // passParaMap is global and shared, so it is cleared before the four keys are written.
        // Otherwise keys from an earlier request would be posted too.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        GlobalData.passParaMap["branchid"] = SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID")
        GlobalData.passParaMap["vsv_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID")
        // Only "START_REPORT" uses the start endpoint. Every other pageRef, null included, uses
        // the preview endpoint. pageRef goes back as the reference, so the reply takes the
        // non-send branch below.
        if (pageRef == "START_REPORT") {
            ApiController(mActivity, "VISIT").inPostBackground(
                this,
                GlobalData.passParaMap,
                "ATNVisitmodulestartreport1",
                pageRef
            )
        } else {
            ApiController(mActivity, "VISIT").inPostBackground(
                this,
                GlobalData.passParaMap,
                "ATNVisitmodulepreviewreport1",
                pageRef
            )
        }
    }

    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        try {
            // Every reference other than "SEND_REPORT" is treated as a report load.
            if (apiNameRef == "SEND_REPORT") {
                val response = Gson().fromJson(response, StartReportModel::class.java)
                // The server message is shown whatever the status, so a refused send still
                // explains itself.
                OnSnackBar(mActivity, lb_start_report, response.message)
                // After a successful send, three back-stack entries are popped. This leaves this
                // screen and the two entries below it. A refused send keeps the screen and its answers.
                if (response.status == "true") {
                    requireActivity().supportFragmentManager.popBackStack()
                    requireActivity().supportFragmentManager.popBackStack()
                    requireActivity().supportFragmentManager.popBackStack()
                }
            } else {
                // Mirrors the JSON path in onCreateView, except the adapter is built only when
                // data is non-null.
                val startReports = Gson().fromJson(response, StartReportModel::class.java)
                if (startReports.status == "true") {
                    onReport(startReports)
                    if (startReports.listing!!.data!!.size > 0) {
                        listingReport = startReports.listing
                        reportAdt = listingReport?.data?.let {
                            PreviewReportAdt(
                                requireActivity(),
                                it,
                                rv_report,
                                startReports.options!!,
                                startReports.coloroptions!!,
                                this
                            )
                        }
                        rv_report!!.adapter = reportAdt
                        tb_user_dts?.visibility = View.VISIBLE
                    } else {
                        rv_report?.visibility = View.GONE
                        tb_user_dts?.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            // A parse failure or a null listing or options is only logged. The screen keeps its
            // current state and loaders are left to onFetchComplete.
            Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
        }
    }

    /**
     * Both loaders are dismissed after every request, whichever one was showing. Errors from that
     * are swallowed.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            onLoading(lb_start_report, "DISMISS")
            onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "DISMISS")
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter callbacks are ignored on this screen.
     */
    override fun onAction(opt: String?, sltPos: Int) {
    }
}
