/*
 * Saves bookmark and history entries through the ORM DAO inherited from BaseDao, and finds
 * existing rows by the md5 field rather than by id. save looks up a stored row with findByMd5. If
 * one exists, save updates that row's history flag, timestamp and md5; otherwise it inserts the
 * new item, so repeating a translation refreshes one row instead of adding a second. getHistory
 * reads back the history rows, newest first.
 */
package app.data.bookmark;

import com.free.translator.item.BookmarkItem;

import app.util2.Logger;
import app.translator.core.data.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDao extends BaseDao<BookmarkItem> {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static BookmarkDao instance;

    public BookmarkDao() {
        super(BookmarkItem.class);
    }

    public static BookmarkDao getInstance() {
        if (instance == null) {
            synchronized (BookmarkDao.class) {
                if (instance == null) {
                    instance = new BookmarkDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the result of update or insert. Only isHistory, createAt and md5 are copied onto a
     * matched row, so its other stored fields keep their old values.
     */
    public int save(BookmarkItem item) {
        BookmarkItem findItem = findByMd5(item);
        if (findItem != null) {
            findItem.isHistory = item.isHistory;
            findItem.createAt = item.createAt;
            findItem.md5 = item.md5;
            return update(findItem);
        } else {
            return insert(item);
        }
    }

    public BookmarkItem findByMd5(BookmarkItem item) {
        try {
            // queryForFirst gives null when no row matches. A query error is logged and also gives
            // null, which makes save insert.
            return dao.queryBuilder().where().like("md5", item.md5()).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("result===" + e.toString());
            return null;
        }
    }

    public List<BookmarkItem> getHistory() {
        List<BookmarkItem> result = new ArrayList<>();
        try {
            // Sorting on createAt descending puts the newest entry first, and only rows with
            // isHistory true are returned. An exception returns the empty list instead.
            return dao.queryBuilder().orderBy("createAt", false).where().eq("isHistory", Boolean.TRUE).query();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("result===" + e.toString());
            return result;
        } catch (Throwable e) {
            // other throwables fall through to the empty result
        }
        return result;
    }
}
