/*
 * Opens the app's SQLite database through OrmLite, creates the bookmark and voice-chat tables, and
 * caches one DAO per entity class. onCreate hands off to onUpgrade with version 0, so a fresh
 * database takes the same path as an upgrade from below version 8. That path creates any missing
 * tables, then adds the md5 column and fills it for every existing bookmark row. close releases
 * the helper, drops the DAO cache and clears the static instance.
 */
package app.data.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.free.translator.item.BookmarkItem;
import com.free.translator.item.VoiceChatItem;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.common.CommonUtil;
import app.util2.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static DatabaseHelper instance;
    /**
     * Keyed by simple class name. close empties it and sets it to null.
     */
    public Map<String, Dao> daoCache = new HashMap<>();

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        // The factory argument is not used; null is passed to the superclass instead.
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void close() {
        super.close();
        // Clears the static reference so it no longer points at the closed helper.
        instance = null;
        daoCache.clear();
        daoCache = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Passing oldVersion 0 makes the below-8 migration run on a new database as well.
        onUpgrade(database, connectionSource, 0, 0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // createTableIfNotExists leaves existing tables and their rows untouched. A failure
            // here is only logged, and the migration below still runs.
            TableUtils.createTableIfNotExists(connectionSource, BookmarkItem.class);
            TableUtils.createTableIfNotExists(connectionSource, VoiceChatItem.class);
        } catch (Exception e) {
            Logger.logError(e);
        }
        if (oldVersion < 8) {
            try {
                // If the table created above already has an md5 column, this statement throws. The
                // catch below logs it, and the backfill loop in the same try is skipped.
                db.execSQL("ALTER TABLE bookmark ADD COLUMN md5 TEXT;");
                Cursor c = db.rawQuery("SELECT id,str1,str2 from bookmark ", null);
                while (c.moveToNext()) {
                    int id = c.getInt(0);
                    String str1 = c.getString(1);
                    String str2 = c.getString(2);
                    // The hash covers str1 followed by str2, e.g. "hi" and "hola" are hashed as
                    // "hihola". A null column becomes the text "null" through string
                    // concatenation.
                    String md5 = CommonUtil.md5(str1 + str2);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("md5", md5);
                    int result = db.update("bookmark", contentValues, "id=" + id, null);
                    Logger.log("update result=" + result);
                }
                c.close();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }
}
