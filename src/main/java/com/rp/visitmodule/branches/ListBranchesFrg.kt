/*
 * Shows branches grouped in two levels, listings and then areas, with a horizontal strip for each
 * level and a vertical list of the selected area's branches. onCreateView wires the views and
 * calls doTodayVisit, which posts the request. The answer comes back through onFetchProgress,
 * which parses a BranchRes and builds the three adapters, and through onFetchComplete, which
 * reveals the list and dismisses the shimmer. The adapters call back into onAction, which moves
 * categoryPos and subCategoryPos and rebuilds the lists from the stored branchCat without a new
 * request. Tapping a branch saves its title and id in shared preferences and opens
 * ScheduleVisitFrg.
 */
package com.rp.visitmodule.branches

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.branches.BranchRes
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.GlobalData.passParaMap
import com.mm.uihelper.GlobalLng
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.adpt.VisitAdapter
import com.rp.visitmodule.branches.adpt.BranchCatAdt
import com.rp.visitmodule.branches.adpt.BranchSubCatAdpt
import com.rp.visitmodule.schedulevisit.ScheduleVisitFrg

import globalHelper.onLoading

import java.util.ArrayList

import onInterface.OnInterface

import toolbarHelper.OnViewToolbar

/**
 * The three adapters receive this fragment as their callback, so their selections arrive in
 * onAction, and ApiController answers through the CallbackListener methods.
 */
class ListBranchesFrg : Fragment(), GlobalData, OnInterface.OnToolbar, View.OnClickListener, OnIFApi.CallbackListener, OnInterface.OnVisitAdpt {

    private var mView          : View?                    = null
    private val TAG                                       = "ListBranchesFrg"
    private var mActivity      : Activity?                = null
    private var cv_list_branches    : CardView?                = null
    private var cv_schedule_visit: CardView?                = null
    private var rv_category: RecyclerView?                = null
    private var rv_sub_category: RecyclerView?                = null
    private var rv_today_visit: RecyclerView?                = null
    private var tv_today_visit: TextView?                = null
    private var tv_area_manager: TextView?                = null
    private var tv_operation_area_manager: TextView?                = null
    private var ll_delegation_visit: LinearLayout?                = null
    private var ll_assign_visit: LinearLayout?                = null
    private var ll_today_visit: LinearLayout?                = null
    private var ll_hole: LinearLayout?                = null
    private var srl_visit: SwipeRefreshLayout?                = null
    private var tv_visit_module: TextView?                = null
    private var tv_schedule_visit: TextView?                = null
    /**
     * These two flags become false only when their list has exactly one entry; onFetchProgress
     * uses them to decide which strips stay visible.
     */
    private var isCategory       : Boolean                = true
    private var isSubCategory       : Boolean                = true
    /**
     * Holds the listing from the last response whose status was "true"; onAction indexes into it
     * rather than refetching.
     */
    private var branchCat : List<BranchRes.Listing>? = ArrayList()
    private var areaCat : List<BranchRes.Area>? = ArrayList()
    /**
     * categoryPos indexes branchCat, and subCategoryPos indexes the areas of that listing; both
     * start at 0 and keep their values across pull-to-refresh.
     */
    private var categoryPos : Int = 0
    private var subCategoryPos : Int = 0


    //============================================================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView       = inflater.inflate(R.layout.frg_visit, container, false)
        mActivity   = requireActivity()
        OnViewToolbar(mActivity, mView, "LIST_BRANCHES", this)

        cv_list_branches                  = mView?.findViewById(R.id.cv_list_branches)
        cv_schedule_visit               = mView?.findViewById(R.id.cv_schedule_visit)
        tv_visit_module                 = mView?.findViewById(R.id.tv_visit_module)
        tv_schedule_visit               = mView?.findViewById(R.id.tv_schedule_visit)
        tv_today_visit                  = mView?.findViewById(R.id.tv_today_visit)
        tv_area_manager                  = mView?.findViewById(R.id.tv_area_manager)
        tv_operation_area_manager                  = mView?.findViewById(R.id.tv_operation_area_manager)
        rv_category                    = mView?.findViewById(R.id.rv_category)
        rv_sub_category                    = mView?.findViewById(R.id.rv_sub_category)
        rv_today_visit                    = mView?.findViewById(R.id.rv_today_visit)
        ll_hole                         = mView?.findViewById(R.id.ll_hole)
        ll_delegation_visit                         = mView?.findViewById(R.id.ll_delegation_visit)
        ll_assign_visit                         = mView?.findViewById(R.id.ll_assign_visit)
        ll_today_visit                  = mView?.findViewById(R.id.ll_today_visit)
        srl_visit                  = mView?.findViewById(R.id.srl_visit)

