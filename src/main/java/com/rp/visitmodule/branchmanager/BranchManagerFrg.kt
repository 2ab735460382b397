/*
 * Builds the branch manager's visit home screen and fills it from a single background API call.
 * onCreateView binds the views, hides the data sections and calls doTodayVisit. The response is
 * delivered to this fragment as the callback: onFetchProgress parses it, saves the branch id and
 * name to SharedPre, fills the previous-visits list and calls doUpdateManager, and onFetchComplete
 * dismisses the shimmer. summaryofmyvisits is the state these methods share: onAction indexes into
 * it by list position and onFetchComplete checks whether it is empty. Clicks and the no-data
 * action add further visit fragments to fl_content on the back stack.
 */
package com.rp.visitmodule.branchmanager

import android.annotation.SuppressLint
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.branchmanager.BranchManagerModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.adpt.VisitAdapter
import com.rp.visitmodule.schedulevisit.ScheduleVisitFrg
import com.rp.visitmodule.summaryvisits.SummaryVisitsFrg
import com.rp.visitmodule.summaryvisits.ViewReportFrg

import globalHelper.OnDrawableXmlClrChg
import globalHelper.onLoading

import nodataFound.NoDataFound

import onInterface.OnInterface

import toolbarHelper.OnViewToolbar

class BranchManagerFrg : Fragment(), GlobalData, OnInterface.OnToolbar, View.OnClickListener, OnIFApi.CallbackListener, OnInterface.OnVisitAdpt, OnInterface.NoData {
    private val TAG = "BranchManagerFrg"

    private var mView: View? = null
    private var mActivity: Activity? = null

    private var cv_list_branches: CardView? = null
    private var cv_schedule_visit: CardView? = null
    private var tv_today_visit_bm: TextView? = null
    private var tv_visit_module: TextView? = null
    private var tv_schedule_visit: TextView? = null
    private var tv_area_manager_bm: TextView? = null
    private var tv_operation_area_manager_bm: TextView? = null
    private var tv_delegation_visit: TextView? = null
    private var tv_dv_view_all: TextView? = null
    private var tv_vt_view_all_bm: TextView? = null
    private var srl_visit: SwipeRefreshLayout? = null
    private var tb_hole_bm: Toolbar? = null
    private var rv_category: RecyclerView? = null
    private var rv_sub_category: RecyclerView? = null
    private var rv_delegation_visits: RecyclerView? = null
    private var ll_hole: LinearLayout? = null
    private var ll_delegation_visit: LinearLayout? = null
    private var ll_assign_visit: LinearLayout? = null
    /**
     * Starts empty and is replaced only by a response whose status is "true", so it holds the last
     * successful list; it must stay the same list the adapter shows, because onAction uses adapter
     * positions as indexes into it.
     */
    private var summaryofmyvisits: List<BranchManagerModel.Summaryofmyvisit> = mutableListOf()

    @SuppressLint("ResourceAsColor")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mView = inflater.inflate(R.layout.frg_visit, container, false)
        mActivity = requireActivity()

        OnViewToolbar(mActivity, mView, "LIST_BRANCHES", this)

        cv_list_branches = mView?.findViewById(R.id.cv_list_branches)
        cv_schedule_visit = mView?.findViewById(R.id.cv_schedule_visit)
        tv_visit_module = mView?.findViewById(R.id.tv_visit_module)
        tv_schedule_visit = mView?.findViewById(R.id.tv_schedule_visit)
        tv_today_visit_bm = mView?.findViewById(R.id.tv_today_visit_bm)
        tv_area_manager_bm = mView?.findViewById(R.id.tv_area_manager_bm)
        tv_operation_area_manager_bm = mView?.findViewById(R.id.tv_operation_area_manager_bm)
        tv_delegation_visit = mView?.findViewById(R.id.tv_delegation_visit)
        tv_vt_view_all_bm = mView?.findViewById(R.id.tv_vt_view_all_bm)
        tv_dv_view_all = mView?.findViewById(R.id.tv_dv_view_all)
        srl_visit = mView?.findViewById(R.id.srl_visit)
        tb_hole_bm = mView?.findViewById(R.id.tb_hole_bm)
        rv_category = mView?.findViewById(R.id.rv_category)
        rv_sub_category = mView?.findViewById(R.id.rv_sub_category)
        rv_delegation_visits = mView?.findViewById(R.id.rv_delegation_visits)
        ll_hole = mView?.findViewById(R.id.ll_hole)
        ll_delegation_visit = mView?.findViewById(R.id.ll_delegation_visit)
        ll_assign_visit = mView?.findViewById(R.id.ll_assign_visit)

