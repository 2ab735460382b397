/*
 * Creates the pieces a caller hands to the geofencing client. getGeofence describes one circle,
 * getGeofencingRequest wraps it in a request, and getPendingIntent supplies the broadcast that
 * GeofenceBroadcastReceiver gets. getErrorString turns a failed add into text. The pending intent
 * is built once per helper and then returned again on every call.
 */
package geofencing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.model.LatLng;

/** Builds the branch geofence, its request and the broadcast that receives its transitions. */
public class GeofenceHelper extends ContextWrapper {
    private PendingIntent pendingIntent;

    public GeofenceHelper(Context base) {
        super(base);
    }

    public GeofencingRequest getGeofencingRequest(Geofence geofence) {
        // INITIAL_TRIGGER_ENTER reports an enter at once when the device is already inside the
        // circle as the fence is added.
        return new GeofencingRequest.Builder()
                .addGeofence(geofence)
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .build();
    }

    /**
     * The radius is in metres. Dwell fires only after the device stays inside for the 5000 ms
     * loitering delay, and the fence never expires.
     */
    public Geofence getGeofence(String id, LatLng latLng, float radius, int transitionTypes) {
        return new Geofence.Builder()
                .setCircularRegion(latLng.latitude, latLng.longitude, radius)
                .setRequestId(id)
                .setTransitionTypes(transitionTypes)
                .setLoiteringDelay(5000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    public PendingIntent getPendingIntent() {
        if (pendingIntent == null) {
            Intent intent = new Intent(this, GeofenceBroadcastReceiver.class);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The system writes the event extras that GeofencingEvent.fromIntent reads into
                // this intent, so it must be mutable. From Android 12 (S) the mutability flag has
                // to be stated explicitly.
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            pendingIntent = PendingIntent.getBroadcast(this, 2607, intent, flags);
        }
        return pendingIntent;
    }

    public String getErrorString(Exception e) {
        if (e instanceof ApiException) {
            switch (((ApiException) e).getStatusCode()) {
                case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                    return "GEOFENCE_NOT_AVAILABLE";
                case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                    return "GEOFENCE_TOO_MANY_GEOFENCES";
                case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                    return "GEOFENCE_TOO_MANY_PENDING_INTENTS";
            }
        }
        // Any other status code, or an exception that is not an ApiException, falls back to the
        // exception's own message.
        return e.getLocalizedMessage();
    }
}
