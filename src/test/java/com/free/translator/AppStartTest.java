/*
 * Checks the start path from splash to home, with and without an app-open ad, and the floating
 * translate screen that receives text through ACTION_PROCESS_TEXT. Each test builds its activities
 * with Robolectric, waits on background work through TestSupport.waitFor, and then checks views,
 * toasts and the stored history. Ad fill is switched with AppOpenAd.fillNextLoads, which
 * AppTestBase turns off before each test. A translation server started by a test is stopped in
 * tearDown.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.data.bookmark.BookmarkDao;
import app.stub.TranslateStubServer;

import com.free.translator.activities.FloatActivity;
import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import free.language.translate.translator.R;

/** App start, app-open ad, float translate. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {
    /**
     * Stays null in tests that start no server, and tearDown then has nothing to stop.
     */
    private TranslateStubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivity startSplash() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "free.language.translate.translator.lifecycle-process");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Peeks instead of taking, so repeated polling by waitFor and later assertions all see the
     * same queued intent.
     */
    private static boolean startedHome(SplashActivity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void splashGoesHomeWhenNoAdFills() {
        SplashActivity splash = startSplash();
        // No ad is filled by default, so the splash goes straight on to home and finishes itself.
        waitFor(() -> startedHome(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdIsShownAndItsDismissalLetsSplashGoOn() {
        // Fill is turned on before the splash is built, so its first ad load succeeds.
        AppOpenAd.fillNextLoads(true);
        SplashActivity splash = startSplash();
        TranslateApplication app = (TranslateApplication) splash.getApplication();
        waitFor(() -> app.startupManager.isShowingAd);
        // While the ad shows, the splash has already begun navigating but has not yet started
        // home.
        assertTrue(splash.isNavigating);
        assertTrue(!startedHome(splash));

        // Fill is turned off before the dismissal, so later loads get no ad.
        AppOpenAd.fillNextLoads(false);
        assertTrue(AppOpenAd.dismissShowing());
        // Dismissing the ad is what lets the splash start home, and the manager then no longer
        // reports an ad on screen.
        waitFor(() -> startedHome(splash));
        assertTrue(!app.startupManager.isShowingAd);
    }

    /**
     * Builds the screen with selected text in EXTRA_PROCESS_TEXT under ACTION_PROCESS_TEXT, the
     * form in which the system hands text to an app.
     */
    private FloatActivity startFloat(String text) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        return Robolectric.buildActivity(FloatActivity.class, intent).setup().get();
    }

    @Test
    public void floatTranslatesTextHandedIn() throws Exception {
        server = TestSupport.startServer();
        // blank text finishes at once, as no text does
        assertTrue(startFloat("   ").isFinishing());
        FloatActivity activity = startFloat("Good morning. How are you?");
        waitFor(() -> activity.tv_result.getText().length() > 0);
        // The expected text has each sentence translated on its own and the results joined with a
        // space.
        assertEquals("[es] Good morning. [es] How are you?", activity.tv_result.getText().toString());
        assertEquals(View.GONE, activity.spin_kit.getVisibility());
        // One translation adds exactly one history entry, with the translated text stored as str2.
        assertEquals(1, BookmarkDao.getInstance().getHistory().size());
        assertEquals("[es] Good morning. [es] How are you?", BookmarkDao.getInstance().getHistory().get(0).str2);
    }

    @Test
    public void floatShowsErrorToastWhenServiceFails() throws Exception {
        // No server runs at this point, so the request fails; the spinner hides and the error
        // toast appears.
        FloatActivity activity = startFloat("Good morning.");
        waitFor(() -> activity.spin_kit.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.msg_translation_error), TestSupport.latestToast());

        // an error status from the service fails the same way
        ShadowToast.reset();
        // This time a server answers with an error status instead of being absent, and the screen
        // shows the same toast.
        server = TestSupport.startServer(503, "Service Unavailable");
        FloatActivity refused = startFloat("Good morning.");
        waitFor(() -> refused.spin_kit.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.msg_translation_error), TestSupport.latestToast());
    }
}
