package firebase;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mm.uihelper.SharedPre;

/**
 * Fetches this device's Firebase Cloud Messaging token and stores it as "fcm_key", which login
 * and registration send as gcmkey. Without a Firebase configuration there is no token and nothing
 * is stored.
 */
public class OnFcmKey {

    private static final String TAG = "OnFcmKey";

    public void getKey(Activity mActivity) {
        if (FirebaseApp.getApps(mActivity).isEmpty() && FirebaseApp.initializeApp(mActivity) == null) {
            Log.e(TAG, "no Firebase configuration: no push key");
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                SharedPre.setDef(mActivity, "fcm_key", task.getResult());
            } else {
                Log.e(TAG, "push key not available", task.getException());
            }
        });
    }
}
