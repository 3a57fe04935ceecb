/*
 * Loads up to the 40 newest saved chat entries on a background thread and shows them on the
 * conversation history screen. doInBackground writes the query result straight into the activity's
 * messages field and returns null. onPostExecute then reads that same field back, so the two steps
 * share state through the activity rather than through the returned value. A failed query leaves
 * an empty list, which shows the empty-state image instead of the list.
 */
package app.conversation.async;

import android.view.View;

import com.free.translator.activities.conversation.ConversationHistoryActivity;
import com.free.translator.activities.conversation.MessageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.translator.core.data.ChatDao;
import app.translator.core.data.dao.BaseDao;
import app.util2.Logger;
import app.common.CommonUtil;
import app.base.framework.task.TaskExecutor;

public class ConversationHistoryLoadTask extends TaskExecutor.TaskBase<Object> {
    public final ConversationHistoryActivity activity;

    public ConversationHistoryLoadTask(ConversationHistoryActivity conversationHistoryActivity) {
        this.activity = conversationHistoryActivity;
    }

    @Override
    public Object doInBackground() {
        BaseDao baseDao = ChatDao.getInstance();
        Objects.requireNonNull(baseDao);
        List list = new ArrayList();
        try {
            try {
                // Newest first by createAt, capped at 40 rows; on an exception the list stays the
                // empty ArrayList created above.
                list = baseDao.dao.queryBuilder().orderBy("createAt", false).limit(40L).query();
            } catch (Exception exc) {
                exc.printStackTrace();
                Logger.log("result===" + exc.toString());
            }
        } catch (Throwable ignored) {
        }
        activity.messages = list;
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // Skips every view update once the activity context is no longer valid.
        if (!CommonUtil.isContextValid(this.activity)) {
            return;
        }
        if (this.activity.messages.size() == 0) {
            this.activity.iv_empty.setVisibility(View.VISIBLE);
            this.activity.rv_message_list.setVisibility(View.GONE);
        } else {
            this.activity.iv_empty.setVisibility(View.GONE);
            this.activity.rv_message_list.setVisibility(View.VISIBLE);
            MessageAdapter messageAdapter = activity.adapter;
            // The adapter takes the same list object the activity holds, then redraws all rows.
            messageAdapter.items = activity.messages;
            messageAdapter.notifyDataSetChanged();
        }
    }
}
