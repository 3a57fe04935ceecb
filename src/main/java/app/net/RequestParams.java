package app.net;

import java.io.File;
import java.util.HashMap;

/**
 * One HTTP request for BaseConnection: GET unless postData is set, a download when downloadFile is
 * set. callback receives the outcome on the main thread.
 */
public class RequestParams {
    public String url;
    public HashMap<String, String> headers;
    public Callback callback;
    public boolean isPost;
    public byte[] postData;
    public Object extra;
    public File downloadFile;

    public interface Callback {
        void onResponse(boolean success, String data);
    }
}
