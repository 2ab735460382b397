package onPermission;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Headless fragment that asks for a permission group (see OnPermission) and reports to its host
 * activity, through PermissionCallback, whether every permission of the group was granted. A
 * group already granted is reported at once without asking.
 */
public class PermissionsFragment extends Fragment {

    public interface PermissionCallback {
        void onPermissionsResult(boolean allPermissionsGranted);
    }

    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    public PermissionsFragment() {
    }

    public void requestPermissions(Activity mActivity, String onPerType) {
        if (new OnPermission().checkBool(mActivity, onPerType)) {
            report(true);
        } else {
            launcher.launch(OnPermission.permissions(onPerType));
        }
    }

    private void onResult(Map<String, Boolean> result) {
        boolean all = !result.isEmpty();
        for (Boolean granted : result.values()) {
            all &= Boolean.TRUE.equals(granted);
        }
        report(all);
    }

    private void report(boolean allGranted) {
        if (getActivity() instanceof PermissionCallback) {
            ((PermissionCallback) getActivity()).onPermissionsResult(allGranted);
        }
    }
}
