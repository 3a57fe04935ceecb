package lib.foundation.app.permission;

/**
 * The user's answer for one runtime permission.
 */
public enum PermissionResult {
    GRANTED,
    DENIED
}
