/*
 * Robolectric tests for the translation result UI: TResultView's actions on the home page's
 * translate tab, the two screens that TranslateResultActivity.start chooses between, the enlarge
 * screen, and the recent-translation rows. Tests seed BookmarkDao through saveHistory and drive
 * views with clicks. They then check the clipboard, the latest toast, Robolectric's TextToSpeech
 * and started-intent shadows, and the stored rows. An Events recorder on the app bus captures
 * BookmarkEvents between setUp and tearDown. Only resultActionsOnTranslatePage starts the stub
 * translation server, and its assertions expect the reply to be "[es] " followed by the query.
 */
package com.free.translator;

import static com.free.translator.TestSupport.latestToast;
import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import app.data.bookmark.BookmarkDao;
import app.stub.TranslateStubServer;
import app.translator.core.event.BookmarkEvent;
import app.util.AppUtils;

import com.alibaba.fastjson.JSONObject;
import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.InputActivity;
import com.free.translator.activities.TranslateEnlargeActivity;
import com.free.translator.activities.TranslateResultActivity;
import com.free.translator.activities.TranslateResultActivity1;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.item.BookmarkItem;
import com.free.translator.views.RecentView;
import com.free.translator.views.TResultView;
import com.mobile.studio.event.CustomEventBus;
import com.squareup.otto.Subscribe;
import com.translation.app.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.language.translate.translator.R;

import java.lang.reflect.Field;

/** Result actions (TResultView), result screens, enlarge screen, recent rows. */
@RunWith(RobolectricTestRunner.class)
public class TranslateResultTest extends AppTestBase {
    /**
     * Set only by tests that need translations from the stub server; tearDown stops it only when
     * it was set.
     */
    private TranslateStubServer server;
    /**
     * JUnit builds a new test object for each test, so last starts null in each one, and
     * resultViewNeedsTextAndAStoredRow relies on that.
     */
    private final Events events = new Events();

    /** Records the bookmark events posted on the app's bus. */
    public static class Events {
        BookmarkEvent last;

        /**
         * Otto routes posts to this handler by the annotation and the BookmarkEvent parameter
         * type.
         */
        @Subscribe
        public void onEvent(BookmarkEvent event) {
            // Only the newest event is kept, because each post overwrites the one before.
            last = event;
        }
    }

    @Before
    public void setUp() {
        // Registered before any test step, so bookmark taps made by the test are recorded.
        CustomEventBus.getInstance().register(events);
    }

    @After
    public void tearDown() throws Exception {
        // The bus is reached through getInstance, so unregistering keeps this test's recorder from
        // receiving events posted by later tests.
        CustomEventBus.getInstance().unRegister(events);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Takes both languages from the saved from/to settings, which is why the result screens show
     * English and Spanish for these rows. md5() is called once the fields are filled and before
     * saving, and storedBookmark later looks the row up with findByMd5.
     */
    private static BookmarkItem saveHistory(String str1, String str2, long createAt, boolean isHistory) {
        BookmarkItem item = new BookmarkItem();
        item.lan1 = AppUtils.getSavedFromLanguage().toJSONString();
        item.lan2 = AppUtils.getSavedToLanguage().toJSONString();
        item.str1 = str1;
        item.str2 = str2;
        item.createAt = createAt;
        item.isHistory = isHistory;
        item.md5();
        BookmarkDao.getInstance().save(item);
        return item;
    }

    /**
     * Reads the row back from the DAO, not from the in-memory item, so it sees what a tapped view
     * wrote.
     */
    private static boolean storedBookmark(BookmarkItem item) {
        return BookmarkDao.getInstance().findByMd5(item).isBookmark;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) TranslateApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. This fails with an exception if nothing has
        // been copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String spoken(TextToSpeech tts) {
        // Robolectric's shadow keeps the last text passed to speak and gives null if speak was
        // never called, which the empty-result test checks.
        return shadowOf(tts).getLastSpokenText();
    }

    /** Clicks a view and lets ButterKnife's debounce re-enable clicks. */
    private static void click(View view) {
        view.performClick();
        // Running the queued main-looper tasks also lets any work the click posted finish before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Activity activity) {
        // The shadow hands out each started intent once, so a second call sees only later starts,
        // or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static HomeActivity startHome() {
        // setup() drives the activity through create, start and resume. Fragment 0 is the
        // translate page.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TranslateFragment page = (TranslateFragment) home.fragments.get(0);
        // Tests read recent_view right after this returns, so it waits until the page has set the
        // field.
        waitFor(() -> page.recent_view != null);
        return home;
    }

