/*
 * Checks and requests runtime permissions grouped by a type string: "LOCATION", "NOTIFICATION", or
 * any other value, which means media and camera. The requesting constructor attaches a headless
 * PermissionsFragment under a fixed tag, if it is not already there, and hands it the Activity and
 * type. checkBool reports whether every permission in the group is already granted, taking the
 * platform version into account.
 */
package onPermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

public class AppPermission {
    private String TAG = "AppPermission";

    /**
     * The no-argument form only gives access to checkBool without starting a request.
     */
    public AppPermission() {
    }

    // Usage: new AppPermission(mActivity, getSupportFragmentManager(), "LOCATION");
    public AppPermission(Activity mActivity, FragmentManager fragmentManager, String onPerType) {
        // Attach the headless permissions fragment once, then let it request
        if (fragmentManager.findFragmentByTag("PermissionsFragment") == null) {
            // commitNow adds the fragment synchronously, so the lookup just below finds it in the
            // same call.
            fragmentManager
                    .beginTransaction()
                    .add(new PermissionsFragment(), "PermissionsFragment")
                    .commitNow();
        }
        PermissionsFragment permissionsFragment = (PermissionsFragment) fragmentManager.
                findFragmentByTag("PermissionsFragment");
        if (permissionsFragment != null) {
            permissionsFragment.requestPermissions(mActivity, onPerType);
        }
    }

    /**
     * Returns true only when every permission of the chosen group is granted. A null type throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public boolean checkBool(Activity mActivity, String onPerType) {
        boolean allGranted = true;
        int currentapiVersion = Build.VERSION.SDK_INT;
        switch (onPerType) {
            case "LOCATION":
                // Location below API 23 always counts as granted. From API 23 both fine and coarse
                // location are required.
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                break;
            case "NOTIFICATION":
                // Notification permission is checked only from API 33. Older versions report true.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED)) {
                    allGranted = false;
                }
                break;
            // Any other type, including an empty string, checks media access. From API 33 that
            // means images, audio, video and camera; below that, external storage read/write plus
            // camera.
            default:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_AUDIO)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_VIDEO)
                            != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                    ) {
                        allGranted = false;
                    }
                }
                break;
        }
        return allGranted;
    }
}
