/*
 * Shows a visit report as a list of items with an editable summary, then sends it to be saved or
 * previewed. The report comes either from a JSON string given to the constructor (when
 * isStartReport is true) or from a server request made by doStartReport. Both paths fill
 * listingReport and build a ReportAdt over its data. listingReport is the shared state: the
 * summary watcher, the toolbar action and the button click change it, and doSaveVisit posts it.
 * Server replies arrive in onFetchProgress, which branches on the apiNameRef tag, and
 * onFetchComplete then hides the loading indicators.
 */
package com.rp.visitmodule.visitreport

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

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
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.OnSltLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.visitreport.adpt.ReportAdt

import globalHelper.onLoading

import wellelia.OnSnackBar

import loadingBtn.LoadingBtn

import onInterface.OnInterface

import toolbarHelper.OnViewToolbar

/**
 * startReport is parsed only when isStartReport is true. pageRef picks the endpoint in
 * doStartReport and is passed as that request's tag. With the default nulls, isStartReport == true
 * is false, so the report is fetched.
 */
class ReportFrg(private var startReport:String? = null, private var isStartReport: Boolean? = null, private var pageRef: String? = null) :
    Fragment(), OnInterface.OnToolbar, View.OnClickListener, OnIFApi.CallbackListener, OnInterface.OnVisitAdpt {
    private val TAG = ReportFrg::class.java.simpleName

    private lateinit var mActivity: Activity
    private var mView: View? = null
    private var et_summary: EditText? = null
    private var rv_report: RecyclerView? = null
    private var ll_start_report: LinearLayout? = null
    private var lb_start_report: LoadingBtn? = null
    private var cv_summary: CardView? = null
    /**
     * Stays null until a report with at least one data row is parsed; until then the ?. writes to
     * it do nothing.
     */
    private var listingReport: StartReportModel.Listing? = null
    private var reportAdt: ReportAdt? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.frg_report_visit, container, false)
        mActivity = requireActivity()


        // Registers this fragment as the toolbar listener, so the toolbar's BACK_FRG and LIST_GRID
        // actions reach onTBAction.
        OnViewToolbar(mActivity, mView, "VISIT_ADD_REPORT", this);

        rv_report = mView?.findViewById(R.id.rv_report)
        ll_start_report = mView?.findViewById(R.id.ll_start_report)
        lb_start_report = mView?.findViewById(R.id.lb_start_report)
        cv_summary = mView?.findViewById(R.id.cv_summary)
        et_summary = mView?.findViewById(R.id.et_summary)

        lb_start_report?.text = GlobalData.sltLng.LNG_VISIT_PREVIEW_AND_SEND()
        ll_start_report?.visibility = View.VISIBLE
        lb_start_report?.setOnClickListener(this)

        rv_report?.isNestedScrollingEnabled = false
        // Copies every edit into listingReport so the next save posts the current summary text.
        // The setText calls after loading also fire this watcher, which writes the same value
        // back.
        et_summary?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                listingReport?.summary = s.toString()
            }
        })

        // The layout manager is set before any adapter is attached in the branches below.
        rv_report!!.setLayoutManager(LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false))

        // Comparing with true treats a null flag as false, which sends control to the API request.
        if (isStartReport == true) {
            // The data is already in hand, so the shimmer placeholder is dismissed at once.
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
            // status is compared as the string "true", not as a boolean.
            val startReportModal = Gson().fromJson(startReport, StartReportModel::class.java)
            if (startReportModal.status == "true") {
                // Only a non-empty data list shows the items and the summary card; an empty list
                // hides both.
                if (startReportModal.listing.data.size > 0) {
                    listingReport = startReportModal.listing
                    et_summary?.setText(listingReport?.summary)

                    cv_summary?.visibility = View.VISIBLE
                    // If getData() returns null, reportAdt is null and the RecyclerView gets no
                    // adapter.
                    reportAdt =
                        listingReport?.getData()?.let {
                            ReportAdt(
                                requireActivity(),
                                it,
                                rv_report,
                                startReportModal.options,
                                startReportModal.getColoroptions(),
                                requireActivity().supportFragmentManager,
                                this
                            )
                        }
                    rv_report!!.adapter = reportAdt
                }else{
                    rv_report?.visibility = View.GONE
                    cv_summary?.visibility = View.GONE
                }
            }
        }else{
            // API REQUEST
            doStartReport()
        }


        return mView!!
    }

    /**
     * LIST_GRID saves with savetype "SE" under the tag SAVED_VISIT; the language is set first so
     * the posted listing carries the current selection.
     */
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        if (actionName == "BACK_FRG") {
            requireActivity().supportFragmentManager.popBackStack()
        } else if (actionName == "LIST_GRID") {
            listingReport?.savetype = "SE"
            listingReport?.language = OnSltLng.Lng(mActivity)
            doSaveVisit("SAVED_VISIT")
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.lb_start_report -> {
                // The button sends with savetype "S" under the tag PREVIEW_SEND, which
                // onFetchProgress treats as preview-and-send.
                listingReport?.savetype = "S"
                listingReport?.language = OnSltLng.Lng(mActivity)
                doSaveVisit("PREVIEW_SEND")
            }

            else -> {
                // Clicks on other views passed here hide the soft keyboard.
                OnKeyboardHide(mActivity, view)
            }
        }
    }

    private fun doSaveVisit(saveType: String) {
        // The button's loading state stays on until onFetchComplete dismisses it.
        onLoading(lb_start_report, "SHOW")

        // saveType is passed as the request tag; onFetchProgress checks it to choose between
        // showing a message and opening the preview.
        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            listingReport,
            "ATNVisitmodulesavereport1",
            saveType
        )
    }

    private fun doStartReport() {
        // passParaMap is global, so it is cleared first to keep keys from earlier requests out of
        // this one.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        GlobalData.passParaMap["branchid"] = SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID")
        GlobalData.passParaMap["vsv_id"] = SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID")

        // START_REPORT goes to the start endpoint with no shimmer. Any other pageRef, null
        // included, goes to the preview endpoint with the shimmer shown.
        if(pageRef == "START_REPORT") {
            ApiController(mActivity, "VISIT").inPostBackground(
                this,
                GlobalData.passParaMap,
                "ATNVisitmodulestartreport1",
                pageRef
            )
        }else{
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
            ApiController(mActivity, "VISIT").inPostBackground(
                this,
                GlobalData.passParaMap,
                "ATNVisitmodulepreviewreport1",
                pageRef
            )
        }
    }

    /**
     * Responses tagged PREVIEW_SEND or SAVED_VISIT are save results. Any other tag, such as
     * pageRef, is handled as a report to display. A parse failure or missing field is caught
     * and logged, leaving the screen as it was.
     */
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        Log.e(TAG, "response=================$response");
        Log.e(TAG, "response========apiNameRef=========$apiNameRef");
        try {
            if (apiNameRef == "PREVIEW_SEND"||apiNameRef == "SAVED_VISIT") {
                val sendPreviewReportModal = Gson().fromJson(response, StartReportModel::class.java)
                if (sendPreviewReportModal.status == "true") {
                    // For example, SAVED_VISIT with status "true" only shows the server message,
                    // while PREVIEW_SEND with "true" opens PreviewReportFrg using the raw
                    // response.
                    if (apiNameRef == "SAVED_VISIT") // save
                    {
                        OnSnackBar(mActivity, lb_start_report, sendPreviewReportModal.message)
                    } else  // preview and send
                    {
                        // call next page
                        requireActivity().supportFragmentManager.beginTransaction()
                            .add(
                                R.id.fl_content,
                                PreviewReportFrg(response,true,"START_REPORT")
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                }else{
                    // On failure, only SAVED_VISIT shows the server message; a failed PREVIEW_SEND
                    // gives the user no feedback.
                    if (apiNameRef == "SAVED_VISIT") // save
                    {
                        OnSnackBar(mActivity, lb_start_report, sendPreviewReportModal.message)
                    }
                }
            }else {
                // Same display logic as the isStartReport path in onCreateView, applied to the
                // fetched response.
                val startReportModal = Gson().fromJson(response, StartReportModel::class.java)
                if (startReportModal.status == "true") {
                    if (startReportModal.listing.data.size > 0) {
                        listingReport = startReportModal.listing
                        et_summary?.setText(listingReport?.summary)

                        cv_summary?.visibility = View.VISIBLE
                        reportAdt =
                            listingReport?.getData()?.let {
                                ReportAdt(
                                    requireActivity(),
                                    it,
                                    rv_report,
                                    startReportModal.options,
                                    startReportModal.getColoroptions(),
                                    requireActivity().supportFragmentManager,
                                    this
                                )
                            }
                        // Replacing the adapter drops any earlier one, so a repeated fetch
                        // rebuilds the list from the new listing.
                        rv_report!!.adapter = reportAdt
                    } else {
                        rv_report?.visibility = View.GONE
                        cv_summary?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
        }
    }

    /**
     * Both the button loader and the shimmer are dismissed, whichever request has finished.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            onLoading(lb_start_report, "DISMISS")
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter callbacks are accepted but have no effect in this fragment.
     */
    override fun onAction(actionRef: String?, pos: Int) {}
}
