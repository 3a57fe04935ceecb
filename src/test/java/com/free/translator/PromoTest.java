/*
 * Tests the dialogs that HomeActivity shows at startup from config values, and the market list
 * view. The config helper writes straight into AppConfig's loaded JSON by reflection, so a test
 * sets its values before it starts Home. shownDialog runs the main looper and then looks up the
 * dialog fragment tagged with HomeActivity's class name. Preferences written by one Home carry
 * over to the next startHome call in the same test, which is how the closed flag and the dismissal
 * time are tested. The promotion tests cover the store intent, the per-package closed flag, force,
 * close and an empty package. The update test covers a newer version, the same version and the gap
 * after a dismissal.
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

import app.common.CommonUtil;

import com.alibaba.fastjson.JSONObject;
import com.free.translator.activities.HomeActivity;
import com.free.translator.dialog.CustomDialog;
import com.studio.adx.MarketView;
import com.translation.app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.language.translate.translator.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Promotion and update dialogs on Home, market list. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest extends AppTestBase {
    /**
     * This is the app's own package id, used in the store link the update dialog is expected to
     * open.
     */
    private static final String PKG = "free.language.translate.translator";

    /** Sets a loaded config value (AppConfig reads its asset once and exposes no setter). */
    private static void config(String key, Object value) throws Exception {
        // The name must match AppConfig's private field. If it does not, getDeclaredField throws
        // NoSuchFieldException and the test fails before it starts.
        Field values = AppConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((JSONObject) values.get(AppConfig.getInstance())).put(key, value);
    }

    private static HomeActivity startHome() {
        // setup takes the activity through create, start and resume, so dialogs shown at startup
        // are queued by the time it returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static CustomDialog shownDialog(HomeActivity home) {
        // Running the looper carries out pending fragment transactions, such as a dialog's show,
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when no dialog is present. The promotion and update dialogs are both
        // found under this one tag.
        return (CustomDialog) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.class.getName());
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so this fails on a view
        // that has no handler.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Each call takes the returned intent off the list of started activities, so successive
        // calls see successive launches, and a call returns null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void promotionShownThenSkippedAfterClosingUnlessForced() throws Exception {
        // The promotion config is stored as a JSON string inside the config, not as a nested
        // object.
        config("update_config", "{\"package\":\"com.other.app\",\"message\":\"Try our other app\"}");
        HomeActivity home = startHome();
        CustomDialog promo = shownDialog(home);
        TextView message = promo.customView.findViewById(R.id.tv_dialog_message);
        assertEquals("Try our other app", message.getText().toString());
        click(promo.confirmView);
        Intent store = next(home);
        assertEquals("market://details?id=com.other.app", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The closed flag's key includes the package name, so closing one promotion does not
        // silence the promotion for a different package.
        assertTrue(CommonUtil.getPrefs().getBoolean("new_app_close_com.other.app", false));
        // Confirming also dismisses the dialog.
        assertNull(shownDialog(home));

        // A fresh Home reads the closed flag and shows nothing.
        assertNull(shownDialog(startHome()));

        // With force set, the dialog appears even though the closed flag is still stored.
        config("update_config", "{\"package\":\"com.other.app\",\"force\":true}");
        assertTrue(shownDialog(startHome()).isAdded());
    }

    @Test
    public void promotionCloseIconFinishesWhenCloseSetAndEmptyPackageShowsNothing() throws Exception {
        config("update_config", "{\"package\":\"com.other.app\",\"close\":true}");
        HomeActivity home = startHome();
        // With close set, the close icon records the closed flag like confirm does, and it also
        // finishes Home.
        click(shownDialog(home).customView.findViewById(R.id.iv_close));
        assertNull(shownDialog(home));
        assertTrue(CommonUtil.getPrefs().getBoolean("new_app_close_com.other.app", false));
        assertTrue(home.isFinishing());

        // An empty package shows no dialog, even when a message is set.
        config("update_config", "{\"package\":\"\",\"message\":\"nothing\"}");
        assertNull(shownDialog(startHome()));
    }

    @Test
    public void updateDialogForNewerVersionOpensStoreOrRecordsDismissal() throws Exception {
        // A value of 2 counts as newer than the installed build, and 1 at the end of the test does
        // not.
        config("latest_version_code", 2);
        HomeActivity home = startHome();
        CustomDialog update = shownDialog(home);
        assertEquals(home.getString(R.string.update_title), update.titleView.getText().toString());
        click(update.confirmView);
        assertEquals("market://details?id=" + PKG, next(home).getDataString());
        assertNull(shownDialog(home));

        // Clearing every preference removes anything the confirm step stored, so the next Home
        // offers the update again.
        CommonUtil.getPrefs().edit().clear().commit();
        // This value is taken before the dialog opens, so the stored dismissal time can be checked
        // as at or after it.
        long before = System.currentTimeMillis();
        home = startHome();
        click(shownDialog(home).cancelView);
        assertNull(shownDialog(home));
        assertNull(next(home));
        // Cancel stores the current time in upgrade_force_gap, and the next check is measured from
        // that value.
        assertTrue(CommonUtil.getPrefs().getLong("upgrade_force_gap", 0) >= before);
        // not offered again within a day of the dismissal, then offered again
        assertNull(shownDialog(startHome()));
        // Putting the stamp UPDATE_GAP_MILLIS plus 1 ms before "before" makes the gap already
        // over, so the next Home offers the update again.
        CommonUtil.putPref("upgrade_force_gap", before - HomeActivity.UPDATE_GAP_MILLIS - 1);
        assertTrue(shownDialog(startHome()).isAdded());

        config("latest_version_code", 1);
        assertNull(shownDialog(startHome()));
    }

    @Test
    public void marketViewListsEveryAdxEntry() {
        // A plain Activity hosts the view, so only MarketView's own loading and clicks are tested
        // here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketView market = new MarketView(activity);
        activity.setContentView(market);
        // The rows fill in asynchronously, and waitFor runs the looper until all three are there.
        waitFor(() -> market.contentView.getChildCount() == 3);
        // The loading view is hidden once the rows are shown.
        assertEquals(View.GONE, market.loadingView.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = market.contentView.getChildAt(i);
            rows.add(((TextView) row.findViewById(com.studio.adx.R.id.market_title)).getText() + " / "
                    + ((TextView) row.findViewById(com.studio.adx.R.id.market_dec)).getText());
        }
        assertEquals(Arrays.asList("Hot Browser / A fast and light web browser",
                "Hot Downloader / Save videos to watch offline",
                "Video Player / Play every video format on your phone"), rows);
        assertFalse(market.adapter.data.isEmpty());

        // a row shows its bundled icon, and a tap opens the store for its package
        View first = market.contentView.getChildAt(0);
        // The icon comes from a bundled image, so it is a BitmapDrawable without any network
        // fetch.
        assertTrue(((ImageView) first.findViewById(com.studio.adx.R.id.market_icon)).getDrawable() instanceof BitmapDrawable);
        first.performClick();
        // Tapping a row opens the store page for that entry's package.
        assertEquals("market://details?id=com.studio.hotbrowser", next(activity).getDataString());
    }
}
