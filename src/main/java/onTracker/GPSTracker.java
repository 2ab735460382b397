/*
 * Reads the location permission through OnPermission and silently does nothing when it or the
 * location service is missing. Otherwise it takes the newest cached fix among the enabled GPS and
 * network providers and asks each enabled provider for one fresh fix on the main looper. It ties
 * cleanup to the destruction of the given activity. Cached and fresh fixes both go through
 * onLocationChanged, so storage and callback happen in one place.
 */
package onTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.mm.uihelper.SharedPre;

import onInterface.OnInterface;
import onPermission.OnPermission;

/**
 * Finds the device's position (with location permission only): the last known fix from GPS or
 * the network at once, then one fresh fix. Each fix is stored as "CURR_LAT" / "CURR_LNG" and
 * handed to onLoc.onViewLatLng(provider, lat, lng).
 */
public class GPSTracker implements LocationListener {

    private final Activity mActivity;
    private final OnInterface.OnLoc onLoc;
    private final LocationManager locationManager;

    @SuppressLint("MissingPermission")
    public GPSTracker(Activity mActivity, OnInterface.OnLoc onLoc) {
        this.mActivity = mActivity;
        this.onLoc = onLoc;
        this.locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        // Returning here means no updates are requested and no lifecycle callback is registered,
        // so onLoc is never called.
        if (locationManager == null || !new OnPermission().checkBool(mActivity, "LOCATION")) {
            return;
        }
        Location best = null;
        // Timestamps decide between providers, not order: a GPS fix at time 1000 loses to a
        // network fix at time 2000.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A disabled provider gives neither a cached fix nor a fresh request.
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
            // There is one request per enabled provider, so up to two fresh fixes can arrive later
            // on the main thread.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        }
        // Application callbacks hear about every activity, so the destroyed-activity check below
        // filters for the one passed in.
        mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == GPSTracker.this.mActivity) {
                    // Cancels any single update still pending so no fix is stored or reported
                    // after the activity is gone, then drops this callback itself.
                    locationManager.removeUpdates(GPSTracker.this);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        // The cached fix is reported synchronously, so onLoc can be called before the constructor
        // returns.
        if (best != null) {
            onLocationChanged(best);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        SharedPre.setDef(mActivity, "CURR_LAT", "" + location.getLatitude());
        SharedPre.setDef(mActivity, "CURR_LNG", "" + location.getLongitude());
        // The coordinates are stored even when there is no listener.
        if (onLoc != null) {
            onLoc.onViewLatLng(location.getProvider(), location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
