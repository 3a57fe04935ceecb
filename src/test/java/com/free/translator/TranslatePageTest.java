/*
 * Tests the translate page on Home and the input screen against the local HTTPS translation server
 * from TestSupport. That server answers with each sentence prefixed by the target language code,
 * for example "[es] Hello.". Every screen started through start is kept in controllers and
 * destroyed in tearDown, and any running server is stopped, so neither carries over into the next
 * test. The tests cover typed translation, history and recents, empty input, failing replies with
 * retry, skipping a request already in flight, editing and sending from the input screen, the
 * language picker's list, search and pick, the animated swap, and voice input results.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import app.common.CommonUtil;
import app.data.bookmark.BookmarkDao;
import app.lib.core.net.NetClient;
import app.net.RequestParams;
import app.stub.TranslateStubServer;
import app.util.AppUtils;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.InputActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.dialog.SelectLanguageDialog;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Translate page, input screen, language picker, swap, voice input. */
@RunWith(RobolectricTestRunner.class)
public class TranslatePageTest extends AppTestBase {
    /**
     * This stays null in tests that make no network call, so tearDown checks it before stopping.
     */
    private TranslateStubServer server;
    /**
     * These are kept so that tearDown can destroy every screen the test started.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Started screens stay on the shared event bus until destroyed.
        for (ActivityController<?> controller : controllers) {
            // The calls follow lifecycle order, so each resumed screen is paused and stopped
            // before it is destroyed.
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** A tap, then the main looper runs, as it would before the next tap (the binders debounce). */
    private static void click(View view) {
        // The result of performClick is not checked here, unlike the click helpers in the other
        // test classes.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TranslateFragment startHome() {
        HomeActivity home = start(HomeActivity.class, null);
        // The translate page is the first of Home's fragments.
        return (TranslateFragment) home.fragments.get(0);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void typeAndTranslate(TranslateFragment page, String query) {
        page.et_querytext.setText(query);
        // The looper does not run after this tap, so the caller can still see the spinner before
        // the reply is handled.
        page.iv_action.performClick();
    }

    private static boolean showsResult(TranslateFragment page) {
        return page.translate_result_view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void typedQueryTranslatesSavesHistoryAndShowsItAsRecentNextStart() throws Exception {
        // The server starts before Home, so the first translation reaches it.
        server = TestSupport.startServer();
        TranslateFragment page = startHome();
        // With no history yet, the recent section is hidden.
        assertEquals(View.GONE, page.recent_view.getVisibility());

        typeAndTranslate(page, "Hello. Good day");
        assertEquals(View.VISIBLE, page.spin_kit.getVisibility());
        waitFor(() -> showsResult(page));
        assertEquals(View.GONE, page.spin_kit.getVisibility());
        // Each sentence is translated on its own and the results are joined with a space: "Hello.
        // Good day" becomes "[es] Hello. [es] Good day". The default pair is English to Spanish.
        assertEquals("[es] Hello. [es] Good day", text(page.translate_result_view.resultText));
        assertEquals("Spanish", text(page.translate_result_view.resultLangText));

        // The same query again updates its history row instead of adding one; both count.
        page.iv_action.performClick();
        waitFor(() -> showsResult(page));
        List<BookmarkItem> history = BookmarkDao.getInstance().getHistory();
        assertEquals(1, history.size());
        assertEquals("Hello. Good day", history.get(0).str1);
        assertEquals("[es] Hello. [es] Good day", history.get(0).str2);
        assertEquals("English", history.get(0).getLanguageItem1().name1);
        // translate_num counts both runs, even though history kept only one row.
        assertEquals(2, CommonUtil.getPrefInt("translate_num", 0));

        TranslateFragment next = startHome();
        assertEquals(View.VISIBLE, next.recent_view.getVisibility());
        // A second Home reads the history back and shows one recent row.
        assertEquals(1, next.recent_view.recentContainer.getChildCount());
    }

    @Test
    public void emptyInputPromptsAndFailingServiceShowsErrorViewUntilRetry() throws Exception {
        // No server is running yet, so the first real request fails.
        TranslateFragment page = startHome();
        click(page.iv_action);
        // An empty query shows a toast and never starts the spinner.
        assertEquals(page.getString(R.string.home_enter_text_prompt), TestSupport.latestToast());
        assertEquals(View.GONE, page.spin_kit.getVisibility());

        typeAndTranslate(page, "Hello.");
        waitFor(() -> page.spin_kit.getVisibility() == View.GONE);
        assertEquals(page.getString(R.string.msg_translation_error), TestSupport.latestToast());
        assertEquals(View.VISIBLE, page.view_net_error.getVisibility());
        // A failed translation writes no history.
        assertEquals(0, BookmarkDao.getInstance().getHistory().size());

        // a reply that is not the expected array, such as an error page, fails the same way
        ShadowToast.reset();
        server = TestSupport.startServer(200, "<html>Service Unavailable</html>");
        click(page.getView().findViewById(R.id.btn_net_retry));
        waitFor(() -> page.spin_kit.getVisibility() == View.GONE);
        assertEquals(page.getString(R.string.msg_translation_error), TestSupport.latestToast());
        assertEquals(View.VISIBLE, page.view_net_error.getVisibility());
        // Both servers use the same port, so this one has to stop before the next one starts.
        server.stop();

        server = TestSupport.startServer();
        click(page.getView().findViewById(R.id.btn_net_retry));
        // Retry hides the error view right away, before any reply arrives.
        assertEquals(View.GONE, page.view_net_error.getVisibility());
        waitFor(() -> showsResult(page));
        assertEquals("[es] Hello.", text(page.translate_result_view.resultText));

        // The same request while one is still in flight is not sent again.
        RequestParams inFlight = new RequestParams();
        // This URL matches the one the page builds for "Hello." from English to Spanish, so
        // translateInput finds it already pending and adds nothing, which keeps the size at 1.
        inFlight.url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=en&tl=es"
                + "&dt=t&ie=UTF-8&oe=UTF-8&q=Hello.";
        NetClient.instance.pendingRequests.add(inFlight);
        page.translateInput();
        assertEquals(1, NetClient.instance.pendingRequests.size());
    }

    @Test
    public void inputScreenEditsSwapsPicksAndSendsQueryToHome() throws Exception {
        server = TestSupport.startServer();
        TranslateFragment page = startHome();
        // The extras give the input screen the current draft and the saved language pair.
        Intent intent = new Intent().putExtra("content", "draft")
                .putExtra("languageFrom", AppUtils.getSavedFromLanguage())
                .putExtra("languageTo", AppUtils.getSavedToLanguage());
        InputActivity input = start(InputActivity.class, intent);
        assertEquals("draft", text(input.et_querytext));
        assertEquals(View.VISIBLE, input.iv_clear.getVisibility());

        click(input.iv_clear);
        assertEquals("", text(input.et_querytext));
        assertEquals(View.GONE, input.iv_clear.getVisibility());

        click(input.iv_change);
        assertEquals("Spanish", text(input.tv_left_lang));
        assertEquals("English", text(input.tv_right_lang));
        // Swapping on the input screen also changes the static languageFrom that Home reads.
        assertEquals("Spanish", TranslateFragment.languageFrom.name1);

        pickLanguage(input, R.id.ll_right_lang, "French");
        assertEquals("French", text(input.tv_right_lang));
        assertEquals("French", input.toLanguage.name1);
        pickLanguage(input, R.id.ll_left_lang, "German");
        assertEquals("German", input.fromLanguage.name1);

        // Whitespace alone is not sent.
        input.et_querytext.setText("  ");
        click(input.findViewById(R.id.iv_action));
        // Whitespace alone starts no activity.
        assertEquals(null, shadowOf(input).getNextStartedActivity());

        input.et_querytext.setText(" Good night ");
        click(input.findViewById(R.id.iv_action));
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The Home beneath comes to the front, closing the input screen, instead of a new Home.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                input.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // The picks reached Home too, so it translates German -> French.
        assertEquals("Good night", text(page.et_querytext));
        assertEquals("German", text(page.tv_left_lang));
        waitFor(() -> showsResult(page));
        // The reply is tagged [fr] because the target chosen on the input screen reached Home.
        assertEquals("[fr] Good night", text(page.translate_result_view.resultText));
    }

    /** Opens the picker from the given row of the screen and taps the named language. */
    private static void pickLanguage(FragmentActivity activity, int rowId, String name) {
        click(activity.findViewById(rowId));
        // Running the looper again makes sure the picker's show transaction is committed before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        SelectLanguageDialog dialog = (SelectLanguageDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectLanguageDialog.class.getSimpleName());
        assertNotNull(dialog);
        tapRow(dialog, name);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(SelectLanguageDialog dialog, String name) {
        RecyclerView list = dialog.rv_language;
        // This stays -1 when no row has that name, and then no holder is found for it.
        int position = -1;
        for (int i = 0; i < dialog.adapter.items.size(); i++) {
            LanguageItem item = dialog.adapter.items.get(i);
            if (name.equals(item.name1)) {
                position = i;
                break;
            }
        }
        list.scrollToPosition(position);
        // A RecyclerView only creates holders for rows it has laid out, so the list is scrolled
        // and then measured and laid out at phone size to bring the target row into being.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void pickerListsRecentThenAllNarrowsBySearchAndPostsPick() {
        TranslateFragment page = startHome();
        click(page.getView().findViewById(R.id.ll_right_lang));
        shadowOf(Looper.getMainLooper()).idle();
        SelectLanguageDialog dialog = (SelectLanguageDialog) page.getActivity().getSupportFragmentManager()
                .findFragmentByTag(SelectLanguageDialog.class.getSimpleName());
        // First use: the current target is saved as the only recent one, and left out of "all".
        List<SelectLanguageDialog.ListItem> rows = dialog.adapter.items;
        assertEquals(page.getString(R.string.langer_late_text), ((SelectLanguageDialog.GroupHeaderItem) rows.get(0)).title);
        assertEquals("Spanish", rows.get(1).name1);
        assertEquals(page.getString(R.string.langer_all_text), ((SelectLanguageDialog.GroupHeaderItem) rows.get(2)).title);
        // The list holds two group headers and 104 language rows.
        assertEquals(2 + 104, rows.size());

        // "ESPA" finds Spanish, so the search ignores case and matches text beyond the English
        // name.
        dialog.et_search.setText("ESPA");
        // Filtering runs asynchronously, so the test waits for the list to shrink.
        waitFor(() -> dialog.adapter.items.size() == 1);
        assertEquals("Spanish", dialog.adapter.items.get(0).name1);
        dialog.et_search.setText("ital");
        waitFor(() -> dialog.adapter.items.size() == 1 && "Italian".equals(dialog.adapter.items.get(0).name1));

        tapRow(dialog, "Italian");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Italian", text(page.tv_right_lang));
        assertEquals("Italian", TranslateFragment.languageTo.name1);
        // The new target pick goes to the front of the target recents, with the earlier one after
        // it.
        assertEquals(Arrays.asList("Italian", "Spanish"), AppUtils.getRecentLanguages(1));
        assertEquals(null, page.getActivity().getSupportFragmentManager()
                .findFragmentByTag(SelectLanguageDialog.class.getSimpleName()));

        pickLanguage(page.getActivity(), R.id.ll_left_lang, "German");
        assertEquals("German", text(page.tv_left_lang));
        // Source recents keep the same order: the newest pick first, then the previous language.
        assertEquals(Arrays.asList("German", "English"), AppUtils.getRecentLanguages(0));
    }

    @Test
    public void swapExchangesLanguagesWhenAnimationEnds() {
        TranslateFragment page = startHome();
        page.et_querytext.setText("Hello");
        click(page.iv_change);
        // The languages change only when the swap animation ends, so the test waits for that.
        waitFor(() -> "Spanish".equals(text(page.tv_left_lang)));
        assertEquals("English", text(page.tv_right_lang));
        assertEquals("English", TranslateFragment.languageTo.name1);
        // The swap also clears the query text.
        assertEquals("", text(page.et_querytext));
        assertEquals(Arrays.asList("Spanish"), AppUtils.getRecentLanguages(0));
        assertEquals(Arrays.asList("English"), AppUtils.getRecentLanguages(1));
    }

    @Test
    public void recognizerResultFillsQuery() {
        TranslateFragment page = startHome();
        click(page.iv_speak);
        // Voice input goes through startActivityForResult, so the intent is read from the
        // activity's started-for-result list.
        Intent speech = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The recognizer is asked for the current source language, "en".
        assertEquals("en", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        ArrayList<String> results = new ArrayList<>(Arrays.asList("good morning", "good mourning"));
        shadowOf(page.getActivity()).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        // Only the first recognizer result is put into the query.
        assertEquals("good morning", text(page.et_querytext));
        // Once the query has text, the mic is hidden and the action button is shown.
        assertEquals(View.GONE, page.iv_speak.getVisibility());
        assertEquals(View.VISIBLE, page.iv_action.getVisibility());
    }
}
