/*
 * Turns each geofence broadcast back into a GeofencingEvent and logs the request id and numeric
 * transition code of every geofence that fired it; nothing else is done with the event.
 */
package geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/** Receives the branch geofence's transitions (enter, dwell, exit) and logs them. */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "GeofenceBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A null event or one with an error stops here, before the trigger list is read.
        if (geofencingEvent == null || geofencingEvent.hasError()) {
            Log.e(TAG, "onReceive: error receiving geofence event");
            return;
        }
        for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            Log.d(TAG, "onReceive: " + geofence.getRequestId() + " transition " + geofencingEvent.getGeofenceTransition());
        }
    }
}
