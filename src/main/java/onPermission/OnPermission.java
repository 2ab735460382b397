package onPermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission gate keyed by a type: "LOCATION" (fine and coarse location) or any other
 * value, which means the camera and media/storage group (READ_MEDIA_* from Android 13 on, the
 * storage permissions before).
 */
public class OnPermission {

    public OnPermission() {
    }

    /**
     * Asks for every permission of the type's group through the screen's launcher; the answer
     * arrives in the launcher's callback.
     */
    public OnPermission(ActivityResultLauncher<String[]> launcher, String onPerType) {
        launcher.launch(permissions(onPerType));
    }

    static String[] permissions(String onPerType) {
        if ("LOCATION".equals(onPerType)) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        if ("NOTIFICATION".equals(onPerType)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.POST_NOTIFICATIONS} : new String[0];
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    /**
     * True only when every permission of the type's group is granted.
     */
    public boolean checkBool(Context mActivity, String onPerType) {
        for (String permission : permissions(onPerType)) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
