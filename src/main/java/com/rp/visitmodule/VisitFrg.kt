/*
 * Loads today's visits for an area-manager user (usertype "A") from the branch-visit endpoint,
 * lists them in a RecyclerView and shows or hides the branch-list and summary cards from flags in
 * the reply. Requests go through ApiController with this fragment as the callback; onFetchProgress
 * parses the body according to apiNameRef, and onFetchComplete dismisses the loader and may show
 * the no-data view. Tapping a row leads to onAction, which saves the row's branch details in
 * SharedPre and then either opens a date picker or adds a report screen. A picked date goes
 * through onSelect and doVisitReport to the reschedule endpoint, and that reply returns to
 * onFetchProgress. Request parameters are built in the shared GlobalData.passParaMap, and
 * selectPos and selectDate carry the row and the date from the picker to the server reply.
 */
package com.rp.visitmodule

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.GlobalRes
import com.ce.apihelpher.res.visite.TodayVisitRes
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.OnSltLng
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.adpt.VisitAdapter
import com.rp.visitmodule.branches.ListBranchesFrg
import com.rp.visitmodule.summaryvisits.SummaryVisitsFrg
import com.rp.visitmodule.visitlist.VisitListFrg
import com.rp.visitmodule.visitreport.VisitReportFrg
import globalHelper.onLoading
import wellelia.CurrentDate
import wellelia.OnSnackBar
import wellelia.picker.OnDatePicker
import java.util.ArrayList
import nodataFound.NoDataFound
import onInterface.OnInterface
import toolbarHelper.OnViewToolbar

/**
 * Acts as its own listener for the toolbar, view clicks, API replies, adapter row actions, the
 * date picker and the no-data view, so every callback below reads and writes the same fields.
 */
