/*
 * Checks Home's single translate page, the screens its tabs and settings icon open, and back
 * behaviour that depends on the "rate_us" preference. openedBy clicks a view and returns the class
 * name of the intent Home started; reading that intent consumes it, so each call sees only its own
 * launch. Dialogs are looked up by their simple class name as tag after idling the main looper,
 * because they are shown through a fragment transaction.
 */
package com.free.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.CommonUtil;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.conversation.ConversationActivity;
import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.setting.TSettingActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.dialog.ExitDialog;
import com.free.translator.dialog.RateUsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import free.language.translate.translator.R;

/** Home: the translate page, its entries, and back (rate-us until rated, then exit). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private static String openedBy(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTranslatePageAndOpensEntries() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pager holds exactly one page, the translate fragment.
        assertEquals(1, home.viewpager.getAdapter().getCount());
        assertTrue(home.fragments.get(0) instanceof TranslateFragment);
        // The page is resumed together with Home after setup.
        assertTrue(home.fragments.get(0).isResumed());
        assertEquals("Translate", home.viewpager.getAdapter().getPageTitle(0).toString());

        assertEquals(ConversationActivity.class.getName(), openedBy(home, R.id.tab_conversation));
        assertEquals(BookmarkActivity.class.getName(), openedBy(home, R.id.tab_bookmarks));
        assertEquals(TSettingActivity.class.getName(), openedBy(home, R.id.iv_setting));
    }

    @Test
    public void backAsksForRatingUntilRatedThenOffersExit() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With rate_us unset, back shows the rate-us dialog and no exit dialog.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getSimpleName()));
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ExitDialog.class.getSimpleName()));

        // Once rate_us is true, the same Home shows the exit dialog on back.
        CommonUtil.putPref("rate_us", true);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(ExitDialog.class.getSimpleName()));
    }
}
