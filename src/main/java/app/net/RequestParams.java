package app.net;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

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

    /** The same url, method and body make the same request, whatever its callback. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestParams)) {
            return false;
        }
        RequestParams other = (RequestParams) o;
        return isPost == other.isPost && Objects.equals(url, other.url) && Arrays.equals(postData, other.postData);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hash(url, isPost) + Arrays.hashCode(postData);
    }

    public interface Callback {
        void onResponse(boolean success, String data);
    }
}
