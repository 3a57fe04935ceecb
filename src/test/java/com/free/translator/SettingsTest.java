/*
 * Tests the settings screen, the app-language chooser, the rate-us dialog and the exit dialog.
 * Screens are built through Robolectric with an optional intent. click runs the main looper after
 * each tap, next takes the latest launched intent, and dialog finds a fragment by its tag after
 * the looper runs. The default Locale is captured when the test instance is created and restored
 * after each test, because the language tests can change it. Preference values written in one step
 * stay in place for the later steps of the same test.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdList;
import app.ads.promo.AdInfo;
import app.common.CommonUtil;
import app.util.AppUtils;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.SplashActivity;
import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.activities.setting.ChooseLanguageActivity;
import com.free.translator.activities.setting.TSettingActivity;
import com.free.translator.dialog.CustomDialog;
import com.free.translator.dialog.ExitDialog;
import com.free.translator.dialog.RateUsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import free.language.translate.translator.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/** Settings screen, app language, rate-us dialog, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    private static final String PKG = "free.language.translate.translator";
    /**
     * Promo banners, the share text and the rate-us row link to this web store prefix, while the
     * store button opens a market: link.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * This is read when JUnit creates the instance for each test, before the test body can change
     * the locale.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(startLocale);
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Only explicit intents have a component, so an implicit intent passed here would throw.
        return intent.getComponent().getClassName();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The caller chooses T, so a fragment of another type fails at the caller's assignment. The
     * method returns null when no fragment has the tag.
     */
    private static <T> T dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T found = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return found;
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void settingsShowsVersionBannersAndOpensEachRow() {
        AdInfo own = new AdInfo("Own", "this app", "adx_fiery.png", PKG);
        // An entry for this app's own package is inserted first to show that settings leaves it
        // out. The finally block removes it from the shared static list, since the list is read
        // when settings starts.
        AdList.ads.add(0, own);
        TSettingActivity settings;
        try {
            HomeActivity home = start(HomeActivity.class, null);
            click(home.findViewById(R.id.iv_setting));
            Intent open = next(home);
            assertEquals(TSettingActivity.class.getName(), target(open));
            settings = start(TSettingActivity.class, open);
        } finally {
            AdList.ads.remove(own);
        }
        // The about row shows the build's version name.
        assertEquals("1.0.1", text(settings.siv_about, R.id.tv_setting_dec).getText().toString());
        // With no saved language, the language row reads "Device language".
        assertEquals("Device language", text(settings.siv_set_language, R.id.tv_setting_dec).getText().toString());

        // one banner per promo entry but this app's own; the ad mark on the first only
        assertEquals(2, settings.adx_list.getChildCount());
        String[] packages = {"hot.fiery.browser", "all.video.downloader.video.saver"};
        String[] titles = {"Hot Browser", "Hot Downloader"};
        for (int i = 0; i < 2; i++) {
            View banner = settings.adx_list.getChildAt(i);
            assertEquals(titles[i], text(banner, com.studio.adx.R.id.native_ad_title).getText().toString());
            // Only the first banner shows the ad mark.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, banner.findViewById(com.studio.adx.R.id.iv_ad_files).getVisibility());
            ImageView icon = banner.findViewById(com.studio.adx.R.id.image_view_icon_view);
            // Icons load in the background, so the loop waits for a bitmap before it taps.
            waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            click(banner.findViewById(com.studio.adx.R.id.native_ad_call_to_action));
            Intent store = next(settings);
            // The referrer is "utm_source=" plus this package, with the "=" URL-encoded as %3D.
            assertEquals(STORE + packages[i] + "&referrer=utm_source%3D" + PKG, store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
        }

        click(settings.findViewById(R.id.ll_setting_bookmark));
        assertEquals(BookmarkActivity.class.getName(), target(next(settings)));
        click(settings.findViewById(R.id.ll_setting_history));
        assertEquals(HistoryActivity.class.getName(), target(next(settings)));
        click(settings.findViewById(R.id.siv_share));
        // Share and feedback open through a chooser, so the real intent is inside EXTRA_INTENT.
        Intent share = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE + PKG));
        click(settings.findViewById(R.id.siv_feedback));
        Intent mail = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        click(settings.findViewById(R.id.siv_rate_us));
        assertEquals("market://details?id=" + PKG, next(settings).getDataString());
        click(settings.findViewById(R.id.siv_privacy));
        assertEquals("https://policy.example/privacy", next(settings).getDataString());
        click(settings.findViewById(R.id.siv_more_apps));
        assertTrue(next(settings).getDataString().contains("store/apps/developer?id="));
        click(settings.siv_set_language);
        Intent language = next(settings);
        assertEquals(ChooseLanguageActivity.class.getName(), target(language));
        click(settings.findViewById(R.id.iv_toobar_back));
        // The toolbar's back icon finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    private static void pick(ChooseLanguageActivity activity, String name) {
        // The index in the languages array is used as the list row position, and performItemClick
        // accepts a null view here.
        int position = Arrays.asList(activity.adapter.languages).indexOf(name);
        // On failure, the assertion message names the language that was missing from the list.
        assertTrue(name, position >= 0);
        activity.lv_select.performItemClick(null, position, position);
    }

    @Test
    public void pickingALanguageRestartsTheAppInThatLocale() {
        ChooseLanguageActivity choose = start(ChooseLanguageActivity.class, null);
        // Row 0 is the device-language entry, and it is selected when no language is saved.
        assertEquals("Device language", choose.adapter.languages[0]);
        assertEquals(0, choose.selectedIndex);
        pick(choose, "Deutsch");
        // Choosing a language different from the saved one asks for a restart in a dialog tagged
        // with the chooser's class name.
        CustomDialog restart = dialog(choose, ChooseLanguageActivity.class.getName());
        assertEquals(choose.getString(R.string.set_language_restart_effect), restart.titleView.getText().toString());
        click(restart.confirmView);
        // The choice is saved as soon as it is confirmed, before the restart.
        assertEquals("Deutsch", CommonUtil.getPrefString("language_name"));
        // The relaunch is scheduled for later, so nothing has been started yet.
        assertNull(next(choose));
        // Advancing the main looper by 500 ms runs the scheduled relaunch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent relaunch = next(choose);
        assertEquals(SplashActivity.class.getName(), target(relaunch));
        // CLEAR_TASK makes the splash screen replace every open screen, not stack on top of them.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(choose.isFinishing());
        // the process ends, so a later "Device language" is not left in the old locale
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // A screen started after the restart picks up German from the saved preference, both in
        // AppUtils and in its resources' configuration.
        TSettingActivity settings = start(TSettingActivity.class, null);
        assertEquals("de", AppUtils.getLocale().getLanguage());
        assertEquals("de", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", text(settings.siv_set_language, R.id.tv_setting_dec).getText().toString());
    }

    @Test
    public void languageListRulesAndDeviceEntry() {
        // Saving a language before the chooser opens shows how a saved entry is placed in the
        // list.
        CommonUtil.putPref("language_name", "Deutsch");
        ChooseLanguageActivity choose = start(ChooseLanguageActivity.class, null);
        String[] rows = choose.adapter.languages;
        // The saved language is moved to row 1, just after the device entry, and the next check
        // shows it is not also listed in its usual place.
        assertEquals("Deutsch", rows[1]);
        assertEquals(1, choose.selectedIndex);
        assertEquals(1, Collections.frequency(Arrays.asList(rows), "Deutsch"));

        // the saved language asks nothing; cancel keeps the saved one
        pick(choose, "Deutsch");
        // Picking the language that is already saved opens no restart dialog.
        assertNull(dialog(choose, ChooseLanguageActivity.class.getName()));
        pick(choose, "English");
        CustomDialog cancel = dialog(choose, ChooseLanguageActivity.class.getName());
        click(cancel.cancelView);
        assertNull(dialog(choose, ChooseLanguageActivity.class.getName()));
        // Cancel leaves the saved language as it was.
        assertEquals("Deutsch", CommonUtil.getPrefString("language_name"));

        // Brazilian Portuguese has a name of its own
        pick(choose, "Português (Brasil)");
        click(SettingsTest.<CustomDialog>dialog(choose, ChooseLanguageActivity.class.getName()).confirmView);
        // The Brazilian entry maps to a language plus the country BR, not to plain "pt".
        assertEquals(new Locale("pt", "BR"), AppUtils.getLocale());

        // the device-language entry stores ""
        pick(choose, "Device language");
        click(SettingsTest.<CustomDialog>dialog(choose, ChooseLanguageActivity.class.getName()).confirmView);
        // An empty stored name stands for the device language, and getSavedLanguageName turns it
        // back into the row's label.
        assertEquals("", CommonUtil.getPrefString("language_name"));
        assertEquals("Device language", AppUtils.getSavedLanguageName());
    }

    private static RateUsDialog openRateUs(HomeActivity home) {
        // While rate_us is not true, back on Home opens the rate-us dialog. Once rate_us is true,
        // back shows the exit dialog instead.
        home.onBackPressed();
        RateUsDialog rate = dialog(home, RateUsDialog.class.getSimpleName());
        // OK stays disabled until a star is picked.
        assertFalse(rate.starOkBtn.isEnabled());
        return rate;
    }

    @Test
    public void rateUsSendsLowRatingsToFeedbackAndHighOnesToTheStore() {
        HomeActivity home = start(HomeActivity.class, null);
        RateUsDialog rate = openRateUs(home);
        click(rate.iv_star_3);
        assertTrue(rate.starOkBtn.isEnabled());
        // Three stars send the user to feedback, and four stars at the next step go to the store,
        // so the split falls between 3 and 4. Either way rate_us is set to true.
        click(rate.starOkBtn);
        Intent mail = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(CommonUtil.getPrefs().getBoolean("rate_us", false));
        assertNull(dialog(home, RateUsDialog.class.getSimpleName()));

        // Resetting the flag makes the next back press open rate-us again.
        CommonUtil.putPref("rate_us", false);
        rate = openRateUs(home);
        click(rate.iv_star_4);
        click(rate.starOkBtn);
        assertEquals("market://details?id=" + PKG, next(home).getDataString());
        assertTrue(CommonUtil.getPrefs().getBoolean("rate_us", false));

        CommonUtil.putPref("rate_us", false);
        rate = openRateUs(home);
        click(rate.exit_app);
        // The dialog's exit control finishes Home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogShowsPromoBannerAndExits() {
        // With rate_us already true, back skips the rating dialog.
        CommonUtil.putPref("rate_us", true);
        HomeActivity home = start(HomeActivity.class, null);
        home.onBackPressed();
        assertNull(dialog(home, RateUsDialog.class.getSimpleName()));
        ExitDialog exit = dialog(home, ExitDialog.class.getSimpleName());
        View banner = exit.rootView;
        assertEquals("Hot Browser", text(banner, com.studio.adx.R.id.native_ad_title).getText().toString());
        // The exit dialog's banner shows the first promo entry, with the ad mark on it.
        assertEquals(View.VISIBLE, banner.findViewById(com.studio.adx.R.id.iv_ad_files).getVisibility());
        click(banner.findViewById(com.studio.adx.R.id.native_ad_call_to_action));
        // The banner's button opens the same referrer-tagged store link as the banners on the
        // settings screen.
        assertEquals(STORE + "hot.fiery.browser&referrer=utm_source%3D" + PKG, next(home).getDataString());
        click(exit.rootView.findViewById(R.id.tv_exit));
        // tv_exit finishes Home.
        assertTrue(home.isFinishing());
    }
}
