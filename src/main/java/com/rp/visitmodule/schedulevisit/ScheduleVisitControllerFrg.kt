/*
 * Loads one branch's visit details into three screen sections, and sends reschedule and add-visit
 * requests through the same method. doVisitReport shows a shimmer loader, keeps the caller's
 * OnAccessMain, fills GlobalData.passParaMap and posts it to an endpoint chosen by apiNameRef.
 * onFetchProgress reads the reply using that same apiNameRef, and onFetchComplete hides the
 * loader. mView, mActivity and the section views must be set before the call, because the code
 * dereferences them with !!.
 */
package com.rp.visitmodule.schedulevisit

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.GlobalRes
import com.ce.apihelpher.res.visite.visitereport.VisitReportModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.adpt.VisitAdapter
import com.rp.visitmodule.branches.adpt.MonthlyBranchPerformanceAdt

import geofencing.GeofenceHelper

import globalHelper.onLoading

import onInterface.OnInterface

/**
 * The section views and the map are declared here but never assigned in this class, so a subclass
 * has to bind them.
 */
open class ScheduleVisitControllerFrg : Fragment(), OnIFApi.CallbackListener, OnInterface.OnVisitAdpt {
    protected var tv_today_visit: TextView? = null
    protected var ll_today_visit: LinearLayout? = null
    protected var rv_today_visit: RecyclerView? = null
    protected var tv_delegation_visit: TextView? = null
    protected var ll_delegation_visit: LinearLayout? = null
    protected var rv_delegation_visits: RecyclerView? = null
    protected var tv_assign_visit: TextView? = null
    protected var ll_assign_visit: LinearLayout? = null
    protected var rv_assign_visits: RecyclerView? = null
    protected var mMap: GoogleMap? = null
    protected var iv_redirection: ImageView? = null
    protected var TAG = "ScheduleVisitFrg"
    var geofencingClient: GeofencingClient? = null
    protected var geofenceHelper: GeofenceHelper? = null
    protected var GEOFENCE_RADIUS = 1000.0f
    protected var GEOFENCE_ID = "SOME_GEOFENCE_ID"
    protected var FINE_LOCATION_ACCESS_REQUEST_CODE = 10001
    protected var BACKGROUND_LOCATION_ACCESS_REQUEST_CODE = 10002
    /**
     * branchLat and branchLng stay at 0.0 until a branch-detail reply arrives, and fall back to
     * 0.0 when the reply's coordinate string is empty.
     */
    protected var branchLat = 0.0
    protected var branchLng = 0.0
    private var onAccessMain: OnInterface.OnAccessMain? = null
    /**
     * Replaced on every successful branch-detail reply, and reset to an empty list when that reply
     * has no previous visits.
     */
    protected var listPreviousVisit: List<VisitReportModel.PreviousVisit> = ArrayList()
    protected var tv_branch_location: TextView? = null
    protected var mView: View? = null
    protected var mActivity: Activity? = null
    protected var multiplePermissionsContract: ActivityResultContracts.RequestMultiplePermissions? = null
    protected var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Row actions from both adapters arrive here and do nothing unless a subclass overrides this
     * method.
     */
    override fun onAction(opt: String, sltPos: Int) {}
    protected fun doVisitReport(
        dateReq: String?,
        onAccessMain: OnInterface.OnAccessMain?,
        apiNameRef: String
    ) {
        // The shimmer is shown before the request and hidden again in onFetchComplete.
        onLoading(
            mActivity,
            mView!!.findViewById<View>(R.id.sfl_home) as ShimmerFrameLayout,
            "SHOW"
        )
        // Kept so that onFetchProgress can report results or location changes back to the caller
        // that started this request.
        this.onAccessMain = onAccessMain
        val paramsMap = GlobalData.headerMap
        paramsMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        // The selected branch id goes under a different key per request: for "RESCHEDULE_VISIT" it
        // is sent as vsv_id, and for any other apiNameRef it is sent as branchid.
        GlobalData.passParaMap.put(if (apiNameRef.equals("RESCHEDULE_VISIT")) "vsv_id" else "branchid", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        GlobalData.passParaMap["visitdate"] = dateReq
        // apiNameRef picks the endpoint: "RESCHEDULE_VISIT" goes to the reschedule endpoint and
        // "ADD_SCHEDULE_VISIT" to the add endpoint. Any other value, including a typo, goes to the
        // branch-detail endpoint. apiNameRef is also passed along so the reply can be matched.
        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            GlobalData.passParaMap,
            if (apiNameRef.equals("RESCHEDULE_VISIT")) "ATNVisitmodulereschedulevisit" else if (apiNameRef.equals(
                    "ADD_SCHEDULE_VISIT"
                )
            ) "ATNVisitmoduleaddvisit" else "ATNVisitmodulebranchdetail", apiNameRef
        )
    }

