package app.lib.core.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.net.BaseConnection;
import app.net.RequestParams;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request on a worker thread, drops it from the client's pending set and hands the body
 * to its callback on the main thread. An empty body counts as failure.
 */
public class RequestTask implements Runnable {
    private final NetClient client;
    private final RequestParams params;

    public RequestTask(NetClient client, RequestParams params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public void run() {
        // BaseConnection asks for the connection at each stage; all stages share this one.
        BaseConnection connection = new BaseConnection() {
            private HttpURLConnection urlConnection;

            @Override
            public HttpURLConnection openConnection() {
                if (urlConnection == null) {
                    try {
                        urlConnection = (HttpURLConnection) new URL(params.url).openConnection();
                    } catch (IOException e) {
                        Log.e("RequestTask", "cannot open " + params.url, e);
                    }
                }
                return urlConnection;
            }
        };
        final String body = connection.request(params);
        client.pendingRequests.remove(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params.callback != null) {
                    params.callback.onResponse(!TextUtils.isEmpty(body), body);
                }
            }
        });
    }
}
