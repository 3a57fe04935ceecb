/*
 * Fetches a translation over HTTP on a background thread and applies it to the floating activity.
 * doInBackground sends a GET to the given URL and returns the response body as one string, or a
 * fixed error marker if anything throws. onPostExecute hides the spinner, then shows an error
 * toast for the marker. Otherwise it parses the body as a JSON array, joins its segments, saves
 * the pair as a history bookmark, shows the text and schedules a TranslateFinishRunnable one
 * second later.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.free.translator.TranslateApplication;
import com.free.translator.activities.FloatActivity;
import com.free.translator.item.BookmarkItem;
import com.free.translator.views.XXToast;

import free.language.translate.translator.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

import app.base.framework.task.TaskExecutor;
import app.util2.Logger;
import app.data.bookmark.BookmarkDao;

public class  TranslateTask extends TaskExecutor.TaskBase{

    private final FloatActivity activity;

    private final String url;

    public TranslateTask(FloatActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object doInBackground() {
        StringBuilder builder = new StringBuilder();
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            get.setHeader("User-Agent", "Mozilla/5.0");
            HttpResponse response = client.execute(get);
            String status = "execute.getStatusLine().getStatusCode()==" + response.getStatusLine().getStatusCode();
            // The status is logged only when the Logger level is at or below INFO.
            if (Log.INFO >= Logger.level) {
                Logger.log(status);
            }
            // A status other than 200 returns an empty string, which then fails JSON parsing and
            // shows the error toast.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                // Lines are appended without separators, so line breaks in the body are lost, and
                // the stream is closed once readLine returns null.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        content.close();
                        break;
                    }
                    builder.append(line);
                }
            }
        } catch (Exception e) {
            // Marker checked in onPostExecute; text read before the failure is dropped
            builder.setLength(0);
            builder.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, whether or not its body was read to the end.
            client.getConnectionManager().shutdown();
        }
        // Returns "" for a non-200 status, the marker on failure, and otherwise the concatenated
        // body.
        return builder.toString();
    }

    @Override
    public void onPostExecute(Object value) {
        String result = (String) value;
        if (activity.spin_kit != null) {
            activity.spin_kit.setVisibility(View.GONE);
        }
        if (result.equals("[\"ERROR\"]")) {
            XXToast.showToast(R.string.msg_translation_error);
        } else {
            // Any failure in parsing, saving or updating the view shows the same toast as the
            // marker.
            try {
                JSONArray json = new JSONArray(result);

                // Join the translated segments of the first array
                result = "";
                // For a body of [[["Hello ",...],["world",...]],...] the result is "Hello world",
                // because only element 0 of each segment is used.
                for (int i = 0; i < json.getJSONArray(0).length(); i++) {
                    result = result + json.getJSONArray(0).getJSONArray(i).getString(0);
                }

                BookmarkItem item = new BookmarkItem();
                // The source text is read from the activity's query field when the result arrives,
                // not when the request was sent.
                item.lan1  = activity.sourceLanguage.toJSONString();
                item.str1 = activity.et_querytext.getText().toString();
                item.lan2 = activity.targetLanguage.toJSONString();
                item.str2 = result;
                item.createAt = System.currentTimeMillis();
                item.isHistory = true;
                // The hash is set last, after the other fields have been filled in.
                item.md5 = item.md5();
                BookmarkDao.getInstance().save(item);
                activity.tv_result.setText(item.str2);
                // The finish runnable receives this task and runs on the application handler one
                // second after the text is shown.
                TranslateApplication.handler.postDelayed(new TranslateFinishRunnable(this), 1000);
            } catch (Exception e) {
                // This recursion happens only once, because the marker takes the error branch and
                // never reaches this catch.
                onPostExecute("[\"ERROR\"]");
            }
        }
    }
}
