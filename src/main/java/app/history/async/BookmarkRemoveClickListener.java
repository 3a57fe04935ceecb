/*
 * Click handler that removes one bookmark row from the bookmark list. An entry that is also a
 * history item stays in the database with isBookmark cleared, and any other entry is deleted by
 * id. Only when exactly one row changed does it remove the row from the adapter, notify the
 * shifted rows and post a type 3 BookmarkEvent carrying the item. Any other row count shows an
 * error toast and leaves the list unchanged.
 */
package app.history.async;

import android.view.View;

import com.free.translator.views.XXToast;

import com.free.translator.activities.history.BookmarkAdapter;
import com.free.translator.item.BookmarkItem;
import com.mobile.studio.event.CustomEventBus;

import java.util.Objects;

import app.data.bookmark.BookmarkDao;
import app.translator.core.data.dao.BaseDao;
import app.translator.core.event.BookmarkEvent;

public class BookmarkRemoveClickListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final BookmarkItem item;
    /**
     * Index into the adapter's items list that is removed on success.
     */
    public final int position;

    public BookmarkRemoveClickListener(BookmarkAdapter bookmarkAdapter, BookmarkItem bookmarkItem, int position) {
        this.adapter = bookmarkAdapter;
        this.item = bookmarkItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int rowsChanged;
        BaseDao baseDao = BookmarkDao.getInstance();
        BookmarkItem item = this.item;
        Objects.requireNonNull(baseDao);
        if (!item.isHistory) {
            rowsChanged = baseDao.deleteById(item.getId());
        } else {
            // Cleared before the update so the stored row gets the new value.
            item.isBookmark = false;
            rowsChanged = baseDao.update(item);
        }
        if (rowsChanged == 1) {
            this.adapter.items.remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            // Asks the rows from the removed position onward to rebind, since their indices have
            // each shifted down by one.
            this.adapter.notifyItemRangeChanged(this.position, this.adapter.items.size());
            this.item.isBookmark = false;
            CustomEventBus.getInstance().post(new BookmarkEvent(3, this.item));
            return;
        }
        XXToast.showToast("Something went Wrong");
    }
}
