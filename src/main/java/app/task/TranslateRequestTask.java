/*
 * Runs one translation HTTP GET off the main thread and turns the reply into a saved history
 * entry. doInBackground returns either the raw body or an error marker string. onPostExecute then
 * parses the body as a nested JSON array, joins the translated segments, saves a BookmarkItem
 * through BookmarkDao, notifies the listener and posts a BookmarkEvent. A network failure and a
 * parse failure end the same way: an error toast, and the camera progress view is hidden. The
 * owner supplies the context, both languages, the query text and the listener.
 */
package app.task;

import android.util.Log;
import android.view.View;

import app.common.CommonUtil;
import app.event.EventLogger;
import app.util2.Logger;
import app.base.framework.task.TaskExecutor;
import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;
import app.camera.TranslateResultListener;

import com.free.translator.item.BookmarkItem;
import com.free.translator.views.XXToast;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

public class TranslateRequestTask extends TaskExecutor.TaskBase {
    public final CallbackHolder owner;
    public final String url;

    public TranslateRequestTask(CallbackHolder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public Object doInBackground() {
        StringBuilder sb = new StringBuilder();
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            // The same fixed User-Agent header is sent with every request.
            httpGet.setHeader("User-Agent", "Mozilla/5.0");
            HttpResponse response = client.execute(httpGet);
            String statusMessage = "execute.getStatusLine().getStatusCode()==" + response.getStatusLine().getStatusCode();
            // The status is logged only when the logger's level allows INFO.
            if (Log.INFO >= Logger.level) {
                Logger.logInfo(statusMessage);
            }
            // A non-200 status leaves the body empty. onPostExecute then receives "", which fails
            // JSON parsing and is reported as a failure.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                // Lines are appended without their line breaks. This is harmless for JSON, where
                // raw breaks can only be whitespace between tokens.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        sb.append(line);
                    } else {
                        content.close();
                        break;
                    }
                }
            }
        } catch (Exception unused) {
            // onPostExecute detects failure by exact equality with this marker string, so text
            // read before the failure is dropped.
            sb.setLength(0);
            sb.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, whether or not its body was read to the end.
            client.getConnectionManager().shutdown();
        }
        // Returns the body, an empty string for a non-200 status, or the marker after any
        // exception.
        return sb.toString();
    }

    @Override
    public void onPostExecute(Object value) {
        String response = (String) value;
        // Once the owner's context is no longer valid, nothing follows: no toast, no save and no
        // event.
        if (CommonUtil.isContextValid(owner.context)) {
            String result = "";
            BookmarkItem bookmarkItem;
            // Only an exact match takes this branch. An empty string or any other unparsable text
            // reaches the catch below and is dispatched again as the marker.
            if (response.equals("[\"ERROR\"]")) {
                XXToast.showToast(R.string.msg_translation_error);
                CallbackHolder.OnTranslateListener listener = owner.listener;
                if (listener != null) {
                    TranslateResultListener translateResultListener = (TranslateResultListener) listener;
                    // The error event is logged only when a listener is set.
                    EventLogger.logEvent("camera_translate_error", null);
                    if (CommonUtil.isContextValid(translateResultListener.activity)) {
                        translateResultListener.activity.progress_camera.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    JSONArray json = new JSONArray(response);
                    // Only the first top-level element is read; each of its entries holds the
                    // translated text at index 0. E.g. [[["Hola ","Hello "],["mundo","world"]]]
                    // joins to "Hola mundo".
                    for (int i = 0; i < json.getJSONArray(0).length(); i++) {
                        result = result + json.getJSONArray(0).getJSONArray(i).getString(0);
                    }
                    bookmarkItem = new BookmarkItem();
                    bookmarkItem.lan1 = owner.sourceLanguage.toJSONString();
                    bookmarkItem.str1 = owner.query;
                    bookmarkItem.lan2 = owner.targetLanguage.toJSONString();
                    bookmarkItem.str2 = result;
                    bookmarkItem.createAt = System.currentTimeMillis();
                    bookmarkItem.isHistory = true;
                    // The hash is computed after the fields are filled in, so save can find an
                    // earlier entry with the same hash and update it instead of inserting.
                    bookmarkItem.md5 = bookmarkItem.md5();
                    BookmarkDao.getInstance().save(bookmarkItem);
                    CallbackHolder.OnTranslateListener listener = owner.listener;
                    if (listener != null) {
                        TranslateResultListener translateResultListener = ((TranslateResultListener) listener);
                        translateResultListener.onTranslated(bookmarkItem);
                    }
                    // Posted after the save and the listener call.
                    CustomEventBus.getInstance().post(new BookmarkEvent(3, bookmarkItem));
                    // Counts successful translations in preferences by reading the value, adding
                    // one and writing it back.
                    CommonUtil.putPref("translate_num", CommonUtil.getPrefInt("translate_num", 0) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that does not parse is shown as the same failure as the marker.
                    onPostExecute("[\"ERROR\"]");
                }
            }
        }
    }
}