        // The listing and area strips scroll sideways, while the branch list scrolls vertically.
        rv_category!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rv_sub_category!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rv_today_visit!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // An empty adapter is attached so the branch list has one before the first response
        // arrives.
        rv_today_visit!!.adapter = VisitAdapter(mActivity, ArrayList<BranchRes.Branch>(), "", this)

        cv_list_branches?.setOnClickListener(this)
        cv_schedule_visit?.setOnClickListener(this)
        ll_hole?.setOnClickListener(this)
        ll_hole?.setOnClickListener(this)

        // The cards, sections and both strips start hidden, and only onFetchProgress can show the
        // strips again.
        cv_list_branches?.visibility = View.GONE
        cv_schedule_visit?.visibility = View.GONE
        ll_delegation_visit?.visibility = View.GONE
        ll_assign_visit?.visibility = View.GONE
        ll_today_visit?.visibility = View.GONE
        rv_category?.visibility = View.GONE
        rv_sub_category?.visibility = View.GONE

        // Pull-to-refresh repeats the same request, and onFetchProgress clears the spinner.
        srl_visit?.setOnRefreshListener {
            srl_visit?.isRefreshing = true
            doTodayVisit()
        }

        doTodayVisit()
        return mView!!
    }

    //======================================================================================================
    private fun doTodayVisit(){
        // The branch section is hidden while loading, and onFetchComplete shows it again.
        ll_today_visit?.visibility = View.GONE
        onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        // passParaMap is shared through GlobalData, so it is cleared first to drop keys left by
        // any other request.
        passParaMap.clear()
        passParaMap["usertype"] = "A"
        passParaMap["language"] = SharedPre.getDef(mActivity, "select_lang")
        // "TODAY_VISIT" is handed back as apiNameRef to onFetchProgress and onFetchComplete.
        ApiController(mActivity, "VISIT").inPostBackground(this, passParaMap, "ATNVisitmodulebranchlist", "TODAY_VISIT")
    }
    //============================================================================================================
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        // Only the "BACK_FRG" action is handled, by popping this fragment off the back stack.
        if (actionName == "BACK_FRG") requireActivity().supportFragmentManager.popBackStack()
    }

    //============================================================================================================
    override fun onClick(v: View?) {
        // Taps on the two cards match but run nothing, and every other tapped view hides the
        // keyboard.
        when {
            v?.id == R.id.cv_schedule_visit -> { }
            v?.id == R.id.cv_list_branches -> { }
            else -> OnKeyboardHide(mActivity, v)
        }
    }

    //============================================================================================================
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        // The spinner is stopped before parsing, so it also stops when parsing throws.
        srl_visit?.isRefreshing = false
        try{
            val res = Gson().fromJson(response , BranchRes::class.java)
            // The status is compared as the string "true", and any other value hides the
            // delegation and assign sections.
            when (res.status) {
                "true" -> {
                    // categoryPos survives a refresh, so the new listing is indexed with the old
                    // selection. If it is out of range, the exception is logged by the catch
                    // below and the previous lists stay on screen.
                    val areas = res.listing[categoryPos].areas
                    val selectedArea = areas[subCategoryPos]
                    branchCat = res.listing
                    areaCat = areas
                    // For example, one listing with three areas gives isCategory false and
                    // isSubCategory true.
                    isCategory = branchCat!!.size != 1
                    isSubCategory = areaCat!!.size != 1
                    if ((branchCat?.size ?: 0) >= 1){
                        // The list is cast to MutableList because the adapters take that type, and
                        // the adapter is skipped if mActivity is null.
                        rv_category!!.adapter = mActivity?.let { activity -> (branchCat as MutableList<BranchRes.Listing>?)?.let { BranchCatAdt(activity, it, this) } }
                        rv_category?.visibility = View.VISIBLE
                    }else{
                        rv_category?.visibility = View.GONE
                    }

                    if ((areaCat?.size ?: 0) >= 1){
                        rv_sub_category!!.adapter = mActivity?.let { activity -> (areaCat as MutableList<BranchRes.Area>?)?.let { BranchSubCatAdpt(activity, it, this) } }
                        rv_sub_category?.visibility = View.VISIBLE
                    }else{
                        rv_sub_category?.visibility = View.GONE
                    }

                    // The branch list shows the branches of the area selected by both stored
                    // indices.
                    rv_today_visit!!.adapter = VisitAdapter(mActivity, res.listing[categoryPos].areas[subCategoryPos].branches, "", this)
                    // The header takes the area at subCategoryPos of the selected listing.
                    doUpdateManager(selectedArea)

                    // This final pass overrides the visibility set above. With 1 listing and 2
                    // areas, the category strip is hidden and the area strip is shown. With 1
                    // listing and 1 area, both are hidden. With several listings, only the
                    // category strip is touched here, so the area strip keeps the state set at
                    // 169.
                    if (isCategory){
                        rv_category?.visibility = View.VISIBLE
                    }else{
                        rv_category?.visibility = View.GONE
                        if (isSubCategory){
                            rv_sub_category?.visibility = View.VISIBLE
                        }else{
                            rv_sub_category?.visibility = View.GONE
                        }
                    }
                }else -> {
                // A non-"true" status leaves branchCat, the strips and the branch list unchanged.
                ll_delegation_visit?.visibility = View.GONE
                ll_assign_visit?.visibility = View.GONE
                }
            }
        }catch (e : Exception){ Log.e(TAG, "onFetchProgress $apiNameRef failed", e) }
    }

    /**
     * This runs the show and dismiss steps regardless of how onFetchProgress ended, and swallows
     * any exception they throw.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            ll_today_visit?.visibility = View.VISIBLE
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
        } catch (e : Exception){ }
    }

    /**
     * Here opt picks how sltPos is read. With "LIST_BRANCH_VISIT" it is a branch index, with
     * "SUB_CATEGORY" it is an area index, and any other opt treats it as a listing index.
     */
    override fun onAction(opt: String?, sltPos: Int) {
        if (opt == "LIST_BRANCH_VISIT"){
            // The selected branch's title and id are saved before the transaction below. The
            // transaction adds ScheduleVisitFrg over fl_content with a back stack entry, so going
            // back returns to this list.
            SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_NAME", branchCat?.get(categoryPos)?.areas!![subCategoryPos].branches[sltPos].bra_title)
            SharedPre.setDef(mActivity, "TAG_SELECT_BRANCH_ID", branchCat?.get(categoryPos)?.areas!![subCategoryPos].branches[sltPos].bra_id)
            requireActivity().supportFragmentManager.beginTransaction().add(R.id.fl_content, ScheduleVisitFrg(true)).addToBackStack(null).commit()
        }else {
            if (opt == "SUB_CATEGORY"){
                subCategoryPos = sltPos
                doUpdateManager(branchCat?.get(categoryPos)?.areas?.get(subCategoryPos))
            }else {
                // Picking a listing resets the area selection. For example, tapping listing 2
                // while area 3 is selected gives categoryPos 2 and subCategoryPos 0, then the area
                // strip is rebuilt from listing 2's areas and the header shows its first area.
                categoryPos = sltPos
                subCategoryPos = 0
                areaCat = branchCat?.get(sltPos)?.areas
                rv_sub_category!!.adapter = mActivity?.let { activity -> (areaCat as MutableList<BranchRes.Area>?)?.let { BranchSubCatAdpt(activity, it, this@ListBranchesFrg) } }
                doUpdateManager(branchCat?.get(categoryPos)?.areas?.get(0))
            }
        }
        // Every branch of onAction ends here, and the branch list is rebuilt for the current pair
        // of indices.
        rv_today_visit!!.adapter = branchCat?.get(categoryPos)?.areas!![subCategoryPos]?.let { VisitAdapter(mActivity, it.branches, "", this) }
    }

    /**
     * Fills the header with the area title and both manager names, each prefixed by a label from
     * the selected language, and makes both manager lines visible.
     */
    private fun doUpdateManager(area: BranchRes.Area?) {
        tv_today_visit?.text = area?.are_title
        tv_area_manager?.text = "${GlobalLng.sltLng.LNG_VISIT_AREA_MANAGER()} : ${area?.area_manager}"
        tv_operation_area_manager?.text = "${GlobalLng.sltLng.LNG_VISIT_OPERATION_MANAGER()} : ${area?.area_operational_manager}"
        tv_area_manager?.visibility = View.VISIBLE
        tv_operation_area_manager?.visibility = View.VISIBLE
    }
}
