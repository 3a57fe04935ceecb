/*
 * Loads bookmarked entries on a background thread, newest first, and shows them on the bookmark
 * screen. doInBackground returns the query result. onPostExecute stores that result in the
 * activity, hides the progress indicator, and either shows the empty-state image or builds a new
 * adapter on that list. A failed query yields an empty list, so it appears as an empty screen.
 */
package app.history.async;

import android.view.View;

import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.history.BookmarkAdapter;
import com.free.translator.item.BookmarkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.bookmark.BookmarkDao;
import app.translator.core.data.dao.BaseDao;
import app.util2.Logger;
import app.common.CommonUtil;
import app.base.framework.task.TaskExecutor;

public class BookmarkLoadTask extends TaskExecutor.TaskBase {
    public final BookmarkActivity activity;

    public BookmarkLoadTask(BookmarkActivity bookmarkActivity) {
        this.activity = bookmarkActivity;
    }

    @Override
    public Object doInBackground() {
        BaseDao baseDao = BookmarkDao.getInstance();
        Objects.requireNonNull(baseDao);
        List list = new ArrayList();
        try {
            try {
                // Only rows with isBookmark true, ordered by createAt descending, with no row
                // limit.
                list = baseDao.dao.queryBuilder().orderBy("createAt", false).where().eq("isBookmark", true).query();
            } catch (Exception exc) {
                exc.printStackTrace();
                Logger.log("result===" + exc.toString());
            }
        } catch (Throwable ignored) {
        }
        return list;
    }

    @Override
    public void onPostExecute(Object result) {
        // Stored even when the activity is no longer valid; only the view updates are skipped.
        this.activity.bookmarkItems = (List) result;
        if (CommonUtil.isContextValid(this.activity)) {
            this.activity.progress.setVisibility(View.GONE);
            List<BookmarkItem> list = this.activity.bookmarkItems;
            if (list == null || list.size() == 0) {
                this.activity.iv_empty.setVisibility(View.VISIBLE);
                // With no items, no adapter is created or set.
                return;
            }
            this.activity.adapter = new BookmarkAdapter(this.activity, this.activity.bookmarkItems);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
        }
    }
}
