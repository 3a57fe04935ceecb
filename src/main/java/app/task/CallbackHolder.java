package app.task;

import android.content.Context;

import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;

/**
 * One pending camera translation: the screen that asked, the text and language pair sent, and the
 * listener told about the result.
 */
public class CallbackHolder {
    public Context context;
    public String query;
    public LanguageItem sourceLanguage;
    public LanguageItem targetLanguage;
    public OnTranslateListener listener;

    public void setOnTranslateListener(OnTranslateListener listener) {
        this.listener = listener;
    }

    /**
     * Told about a translation that was saved to history.
     */
    public interface OnTranslateListener {
        void onTranslated(BookmarkItem item);
    }
}
