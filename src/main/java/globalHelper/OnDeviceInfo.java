package globalHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

/**
 * The device id and model name sent with login.
 */
public class OnDeviceInfo {

    public OnDeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(Activity mActivity) {
        String id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the model alone when it already starts with
     * the manufacturer.
     */
    public String getName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private String capitalize(String s) {
        if (s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