    /**
     * The reply is parsed according to apiNameRef. Any exception, such as a parse error or a null
     * view, is caught here, and the rest of the UI update is skipped.
     */
    override fun onFetchProgress(response: String, apiNameRef: String) {
        try {
            val res: GlobalRes
            // For both write requests, only the server message is passed on, under the same key
            // that started the request.
            if (apiNameRef.equals("RESCHEDULE_VISIT")) {
                res = Gson().fromJson(response, GlobalRes::class.java)
                onAccessMain!!.onChange("RESCHEDULE_VISIT", res.getMessage())
            } else if (apiNameRef.equals("ADD_SCHEDULE_VISIT")) {
                res = Gson().fromJson(response, GlobalRes::class.java)
                onAccessMain!!.onChange("ADD_SCHEDULE_VISIT", res!!.message)
            } else {
                val reportModel = Gson().fromJson(response, VisitReportModel::class.java)
                Log.e(TAG, "reportModel===============$reportModel")
                // If the status is null or anything other than "true", no view or coordinate
                // changes; the message is only logged.
                if (reportModel.getStatus() != null) {
                    if (reportModel.getStatus().equals("true")) {
                        if (iv_redirection != null) iv_redirection!!.visibility = View.VISIBLE
                        // The string is parsed directly, so "12.5" becomes 12.5 and "" becomes
                        // 0.0. A non-numeric value throws and ends the update at this step.
                        branchLat =
                            if (reportModel.listing.latitude.length == 0) 0.0 else reportModel.listing.latitude.toDouble()
                        branchLng =
                            if (reportModel.listing.longitude.length == 0) 0.0 else reportModel.listing.longitude.toDouble()
                        // LOCATION_UPDATE is sent after both coordinates are stored, so the
                        // receiver sees the new branchLat and branchLng.
                        onAccessMain!!.onChange(
                            "LOCATION_UPDATE",
                            ""
                        )
                        val alTodayVisit: MutableList<String> = ArrayList()
                        // The performance section is hidden only when all three flags are "N". For
                        // example, sales "Y", complaints "N" and nps "N" give the list ["BRANCH"].
                        // A flag that is neither "Y" nor "N" shows the section without adding an
                        // entry for that flag.
                        if (reportModel.listing.monthly_branch_performance.branch_sales == "N"
                            && reportModel.listing.monthly_branch_performance.customer_complaints == "N"
                            && reportModel.listing.monthly_branch_performance.getNps() == "N"
                        ) {
                            ll_today_visit!!.visibility = View.GONE
                        } else {
                            ll_today_visit!!.visibility = View.VISIBLE
                            if (reportModel.listing.monthly_branch_performance.branch_sales == "Y")
                                alTodayVisit.add("BRANCH")
                            if (reportModel.listing.monthly_branch_performance.customer_complaints == "Y")
                                alTodayVisit.add("CUSTOMER")
                            if (reportModel.listing.monthly_branch_performance.getNps() == "Y")
                                alTodayVisit.add("NPS")

                            tv_today_visit!!.text =
                                GlobalData.sltLng.LNG_VISIT_MONTHLY_BRANCH_PERFORMANCE()
                            rv_today_visit!!.adapter = MonthlyBranchPerformanceAdt(
                                mActivity!!,
                                alTodayVisit, this
                            )
                        }
                        // The previous-visit list is shown only when it is non-empty, and the same
                        // list is stored in listPreviousVisit for later use.
                        if (reportModel.listing.summarypreviousvisits.size > 0) {
                            ll_delegation_visit!!.visibility = View.VISIBLE
                            listPreviousVisit = reportModel.listing.summarypreviousvisits
                            tv_delegation_visit!!.text =
                                GlobalData.sltLng.LNG_VISIT_SUMMARY_OF_VISIT_TO_THE_BRANCH()
                            rv_delegation_visits!!.adapter = VisitAdapter(
                                mActivity, reportModel.listing.summarypreviousvisits,
                                0.0, this
                            )
                        } else {
                            listPreviousVisit = ArrayList()
                            ll_delegation_visit!!.visibility = View.GONE
                        }
                        // The staff section follows the same show-or-hide rule, based on the size
                        // of branch_staffs.
                        if (reportModel.listing.branch_staffs.size > 0) {
                            ll_assign_visit!!.visibility = View.VISIBLE
                            tv_assign_visit!!.text =
                                GlobalData.sltLng.LNG_VISIT_BRANCH_STAFF()
                            rv_assign_visits!!.adapter =
                                VisitAdapter(
                                    mActivity,
                                    reportModel.listing.branch_staffs, 0, this
                                )
                        } else ll_assign_visit!!.visibility = View.GONE
                    } else Log.e(
                        TAG,
                        "reportModel.getStatus()=========ELSE========" + reportModel.getMessage()
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the shimmer whatever the outcome of the request. If the view lookup fails, the
     * exception is swallowed.
     */
    override fun onFetchComplete(opt: String, opt1: String){
        try {
            onLoading(mActivity, mView!!.findViewById(R.id.sfl_home), "DISMISS")
        } catch (e: Exception) {

        }
    }

}