    @Test
    public void resultActionsOnTranslatePage() throws Exception {
        server = TestSupport.startServer();
        HomeActivity home = startHome();
        TranslateFragment page = (TranslateFragment) home.fragments.get(0);
        // Tapping iv_action with this query sends it to the stub server.
        page.et_querytext.setText("Hello.");
        click(page.iv_action);
        TResultView result = page.translate_result_view;
        // The result comes back from the server later, so the test waits for the view to show
        // instead of asserting at once.
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("[es] Hello.", result.resultText.getText().toString());
        assertEquals("Spanish", result.resultLangText.getText().toString());

        result.copyButton.performClick();
        assertEquals("[es] Hello.", clipboard());
        assertEquals(home.getString(R.string.msg_translation_copied), latestToast());

        result.speakButton.performClick();
        assertEquals("[es] Hello.", spoken(result.mTextToSpeech));
        // Speech uses the target language, "es", not the source language.
        assertEquals("es", shadowOf(result.mTextToSpeech).getCurrentLanguage().getLanguage());

        result.fullscreenButton.performClick();
        Intent enlarge = shadowOf(home).getNextStartedActivity();
        assertEquals(TranslateEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        // The enlarge screen receives the whole BookmarkItem under "item", and its str2 is the
        // translated text.
        assertEquals("[es] Hello.", ((BookmarkItem) enlarge.getSerializableExtra("item")).str2);

        // The row is fetched before the tap; it is the history row that this translation just
        // saved.
        BookmarkItem row = BookmarkDao.getInstance().getHistory().get(0);
        result.bookmarkButton.performClick();
        assertTrue(result.bookmarkButton.isSelected());
        assertTrue(storedBookmark(row));
        // A bookmark toggle must post an event of type 3.
        assertEquals(3, events.last.type);
        // A second tap undoes the bookmark in both the view and the stored row.
        result.bookmarkButton.performClick();
        assertFalse(result.bookmarkButton.isSelected());
        assertFalse(storedBookmark(row));
    }

    @Test
    public void resultViewNeedsTextAndAStoredRow() {
        // A bare Activity hosts the view, so any activity start shows up on this host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TResultView result = new TResultView(host);
        result.setLanguageTo(AppUtils.getSavedToLanguage());
        BookmarkItem empty = new BookmarkItem();
        // An item with neither text nor a stored row, so every action must be refused.
        result.showResult(empty);
        for (View action : new View[]{result.copyButton, result.speakButton, result.fullscreenButton,
                result.bookmarkButton}) {
            action.performClick();
            // Each of the four buttons, including bookmark and fullscreen, gives the same toast.
            assertEquals("No Text!", latestToast());
        }
        assertNull(spoken(result.mTextToSpeech));
        // Fullscreen opened nothing, because the intent queue is still empty.
        assertNull(shadowOf(host).getNextStartedActivity());

        // A result never saved: the bookmark tap changes nothing and posts no event.
        BookmarkItem unsaved = new BookmarkItem();
        unsaved.str1 = "Hi";
        unsaved.str2 = "Hola";
        result.showResult(unsaved);
        result.bookmarkButton.performClick();
        assertFalse(result.bookmarkButton.isSelected());
        // No event was posted, so last keeps its initial null.
        assertNull(events.last);

        // An empty result keeps the text shown before.
        result.showResult(empty);
        assertEquals("Hola", result.resultText.getText().toString());
    }

    @Test
    public void defaultResultScreenShowsItemAndActs() {
        BookmarkItem item = saveHistory("Hello.", "[es] Hello.", 1, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With type_translate_result not set, start opens TranslateResultActivity1 rather than
        // TranslateResultActivity.
        TranslateResultActivity.start(host, item);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TranslateResultActivity1.class.getName(), next.getComponent().getClassName());

        TranslateResultActivity1 screen = Robolectric.buildActivity(TranslateResultActivity1.class, next).setup().get();
        assertEquals("English", screen.tv_left_lang.getText().toString());
        assertEquals("Spanish", screen.tv_right_lang.getText().toString());
        assertEquals("Hello.", screen.et_querytext.getText().toString());
        TResultView result = screen.translate_result_view;
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("[es] Hello.", result.resultText.getText().toString());

        result.copyButton.performClick();
        assertEquals("[es] Hello.", clipboard());
        result.speakButton.performClick();
        assertEquals("[es] Hello.", spoken(result.mTextToSpeech));
        result.bookmarkButton.performClick();
        assertTrue(storedBookmark(item));
        assertEquals(3, events.last.type);

        // Tapping the query field hands its text to InputActivity under "content" and closes the
        // result screen.
        click(screen.et_querytext);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Hello.", edit.getStringExtra("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void configuredResultScreenShowsItemAndActs() throws Exception {
        // The private values map of the AppConfig instance is reached by reflection, and
        // type_translate_result is set to true in it, so start opens TranslateResultActivity
        // itself.
        Field values = AppConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((JSONObject) values.get(AppConfig.getInstance())).put("type_translate_result", true);
        BookmarkItem item = saveHistory("Hello.", "[es] Hello.", 1, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TranslateResultActivity.start(host, item);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TranslateResultActivity.class.getName(), next.getComponent().getClassName());

        TranslateResultActivity screen = Robolectric.buildActivity(TranslateResultActivity.class, next).setup().get();
        assertEquals("English", screen.tv_lan1.getText().toString());
        assertEquals("Spanish", screen.tv_lan2.getText().toString());
        assertEquals("Hello.", screen.tv_value1.getText().toString());
        assertEquals("[es] Hello.", screen.tv_value2.getText().toString());

        // This screen has a separate copy and voice button for each side: the 1 buttons act on the
        // source text and the 2 buttons on the translation.
        click(screen.findViewById(R.id.iv_copy1));
        assertEquals("Hello.", clipboard());
        click(screen.findViewById(R.id.iv_copy2));
        assertEquals("[es] Hello.", clipboard());
        assertEquals(screen.getString(R.string.msg_translation_copied), latestToast());
        click(screen.findViewById(R.id.iv_voice1));
        assertEquals("Hello.", spoken(screen.textToSpeech));
        // The source side is spoken in "en", the saved source language.
        assertEquals("en", shadowOf(screen.textToSpeech).getCurrentLanguage().getLanguage());
        click(screen.findViewById(R.id.iv_voice2));
        assertEquals("[es] Hello.", spoken(screen.textToSpeech));

        click(screen.iv_bookmark);
        assertTrue(screen.iv_bookmark.isSelected());
        assertTrue(storedBookmark(item));
        assertEquals(3, events.last.type);

        // Tapping the source text goes to InputActivity the same way the query field does on the
        // default screen.
        click(screen.tv_value1);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Hello.", edit.getStringExtra("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enlargeScreenShowsAndSpeaksText() {
        BookmarkItem item = saveHistory("Hello.", "[es] Hello.", 1, true);
        // Built the same way the fullscreen button builds its intent, with the item under "item".
        Intent intent = new Intent().putExtra("item", item);
        TranslateEnlargeActivity screen = Robolectric.buildActivity(TranslateEnlargeActivity.class, intent).setup().get();
        assertEquals("[es] Hello.", screen.tv_value.getText().toString());
        click(screen.findViewById(R.id.iv_toolbar_speak));
        assertEquals("[es] Hello.", spoken(screen.textToSpeech));
        assertEquals("es", shadowOf(screen.textToSpeech).getCurrentLanguage().getLanguage());
        // The back button id is spelled iv_toobar_back, unlike iv_toolbar_speak.
        click(screen.findViewById(R.id.iv_toobar_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recentRowsToggleOpenAndShowAll() {
        // createAt runs from 1 to 6, so q6 is the newest history row.
        for (int i = 1; i <= 6; i++) {
            saveHistory("q" + i, "a" + i, i, true);
        }
        // This row is newer than all six but is not history, so it is not among the rows shown.
        saveHistory("kept", "only a bookmark", 9, false);
        HomeActivity home = startHome();
        RecentView recent = ((TranslateFragment) home.fragments.get(0)).recent_view;
        assertEquals(View.VISIBLE, recent.getVisibility());
        // Six history rows give five children, with the newest first: q6.
        assertEquals(5, recent.recentContainer.getChildCount());
        View first = recent.recentContainer.getChildAt(0);
        assertEquals("q6", ((TextView) first.findViewById(R.id.str1)).getText().toString());

        first.findViewById(R.id.iv_bookmark).performClick();
        assertTrue(first.findViewById(R.id.iv_bookmark).isSelected());
        // getHistory().get(0) is the q6 row, so the row's bookmark tap reached the DAO.
        assertTrue(BookmarkDao.getInstance().getHistory().get(0).isBookmark);

        first.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Opening a row uses the default result screen, because the config flag is not set in this
        // test.
        assertEquals(TranslateResultActivity1.class.getName(), open.getComponent().getClassName());
        assertEquals("q6", ((BookmarkItem) open.getSerializableExtra("item")).str1);

        // With six history rows, the show-all link is visible and opens HistoryActivity.
        assertEquals(View.VISIBLE, recent.showAllView.getVisibility());
        recent.showAllView.performClick();
        assertEquals(HistoryActivity.class.getName(), startedClass(home));
    }

    @Test
    public void recentListHidesShowAllUnderFiveAndItselfWhenEmpty() {
        // With no rows at all, the whole recent view is GONE.
        HomeActivity empty = startHome();
        assertEquals(View.GONE, ((TranslateFragment) empty.fragments.get(0)).recent_view.getVisibility());

        saveHistory("q1", "a1", 1, true);
        saveHistory("q2", "a2", 2, true);
        // A new HomeActivity is built after saving, so the page reads the two new rows.
        RecentView recent = ((TranslateFragment) startHome().fragments.get(0)).recent_view;
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(2, recent.recentContainer.getChildCount());
        // With only two rows, the show-all link stays hidden.
        assertEquals(View.GONE, recent.showAllView.getVisibility());
    }
}
