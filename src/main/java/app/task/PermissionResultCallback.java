/*
 * Handles the outcome of a permission request made before opening the camera. When the permissions
 * are granted, it starts CameraActivity from the activity held by the OpenCameraCallback passed
 * in. When they are denied, it checks whether any requested permission can no longer be prompted
 * for. If so, it shows a dialog whose Settings button opens this app's system details page. Both
 * result paths cast the callback to OpenCameraCallback, so it must be that type or null.
 */
package app.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.library.core.permission.PermissionCallback;

import com.free.translator.activities.camera.CameraActivity;

import free.language.translate.translator.R;

import java.util.Objects;

public final class PermissionResultCallback extends PermissionCallback {
    public final PermissionHelper.Callback callback;
    public final Activity activity;
    public final String[] permissions;

    public PermissionResultCallback(PermissionHelper.Callback callback, Activity activity, String[] permissions) {
        this.callback = callback;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onPermissionDenied(String permission) {
        boolean permanentlyDenied;
        // Checks the whole requested array; the denied permission passed in is not used.
        permanentlyDenied = isPermissionPermanentDenied(activity, permissions);
        if (permanentlyDenied) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permissions Required")
                    .setMessage("Required permission(s) have been set not to ask again! Please provide them from settings.")
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A package: URI with ACTION_APPLICATION_DETAILS_SETTINGS opens the
                            // settings page for this app, where the user can grant the permissions
                            // by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string._cancel, null)
                    .create()
                    .show();
            // Returning here skips the callback step below, so a permanent denial only shows the
            // dialog.
            return;
        }
        if (callback != null) {
            // For an ordinary denial, this cast check is the only step; nothing else follows.
            Objects.requireNonNull((OpenCameraCallback) callback);
        }
    }

    @Override
    public void onPermissionGranted() {
        if (callback != null) {
            OpenCameraCallback target = (OpenCameraCallback) callback;
            // The camera is started from the callback's activity, not from this class's activity
            // field.
            Activity activity = target.activity;
            Intent intent = new Intent(activity, CameraActivity.class);
            activity.startActivity(intent);
        }
    }

    // true when any permission may no longer be asked for
    private boolean isPermissionPermanentDenied(Activity host, String[] permissions) {
        boolean denied = false;
        // Below Android M this always returns false. From M on,
        // shouldShowRequestPermissionRationale is false both after "don't ask again" and before a
        // first request, and either case counts here for a permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                    // One permission that is both ungranted and not promptable is enough, so the
                    // loop stops at the first one.
                    denied = true;
                    break;
                }
            }
        }
        return denied;
    }
}
