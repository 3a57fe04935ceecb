/*
 * Drives the conversation screen and its history screen under Robolectric. Activities start
 * through a helper that records each controller so tearDown can pause, stop and destroy them, and
 * tearDown also stops any stub translation server a test started. Speech input is faked by
 * clicking a microphone, reading back the recognizer intent the activity launched and feeding it a
 * result list. Spoken output is read from the text-to-speech shadow. Chats are seeded straight
 * into ChatDao with English and Spanish language JSON, and the tests expect a translation to come
 * back as the source text prefixed with the target code in brackets, such as "[es] Hello.".
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.bookmark.BookmarkDao;
import app.stub.TranslateStubServer;
import app.translator.core.data.ChatDao;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.conversation.ConversationActivity;
import com.free.translator.activities.conversation.ConversationHistoryActivity;
import com.free.translator.dialog.SelectLanguageDialog;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.VoiceChatItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Conversation, conversation history. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends AppTestBase {
    /**
     * Serialized language values written into lan1 and lan2 of seeded chats; only code and name1
     * are set, and the history rows are expected to show name1 "Spanish".
     */
    private static final String EN = "{\"code\":\"en\",\"name1\":\"English\"}";
    private static final String ES = "{\"code\":\"es\",\"name1\":\"Spanish\"}";
    /**
     * Filled by start in launch order; tearDown walks it so no activity built in one test outlives
     * that test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set only by tests that need a working translation service and left null otherwise, which is
     * why tearDown checks it.
     */
    private TranslateStubServer server;

    @After
    public void tearDown() {
        // destroyed activities leave the shared event bus
        for (ActivityController<?> controller : started) {
            // Takes each controller through pause, stop and destroy in that order, since setup
            // left it resumed.
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds the activity with the given intent (null for a plain launch), runs setup to carry it
     * through create, start and resume, then records the controller for tearDown.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens the conversation the way Home does. */
    private ConversationActivity openConversation() {
        // Home is started first so the intent under test is the one Home itself builds, extras
        // included, not a hand-made one.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tab_conversation).performClick();
        // getNextStartedActivity consumes the recorded launch, so a later call sees only what was
        // started after this point.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        return start(ConversationActivity.class, intent);
    }

    /** Taps a microphone and answers the recognizer with what was said. */
    private static void speak(ConversationActivity activity, int micId, String said) {
        // Runs pending main-looper work first so views and listeners set up by earlier posts are
        // ready before the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(micId).performClick();
        // The click must have called startActivityForResult with the speech recognizer action;
        // that request is read back here and answered directly.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The recognized text is padded with spaces, and the tests expect it unpadded in the
        // panes, so the screen has to trim what it receives.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(" " + said + " ")));
        // Delivers RESULT_OK with EXTRA_RESULTS to the activity as if the recognizer had returned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /**
     * The shadow keeps the last text handed to TextToSpeech until it is cleared, so an unchanged
     * value means nothing new was spoken.
     */
    private static String spoken(ConversationActivity activity) {
        return shadowOf(activity.textToSpeech).getLastSpokenText();
    }

    /**
     * Idles the main looper before clicking, for the same reason as speak.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Inserts a finished chat straight into ChatDao without the screen; createAt sets its place in
     * history, where newer chats come first.
     */
    private static VoiceChatItem chat(String str1, long createAt) {
        VoiceChatItem item = new VoiceChatItem();
        item.str1 = str1;
        item.str2 = "[es] " + str1;
        item.lan1 = EN;
        item.lan2 = ES;
        item.createAt = createAt;
        ChatDao.getInstance().insert(item);
        return item;
    }

    @Test
    public void leftAndRightTurnsAreTranslatedSavedAndSpoken() throws Exception {
        server = TestSupport.startServer();
        // Opened through Home so the intent Home builds is also covered.
        ConversationActivity activity = openConversation();

        // Mic 1 is the left speaker: what was said lands in tv_value1 and the Spanish translation
        // in tv_value2.
        speak(activity, R.id.iv_speak_1, "Hello.");
        // waitFor polls until the asynchronous translation has reached the view.
        waitFor(() -> activity.tv_value2.getText().toString().equals("[es] Hello."));
        assertEquals("Hello.", activity.tv_value1.getText().toString());
        assertEquals(View.GONE, activity.tv_content_empty.getVisibility());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("[es] Hello.", spoken(activity));

        // Mic 2 reverses direction: the Spanish text goes to tv_value2 and its English translation
        // to tv_value1.
        speak(activity, R.id.iv_speak_2, "Hola.");
        waitFor(() -> activity.tv_value1.getText().toString().equals("[en] Hola."));
        assertEquals("Hola.", activity.tv_value2.getText().toString());
        assertEquals("[en] Hola.", spoken(activity));

        // Both turns are stored in order; the right turn is stored with Spanish as language 1, so
        // here str1 holds what was said in either direction.
        List<VoiceChatItem> chats = ChatDao.getInstance().dao.queryForAll();
        assertEquals(2, chats.size());
        assertEquals("[es] Hello.", chats.get(0).str2);
        assertEquals("receiver", chats.get(0).type);
        assertEquals("Hola.", chats.get(1).str1);
        assertEquals("es", chats.get(1).getLanguageItem1().code);
    }

    @Test
    public void failingServiceShowsErrorToastAndSavesNothing() throws Exception {
        // No stub server is started here, and the test expects the failure path: an error toast, a
        // closed progress dialog, the empty hint still shown and no chat saved.
        ConversationActivity activity = start(ConversationActivity.class, null);
        speak(activity, R.id.iv_speak_1, "Hello.");
        // A closed progress dialog marks the end of the failed request before the toast and the
        // store are checked.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("Sorry Something went Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.tv_content_empty.getVisibility());
        assertEquals(0, ChatDao.getInstance().dao.countOf());
    }

    @Test
    public void resultActionsAndLanguagePick() throws Exception {
        server = TestSupport.startServer();
        // Started directly, without Home, because only the result-pane actions are under test.
        ConversationActivity activity = start(ConversationActivity.class, null);
        speak(activity, R.id.iv_speak_1, "Hello.");
        waitFor(() -> activity.tv_value2.length() > 0);

        // iv_copy2 copies the right pane, the translation, to the clipboard and shows the copied
        // toast.
        click(activity.findViewById(R.id.iv_copy2));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[es] Hello.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.msg_translation_copied), TestSupport.latestToast());
        // Clearing the last spoken text lets the next assertion prove that iv_voice1 spoke the
        // left pane rather than the translation spoken automatically.
        shadowOf(activity.textToSpeech).clearLastSpokenText();
        click(activity.findViewById(R.id.iv_voice1));
        assertEquals("Hello.", spoken(activity));

        // a pair already in history is bookmarked in place, a second tap un-bookmarks it
        BookmarkItem history = new BookmarkItem();
        // md5() runs before insert so the row is stored with its key filled in; the in-place
        // bookmark below depends on matching this row.
        history.str1 = "Hello.";
        history.str2 = "[es] Hello.";
        history.isHistory = true;
        history.md5();
        BookmarkDao.getInstance().insert(history);
        click(activity.iv_bookmark);
        assertTrue(activity.iv_bookmark.isSelected());
        assertTrue(BookmarkDao.getInstance().dao.queryForId(history.getId()).isBookmark);
        click(activity.iv_bookmark);
        assertFalse(BookmarkDao.getInstance().dao.queryForId(history.getId()).isBookmark);
        // a new pair is saved as a bookmark
        activity.tv_value1.setText("Bye.");
        // Only the left text changes, giving a pair not in the store, so the button inserts a new
        // row whose language 2 is the current right language, Spanish.
        click(activity.iv_bookmark);
        BookmarkItem saved = BookmarkDao.getInstance().dao.queryForEq("str1", "Bye.").get(0);
        assertTrue(saved.isBookmark);
        assertEquals("es", saved.getLanguageItem2().code);

        // the right language picked in the dialog (event 2) is used by the next turn
        click(activity.tv_right_lang);
        // The dialog is shown by a fragment transaction, so the test waits until it is attached
        // under its tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SelectLanguageDialog") != null);
        SelectLanguageDialog dialog = (SelectLanguageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("SelectLanguageDialog");
        // The list must be laid out before a holder exists at position 3, which the next assertion
        // expects to be Afrikaans.
        waitFor(() -> dialog.rv_language.findViewHolderForAdapterPosition(3) != null);
        dialog.rv_language.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("Afrikaans", activity.tv_right_lang.getText().toString());
        // The next turn uses the newly picked right language, so its translation carries the
        // "[af]" prefix.
        speak(activity, R.id.iv_speak_1, "Good night.");
        waitFor(() -> activity.tv_value2.getText().toString().equals("[af] Good night."));
        // the engine has no Afrikaans voice, so the turn is not spoken
        assertEquals("This Language is not supported", TestSupport.latestToast());
        // spoken still returns the earlier "Hello." from iv_voice1, which shows the Afrikaans turn
        // handed nothing to TextToSpeech.
        assertEquals("Hello.", spoken(activity));
        // clear, then back collapses the panes before it leaves
        click(activity.iv_clear1);
        // Clearing the left pane brings the empty hint back; a new turn then hides it so back can
        // be tested with content showing.
        assertEquals(View.VISIBLE, activity.tv_content_empty.getVisibility());
        speak(activity, R.id.iv_speak_1, "Hello.");
        waitFor(() -> activity.tv_content_empty.getVisibility() == View.GONE);
        // The first back only hides ll_content_up and keeps the activity; the second back finishes
        // it.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.ll_content_up.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

    }

    @Test
    public void historyListsSavedChatsAndTapRestoresOne() {
        // Two chats with createAt 1000 and 2000; the newer one is expected at position 0 of the
        // history list.
        chat("Good morning.", 1000);
        chat("Good night.", 2000);
        ConversationActivity activity = start(ConversationActivity.class, null);
        // The toolbar's right icon opens the history screen.
        click(activity.iv_toolbar_right);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationHistoryActivity.class.getName(), intent.getComponent().getClassName());

        ConversationHistoryActivity history = start(ConversationHistoryActivity.class, intent);
        RecyclerView list = history.rv_message_list;
        // Waits until both rows are bound before reading them.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, history.adapter.getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Good night.", ((TextView) first.findViewById(R.id.text_message_body)).getText().toString());
        // The name shown matches name1 of the ES JSON stored with each chat.
        assertEquals("Spanish", ((TextView) first.findViewById(R.id.text_message_name1)).getText().toString());

        // Tapping position 1, the older chat, finishes history and restores that chat into the
        // still-running conversation screen: both panes and the right language.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(history.isFinishing());
        assertEquals(View.GONE, activity.tv_content_empty.getVisibility());
        assertEquals("Good morning.", activity.tv_value1.getText().toString());
        assertEquals("[es] Good morning.", activity.tv_value2.getText().toString());
        assertEquals("Spanish", activity.tv_right_lang.getText().toString());
    }

    @Test
    public void historyKeepsTheNewest40AndShowsEmptyImageWhenNone() {
        // Started with an empty ChatDao, so the empty image is shown and the list hidden.
        ConversationHistoryActivity empty = start(ConversationHistoryActivity.class, null);
        waitFor(() -> empty.iv_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rv_message_list.getVisibility());

        for (int i = 0; i < 41; i++) {
            chat("Line " + i + ".", 1000 + i);
        }
        ConversationHistoryActivity history = start(ConversationHistoryActivity.class, null);
        waitFor(() -> history.adapter.getItemCount() > 0);
        assertEquals(40, history.adapter.getItemCount());
        assertEquals("Line 40.", history.adapter.items.get(0).str1);
        assertEquals("Line 1.", history.adapter.items.get(39).str1);
        assertEquals(View.GONE, history.iv_empty.getVisibility());
    }
}