        // The delegation list gets an empty VisitAdapter here so it has an adapter before any data
        // arrives; onFetchProgress swaps in a new adapter built with a different constructor.
        rv_category!!.layoutManager =  LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_sub_category!!.layoutManager =  LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_delegation_visits!!.layoutManager =  LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_delegation_visits!!.adapter =  VisitAdapter(mActivity, mutableListOf(), "" , this)

        cv_list_branches?.setOnClickListener(this)
        cv_schedule_visit?.setOnClickListener(this)

        // ll_hole and the two cards route to the else branch of onClick, which only hides the
        // keyboard.
        ll_hole?.setOnClickListener(this)
        ll_hole?.setOnClickListener(this)
        tv_vt_view_all_bm?.setOnClickListener(this)
        tv_dv_view_all?.setOnClickListener(this)

        // Sections stay hidden until a successful response: doUpdateManager shows tb_hole_bm and
        // onFetchProgress shows ll_delegation_visit, while the two cards and ll_assign_visit stay
        // hidden throughout this class.
        cv_list_branches?.setVisibility(View.GONE)
        cv_schedule_visit?.setVisibility(View.GONE)
        ll_delegation_visit?.setVisibility(View.GONE)
        ll_assign_visit?.setVisibility(View.GONE)
        tv_vt_view_all_bm?.setVisibility(View.VISIBLE)
        tv_dv_view_all?.setVisibility(View.VISIBLE)
        tb_hole_bm?.setVisibility(View.GONE)

        // Gives the branch-info button a drawable background, recoloured by OnDrawableXmlClrChg,
        // with white text.
        tv_vt_view_all_bm?.setBackground( mActivity?.getResources()?.getDrawable(R.drawable.bg_announ))
        OnDrawableXmlClrChg(mActivity,tv_vt_view_all_bm, R.color.bg_color, "BACKGROUND_XML_FULL_COLOR")
        mActivity?.getResources()?.getColor(R.color.white)?.let { tv_vt_view_all_bm?.setTextColor(it) }
        tv_vt_view_all_bm?.setText(GlobalLng.sltLng.LNG_VISIT_BRANCH_INFO())
        tv_delegation_visit?.setText(GlobalLng.sltLng.LNG_VISIT_SUMMARY_OF_PREVIOUS_VISITS())

        // Pull-to-refresh repeats the same request; the spinner is switched off at the start of
        // onFetchProgress.
        srl_visit?.setOnRefreshListener { srl_visit?.isRefreshing = true
            doTodayVisit()
        }
        doTodayVisit()

