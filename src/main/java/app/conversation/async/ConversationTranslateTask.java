/*
 * Fetches a translation over HTTP on a background thread and, back on the UI thread, writes it
 * into the conversation screen's current chat item, shows it, saves it and speaks it.
 * doInBackground returns either the raw response body or a fixed error marker. onPostExecute
 * parses the body as a nested JSON array, then fills currentChat and the two text panels according
 * to the activity's activeSide (0 or 1). The activity's progress dialog must be non-null for any
 * result or error to be shown. The task reads lastQuery, both languages and currentChat from the
 * activity, so these must be set before it runs.
 */
package app.conversation.async;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.free.translator.activities.conversation.ConversationActivity;
import com.free.translator.item.VoiceChatItem;

import free.language.translate.translator.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

import app.translator.core.data.ChatDao;
import app.common.CommonUtil;
import app.base.framework.task.TaskExecutor;

public class ConversationTranslateTask extends TaskExecutor.TaskBase {
    public final ConversationActivity activity;
    /**
     * Full request URL, sent unchanged as a GET.
     */
    public final String url;

    public ConversationTranslateTask(ConversationActivity conversationActivity, String url) {
        this.activity = conversationActivity;
        this.url = url;
    }

    @Override
    public Object doInBackground() {
        Objects.requireNonNull(activity);
        StringBuilder sb = new StringBuilder();
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            // A non-200 status returns "" rather than the error marker. onPostExecute's JSON parse
            // then throws, and the catch shows the same toast as the marker.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream content = response.getEntity().getContent();
                // No charset is given, so the body is decoded with the platform default charset;
                // lines are then joined without their line breaks.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                content.close();
            }
        } catch (Exception e) {
            // Any text read before the failure is dropped, so the exact-match check in
            // onPostExecute sees the marker alone.
            sb.setLength(0);
            sb.append("[\"ERROR\"]");
        } finally {
            // Closes the connection, whether or not its body was read to the end.
            client.getConnectionManager().shutdown();
        }
        return sb.toString();
    }

    @Override
    public void onPostExecute(Object value) {
        // The cast holds because doInBackground returns only strings, and the retry in the catch
        // block below also passes a string.
        String jsonStr = (String) value;
        // If the activity is no longer valid or has no progress dialog, nothing is shown, not even
        // the error toast.
        if (CommonUtil.isContextValid(this.activity)) {
            ProgressDialog progressDialog = this.activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Exact match against the marker written in doInBackground; the retry from the
                // catch block below lands here too and returns after one toast.
                if (jsonStr.equals("[\"ERROR\"]")) {
                    Toast.makeText(this.activity, "Sorry Something went Wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any parse or view error below shows the same toast as the marker.
                try {
                    String result = "";
                    // Expected shape: the first element is an array of segments, each an array
                    // whose first item is translated text; for [[["Hola ",...],["amigo",...]]] the
                    // loop builds "Hola amigo". Any later top-level elements are not read.
                    JSONArray json = new JSONArray(jsonStr);
                    // The translation comes split into segments; join the text of each one.
                    for (int i = 0; i < json.getJSONArray(0).length(); i++) {
                        result =  result + json.getJSONArray(0).getJSONArray(i).getString(0);
                    }
                    ConversationActivity conversationActivity = this.activity;
                    int activeSide = conversationActivity.activeSide;
                    // Side 0: panel 1 shows the query in the theme colour with its clear button,
                    // and panel 2 shows the translation in grey; the translation is spoken in
                    // rightLanguage, and tapping panel 2 speaks it again.
                    if (activeSide == 0) {
                        conversationActivity.setEmptyState(false);
                        VoiceChatItem chatItem = conversationActivity.currentChat;
                        chatItem.str1 = conversationActivity.lastQuery;
                        chatItem.str2 = result;
                        // lan1 and lan2 hold source then target, here left then right; side 1
                        // below swaps both.
                        chatItem.type = "receiver";
                        chatItem.lan1 = conversationActivity.leftLanguage.toJSONString();
                        conversationActivity.currentChat.lan2 = conversationActivity.rightLanguage.toJSONString();
                        conversationActivity.currentChat.createAt = System.currentTimeMillis();
                        conversationActivity.tv_lan1.setText(conversationActivity.leftLanguage.name1);
                        conversationActivity.tv_value1.setText(conversationActivity.currentChat.str1);
                        conversationActivity.tv_lan2.setText(conversationActivity.rightLanguage.name1);
                        conversationActivity.tv_value2.setText(conversationActivity.currentChat.str2);
                        conversationActivity.tv_value1.setTextColor(CommonUtil.getColor(R.color.base_theme));
                        conversationActivity.tv_value2.setTextColor(CommonUtil.getColor(R.color.darkGrey));
                        conversationActivity.iv_clear1.setVisibility(View.VISIBLE);
                        conversationActivity.iv_clear2.setVisibility(View.GONE);
                        // Saved before speakText is called, so an exception from speakText still
                        // shows the error toast but does not undo the insert.
                        ChatDao.getInstance().insert(conversationActivity.currentChat);
                        conversationActivity.speakText(conversationActivity.rightLanguage, conversationActivity.tv_value2.getText().toString());
                        // Only the translated panel keeps a tap-to-speak listener; the query
                        // panel's listener is removed.
                        conversationActivity.tv_value1.setOnClickListener(null);
                        conversationActivity.tv_value2.setOnClickListener(new ConversationValue2ClickListener(this));
                    } else if (activeSide == 1) {
                        conversationActivity.setEmptyState(false);
                        VoiceChatItem chatItem = conversationActivity.currentChat;
                        chatItem.str1 = conversationActivity.lastQuery;
                        chatItem.str2 = result;
                        chatItem.type = "sender";
                        chatItem.lan1 = conversationActivity.rightLanguage.toJSONString();
                        conversationActivity.currentChat.lan2 = conversationActivity.leftLanguage.toJSONString();
                        conversationActivity.currentChat.createAt = System.currentTimeMillis();
                        conversationActivity.tv_lan1.setText(conversationActivity.leftLanguage.name1);
                        conversationActivity.tv_value1.setText(conversationActivity.currentChat.str2);
                        conversationActivity.tv_lan2.setText(conversationActivity.rightLanguage.name1);
                        conversationActivity.tv_value2.setText(conversationActivity.currentChat.str1);
                        conversationActivity.tv_value2.setTextColor(CommonUtil.getColor(R.color.base_theme));
                        conversationActivity.tv_value1.setTextColor(CommonUtil.getColor(R.color.darkGrey));
                        conversationActivity.iv_clear1.setVisibility(View.GONE);
                        conversationActivity.iv_clear2.setVisibility(View.VISIBLE);
                        ChatDao.getInstance().insert(conversationActivity.currentChat);
                        conversationActivity.speakText(conversationActivity.leftLanguage, conversationActivity.tv_value1.getText().toString());
                        conversationActivity.tv_value2.setOnClickListener(null);
                        conversationActivity.tv_value1.setOnClickListener(new ConversationValue1ClickListener(this));
                    }
                    this.activity.progressDialog.dismiss();
                } catch (Exception unused) {
                    // The retry goes only one level deep, since the marker takes the early return
                    // before this try block is reached again.
                    onPostExecute("[\"ERROR\"]");
                }
            }
        }
    }
}
