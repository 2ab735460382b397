/*
 * Shows a branch visit report screen. It checks location permission first and then requests branch
 * details through ApiController, passing parameters in the shared GlobalData.passParaMap. The
 * response comes back in onFetchProgress, which stores the branch coordinates, lists earlier
 * visits and calls addGeoFencing. That call loads a map, and its onMapReady draws a marker, a
 * circle and a geofence at those coordinates. A start-report button sends a second request whose
 * response opens ReportFrg, and onFetchComplete hides the loading indicators after either request.
 * The map, the geofence and the navigation intent all read branchLat and branchLng, which keep
 * their defaults until a successful response replaces them.
 */
package com.rp.visitmodule.visitreport

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ce.apihelpher.ApiController
import com.ce.apihelpher.OnIFApi
import com.ce.apihelpher.res.visite.visitereport.VisitReportModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.mm.uihelper.GlobalData
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.VisitFrg
import com.rp.visitmodule.adpt.VisitAdapter
import geofencing.GeofenceHelper
import globalHelper.onLoading
import loadingBtn.LoadingBtn
import onInterface.OnInterface
import onPermission.OnPermission
import velsaRio.OnReturn
import toolbarHelper.OnViewToolbar

/**
 * The fragment acts as its own listener for the toolbar, clicks, API callbacks, map readiness, map
 * long-clicks and VisitAdapter actions, so each of those results comes back into one of the
 * overrides below.
 */
