package shelltest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import apptest.AppTest;

/** The shell's tests: the user's permissions with a GPS fix, and screens launched by their class. */
public abstract class ShellBase extends AppTest {

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(ctx(), cls));
    }

    /** The user allows notifications and location, and the device has a GPS fix. */
    protected static void grantAll() {
        grantStart();
        LocationManager lm = (LocationManager) ctx().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }
}
