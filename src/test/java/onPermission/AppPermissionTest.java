/*
 * Exercises the location permission gate under Robolectric, with a small host activity that
 * records every boolean delivered to onPermissionsResult. Each test builds AppPermission from the
 * host and its support fragment manager, then reads what the shadow activity asked the system for
 * and what results reached the host. With nothing granted, the test answers the system request by
 * hand and expects one false. With both location permissions already granted, it expects immediate
 * true callbacks and no system request.
 */
package onPermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.np.designlayout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The location gate of the login screen: AppPermission(activity, fragmentManager, "LOCATION") asks
 * through PermissionsFragment and the screen hears onPermissionsResult.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionTest {

    /** Stands for LoginAct / Splash: an AppCompat screen that implements the callback. */
    public static class Host extends AppCompatActivity implements PermissionsFragment.PermissionCallback {
        /**
         * Results are kept in arrival order so a test can check both the count and the values, for
         * example [true, true] after two constructions.
         */
        final List<Boolean> results = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so the AppCompat setup done there already
            // sees it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPermissionsResult(boolean allPermissionsGranted) {
            results.add(allPermissionsGranted);
        }
    }

    /**
     * setup() drives the activity through create, start and resume, so the fragment manager is
     * ready for the permission fragment to be committed.
     */
    private Host start() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        return controller.get();
    }

    @Test
    public void missingLocationIsRequestedAndTheAnswerReachesTheScreen() {
        Host host = start();
        // Nothing is granted yet, so the check is false before any request is made.
        assertFalse(new AppPermission().checkBool(host, "LOCATION"));

        new AppPermission(host, host.getSupportFragmentManager(), "LOCATION");
        // The shadow records the latest requestPermissions call; its request code and permission
        // array are fed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        List<String> asked = java.util.Arrays.asList(request.requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));

        // the user allows fine but refuses coarse location: the gate stays shut
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not answer the system dialog, so the result goes to the activity by
        // hand. The grant array pairs with request.requestedPermissions index by index.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs any posted work before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // One denial among the requested permissions makes the whole answer false, and exactly one
        // callback is expected.
        assertEquals(List.of(false), host.results);
    }

    @Test
    public void grantedLocationPassesAtOnceWithoutAsking() {
        Application app = RuntimeEnvironment.getApplication();
        // The grants are made on the application before the activity starts, so the first check
        // already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Host host = start();

        new AppPermission(host, host.getSupportFragmentManager(), "LOCATION");
        // a second request reuses the same headless fragment
        new AppPermission(host, host.getSupportFragmentManager(), "LOCATION");

        // Each construction reports true straight away, once per call.
        assertEquals(List.of(true, true), host.results);
        // A null last request shows the system was never asked.
        assertEquals(null, shadowOf(host).getLastRequestedPermission());
        assertTrue(new OnPermission().checkBool(host, "LOCATION"));
        // the media group is a separate gate
        assertFalse(new OnPermission().checkBool(host, "STORAGE"));
    }
}
