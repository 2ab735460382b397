/*
 * Builds the request in the shared GlobalData.passParaMap, posts it through ApiController with
 * this fragment as listener, and fills two lists from the reply. onFetchProgress parses the JSON
 * with Gson and, only when status is "true", replaces myVisits and otherVisits and gives each
 * RecyclerView a new VisitAdapter. onFetchComplete then hides the shimmer and shows NoDataFound
 * when both lists are empty. msgModel, from the NoData interface passed to NoDataFound, runs the
 * same request again.
 */
package com.rp.visitmodule.summaryvisits

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.schedulevisit.ScheduleVisitModel
import com.ce.apihelpher.res.visite.summaryvisit.SummaryVisitModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.adpt.VisitAdapter

import globalHelper.onLoading

import nodataFound.NoDataFound

import onInterface.OnInterface

import toolbarHelper.OnViewToolbar

/**
 * Summaries of the user's own visits and of the other visits ("view all" of the visit home and the branch manager home),
 * loaded from "ATNVisitmodulesummaryvisits" for the page ("AREA_MANAGER" or "BRANCH_MANAGER"). A row opens its sent
 * report (ViewReportFrg).
 */
class SummaryVisitsFrg : Fragment(), OnInterface.OnToolbar, OnIFApi.CallbackListener, OnInterface.NoData {
    private var mActivity: Activity? = null
    private var mView: View? = null
    private var rv_my_visits: RecyclerView? = null
    private var rv_other_visits: RecyclerView? = null
    private var tv_my_visits: TextView? = null
    private var tv_other_visits: TextView? = null
    /**
     * Both lists start empty, so the header visibility and the no-data test still work when the
     * first reply fails or has another status; a failed reload keeps the earlier lists.
     */
    private var myVisits: List<ScheduleVisitModel.Summaryofmyvisit> = ArrayList()
    private var otherVisits: List<ScheduleVisitModel.Summaryofmyvisit> = ArrayList()

    companion object {
        private const val PAGE_REF = "pageRef"

        // The page reference goes into arguments, which the fragment keeps when the system
        // recreates it; doSummaryVisits reads it back and sends "" if it is missing.
        fun newInstance(pageRef: String): Fragment {
            val summaryVisitsFrg = SummaryVisitsFrg()
            val bundle = Bundle()
            bundle.putString(PAGE_REF, pageRef)
            summaryVisitsFrg.arguments = bundle
            return summaryVisitsFrg
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.frg_summary_visit, container, false)
        // mActivity must be set before the toolbar, the list managers and the request, which all
        // take it.
        mActivity = requireActivity()
        OnViewToolbar(mActivity, mView, "SUMMARY_VISITS", this)
        rv_my_visits = mView?.findViewById(R.id.rv_my_visits)
        rv_other_visits = mView?.findViewById(R.id.rv_other_visits)
        tv_my_visits = mView?.findViewById(R.id.tv_my_visits)
        tv_other_visits = mView?.findViewById(R.id.tv_other_visits)
        tv_my_visits?.text = GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_MY_VISITS()
        tv_other_visits?.text = GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_OTHER_VISITS()
        rv_my_visits?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_other_visits?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        doSummaryVisits()
        return mView
    }

    private fun doSummaryVisits() {
        onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        // passParaMap is a shared global, so it is cleared first; keys left by another screen's
        // request would otherwise still be in the map passed to ApiController.
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        GlobalData.passParaMap["type"] = arguments?.getString(PAGE_REF) ?: ""
        ApiController(mActivity, "VISIT").inPostBackground(this, GlobalData.passParaMap, "ATNVisitmodulesummaryvisits", "SUMMARY_VISITS")
    }

    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        try {
            val model = Gson().fromJson(response, SummaryVisitModel::class.java)
            // A null response makes Gson return null and the status read throw; the catch logs it
            // and skips the visibility updates.
            if (model.status == "true") {
                // A missing listing or list becomes an empty list, so the adapters and isEmpty
                // checks never see null.
                myVisits = model.listing?.summaryofmyvisits ?: ArrayList()
                otherVisits = model.listing?.summaryofothervisits ?: ArrayList()
                // Each adapter gets an onOpen bound to the same list it shows, so a row position
                // indexes the right list.
                rv_my_visits?.adapter = VisitAdapter(mActivity, myVisits, true, onOpen(myVisits))
                rv_other_visits?.adapter = VisitAdapter(mActivity, otherVisits, true, onOpen(otherVisits))
            }
            tv_my_visits?.visibility = if (myVisits.isEmpty()) View.GONE else View.VISIBLE
            tv_other_visits?.visibility = if (otherVisits.isEmpty()) View.GONE else View.VISIBLE
        } catch (e: Exception) { Log.e("SummaryVisitsFrg", "onFetchProgress $apiNameRef failed", e) }
    }

    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            // The no-data view appears only when both lists are empty: 0 own and 2 other visits
            // shows the other list and its header, not the message.
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
            if (myVisits.isEmpty() && otherVisits.isEmpty()) NoDataFound(mActivity, mView,
                GlobalLng.sltLng.LNG_VISIT_NO_VISIT_REPORT_FOUND(), "HIDE_BUTTON", apiNameRef, this, true)
        } catch (e: Exception) { }
    }

    /** A row of the list opens its sent report. */
    private fun onOpen(visits: List<ScheduleVisitModel.Summaryofmyvisit>) = object : OnInterface.OnVisitAdpt {
        override fun onAction(action: String?, pos: Int) {
            // Other actions and out-of-range positions do nothing; with 3 visits, pos 3 or -1 is
            // ignored.
            if (action == "SUMMARY_OF_VISITS" && pos in visits.indices) {
                SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", visits[pos].vsv_id)
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", visits[pos].branchname)
                // add rather than replace keeps this fragment underneath, and the back stack entry
                // returns to it when ViewReportFrg is popped.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, ViewReportFrg.newInstance("", false, "MYVISITS"))
                    .addToBackStack(null).commit()
            }
        }
    }

    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        if (actionName == "BACK_FRG") requireActivity().supportFragmentManager.popBackStack()
    }

    override fun msgModel(from: String?, msg: String?, action: String?) {
        doSummaryVisits()
    }
}
