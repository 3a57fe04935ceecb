package app.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.library.core.permission.PermissionCallback;
import lib.foundation.app.permission.PermissionManager;

/**
 * Asks for runtime permissions; the answer reaches the listener through
 * TBaseActivity.onRequestPermissionsResult.
 */
public class PermissionHelper {

    /**
     * What to do once the permissions are settled (see OpenCameraCallback).
     */
    public interface Callback {
    }

    /**
     * Calls listener.onPermissionGranted at once when every permission is already granted;
     * otherwise registers the listener and shows the system prompt.
     */
    public static void request(Activity activity, String[] permissions, PermissionCallback listener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            listener.onPermissionGranted();
            return;
        }
        PermissionManager pm = PermissionManager.getInstance();
        synchronized (pm) {
            pm.pendingListeners.add(listener);
            for (String permission : permissions) {
                pm.pendingRequests.add(permission);
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