        return mView!!
    }

    /**
     * Shows the shimmer and rebuilds the shared GlobalData.passParaMap from scratch, so keys left
     * by other screens are not sent. It then posts usertype "A" and the stored language to
     * "ATNVisitmoduleBMhome" with this fragment as the callback.
     */
    private fun doTodayVisit() {
        onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap["usertype"] = "A"
        GlobalData.passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")

        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            GlobalData.passParaMap,
            "ATNVisitmoduleBMhome",
            "BRANCH_MANAGER_VISIT"
        )
    }

    /**
     * Only "BACK_FRG" is handled; any other toolbar action is ignored.
     */
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        when (actionName) { "BACK_FRG" -> { requireActivity().getSupportFragmentManager().popBackStack() }
        }
    }

    /**
     * Each view-all text adds a new fragment over fl_content and puts it on the back stack, so
     * Back returns here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_vt_view_all_bm -> {
                requireActivity().supportFragmentManager.beginTransaction().add(
                    R.id.fl_content,
                    ScheduleVisitFrg(false)
                ).addToBackStack(null).commit()
            }
            R.id.tv_dv_view_all -> {
                requireActivity().supportFragmentManager.beginTransaction().add(
                    R.id.fl_content,
                    SummaryVisitsFrg.newInstance("BRANCH_MANAGER")
                ).addToBackStack(null).commit()
            }
            else -> OnKeyboardHide(mActivity, v)
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        // Stops the refresh spinner before parsing, so it clears even when the response cannot be
        // read.
        srl_visit?.setRefreshing(false)
        try {
            // Malformed JSON or a missing listing throws here and is only logged, which leaves the
            // screen and summaryofmyvisits as they were.
            val model: BranchManagerModel = Gson().fromJson(response, BranchManagerModel::class.java)
            // status is compared as the string "true"; any other value hides both sections.
            if (model.status == "true") {
                // Stores the branch id and name in preferences, where other screens can read them.
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", model.listing.branchid)
                SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", model.listing.branchname)
                summaryofmyvisits = model.listing.summaryofmyvisits
                // Sets a fresh adapter on the same list that was just stored in summaryofmyvisits,
                // so a tapped row's position matches an index in that list.
                rv_delegation_visits!!.adapter =  VisitAdapter(mActivity, model.listing.summaryofmyvisits, 0.0, 0.0, this)
                doUpdateManager(model.listing)
                ll_delegation_visit?.setVisibility(View.VISIBLE)
            }  else { ll_delegation_visit?.setVisibility(View.GONE);ll_assign_visit?.setVisibility(View.GONE) }
        } catch (e: Exception) { Log.e(TAG, "Failed to read branch manager response", e) }
    }

    /**
     * Always dismisses the shimmer. If no visits are held, it shows NoDataFound with apiNameRef
     * and this fragment as its callback, and that view's action comes back through msgModel.
     * Exceptions are ignored here.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
            if (summaryofmyvisits.isEmpty()) NoDataFound(
                mActivity,
                mView,
                GlobalLng.sltLng.LNG_VISIT_NO_VISIT_REPORT_FOUND(),
                "HIDE_BUTTON",
                apiNameRef,
                this,
                true
            )
        } catch (e: Exception) { }
    }

    /**
     * sltPos must be a valid index into summaryofmyvisits, or the lookup throws. For
     * "BRANCH_SUMMARY_OF_VISITS" it stores the visit's vsv_id under both the VSV and VRC keys,
     * along with its branch name, then opens ViewReportFrg in "MYVISITS" mode. Any other opt does
     * nothing.
     */
    override fun onAction(opt: String?, sltPos: Int) {
        when (opt) { "BRANCH_SUMMARY_OF_VISITS" -> {
            SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", summaryofmyvisits[sltPos].vsv_id)
            SharedPre.setDef(mActivity, "TAG_SELECT_VRC_ID", summaryofmyvisits[sltPos].vsv_id)
            SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", summaryofmyvisits[sltPos].branchname)
            requireActivity().getSupportFragmentManager().beginTransaction().add(
                R.id.fl_content,
                ViewReportFrg.newInstance("",false,"MYVISITS")
            ).addToBackStack(null).commit()
        }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun doUpdateManager(area: BranchManagerModel.Listing?) {
        tb_hole_bm?.setVisibility(View.VISIBLE)
        tv_today_visit_bm?.setText("${area?.branchname} ${area?.branch_code}")

        // Each label is the localized title, " : ", and then the manager name from the listing.
        tv_area_manager_bm?.setText( GlobalLng.sltLng.LNG_VISIT_AREA_MANAGER() + " : " + area?.area_manager)
        tv_operation_area_manager_bm?.setText( GlobalLng.sltLng.LNG_VISIT_OPERATION_MANAGER() + " : " + area?.area_operational_manager)

        tv_area_manager_bm?.setVisibility(View.VISIBLE)
        tv_operation_area_manager_bm?.setVisibility(View.VISIBLE)
    }

    /**
     * Ignores all three arguments and opens the same BRANCH_MANAGER summary that tv_dv_view_all
     * opens.
     */
    override fun msgModel(option: String?, option1: String?, pageRef: String?) {
        requireActivity().supportFragmentManager.beginTransaction().add(
            R.id.fl_content,
            SummaryVisitsFrg.newInstance("BRANCH_MANAGER")
        ).addToBackStack(null).commit()
    }
}
