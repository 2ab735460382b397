/*
 * Shows a fragment that lists visits filtered by one of four states, which the user picks in a
 * header grid, and loads them page by page from the "VISIT" API. doListVisit writes the request
 * into the shared passParaMap and posts it. A "FIRST" load resets the page counter, the list and
 * the adapter and shows a shimmer placeholder, while a "NESTED" load, started by the scroll
 * listener, appends the next page. Replies come back through onFetchProgress, which parses and
 * appends rows, and then onFetchComplete, which hides the loading view and shows an empty state.
 * Row actions store the chosen visit's ids in shared preferences before they open a report screen
 * or a date picker for rescheduling.
 */
package com.rp.visitmodule.visitlist

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.GlobalRes
import com.ce.apihelpher.res.visite.listvisit.ListVisitModule
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalData.headerMap
import com.mm.uihelper.GlobalData.passParaMap
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.adpt.VisitAdapter
import com.rp.visitmodule.branches.ListBranchesFrg
import com.rp.visitmodule.summaryvisits.SummaryVisitsFrg
import com.rp.visitmodule.summaryvisits.ViewReportFrg
import com.rp.visitmodule.visitlist.adpt.HeaderAdapter
import com.rp.visitmodule.visitreport.ReportFrg
import com.rp.visitmodule.visitreport.VisitReportFrg

import globalHelper.onLoading

import wellelia.OnSnackBar
import wellelia.picker.OnDatePicker

import nodataFound.NoDataFound

import onInterface.OnInterface

import toolbarHelper.OnViewToolbar

