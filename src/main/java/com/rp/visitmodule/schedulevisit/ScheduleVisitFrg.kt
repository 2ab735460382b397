/*
 * Shows the schedule-visit screen: it inflates the layout, sets up three vertical lists and, once
 * location access is settled, asks the inherited doVisitReport for "SCHEDULE_VISIT" data. When
 * onChange receives "LOCATION_UPDATE", doMap adds a map. onMapReady then centres it on the
 * inherited branchLat/branchLng, draws a marker and circle, and registers a geofence there.
 * Long-pressing the map moves that single marker, circle and geofence, after background location
 * is granted on Android 10 and up. The toolbar's LIST_GRID action opens a date picker whose choice
 * is sent back as "ADD_SCHEDULE_VISIT". mView, mActivity, mMap, geofenceHelper and
 * geofencingClient are inherited fields shared by these steps.
 */
package com.rp.visitmodule.schedulevisit

import android.Manifest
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
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ce.apihelpher.OnIFApi
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mm.uihelper.GlobalData
import com.mm.uihelper.OnKeyboardHide
import com.mm.uihelper.SharedPre
import com.rp.visitmodule.R
import com.rp.visitmodule.VisitFrg
import com.rp.visitmodule.summaryvisits.ViewReportFrg

import geofencing.GeofenceHelper

import wellelia.OnSnackBar
import wellelia.picker.OnDatePicker

import onInterface.OnInterface

import onPermission.OnPermission

import toolbarHelper.OnViewToolbar

