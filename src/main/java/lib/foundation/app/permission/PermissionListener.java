package lib.foundation.app.permission;

/**
 * Told about each permission in a request's result.
 */
public interface PermissionListener {
    /**
     * Returns true when the listener is done and should be dropped.
     */
    boolean onResult(String permission, PermissionResult result);
}
