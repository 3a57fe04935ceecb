/*
 * Loads history entries through BookmarkDao.getHistory on a background thread and shows them on
 * the history screen. onPostExecute stores the list in the activity only when the progress view
 * exists. If the activity is still valid, it then hides the progress view, shows the empty-state
 * image for a null or empty list, and sets a new adapter in every case.
 */
package app.history.async;

import android.view.View;

import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.activities.history.HistoryAdapter;
import com.free.translator.item.BookmarkItem;

import java.util.List;

import app.data.bookmark.BookmarkDao;
import app.common.CommonUtil;
import app.base.framework.task.TaskExecutor;

public class HistoryLoadTask extends TaskExecutor.TaskBase {
    public final HistoryActivity activity;

    public HistoryLoadTask(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public Object doInBackground() {
        return BookmarkDao.getInstance().getHistory();
    }

    @Override
    public void onPostExecute(Object result) {
        List<BookmarkItem> list = (List) result;
        if (this.activity.progress != null) {
            this.activity.historyItems = list;
            if (CommonUtil.isContextValid(this.activity)) {
                this.activity.progress.setVisibility(View.GONE);
                List<BookmarkItem> items = this.activity.historyItems;
                if (items == null || items.size() == 0) {
                    // There is no early return here, so an adapter is built even for an empty or
                    // null list.
                    this.activity.iv_empty.setVisibility(View.VISIBLE);
                }
                this.activity.adapter = new HistoryAdapter(this.activity, this.activity.historyItems);
                this.activity.history.setAdapter(this.activity.adapter);
            }
        }
    }
}
