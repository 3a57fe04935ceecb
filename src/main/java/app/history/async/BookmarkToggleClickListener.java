/*
 * Click handler on a history row that flips the item's bookmark flag and saves it. When the update
 * reports at least one changed row, it sets the row's bookmark icon to match the flag, refreshes
 * that row and posts a type 3 BookmarkEvent without an item.
 */
package app.history.async;

import android.view.View;

import com.free.translator.activities.history.HistoryAdapter;
import com.free.translator.item.BookmarkItem;
import com.mobile.studio.event.CustomEventBus;

import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;

public class BookmarkToggleClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final BookmarkItem item;
    public final HistoryAdapter.HistoryViewHolder holder;
    public final int position;

    public BookmarkToggleClickListener(HistoryAdapter historyAdapter, BookmarkItem bookmarkItem, HistoryAdapter.HistoryViewHolder historyViewHolder, int position) {
        this.adapter = historyAdapter;
        this.item = bookmarkItem;
        this.holder = historyViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BookmarkItem bookmarkItem = this.item;
        // Flipped before saving, so the update writes the new value.
        if (bookmarkItem.isBookmark) {
            bookmarkItem.isBookmark = false;
        } else {
            bookmarkItem.isBookmark = true;
        }
        if (BookmarkDao.getInstance().update(this.item) > 0) {
            // The icon is set directly as well as through the row refresh that follows.
            this.holder.iv_bookmark.setSelected(this.item.isBookmark);
            this.adapter.notifyItemChanged(this.position);
            CustomEventBus.getInstance().post(new BookmarkEvent(3));
        }
    }
}