class ScheduleVisitFrg() : ScheduleVisitControllerFrg(), OnMapReadyCallback,
    View.OnClickListener, GoogleMap.OnMapLongClickListener,
    OnIFApi.CallbackListener, OnInterface.OnVisitAdpt, OnInterface.OnToolbar, OnInterface.OnDate,
    OnInterface.OnAccessMain {
    // reschedule is kept in the arguments, which the fragment manager hands back when it re-creates this screen.
    constructor(reschedule: Boolean) : this() { arguments = Bundle().apply { putBoolean("reschedule", reschedule) } }
    /**
     * Without arguments (no-arg constructor) or without the key, this is false, because null ==
     * true is false.
     */
    private val reschedule: Boolean get() = arguments?.getBoolean("reschedule") == true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.frg_branch_visit, container, false)
        mActivity = activity
        // The toolbar title key depends on the flag; passing this routes toolbar actions to
        // onTBAction.
        if (reschedule) OnViewToolbar(mActivity, mView, "RE_SCHEDULE_VISIT", this)
        else  OnViewToolbar(mActivity, mView, "SCHEDULE_VISIT", this)

        tv_branch_location = mView?.findViewById(R.id.tv_branch_location)
        tv_today_visit = mView?.findViewById(R.id.tv_today_visit)
        tv_assign_visit = mView?.findViewById(R.id.tv_assign_visit)
        tv_delegation_visit = mView?.findViewById(R.id.tv_delegation_visit)
        rv_delegation_visits = mView?.findViewById(R.id.rv_delegation_visits)
        rv_assign_visits = mView?.findViewById(R.id.rv_assign_visits)
        rv_today_visit = mView?.findViewById(R.id.rv_today_visit)
        ll_today_visit = mView?.findViewById(R.id.ll_today_visit)
        ll_delegation_visit = mView?.findViewById(R.id.ll_delegation_visit)
        ll_assign_visit = mView?.findViewById(R.id.ll_assign_visit)
        iv_redirection = mView?.findViewById(R.id.iv_redirection)
        tv_branch_location?.text = GlobalData.sltLng.LNG_VISIT_BRANCH_LOCATION()
        // The launcher is registered here, while the view is being created, because AndroidX only
        // allows registerForActivityResult before the fragment reaches STARTED.
        multiplePermissionsContract = ActivityResultContracts.RequestMultiplePermissions()
        // After the answer the report loads only if the permission is now granted; a denial does not ask again.
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract as ActivityResultContracts.RequestMultiplePermissions) {
            if (OnPermission().checkBool(mActivity, "LOCATION")) doVisitReport("", this@ScheduleVisitFrg, "SCHEDULE_VISIT")
        }
        rv_today_visit?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_delegation_visits?.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rv_assign_visits?.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        iv_redirection?.setOnClickListener(this)
        // Runs last so that multiplePermissionLauncher already exists if a request has to be
        // launched.
        doPermission()
        return mView
    }

    private fun doPermission() {
        // Only on API 33 and above is LOCATION checked first; on older versions the report loads
        // at once with an empty date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val _onPermission = OnPermission()
            if (_onPermission.checkBool(mActivity, "LOCATION")) doVisitReport(
                "", this,
                "SCHEDULE_VISIT"
            )
            else OnPermission(multiplePermissionLauncher, "LOCATION")
        } else doVisitReport("", this, "SCHEDULE_VISIT")
    }

    private fun doMap() {
        // A new map fragment is placed in R.id.map_fragment through the activity's fragment
        // manager each time doMap runs.
        val supportMapFragment = SupportMapFragment()
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.map_fragment, supportMapFragment).commit()
        // commit() is asynchronous, so onMapReady runs later, after the geofencing client and
        // helper below have been set.
        supportMapFragment.getMapAsync(this)
        geofencingClient = LocationServices.getGeofencingClient(requireActivity())
        geofenceHelper = GeofenceHelper(requireActivity())
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        val latLng = LatLng(branchLat, branchLng)
        mMap?.addMarker(
            MarkerOptions().position(latLng)
                .title(SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME"))
        )
        // Zoom level 12 shows roughly city scale around the branch.
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
        // handleMapLongClick first clears the map, so the plain marker added above is replaced by
        // addMarker's red one with an info-window handler, and the branch gets a circle and
        // geofence without the background-location check that onMapLongClick makes.
        handleMapLongClick(latLng)
        // May trigger a fine-location request whose answer lands in onRequestPermissionsResult.
        enableUserLocation()
        mMap?.setOnMapLongClickListener(this)
    }

    private fun enableUserLocation() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            mMap?.isMyLocationEnabled = true
        } else {
            // Both branches send the same request, so whether a rationale should be shown changes
            // nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), FINE_LOCATION_ACCESS_REQUEST_CODE)
            } else {
                requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), FINE_LOCATION_ACCESS_REQUEST_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request codes are inherited constants; they tell this answer apart from the
        // background-location request below.
        if (requestCode == FINE_LOCATION_ACCESS_REQUEST_CODE) {
            // We need fine location first
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // We have the permission
                if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                // Reached only if fine or coarse location is held; it turns on the blue
                // my-location dot.
                mMap?.isMyLocationEnabled = true
            }
        }
        // A grant here only shows a toast; the long-pressed point that triggered the request was
        // dropped, so the user must long-press again.
        if (requestCode == BACKGROUND_LOCATION_ACCESS_REQUEST_CODE) {
            // We need background location
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //We have the permission
                Toast.makeText(
                    requireActivity(),
                    "You can add geofences...",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // We do not have the permission..
                Toast.makeText(
                    requireActivity(),
                    "Background location access is neccessary for geofences to trigger...",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onMapLongClick(latLng: LatLng) {
        // Check if we are running on Android 10 (Q) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10, geofences that fire in the background need
            // ACCESS_BACKGROUND_LOCATION; without it the point is not used and a request is made
            // instead.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                handleMapLongClick(latLng)
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    requestPermissions(
                        arrayOf<String>(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        BACKGROUND_LOCATION_ACCESS_REQUEST_CODE
                    )
                } else {
                    requestPermissions(
                        arrayOf<String>(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        BACKGROUND_LOCATION_ACCESS_REQUEST_CODE
                    )
                }
            }
        } else {
            // Before Android 10 there is no separate background permission, so the point is used
            // directly.
            handleMapLongClick(latLng)
        }
    }

    private fun handleMapLongClick(latLng: LatLng) {
        // Clearing removes every marker and circle, so only one marker and circle are ever shown.
        // Because GEOFENCE_ID is fixed, Play services replaces the earlier geofence with the new
        // one.
        mMap?.clear()
        addMarker(latLng)
        addCircle(latLng, GEOFENCE_RADIUS)
        addGeofence(latLng, GEOFENCE_RADIUS)
    }

    private fun addGeofence(latLng: LatLng, radius: Float) {
        // The three transitions are OR-ed into one bit mask, so entering, staying inside and
        // leaving all fire the pending intent.
        val geofence = geofenceHelper?.getGeofence(GEOFENCE_ID, latLng, radius,
            Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL or Geofence.GEOFENCE_TRANSITION_EXIT
        )
        val geofencingRequest = geofenceHelper?.getGeofencingRequest(geofence)
        val pendingIntent = geofenceHelper?.pendingIntent
        // Without fine location the method returns quietly and no geofence is registered.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // If doMap has not run, the helper is null, these lets are skipped, and nothing is sent.
        geofencingRequest?.let {
            pendingIntent?.let { it1 ->
                geofencingClient?.addGeofences(it, it1)?.addOnSuccessListener {
                    Log.d(TAG, "onSuccess: Added...")
                }?.addOnFailureListener { e ->
                    geofenceHelper?.getErrorString(e)
                    Log.d(TAG, "onFailure: $e")
                }
            }
        }
    }

    private fun addMarker(latLng: LatLng) {
        mMap?.addMarker(
            MarkerOptions().position(latLng).title(
                SharedPre.onReturnText(mActivity, "TAG_SELECT_BRANCH_NAME")
            ).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )
        // This single listener serves the whole map and is set again on each call; tapping any
        // marker's info window starts navigation to that marker's position.
        mMap?.setOnInfoWindowClickListener { marker ->
            val location = marker.position
            openGoogleMapsForDirections(location)
        }
    }

    private fun openGoogleMapsForDirections(location: LatLng) {
        // A marker at 12.5, 77.6 gives "google.navigation:q=12.5,77.6", which asks the Maps app
        // for turn-by-turn directions there.
        val uri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        // Limits the intent to the Maps app. Unlike onClick, nothing checks here that the app is
        // installed first.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    }

    private fun addCircle(latLng: LatLng, radius: Float) {
        val circleOptions = CircleOptions()
        circleOptions.center(latLng)
        // The radius is in metres, so GEOFENCE_RADIUS draws the same area the geofence watches.
        circleOptions.radius(radius.toDouble())
        // Stroke and fill use the same colour; the stroke is 2 pixels wide.
        circleOptions.strokeColor(resources.getColor(R.color.cardview_shadow_start_color))
        circleOptions.fillColor(resources.getColor(R.color.cardview_shadow_start_color))
        circleOptions.strokeWidth(2f)
        mMap?.addCircle(circleOptions)
    }


    override fun onAction(opt: String, sltPos: Int) {
        // sltPos indexes listPreviousVisit; the chosen visit's vsv_id is stored under
        // TAG_SELECT_VSV_ID before the report screen opens.
        SharedPre.setDef(mActivity, "TAG_SELECT_VSV_ID", listPreviousVisit[sltPos].vsv_id)
        // add plus addToBackStack keeps this fragment underneath, so back returns to it.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, ViewReportFrg.newInstance("",false,"MYVISITS"))
            .addToBackStack(null)
            .commit()
    }

    override fun onTBAction(actionName: String, opt: String, iv_list_grid: ImageView) {
        // BACK_FRG pops the back stack; LIST_GRID opens a date picker that reports the chosen date
        // to onSelect.
        if (actionName == "BACK_FRG") requireActivity().supportFragmentManager.popBackStack()
        else if (actionName == "LIST_GRID") OnDatePicker(mActivity, "Schedule Visits", this)
    }

    override fun onSelect(date: String, opt: String) {
        Log.e(TAG, "=date=================$date")
        // The picked date goes to the report call with the "ADD_SCHEDULE_VISIT" mode instead of
        // the empty date used on first load.
        doVisitReport(date, this@ScheduleVisitFrg, "ADD_SCHEDULE_VISIT")
    }

    override fun onChange(doCall: String, opt: String) {
        // "LOCATION_UPDATE" builds the map. "ADD_SCHEDULE_VISIT" shows opt in a snackbar anchored
        // on tv_assign_visit, then asks the current VisitFrg, if any, to reload.
        if (doCall == "LOCATION_UPDATE") doMap()
        else if (doCall == "ADD_SCHEDULE_VISIT") {
            OnSnackBar(mActivity, tv_assign_visit, opt)
            Log.e(TAG, "ADD_SCHEDULE_VISIT==============$doCall")
            VisitFrg.instance?.onReload()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_redirection -> {
                try {
                    // A geo: URI with the branch coordinates opens Maps at that spot;
                    // resolveActivity shows a toast instead when no Maps app can handle it, and
                    // any exception is swallowed.
                    val gmmIntentUri = Uri.parse("geo:$branchLat,$branchLng")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(requireContext().packageManager) != null) startActivity(mapIntent)
                    else Toast.makeText(requireContext(), "Google Maps is not installed", Toast.LENGTH_SHORT).show()
                } catch (_: Exception) { }
            }

            else -> OnKeyboardHide(mActivity, v)
        }
    }
}
