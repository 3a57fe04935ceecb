/*
 * Every DAO shares one process-wide DatabaseHelper, created on first use from the stored
 * application context. Each DAO then asks that helper for the ORMLite Dao of its entity, keyed by
 * Integer ids. SQLExceptions are logged and turned into a null dao or a 0 result.
 */
package app.translator.core.data.dao;

import com.j256.ormlite.dao.Dao;

import app.AppHolder;
import app.data.bookmark.DatabaseHelper;
import app.util2.Logger;

import java.sql.SQLException;

/**
 * ORMLite access to one entity class through the shared DatabaseHelper. Write methods return the
 * number of rows changed, or 0 when the database reports an error.
 */
public class BaseDao<T> {
    public Dao<T, Integer> dao;

    @SuppressWarnings("unchecked")
    public BaseDao(Class<T> clazz) {
        // Locking the helper class lets only one constructor create the helper when DAOs are built
        // on several threads.
        synchronized (DatabaseHelper.class) {
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = new DatabaseHelper(AppHolder.getInstance().context, "translator.db", null, 8);
            }
        }
        try {
            dao = DatabaseHelper.instance.getDao(clazz);
        } catch (SQLException e) {
            // If the lookup fails, dao stays null.
            Logger.logError(e);
        }
    }

    public int insert(T item) {
        try {
            // create returns the number of rows stored, normally 1, so 0 means nothing was
            // inserted.
            return dao.create(item);
        } catch (SQLException e) {
            Logger.logError(e);
            return 0;
        }
    }

    public int update(T item) {
        try {
            return dao.update(item);
        } catch (SQLException e) {
            Logger.logError(e);
            return 0;
        }
    }

    public int deleteById(int id) {
        try {
            return dao.deleteById(id);
        } catch (SQLException e) {
            Logger.logError(e);
            return 0;
        }
    }
}