class VisitReportFrg : Fragment(), OnInterface.OnToolbar, View.OnClickListener, OnIFApi.CallbackListener,
    OnMapReadyCallback,
    GoogleMap.OnMapLongClickListener, OnInterface.OnVisitAdpt {
    private val TAG = "VisitReportFrg"
    private var mView: View? = null
    /**
     * Assigned in onCreateView and used by the API and permission callbacks, so accessing it
     * before onCreateView runs throws.
     */
    private lateinit var mActivity: Activity
    private var ll_today_visit: LinearLayout? = null
    private var ll_delegation_visit: LinearLayout? = null
    private var ll_assign_visit: LinearLayout? = null
    private var tv_today_visit: TextView? = null
    private var tv_area_manager: TextView? = null
    private var tv_operation_area_manager: TextView? = null
    private var tv_delegation_visit: TextView? = null
    private var tv_assign_visit: TextView? = null
    private var tv_branch_location: TextView? = null
    private var rv_today_visit: RecyclerView? = null
    private var rv_category: RecyclerView? = null
    private var rv_sub_category: RecyclerView? = null
    private var rv_delegation_visits: RecyclerView? = null
    private var rv_assign_visits: RecyclerView? = null
    private var lb_start_report: LoadingBtn? = null
    private var ll_start_report: LinearLayout? = null
    private var iv_redirection: ImageView? = null
    /**
     * Holds the previous-visit list from the last successful branch-detail response, and this is
     * the same list handed to VisitAdapter.
     */
    private var summaryBranchList: MutableList<VisitReportModel.PreviousVisit>? = null


    /**
     * These defaults are used by the map and the redirection intent until onFetchProgress
     * overwrites them with the branch's coordinates, which are also saved to SharedPre.
     */
    private var branchLat=12.9010000
    private var branchLng=80.2279
    /**
     * Stays null until onCreateView registers it, so doPermission can only run after that
     * registration.
     */
    private var multiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var multiplePermissionsContract: ActivityResultContracts.RequestMultiplePermissions
    ?= null
    companion object {
        /**
         * The radius in metres for both the drawn circle and the geofence, so the circle on screen
         * has the same size as the fence.
         */
        private  val GEOFENCE_RADIUS = 1000.0f
        /**
         * Every geofence is added under this one fixed id, so adding it again replaces the earlier
         * fence rather than adding a second one.
         */
        private  val GEOFENCE_ID = "SOME_GEOFENCE_ID"
        /**
         * The request codes are matched in onRequestPermissionsResult to tell the foreground
         * result apart from the background result.
         */
        private  val FINE_LOCATION_ACCESS_REQUEST_CODE = 10001
        private  val BACKGROUND_LOCATION_ACCESS_REQUEST_CODE = 10002
    }
    /**
     * This stays null until onMapReady runs. Every method that dereferences it with !! must run
     * only after the map is ready.
     */
    private var mMap: GoogleMap? = null
    /**
     * Created in addGeoFencing, so addGeofence, which dereferences both with !!, needs that call
     * to have run first.
     */
    private var geofencingClient: GeofencingClient? = null
    private var geofenceHelper: GeofenceHelper? = null
    /**
     * Binds the views, registers the permission launcher and then calls doPermission, which may
     * start the branch-detail request at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.frg_branch_visit, container, false)
        mActivity = requireActivity()
        OnViewToolbar(mActivity, mView, "VISIT_REPORT", this)
        ll_today_visit = mView?.findViewById(R.id.ll_today_visit)
        ll_delegation_visit = mView?.findViewById(R.id.ll_delegation_visit)
        ll_assign_visit = mView?.findViewById(R.id.ll_assign_visit)
        tv_today_visit = mView?.findViewById(R.id.tv_today_visit)
        tv_area_manager = mView?.findViewById(R.id.tv_area_manager)
        tv_operation_area_manager = mView?.findViewById(R.id.tv_operation_area_manager)
        tv_delegation_visit = mView?.findViewById(R.id.tv_delegation_visit)
        tv_assign_visit = mView?.findViewById(R.id.tv_assign_visit)
        tv_branch_location = mView?.findViewById(R.id.tv_branch_location)
        rv_category = mView?.findViewById(R.id.rv_category)
        rv_sub_category = mView?.findViewById(R.id.rv_sub_category)
        rv_today_visit = mView?.findViewById(R.id.rv_today_visit)
        rv_delegation_visits = mView?.findViewById(R.id.rv_delegation_visits)
        rv_assign_visits = mView?.findViewById(R.id.rv_assign_visits)
        ll_start_report = mView?.findViewById(R.id.ll_start_report)
        lb_start_report = mView?.findViewById(R.id.lb_start_report)
        iv_redirection = mView?.findViewById(R.id.iv_redirection)

        multiplePermissionsContract = ActivityResultContracts.RequestMultiplePermissions()
        // The result callback loads the report if the permission now checks as granted and
        // otherwise leaves the request alone, so a denial does not launch it again.
        // The launcher has to be registered here, before the fragment is started.
        multiplePermissionLauncher =
            registerForActivityResult(multiplePermissionsContract as ActivityResultContracts.RequestMultiplePermissions) { isGranted ->
                if (OnPermission().checkBool(mActivity, "LOCATION")) {
                    doVisitReport()
                }

            }
        // The layout manager is set up front because the adapter is only assigned later, when the
        // branch-detail response arrives.
        rv_today_visit!!.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        ll_start_report?.visibility = LinearLayout.VISIBLE
        lb_start_report?.setOnClickListener(this)
        iv_redirection?.setOnClickListener(this)
        // This call comes after the launcher registration because it may hand that launcher to
        // OnPermission.
        doPermission()

        return mView as View
    }

    /**
     * On API 33 and above, the report loads only when OnPermission reports LOCATION as granted;
     * otherwise the request waits for the launcher callback. Below API 33 the report is requested
     * with no check here, and location use is checked later in enableUserLocation and addGeofence.
     */
    private fun doPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (OnPermission().checkBool(mActivity, "LOCATION")) {
                doVisitReport()
            } else {
                OnPermission(multiplePermissionLauncher, "LOCATION")

            }
        } else {
            doVisitReport()
        }
    }

    /**
     * Swaps a new SupportMapFragment into map_fragment through the activity's fragment manager, so
     * each successful branch response builds a fresh map. onMapReady arrives asynchronously and
     * reaches addGeofence through handleMapLongClick, which relies on the geofencing client and
     * helper set here.
     */
    private fun addGeoFencing() {
        val mapFragment = SupportMapFragment()
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.map_fragment, mapFragment).commit()

        mapFragment.getMapAsync(this)
        geofencingClient = LocationServices.getGeofencingClient(requireActivity())
        geofenceHelper = GeofenceHelper(requireActivity())
    }

    /**
     * Adds a branch-named marker and zooms to level 12 on the branch. handleMapLongClick then
     * clears the map, so afterwards the map shows its untitled marker and circle instead of the
     * titled one. The long-click listener is registered last.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap

        val latLng = LatLng(branchLat, branchLng)
        mMap?.addMarker(
            MarkerOptions().position(latLng)
                .title(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"))
        )
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
        handleMapLongClick(latLng)
        enableUserLocation()
        mMap?.setOnMapLongClickListener(this)
    }

    /**
     * Turns on the my-location layer if fine location is granted. Otherwise both branches make the
     * same request under FINE_LOCATION_ACCESS_REQUEST_CODE, and the layer is enabled later in
     * onRequestPermissionsResult.
     */
    private fun enableUserLocation() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap!!.isMyLocationEnabled = true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), FINE_LOCATION_ACCESS_REQUEST_CODE
                )
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), FINE_LOCATION_ACCESS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Handles requests made through requestPermissions in enableUserLocation and onMapLongClick.
     * Results from the activity-result launcher do not arrive here.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FINE_LOCATION_ACCESS_REQUEST_CODE) {
            // Only the first result is read because each request here asks for exactly one
            // permission. For example, grantResults of [PERMISSION_GRANTED] goes on to enable the
            // layer.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is checked again before setting isMyLocationEnabled because the
                // map requires fine or coarse location. The method returns only when neither is
                // granted.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                mMap!!.isMyLocationEnabled = true
            }
        }
        if (requestCode == BACKGROUND_LOCATION_ACCESS_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                grantResults[0]
            }
        }
    }

    /**
     * Despite its name, this is called from onMapReady with the branch coordinates. It clears the
     * map, then draws the marker and the circle, then registers the geofence, all at the same
     * point and radius.
     */
    private fun handleMapLongClick(latLng: LatLng) {
        mMap!!.clear()
        addMarker(latLng)
        addCircle(latLng, GEOFENCE_RADIUS)
        addGeofence(latLng, GEOFENCE_RADIUS)
    }

    private fun addGeofence(latLng: LatLng, radius: Float) {
        // The transition flags are ORed into one bitmask, so the fence reports entering, dwelling
        // and exiting.
        val geofence = geofenceHelper!!.getGeofence(GEOFENCE_ID, latLng, radius, Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL or Geofence.GEOFENCE_TRANSITION_EXIT)
        val geofencingRequest = geofenceHelper!!.getGeofencingRequest(geofence)
        val pendingIntent = geofenceHelper!!.getPendingIntent()

        // Without fine location the method returns silently and no geofence is added until a later
        // map load passes this check.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The outcome is only logged, and a failure does not reach the user.
        geofencingClient!!.addGeofences(geofencingRequest, pendingIntent)
            .addOnSuccessListener {
                Log.e(TAG, "onSuccess: Added...")

            }
            .addOnFailureListener { e ->
                Log.e(TAG, "onFailure: $e")

            }
    }

    private fun addMarker(latLng: LatLng) {
        val markerOptions = MarkerOptions()
            .position(latLng)

        mMap!!.addMarker(markerOptions)
    }

    /**
     * The radius is converted to Double because CircleOptions takes metres as a Double. Stroke and
     * fill use the same colour resource, so the circle is drawn as one uniform shape.
     */
    private fun addCircle(latLng: LatLng, radius: Float) {
        val circleOptions = CircleOptions()
        circleOptions
            .center(latLng)
            .radius(radius.toDouble())
            .strokeColor(resources.getColor(R.color.cardview_shadow_start_color))
            .fillColor(resources.getColor(R.color.cardview_shadow_start_color))
            .strokeWidth(2f)
        mMap!!.addCircle(circleOptions)
    }

    /**
     * Only BACK_FRG is acted on, and it pops the activity's fragment back stack.
     */
    override fun onTBAction(actionName: String?, opt: String?, iv_list_grid: ImageView?) {
        when (actionName) {
            "BACK_FRG" -> requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The button's loading state is shown here and dismissed in onFetchComplete once the
            // start-report request finishes.
            R.id.lb_start_report -> {
                onLoading(lb_start_report, "SHOW")
                VisitFrg.instance?.onRemovePos()
                doStartReport()
            }
            R.id.iv_redirection -> {
                try {
                    // Built from the current coordinates, so before any response the defaults give
                    // "geo:12.901,80.2279", since Double.toString drops the trailing zeros.
                    val gmmIntentUri = Uri.parse("geo:$branchLat,$branchLng")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Limits the intent to the named maps app, and resolveActivity returns null if
                    // that app is not installed, which shows the toast instead.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(mapIntent)
                    } else {
                        Toast.makeText(requireContext(), "Google Maps is not installed", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }

            }
            else -> OnKeyboardHide(mActivity, v)
        }
    }

    /**
     * Shows the shimmer loader and posts the branch-detail request with the tag
     * BRANCH_DETAIL_VISIT, which sends the response down the else branch of onFetchProgress.
     * Unlike doStartReport it does not clear the shared map first, so entries left by earlier
     * requests are sent along with these four.
     */
    private fun doVisitReport() {
        onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "SHOW")
        GlobalData.passParaMap.put("usertype", "A")
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))
        GlobalData.passParaMap.put("branchid", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        GlobalData.passParaMap.put("vsv_id", SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID"))
        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            GlobalData.passParaMap, "ATNVisitmodulebranchdetailvisit", "BRANCH_DETAIL_VISIT"
        )

    }


    /**
     * Clears the shared parameter map, refills it with the same four keys and tags the request
     * START_REPORT so that onFetchProgress opens ReportFrg.
     */
    private fun doStartReport() {
        GlobalData.passParaMap.clear()
        GlobalData.passParaMap.put("usertype", "A")
        GlobalData.passParaMap.put("language", SharedPre.getDef(mActivity, "select_lang"))
        GlobalData.passParaMap.put("branchid", SharedPre.getDef(mActivity, "TAG_SELECT_BRANCH_ID"))
        GlobalData.passParaMap.put("vsv_id", SharedPre.getDef(mActivity, "TAG_SELECT_VSV_ID"))
        ApiController(mActivity, "VISIT").inPostBackground(
            this,
            GlobalData.passParaMap, "ATNVisitmodulestartreport1", "START_REPORT"
        )

    }


    /**
     * Chooses the handling by apiNameRef: START_REPORT is matched exactly, and any other tag is
     * parsed as a branch-detail response.
     */
    override fun onFetchProgress(response: String?, apiNameRef: String?) {
        try {
            if ("START_REPORT" == apiNameRef) {
                // Passes the raw response string to ReportFrg, adds it over fl_content and puts it
                // on the back stack, so pressing back returns to this screen.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, ReportFrg(response, true, ""))
                    .addToBackStack(null).commit()
            } else {
                // Any parse failure or missing listing field ends in the catch below, which logs it
                // and shows a message. The branch coordinates then keep their previous values.
                val mVisitMdl = Gson().fromJson(response, VisitReportModel::class.java)
                // Shown as soon as parsing succeeds, even when status is not "true", so the button
                // may use the default coordinates.
                iv_redirection?.visibility = ImageView.VISIBLE
                // Status is compared as the string "true", so any other value leaves the
                // coordinates, the list and the title unchanged.
                if (mVisitMdl.status == "true") {
                     branchLat = OnReturn.doubleValue(mVisitMdl.listing.latitude, 1)
                     branchLng = OnReturn.doubleValue(mVisitMdl.listing.longitude, 2)
                    SharedPre.setDef(mActivity, "TAG_BRANCH_LAT", branchLat.toString())
                    SharedPre.setDef(mActivity, "TAG_BRANCH_LNG", branchLng.toString())
                    addGeoFencing()
                    // A non-empty list shows the section and binds it to VisitAdapter with an
                    // empty string list. An empty list hides only the RecyclerView and leaves the
                    // container's visibility as it was.
                    if (mVisitMdl.listing.summaryofvisitstobranch.size > 0) {
                        ll_today_visit?.visibility = LinearLayout.VISIBLE
                        summaryBranchList = mVisitMdl.listing.summaryofvisitstobranch
                        rv_today_visit!!.adapter = summaryBranchList?.let {
                            VisitAdapter(
                                mActivity, it,
                                ArrayList<String>(), this
                            )
                        }
                    } else {
                        rv_today_visit?.visibility = RecyclerView.GONE
                    }
                    tv_today_visit!!.text = "Summary of visits to the branch"
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "onFetchProgress: $apiNameRef", e)
            Toast.makeText(mActivity, "Unable to load branch details", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Dismisses both the button loader and the shimmer after either request, because it does not
     * look at apiNameRef.
     */
    override fun onFetchComplete(opt: String?, apiNameRef: String?) {
        try {
            onLoading(lb_start_report, "DISMISS")
            onLoading(mActivity, mView?.findViewById<ShimmerFrameLayout>(R.id.sfl_home), "DISMISS")
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onAction(opt: String?, sltPos: Int) {

    }

    /**
     * On API 29 and above, asks for background location if it is not granted yet, with the same
     * request in both rationale branches. The result goes to onRequestPermissionsResult under
     * BACKGROUND_LOCATION_ACCESS_REQUEST_CODE.
     */
    override fun onMapLongClick(latLng: LatLng?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.
                    permission.ACCESS_BACKGROUND_LOCATION
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(), Manifest.permission.
                        ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ), BACKGROUND_LOCATION_ACCESS_REQUEST_CODE
                    )
                } else {
                    // No explanation needed, we can request the permission.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ), BACKGROUND_LOCATION_ACCESS_REQUEST_CODE
                    )

                }
            }
        }
    }
}
