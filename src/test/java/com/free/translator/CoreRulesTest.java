/*
 * Checks rules shared across screens. BookmarkDao saves a pair as an upsert keyed by md5 and
 * returns history newest first. A bookmark tap in the translate result view updates a separately
 * started history screen. TaskExecutor runs work off the main thread and delivers the result on
 * it. AppUtils picks a default language pair and keeps a recent-language list for each slot. Only
 * the translating test starts a stub server, and tearDown stops it when set.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import app.base.framework.task.TaskExecutor;
import app.data.bookmark.BookmarkDao;
import app.stub.TranslateStubServer;
import app.util.AppUtils;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Shared rules: bookmark store, event bus, task executor, language pair and recent languages. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest extends AppTestBase {
    private TranslateStubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds an unsaved item; saving is left to the caller, so the same helper also makes probe
     * items for findByMd5.
     */
    private static BookmarkItem item(String str1, String str2, long createAt, boolean history, boolean bookmark) {
        BookmarkItem item = new BookmarkItem();
        item.str1 = str1;
        item.str2 = str2;
        item.createAt = createAt;
        item.isHistory = history;
        item.isBookmark = bookmark;
        return item;
    }

    @Test
    public void bookmarkDaoSaveUpsertsByMd5AndHistoryIsNewestFirst() throws Exception {
        BookmarkDao dao = BookmarkDao.getInstance();
        dao.save(item("Hello", "Hola", 100, true, false));
        dao.save(item("Cat", "Gato", 200, false, true));
        dao.save(item("Dog", "Perro", 300, true, false));
        // A fresh item with the same pair but other flags and createAt finds the stored row, so
        // flags and time play no part in the match.
        int catId = dao.findByMd5(item("Cat", "Gato", 0, false, false)).getId();

        // The bookmarked "Cat" is translated again: the same row becomes history, stays bookmarked.
        assertEquals(1, dao.save(item("Cat", "Gato", 400, true, false)));
        // save reported one changed row and the count stays at 3, so the existing Cat row was
        // updated rather than a second one added.
        assertEquals(3, dao.dao.countOf());

        // Only history rows are expected, ordered by createAt descending: Cat at 400, Dog at 300,
        // Hello at 100.
        List<BookmarkItem> history = dao.getHistory();
        assertEquals(Arrays.asList("Cat", "Dog", "Hello"),
                Arrays.asList(history.get(0).str1, history.get(1).str1, history.get(2).str1));
        // Same id and still bookmarked: the update added the history flag to the row and took the
        // new createAt.
        assertEquals(catId, history.get(0).getId());
        assertTrue(history.get(0).isBookmark);
        assertEquals(400, history.get(0).createAt);
    }

    @Test
    public void resultViewBookmarkEventReachesHistoryScreen() throws Exception {
        server = TestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TranslateFragment fragment = (TranslateFragment) home.fragments.get(0);
        fragment.et_querytext.setText("Hello.");
        // Runs a real translation against the stub so a history row exists before HistoryActivity
        // loads.
        fragment.iv_action.performClick();
        waitFor(() -> fragment.translate_result_view.getVisibility() == View.VISIBLE);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The adapter is set only once the history query has finished.
        waitFor(() -> history.adapter != null);
        assertEquals("[es] Hello.", history.historyItems.get(0).str2);
        assertFalse(history.historyItems.get(0).isBookmark);

        // TResultView posts event 3 on the shared bus; HistoryActivity's subscriber updates its row.
        fragment.translate_result_view.bookmarkButton.performClick();
        // The row object already held in historyItems changes without the screen reloading, and
        // the store is updated too.
        assertTrue(history.historyItems.get(0).isBookmark);
        assertTrue(BookmarkDao.getInstance().getHistory().get(0).isBookmark);
    }

    @Test
    public void taskExecutorHandsResultToMainThread() {
        // Arrays let the anonymous task write back values the test reads after waitFor.
        Thread[] threads = new Thread[2];
        Object[] delivered = new Object[1];
        TaskExecutor.getInstance().execute(new TaskExecutor.TaskBase<String>() {
            @Override
            public String doInBackground() {
                threads[0] = Thread.currentThread();
                return "done";
            }

            @Override
            public void onPostExecute(String result) {
                threads[1] = Thread.currentThread();
                delivered[0] = result;
            }
        });
        // Waits until the main-thread callback has stored the result.
        waitFor(() -> delivered[0] != null);
        assertEquals("done", delivered[0]);
        // The background step must run off the main thread and the callback on it.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }

    private static LanguageItem language(String name) {
        // Only name1 is set, since getRecentLanguages returns names.
        LanguageItem item = new LanguageItem();
        item.name1 = name;
        return item;
    }

    @Test
    public void defaultLanguagePairAndRecentLanguagesKeepThree() {
        // Device language English (the source default) gives Spanish; French gives French.
        assertEquals("en", AppUtils.getSavedFromLanguage().code);
        // With the default device language the pair is English to Spanish.
        assertEquals("es", AppUtils.getSavedToLanguage().code);
        // Switching the device locale to French makes French the default target while the source
        // stays English.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("fr", AppUtils.getSavedToLanguage().code);
        assertEquals("French", AppUtils.getSavedToLanguage().name1);
        assertEquals("en", AppUtils.getSavedFromLanguage().code);

        // Four saves into slot 0 leave the three newest, most recent first; German is dropped.
        for (String name : new String[]{"German", "Italian", "Dutch", "Greek"}) {
            AppUtils.saveRecentLanguage(language(name), 0);
        }
        assertEquals(Arrays.asList("Greek", "Dutch", "Italian"), AppUtils.getRecentLanguages(0));
        // Saving a name already in the list moves it to the front instead of adding a copy.
        AppUtils.saveRecentLanguage(language("Italian"), 0);
        assertEquals(Arrays.asList("Italian", "Greek", "Dutch"), AppUtils.getRecentLanguages(0));
        // Slot 1 is kept apart from slot 0 and is still empty.
        assertEquals(Collections.emptyList(), AppUtils.getRecentLanguages(1));
    }
}
