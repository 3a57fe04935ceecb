/*
 * Subclasses supply only the two hooks. PermissionHelper calls onPermissionGranted itself when no
 * prompt is needed.
 */
package app.library.core.permission;

import lib.foundation.app.permission.PermissionListener;
import lib.foundation.app.permission.PermissionResult;

/**
 * Turns a permission result into onPermissionGranted or onPermissionDenied, then asks to be
 * dropped.
 */
public abstract class PermissionCallback implements PermissionListener {

    @Override
    public boolean onResult(String permission, PermissionResult result) {
        if (result == PermissionResult.GRANTED) {
            onPermissionGranted();
        } else {
            onPermissionDenied(permission);
        }
        // Returns true on both branches, so the listener is dropped whatever the answer.
        return true;
    }

    public abstract void onPermissionGranted();

    public abstract void onPermissionDenied(String permission);
}
