/*
 * Shows the translation history in a RecyclerView and lets the user clear it. initView sets up the
 * list, shows the progress bar and starts a HistoryLoadTask on the TaskExecutor, passing it the
 * activity. Clearing goes through a confirmation dialog. Its callback rewrites the stored records,
 * posts a bus event and starts the same load task again. Bookmark events arriving through onEvent
 * copy a changed bookmark flag onto the matching shown item. adapter is not created in this class,
 * but onEvent dereferences it, so it must be set before a type-3 event with a BookmarkItem
 * arrives.
 */
package com.free.translator.activities.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import app.common.CommonUtil;
import com.squareup.otto.Subscribe;
import app.base.framework.task.TaskExecutor;
import app.util2.Logger;
import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;
import app.history.async.HistoryLoadTask;

import com.free.translator.base.TBaseActivity;
import com.free.translator.dialog.CustomDialog;
import com.free.translator.item.BookmarkItem;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends TBaseActivity {

    @Bind(R.id.tv_toobar_title)
    public TextView tv_title;

    @Bind(R.id.iv_toolbar_right)
    public ImageView iv_right;

    @Bind(R.id.recycler_view)
    public RecyclerView history;

    @Bind(R.id.progress)
    public ProgressBar progress;

    @Bind(R.id.iv_empty)
    public ImageView iv_empty;

    /**
     * The list onEvent searches by id and then hands to the adapter as its items.
     */
    public List<BookmarkItem> historyItems = new ArrayList<>();
    public HistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookmark;
    }

    @Override
    public void initView(View view) {
        tv_title.setText(R.string.his_title);
        // The right toolbar icon acts as the clear-history button, which onClick routes to
        // clearHistory.
        iv_right.setVisibility(View.VISIBLE);
        history.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        history.setItemAnimator(new DefaultItemAnimator());

        // The progress bar is shown before the load starts; nothing in this class hides it again.
        progress.setVisibility(View.VISIBLE);
        TaskExecutor.getInstance().execute(new HistoryLoadTask(this));
    }

    @OnClick({R.id.iv_toobar_back, R.id.iv_toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toobar_back:
                finish();
                break;
            case R.id.iv_toolbar_right:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        CustomDialog dialog = new CustomDialog();
        dialog.context = HistoryActivity.this;
        dialog.title = CommonUtil.getString(R.string.his_clear_history_message);
        dialog.confirmText = CommonUtil.getString(R.string._ok);
        dialog.cancelText = CommonUtil.getString(R.string._cancel);
        dialog.confirmCallback = new CustomDialog.DialogCallback() {
            @Override
            public void onAction(CustomDialog dialog) {
                BookmarkDao dao = BookmarkDao.getInstance();

                // Records that are also bookmarks only lose their history flag, so they survive as
                // bookmarks; all other history records are deleted by id.
                List<BookmarkItem> all = dao.getHistory();
                for (BookmarkItem item : all) {
                    if (item.isBookmark) {
                        item.isHistory = false;
                        dao.update(item);
                    } else {
                        dao.deleteById(item.getId());
                    }
                }
                // Starts as an empty list, so if the query below throws, the delete further down
                // receives an empty list and removes nothing.
                List<BookmarkItem> result = new ArrayList<>();
                // anything thrown while querying, even from the handler, is ignored
                try {
                    try {
                        // This second pass deletes every record that is neither history nor
                        // bookmark. For example, a row with isHistory false and isBookmark false
                        // is removed, even if it was not returned by getHistory above.
                        result = dao.dao.queryBuilder().where().eq("isHistory", false).and().eq("isBookmark", false).query();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("result===" + e.toString());
                    }
                } catch (Throwable ignored) {
                }

                // If dao.dao were null, the query above would already have thrown inside the
                // swallowed try, leaving result empty.
                if (dao.dao != null) {
                    try {
                        result.size();
                        dao.dao.delete(result);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
                // Posts a type-4 BookmarkEvent on the shared bus. This class's own onEvent reacts
                // only to type 3, so it ignores this event.
                CustomEventBus.getInstance().post(new BookmarkEvent(4));

                dialog.dismiss();

                // Reloads the list from storage after clearing, using the same path as initView.
                progress.setVisibility(View.VISIBLE);
                TaskExecutor.getInstance().execute(new HistoryLoadTask(HistoryActivity.this));
            }
        };
        dialog.cancelCallback = null;
        dialog.showFromContext();
    }

    @Subscribe
    public void onEvent(BookmarkEvent event) {

        // Only type 3 with a BookmarkItem payload is handled. The first shown item with the same
        // id gets the payload's isBookmark value. For example, a payload with id 7 and isBookmark
        // false clears the flag on the row whose id is 7, and then the whole list is re-bound.
        if (event.type == 3) {
            if (event.data instanceof BookmarkItem) {
                BookmarkItem item = (BookmarkItem) event.data;
                for (int i = 0; i < historyItems.size(); i++) {
                    if (item.getId() == historyItems.get(i).getId()) {
                        historyItems.get(i).isBookmark = item.isBookmark;
                        break;
                    }
                }
                adapter.items = historyItems;
                adapter.notifyDataSetChanged();

                // Nothing is removed here, so the empty image is just re-synced with the current
                // item count.
                if (adapter.getItemCount() == 0) {
                    iv_empty.setVisibility(View.VISIBLE);
                } else {
                    iv_empty.setVisibility(View.GONE);
                }
            }
        }
    }
}
