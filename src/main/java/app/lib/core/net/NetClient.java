package app.lib.core.net;

import app.net.RequestParams;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared HTTP client: runs RequestTasks on its executor and keeps the requests still in flight, so
 * one is not sent twice.
 */
public class NetClient {
    public static NetClient instance;

    public final Set<RequestParams> pendingRequests = ConcurrentHashMap.newKeySet();
    public final Executor executor = Executors.newCachedThreadPool();
}
