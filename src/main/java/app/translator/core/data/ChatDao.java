/*
 * One shared DAO for conversation rows, built on the first getInstance call. Building it also
 * creates the shared database helper if needed.
 */
package app.translator.core.data;

import com.free.translator.item.VoiceChatItem;

import app.translator.core.data.dao.BaseDao;

/**
 * Lazily created shared DAO for VoiceChatItem rows (conversation history).
 */
public class ChatDao extends BaseDao<VoiceChatItem> {
    public static ChatDao instance;

    public ChatDao() {
        super(VoiceChatItem.class);
    }

    public static ChatDao getInstance() {
        // The outer check skips locking once the instance is built. The inner check stops two
        // racing threads from both constructing one.
        if (instance == null) {
            synchronized (ChatDao.class) {
                if (instance == null) {
                    instance = new ChatDao();
                }
            }
        }
        return instance;
    }
}