class VisitFrg : Fragment(), GlobalData, OnInterface.OnToolbar, View.OnClickListener,
    OnIFApi.CallbackListener, OnInterface.OnVisitAdpt, OnInterface.OnDate, OnInterface.OnAccessMain,
    OnInterface.NoData {
    private val TAG = "VisitFrg"

    companion object {
        /**
         * Gives other code a way to call onReload and onRemovePos on the live screen without
         * holding a reference to it.
         */
        var instance: VisitFrg? = null
            private set
    }

    private var mView: View? = null
    private var mActivity: Activity? = null


    private var ll_today_visit: LinearLayout? = null

    private var tv_visit_module: TextView? = null
    private var tv_schedule_visit: TextView? = null
    private var tv_today_visit: TextView? = null
    private var tv_vt_view_all: TextView? = null
    private var rv_category: RecyclerView? = null
    private var rv_sub_category: RecyclerView? = null
    private var rv_today_visit: RecyclerView? = null

    private var cv_list_branches: CardView? = null
    private var cv_schedule_visit: CardView? = null
    private var ll_delegation_visit: LinearLayout? = null
    private var ll_assign_visit: LinearLayout? = null
    private var isReload = false
    private var selectLng = "EN"
    private var srl_visit: SwipeRefreshLayout? = null
    private var visitAdapter: VisitAdapter? = null

    /**
     * Starts as an empty list so that the first adapter and the size check in onFetchComplete have
     * something to read. Each successful today-visit reply replaces it, and adapter positions
     * index into it.
     */
    private var todayVisitRes: MutableList<TodayVisitRes.TodayVisit>? = ArrayList()
    private var ll_hole: LinearLayout? = null
    /**
     * Date string returned by the picker, compared as text with CurrentDate.getDateView() when the
     * reschedule reply arrives.
     */
    private var selectDate: String? = null
    /**
     * Row index saved by onAction; it stays null until a row has been tapped.
     */
    private var selectPos: Int? = null

    /**
     * Fetches the list again without the loader; setting isReload first makes onFetchComplete skip
     * the loader dismissal and the no-data check.
     */
    fun onReload() {
        isReload = true
        doTodayVisitList()
    }

    /**
     * Passes the current list and the saved row index to the adapter's removeVisitPos, then
     * redraws the whole RecyclerView.
     */
    fun onRemovePos() {
        visitAdapter?.removeVisitPos(todayVisitRes, selectPos)
        rv_today_visit?.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes the most recently created fragment through the companion; it is cleared in
        // onDestroy.
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared on every new view so the first load after recreation always dismisses its
        // loader.
        isReload = false
        mView = inflater.inflate(R.layout.frg_visit, container, false)
        mActivity = requireActivity()
        selectLng = OnSltLng.Lng(mActivity)
        // Registers this fragment as the toolbar listener, so the back action comes back through
        // onTBAction.
        OnViewToolbar(mActivity, mView, "VISIT_MODULE", this)


        cv_list_branches = mView?.findViewById(R.id.cv_list_branches)
        cv_schedule_visit = mView?.findViewById(R.id.cv_schedule_visit)
        ll_today_visit = mView?.findViewById(R.id.ll_today_visit)

        tv_visit_module = mView?.findViewById(R.id.tv_visit_module)
        tv_schedule_visit = mView?.findViewById(R.id.tv_schedule_visit)
        tv_today_visit = mView?.findViewById(R.id.tv_today_visit)
        tv_vt_view_all = mView?.findViewById(R.id.tv_vt_view_all)
        rv_category = mView?.findViewById(R.id.rv_category)
        rv_sub_category = mView?.findViewById(R.id.rv_sub_category)
        rv_today_visit = mView?.findViewById(R.id.rv_today_visit)

        ll_hole = mView?.findViewById(R.id.ll_hole)

        ll_delegation_visit = mView?.findViewById(R.id.ll_delegation_visit)
        ll_assign_visit = mView?.findViewById(R.id.ll_assign_visit)
        srl_visit = mView?.findViewById(R.id.srl_visit)

        rv_today_visit?.layoutManager = LinearLayoutManager(
            mActivity,
            LinearLayoutManager.VERTICAL, false
        )
        // The adapter gets a copy of the list, which is empty at this point; later data reaches it
        // through updateList in onFetchProgress.
        visitAdapter = todayVisitRes?.let { VisitAdapter(mActivity, it.toMutableList(), this) }
        rv_today_visit?.adapter = visitAdapter

        tv_visit_module?.text = GlobalLng.sltLng.LNG_VISIT_LIST_BRANCHES()
        tv_schedule_visit?.text = GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_VISIT()
        tv_today_visit?.text = GlobalLng.sltLng.LNG_VISIT_TODAY()
        tv_vt_view_all?.text = GlobalLng.sltLng.LNG_VIEW_ALL()

        cv_list_branches?.setOnClickListener(this)
        cv_schedule_visit?.setOnClickListener(this)
        ll_hole?.setOnClickListener(this)
        ll_hole?.setOnClickListener(this)
        tv_vt_view_all?.setOnClickListener(this)

        // The today-visit block stays hidden until a reply arrives; onFetchProgress shows it on
        // any reply, including a failed one.
        ll_today_visit?.visibility = View.GONE
        tv_vt_view_all?.visibility = View.VISIBLE

        // The delegation and assign sections start hidden, and onFetchProgress keeps them hidden
        // in every branch.
        ll_delegation_visit?.visibility = View.GONE
        ll_assign_visit?.visibility = View.GONE

        // Pull-to-refresh runs the full load with the loader; onFetchProgress stops the spinner
        // when the reply comes.
        srl_visit?.setOnRefreshListener {
            srl_visit?.isRefreshing = true
            doTodayVisit()
        }
        doTodayVisit()

        return mView
    }

    /**
     * The map is cleared first so that keys left by a reschedule request (vsv_id, resheduleddate)
     * are not sent here. The reply is tagged "BRANCH_LIST", which onFetchProgress parses as
     * TodayVisitRes.
     */
    private fun doTodayVisit() {
        isReload = false
        rv_today_visit?.visibility = View.GONE
        onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "SHOW")
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap.put("usertype", "A")
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))
        GlobalData.passParaMap.put("visitdate", CurrentDate.getDateView())
        ApiController(mActivity, "VISIT").inPostBackground(
            this, GlobalData.passParaMap, "ATNVisitmodulebranchvisit", "BRANCH_LIST"
        )
    }

    /**
     * Sends the same request as doTodayVisit but leaves isReload, the list's visibility and the
     * loader as they are; onReload relies on this.
     */
    private fun doTodayVisitList() {
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap.put("usertype", "A")
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))
        GlobalData.passParaMap.put("visitdate", CurrentDate.getDateView())
        ApiController(mActivity, "VISIT").inPostBackground(
            this, GlobalData.passParaMap, "ATNVisitmodulebranchvisit", "BRANCH_LIST"
        )
    }

    /**
     * Handles only "BACK_FRG" and pops the top back-stack entry; any other action is ignored.
     */
    override fun onTBAction(actionName: String?, opt: String?, ivListGrid: ImageView?) {
        when (actionName) {
            "BACK_FRG" -> {
                val fm: FragmentManager = requireActivity().supportFragmentManager
                fm.popBackStack()
            }
        }
    }

    /**
     * Each target is added over fl_content, not used as a replacement, and is put on the back
     * stack, so this fragment stays underneath and reappears on back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cv_schedule_visit -> {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, SummaryVisitsFrg.newInstance("AREA_MANAGER"))
                    .addToBackStack(null).commit()
            }

            R.id.cv_list_branches -> {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, ListBranchesFrg()).addToBackStack(null)
                    .commit()
            }

            R.id.tv_vt_view_all -> {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, VisitListFrg()).addToBackStack(null)
                    .commit()
            }

            else -> {
                // Any other clicked view, such as ll_hole, only hides the keyboard.
                OnKeyboardHide(mActivity, v)
            }
        }
    }

    /**
     * Both the today-visit list and the reschedule request report here, told apart only by
     * apiNameRef; any ref other than "RESCHEDULE_VISIT" is parsed as TodayVisitRes. Parse errors
     * are logged, and a bad response leaves the screen as it was.
     */
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        ll_today_visit?.visibility = View.VISIBLE
        srl_visit?.isRefreshing = false
        try {
            if (apiNameRef == "RESCHEDULE_VISIT") {
                val apiList: GlobalRes =
                    Gson().fromJson(response, GlobalRes::class.java)
                if (apiList.status.equals("true")) {
                    // Writes the new date into the row at selectPos, the position saved by
                    // onAction when the reschedule started; a row moved off today is removed here.
                    val intValue = selectPos
                    if (intValue != null && selectDate == CurrentDate.getDateView()) {
                        todayVisitRes?.get(intValue)?.date = selectDate
                    } else if (selectDate != CurrentDate.getDateView()) {
                        visitAdapter?.removeVisitPos(todayVisitRes, selectPos)
                    }

                    if (visitAdapter != null) {
                        visitAdapter?.notifyDataSetChanged()
                    }
                }
                // The server message is shown whether or not the status was "true".
                OnSnackBar(mActivity, ll_hole, apiList.message)

            } else {
                val apiList: TodayVisitRes =
                    Gson().fromJson(response, TodayVisitRes::class.java)

                if (apiList.status.equals("true")) {

                    // An empty result replaces todayVisitRes and hides the list.
                    if (apiList.listing.todayVisits.size > 0) {
                        todayVisitRes = apiList.listing.todayVisits
                        if (todayVisitRes != null && todayVisitRes?.size!! > 0) {
                            visitAdapter?.updateList(todayVisitRes)
                            rv_today_visit?.adapter?.notifyDataSetChanged()
                        } else {
                            Log.e(TAG, "No data to update.")
                        }

                        rv_today_visit?.visibility = View.VISIBLE
                    } else {
                        todayVisitRes = apiList.listing.todayVisits
                        rv_today_visit?.visibility = View.GONE
                    }
                    if (apiList.listing.deligationAssigned.size > 0) {
                        ll_delegation_visit?.visibility = View.GONE
                    } else {
                        ll_delegation_visit?.visibility = View.GONE
                    }

                    if (apiList.listing.assignDelegation.size > 0) {
                        ll_assign_visit?.visibility = View.GONE
                    } else {
                        ll_assign_visit?.visibility = View.GONE
                    }
                    // Only the exact value "Y" shows the branch-list card; any other value, null
                    // included, hides it.
                    if (apiList.listing.showListBranch == "Y") {
                        cv_list_branches?.visibility = View.VISIBLE
                    } else {
                        cv_list_branches?.visibility = View.GONE
                    }
                    // Same rule for the summary card: it is visible only when scheduledvisits is
                    // "Y".
                    if (apiList.listing.scheduledvisits == "Y") {
                        cv_schedule_visit?.visibility = View.VISIBLE
                    } else {
                        cv_schedule_visit?.visibility = View.GONE
                    }
                } else {
                    // A reply whose status is not "true" hides only these two sections; the list
                    // and the cards keep their previous state.
                    ll_delegation_visit?.visibility = View.GONE
                    ll_assign_visit?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onFetchProgress $apiNameRef failed", e)
        }
    }

    /**
     * The branch is chosen by isReload and the list size alone, not by apiNameRef. So if a
     * reschedule reply emptied the list by removing its last row, the no-data view appears here as
     * well. Exceptions are swallowed.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            // isReload is set by onReload and cleared in onCreateView and doTodayVisit; while it is true the
            // loader is not dismissed and the no-data view is never shown, since doTodayVisitList
            // shows no loader.
            if (!isReload) {
                onLoading(mActivity, mView?.findViewById(R.id.sfl_home), "DISMISS")
                // The no-data view appears when the latest result left todayVisitRes empty.
                if (todayVisitRes?.size!! <= 0) {
                    // This fragment is passed as the NoData listener, so the no-data view's
                    // callback arrives in msgModel.
                    NoDataFound(
                        mActivity,
                        mView,
                        GlobalLng.sltLng.LNG_VISIT_TODAY_VISIT_NOT_AVAILABLE(),
                        "HIDE_BUTTON",
                        apiNameRef,
                        this,
                        true
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter callback carrying the tapped row's position; the position is saved before the branch
     * because the reschedule reply needs it later.
     */
    override fun onAction(opt: String?, sltPos: Int) {
        selectPos = sltPos
        if (opt == "RESCHEDULE") {
            selectPos = sltPos

            // For a reschedule, the row's vsvId (not its branchId) goes under
            // TAG_SELECT_BRANCH_ID, because doVisitReport sends that key's value as vsv_id.
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_BRANCH_ID",
                todayVisitRes?.get(sltPos)?.vsvId
            )
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_BRANCH_NAME",
                todayVisitRes?.get(sltPos)?.branchName
            )

            // The picked date comes back through onSelect.
            OnDatePicker(mActivity, "Reschedule Visits", this)
        } else {
            // For any other option, the branch id, branch name and vsvId are saved under separate
            // keys before the report screen is added.
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_BRANCH_ID",
                todayVisitRes?.get(sltPos)?.branchId
            )
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_BRANCH_NAME",
                todayVisitRes?.get(sltPos)?.branchName
            )
            SharedPre.setDef(
                mActivity,
                "TAG_SELECT_VSV_ID",
                todayVisitRes?.get(sltPos)?.vsvId
            )
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, VisitReportFrg()).addToBackStack(null)
                .commit()
        }
    }

    /**
     * When the picked date is not today, the row is removed from the list once the server accepts
     * the reschedule request. Both sides of the
     * comparison are plain strings, so the picker must use the same format as
     * CurrentDate.getDateView().
     */
    override fun onSelect(date: String?, opt: String?) {
        selectDate = date
        // Both strings are logged at error level so their formats can be compared, since
        // onFetchProgress matches them as plain text.
        Log.e(TAG, "selectDate===========${selectDate}")
        Log.e(TAG, "CurrentDate.getDateView()===========${CurrentDate.getDateView()}")
        doVisitReport(date, "RESCHEDULE_VISIT")
    }

    /**
     * "LOCATION_UPDATE" does nothing; "RESCHEDULE_VISIT" shows opt as the snackbar text.
     */
    override fun onChange(doCall: String?, opt: String?) {
        when (doCall) {
            "LOCATION_UPDATE" -> {
            }
            "RESCHEDULE_VISIT" -> {
                OnSnackBar(mActivity, ll_hole, opt)
            }
        }
    }

    /**
     * Unlike doTodayVisit, this does not clear passParaMap, so keys left by the last list request
     * (usertype, visitdate) are sent along. Here usertype goes into headerMap instead.
     */
    private fun doVisitReport(dateReq: String?, apiNameRef: String?) {
        GlobalData.headerMap.put("usertype", "A")
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))

        // On the reschedule path, the value sent as vsv_id is the vsvId that onAction stored under
        // TAG_SELECT_BRANCH_ID.
        if (apiNameRef == "RESCHEDULE_VISIT") {

            GlobalData.passParaMap.put("vsv_id", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        } else {

            GlobalData.passParaMap.put("branchid", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        }

        GlobalData.passParaMap.put("resheduleddate", dateReq)
        // The reply is tagged with apiNameRef; for "RESCHEDULE_VISIT", onFetchProgress parses it
        // as GlobalRes and updates or removes the row at selectPos.
        ApiController(mActivity, "VISIT").inPostBackground(
            this, GlobalData.passParaMap, "ATNVisitmodulereschedulevisit", apiNameRef
        )
    }


    /**
     * Whatever arguments the no-data view passes, this adds VisitListFrg over fl_content and puts
     * it on the back stack.
     */
    override fun msgModel(doCallResponse: String?, option: String?, pageRef: String?) {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, VisitListFrg()).addToBackStack(null)
            .commit()
    }
}
