package app.task;

import android.app.Activity;

/**
 * Permission follow-up that opens the camera screen from activity.
 */
public class OpenCameraCallback implements PermissionHelper.Callback {
    public final Activity activity;

    public OpenCameraCallback(Activity activity) {
        this.activity = activity;
    }
}