class VisitListFrg : Fragment(), GlobalData, OnInterface.OnToolbar, View.OnClickListener, OnIFApi.CallbackListener,
    OnInterface.OnVisitAdpt, OnInterface.OnHeaderAdt, OnInterface.OnDate, OnInterface.NoData {
    private var mView: View? = null
    private lateinit var mActivity: Activity
    private val TAG = "VisitListFrg"
    private var ll_bottom_loading: LinearLayout? = null
    private var rv_visit_reports: RecyclerView? = null
    private var rv_today_visit: RecyclerView? = null
    private var srl_visit: SwipeRefreshLayout? = null
    /**
     * Current filter, sent as the "type" parameter and as the request's apiNameRef. It is changed
     * only by onSelectPos and msgModel.
     */
    private var onSltType: String? = "YETTOSTART"

    /**
     * Header labels in tab order. Their count (4) also sets the number of grid columns, so all
     * tabs sit in one row.
     */
    private var listHeader = mutableListOf(
        GlobalLng.sltLng.LNG_VISIT_SCHEDULED_VISIT(),
        GlobalLng.sltLng.LNG_VISIT_ATTENDED(),
        GlobalLng.sltLng.LNG_VISIT_REPORTED(),
        GlobalLng.sltLng.LNG_VISIT_MISSED()
    )
    private var visitAdapter: VisitAdapter? = null
    /**
     * Backing list handed to visitAdapter. A "FIRST" load replaces it along with a new adapter, so
     * rows from the previous filter are never mixed in.
     */
    private var visitsList : MutableList<ListVisitModule.Visits>? = mutableListOf()
    /**
     * Sent as "limit". It starts at 1 and grows by one after each page that returns rows.
     */
    private var viewPage = 1
    /**
     * Scroll gate: true while a page is awaited. It is cleared once itemCount rises above
     * mPreviousTotal. If a page adds no rows, the count never rises, so no further page is
     * requested until the next "FIRST" load.
     */
    private var mLoading = true
    private var mPreviousTotal = 0
    // Raised by every "FIRST" load; a list reply to a request made before the latest one is dropped.
    private var listGeneration = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.frg_list_visit, container, false)
        mActivity = requireActivity()
        OnViewToolbar(mActivity, mView, "VISIT_LIST", this)
        ll_bottom_loading = mView?.findViewById(R.id.ll_bottom_loading)
        rv_visit_reports = mView?.findViewById(R.id.rv_visit_reports)
        rv_today_visit = mView?.findViewById(R.id.rv_today_visit)
        srl_visit = mView?.findViewById(R.id.srl_visit)
        rv_visit_reports?.layoutManager = GridLayoutManager(mActivity, listHeader.size)
        rv_today_visit?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        rv_visit_reports?.adapter = HeaderAdapter(mActivity, listHeader, this, "VISIT_LIST")
        // Pull-to-refresh reloads the current filter from page 1.
        srl_visit?.setOnRefreshListener {
            srl_visit?.isRefreshing = true
            mPreviousTotal = 0
            doListVisit("FIRST")
        }
        // Requests the next page once the list is scrolled close to its end
        rv_today_visit?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Number of attached child views, which are roughly the rows on screen.
                val isVisible = recyclerView.childCount
                val isTotal = recyclerView.layoutManager?.itemCount
                val isScroll = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (mLoading) {
                    if (isTotal!! > mPreviousTotal) {
                        mLoading = false
                        mPreviousTotal = isTotal
                    }
                }
                // Fires when the rows left below the visible ones are within 5 of the first
                // visible position. For example, with total 20, visible 8 and first visible 7, 20
                // - 8 = 12 <= 7 + 5, so the next page loads.
                if (!mLoading && ((isTotal!! - isVisible) <= (isScroll + 5))) {
                    doListVisit("NESTED")
                    // Set right after the request so that later scroll events cannot queue
                    // duplicate page requests before the count grows.
                    mLoading = true
                }
            }
        })
        // Initial load for the default "YETTOSTART" filter.
        doListVisit("FIRST")
        return mView!!
    }

    private fun doListVisit(option: String) {
        // "NESTED" keeps the list and page counter and shows only the bottom spinner. Any other
        // option is treated as a fresh load.
        if (option == "NESTED") {
            ll_bottom_loading?.visibility=View.VISIBLE
        } else {
            ll_bottom_loading?.visibility=View.GONE
            // Resetting viewPage and mPreviousTotal together lets the scroll gate reopen once the
            // first page of the new filter arrives.
            viewPage = 1
            mPreviousTotal = 0
            visitsList = mutableListOf()
            visitAdapter = VisitAdapter(mActivity, visitsList!!, onSltType ?: "", "", this)
            rv_today_visit?.adapter = visitAdapter
            val sfl_home = mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home)
            onLoading(mActivity, sfl_home, "SHOW")
            rv_today_visit?.visibility = View.GONE
            // Called here with false, whereas onFetchComplete passes true once a load ends with an
            // empty list.
            NoDataFound(
                mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_VISIT_FOUND(),
                GlobalLng.sltLng.LNG_REFRESH(), onSltType, this, false
            )
        }
        // passParaMap is shared through GlobalData, so it is cleared first to drop keys left by
        // doVisitReport or other screens.
        passParaMap.clear()
        passParaMap["usertype"]= "A"
        passParaMap["language"]= SharedPre.getDef(mActivity,"select_lang")
        passParaMap["type"]= onSltType
        passParaMap["limit"] = viewPage.toString()
        // Only a fresh load starts a new generation. A "NESTED" page shares the generation of the
        // load that built its list.
        if (option != "NESTED") listGeneration++
        val generation = listGeneration
        // The wrapper forwards a reply only if no newer fresh load has started, so a slow reply
        // for an old filter cannot append to the new list.
        ApiController(mActivity, "VISIT").inPostBackground(object : OnIFApi.CallbackListener {
            override fun onFetchProgress(response: String?, apiNameRef: String?) {
                if (generation == listGeneration) this@VisitListFrg.onFetchProgress(response, apiNameRef)
            }
            override fun onFetchComplete(message: String?, apiNameRef: String?) {
                if (generation == listGeneration) this@VisitListFrg.onFetchComplete(message, apiNameRef)
            }
        }, passParaMap, "ATNVisitmodulevisitlist", onSltType)
    }

    /**
     * Only "BACK_FRG" is handled. It pops the top back-stack entry.
     */
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        when (actionName) {
            "BACK_FRG" ->requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each target screen is added on top of fl_content with a back-stack entry, so this
            // list stays underneath and back returns to it.
            R.id.cv_schedule_visit-> {
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, SummaryVisitsFrg.newInstance("AREA_MANAGER"))
                    .addToBackStack(null).commit()
            }
            R.id.cv_list_branches,R.id.tv_vt_view_all -> {
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, ListBranchesFrg())
                    .addToBackStack(null).commit()
            }
            else -> {
                // Any other clicked view just hides the keyboard.
                OnKeyboardHide(mActivity,v)
            }
        }
    }

    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        // Both spinners stop on every reply, including reschedule replies.
        srl_visit?.isRefreshing = false
        ll_bottom_loading?.visibility=View.GONE
        // Reschedule replies are parsed as GlobalRes. Every other reply is treated as a visit list
        // (doListVisit passes on only replies to its latest load), and a reply that fails to parse
        // is logged and otherwise ignored.
        if(apiNameRef == "RESCHEDULE_VISIT") {
            try {
                val res: GlobalRes = Gson().fromJson(response, GlobalRes::class.java)
                OnSnackBar(mActivity, rv_today_visit, res.message)
            } catch (e: Exception) {
                Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
            }
        } else {
            try {
                val listVisitModule: ListVisitModule = Gson().fromJson(response, ListVisitModule::class.java)
                // For example, on page 2 with 10 rows returned, the rows are appended, the adapter
                // is refreshed in full and viewPage becomes 3 for the next scroll load.
                if (listVisitModule.listing.visitslist.size > 0) {
                    visitsList?.addAll(listVisitModule.listing.visitslist)
                    visitAdapter?.notifyDataSetChanged()
                    viewPage++
                    rv_today_visit?.visibility=View.VISIBLE
                    NoDataFound(
                        mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_VISIT_FOUND(),
                        GlobalLng.sltLng.LNG_REFRESH(), onSltType, this, false
                    )
                } else {
                    // An empty first page leaves the list empty and the view hidden. An empty
                    // later page changes nothing, so the rows already shown stay.
                    if(viewPage == 1) {
                        visitsList = mutableListOf()
                        rv_today_visit?.visibility=View.GONE
                    }
                }
                Log.e(TAG,"listVisitModule====================="+listVisitModule.listing.visitslist.size)
            } catch (e: Exception) {
                Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
            }
        }
    }

    private fun onLoadingDismiss() {
        val sfl_home = mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home)
        onLoading(mActivity, sfl_home, "DISMISS")
    }

    /**
     * Hides the shimmer and then picks the empty-state message for the current filter. ATTENDED
     * and REPORTED share one message. Exceptions here are swallowed.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            onLoadingDismiss()
            if(onSltType == "YETTOSTART") {
                // The check uses the list size after onFetchProgress has run. Reschedule replies
                // also reach this method directly, without the generation check.
                if(visitsList?.size == 0)
                    NoDataFound(
                        mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_VISIT_FOUND(),
                        GlobalLng.sltLng.LNG_REFRESH(), apiNameRef, this, true
                    )
            } else if(onSltType == "ATTENDED") {
                if(visitsList?.size == 0)
                    NoDataFound(
                        mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_VISIT_REPORT_FOUND(),
                        GlobalLng.sltLng.LNG_REFRESH(), apiNameRef, this, true
                    )
            } else if(onSltType == "REPORTED") {
                if(visitsList?.size == 0)
                    NoDataFound(
                        mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_VISIT_REPORT_FOUND(),
                        GlobalLng.sltLng.LNG_REFRESH(), apiNameRef, this, true
                    )
            } else if(onSltType == "MISSED") {
                if(visitsList?.size == 0)
                    NoDataFound(
                        mActivity, mView, GlobalLng.sltLng.LNG_VISIT_NO_MISSED_REPORT_FOUND(),
                        GlobalLng.sltLng.LNG_REFRESH(), apiNameRef, this, true
                    )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Posts a reschedule request with the picked date. passParaMap is not cleared here, so entries
     * from the latest list request are sent along with these keys.
     */
    private fun doVisitReport(dateReq: String?, apiNameRef: String?) {
        // "usertype" is written to headerMap here, while list requests put it in passParaMap.
        headerMap.put("usertype", "A")
        passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))
        // The only caller passes "RESCHEDULE_VISIT", so the stored id goes out as "vsv_id".
        // onAction stored that id under TAG_SELECT_BRANCH_ID.
        passParaMap.put(if(apiNameRef == "RESCHEDULE_VISIT") "vsv_id" else "branchid", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        passParaMap.put("resheduleddate", dateReq)
        // This fragment itself is the listener here, so the reply skips the generation filter and
        // onFetchProgress takes its "RESCHEDULE_VISIT" branch.
        ApiController(mActivity, "VISIT")
            .inPostBackground(this, passParaMap, "ATNVisitmodulereschedulevisit", apiNameRef)
    }

    /**
     * sltPos indexes visitsList directly, so it must be a position in the current list.
     */
    override fun onAction(opt: String?, sltPos: Int) {
        Log.e(TAG,"opt==============="+opt)
        if(opt == "RESCHEDULE") {
            // For rescheduling, the visit's vsv_id is stored under the branch-id key.
            // doVisitReport later reads it back from that key.
            SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", visitsList?.get(sltPos)?.vsv_id)
            SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", visitsList?.get(sltPos)?.branch_name)
            OnDatePicker(mActivity, "Reschedule Visits", this)
        } else when(opt) {
            "ATTENDED_REPORT" -> {
                // The report screens read the chosen branch and visit from these preference keys,
                // so they are written before the transaction.
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", visitsList?.get(sltPos)?.branch_id)
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", visitsList?.get(sltPos)?.branch_name)
                SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", visitsList?.get(sltPos)?.vsv_id)
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, ReportFrg("", false,"ATTENDED_REPORT"))
                    .addToBackStack(null).commit()
            }
            "START_REPORT" -> {
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", visitsList?.get(sltPos)?.branch_id)
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", visitsList?.get(sltPos)?.branch_name)
                SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", visitsList?.get(sltPos)?.vsv_id)
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, VisitReportFrg())
                    .addToBackStack(null).commit()
            }
            "MISSED_REPORT" -> {

            }
            "REPORTED_REPORT" -> {
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", visitsList?.get(sltPos)?.branch_id)
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", visitsList?.get(sltPos)?.branch_name)
                SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", visitsList?.get(sltPos)?.vsv_id)
                requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, ViewReportFrg.newInstance("",false,"MYVISITS"))
                    .addToBackStack(null).commit()
            }
            else -> {Log.e(TAG,"")}
        }
    }

    /**
     * Tab positions "0" to "3" follow the order of listHeader. Any other value keeps the previous
     * filter but still reloads.
     */
    override fun onSelectPos(opt: String?, sltPos: String) {
        when(sltPos) {
            "0" -> onSltType = "YETTOSTART"
            "1" -> onSltType = "ATTENDED"
            "2" -> onSltType = "REPORTED"
            "3" -> onSltType = "MISSED"
        }
        doListVisit("FIRST")
    }

    /**
     * Date picker result. The date string is passed through unchanged as "resheduleddate".
     */
    override fun onSelect(date: String?, opt: String?) {
        doVisitReport(date, "RESCHEDULE_VISIT")
    }

    /**
     * Callback from the empty-state refresh. pageRef becomes the filter, and for list loads it is
     * the onSltType value given to NoDataFound.
     */
    override fun msgModel(option: String?, option1: String?, pageRef: String?) {
        onSltType = pageRef
        doListVisit("FIRST")
    }
}
