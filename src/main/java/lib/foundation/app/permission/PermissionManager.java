package lib.foundation.app.permission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Listeners waiting for a permission result and the permissions asked for. Guard access by
 * synchronizing on the instance; TBaseActivity.onRequestPermissionsResult dispatches and clears
 * them.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public final List<PermissionListener> pendingListeners = new ArrayList<>();
    public final Set<String> pendingRequests = new HashSet<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }
}
