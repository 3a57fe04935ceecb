/*
 * Exercises the history and bookmark list screens against rows seeded straight into BookmarkDao,
 * each an English to Spanish pair with its md5 set. During one test the class subscribes itself to
 * CustomEventBus and records the type of every BookmarkEvent, so it can check that clearing
 * history posts an event. Activities are built through start, which records their controllers for
 * the After method to destroy. rowView waits for RecyclerView layout before it returns a row.
 * Opening a row is checked through the next started intent, which must carry an item with the same
 * id as a serializable extra.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;

import com.free.translator.activities.HomeActivity;
import com.free.translator.activities.history.BookmarkActivity;
import com.free.translator.activities.history.HistoryActivity;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.dialog.CustomDialog;
import com.free.translator.item.BookmarkItem;
import com.free.translator.views.RecentView;
import com.mobile.studio.event.CustomEventBus;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/** History screen, bookmark screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryBookmarkTest extends AppTestBase {
    /**
     * Types of the BookmarkEvents received while this object is registered on the bus.
     */
    private final List<Integer> events = new ArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        // destroyed activities leave the shared event bus
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Otto calls this for each posted BookmarkEvent, but only between register and unRegister.
     */
    @Subscribe
    public void onEvent(BookmarkEvent event) {
        events.add(event.type);
    }

    /**
     * Inserts a pair whose createAt sets its order; the history and bookmark flags decide which
     * lists show it.
     */
    private static BookmarkItem row(String str1, long createAt, boolean history, boolean bookmark) {
        BookmarkItem item = new BookmarkItem();
        item.str1 = str1;
        item.str2 = "[es] " + str1;
        item.lan1 = "{\"code\":\"en\",\"name1\":\"English\"}";
        item.lan2 = "{\"code\":\"es\",\"name1\":\"Spanish\"}";
        item.isHistory = history;
        item.isBookmark = bookmark;
        item.createAt = createAt;
        // md5() runs before insert so the row is stored with its key set.
        item.md5();
        BookmarkDao.getInstance().insert(item);
        return item;
    }

    private static BookmarkItem stored(BookmarkItem item) throws Exception {
        // Reads the row again by id so assertions see the stored state, not the in-memory item;
        // null means the row was deleted.
        return BookmarkDao.getInstance().dao.queryForId(item.getId());
    }

    /** The row view at a list position, once the list has laid it out. */
    private static View rowView(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks the launched class by prefix and compares the id of the item passed in the "item"
     * extra.
     */
    private static void assertOpens(Activity activity, BookmarkItem item) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().startsWith(
                "com.free.translator.activities.TranslateResultActivity"));
        assertEquals(item.getId(), ((BookmarkItem) next.getSerializableExtra("item")).getId());
    }

    @Test
    public void historyListsTogglesOpensAndClearsKeepingBookmarks() throws Exception {
        BookmarkItem older = row("Good night.", 1000, true, false);
        BookmarkItem newer = row("Hello.", 2000, true, false);
        // This bookmark-only row must stay out of history and the recent view, which each expect
        // two rows.
        row("Only a bookmark.", 3000, false, true);
        HomeActivity home = start(HomeActivity.class, null);
        RecentView recent = ((TranslateFragment) home.fragments.get(0)).recent_view;
        // Home's recent view already lists the two history rows before the history screen opens.
        assertEquals(2, recent.recentContainer.getChildCount());
        HistoryActivity activity = start(HistoryActivity.class, null);
        // Registered after both activities are set up, so only events from the actions below are
        // collected.
        CustomEventBus.getInstance().register(this);
        try {
            waitFor(() -> activity.adapter != null);
            assertEquals(View.GONE, activity.progress.getVisibility());
            assertEquals(2, activity.adapter.getItemCount());
            View first = rowView(activity.history, 0);
            assertEquals("Hello.", text(first, R.id.str1));
            assertEquals("[es] Good night.", text(rowView(activity.history, 1), R.id.str2));

            // toggle the newest row's bookmark on, then open the older row
            View star = first.findViewById(R.id.iv_bookmark);
            // The star on the newest row is selected at once and the stored row becomes a
            // bookmark.
            star.performClick();
            assertTrue(star.isSelected());
            assertTrue(stored(newer).isBookmark);
            // The recent view on Home, a different screen, reflects the same toggle.
            assertTrue(recent.recentContainer.getChildAt(0).findViewById(R.id.iv_bookmark).isSelected());
            rowView(activity.history, 1).performClick();
            assertOpens(activity, older);

            // clear through the confirm dialog
            activity.iv_right.performClick();
            // The clear button asks first through a CustomDialog tagged with the activity's class
            // name; nothing is cleared until confirm is tapped.
            waitFor(() -> activity.getSupportFragmentManager()
                    .findFragmentByTag(HistoryActivity.class.getName()) != null);
            CustomDialog dialog = (CustomDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag(HistoryActivity.class.getName());
            dialog.confirmView.performClick();
            // Clearing deletes the history-only row, while the bookmarked row stays with isHistory
            // cleared, leaving two rows in the store.
            waitFor(() -> activity.adapter.getItemCount() == 0);
            assertEquals(View.VISIBLE, activity.iv_empty.getVisibility());
            assertTrue(events.contains(4));
            assertEquals(View.GONE, recent.getVisibility());
            assertNull(stored(older));
            assertFalse(stored(newer).isHistory);
            assertTrue(stored(newer).isBookmark);
            assertEquals(2, BookmarkDao.getInstance().dao.countOf());
        } finally {
            // Unregistered in finally so a failed assertion does not leave this test object on the
            // shared bus.
            CustomEventBus.getInstance().unRegister(this);
        }
    }

    @Test
    public void bookmarksOpenFromHomeListRemoveAndOpen() throws Exception {
        // One row is history and bookmark, one is only a bookmark, and one is only history, which
        // the bookmark screen must leave out.
        BookmarkItem both = row("Hello.", 2000, true, true);
        BookmarkItem only = row("Good night.", 1000, false, true);
        row("Not bookmarked.", 3000, true, false);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tab_bookmarks).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());

        BookmarkActivity activity = start(BookmarkActivity.class, intent);
        waitFor(() -> activity.adapter != null);
        assertEquals(View.GONE, activity.progress.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        // Position 1 holds the older bookmark, so the list is expected newest first.
        rowView(activity.recyclerView, 1).performClick();
        assertOpens(activity, only);

        // a row that is also history keeps its row with the flag cleared
        rowView(activity.recyclerView, 0).findViewById(R.id.iv_bookmark).performClick();
        // The list drops the row at once, without reloading.
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(stored(both).isBookmark);
        assertTrue(stored(both).isHistory);
        assertEquals("Good night.", text(rowView(activity.recyclerView, 0), R.id.str1));

        // a bookmark-only row is deleted
        rowView(activity.recyclerView, 0).findViewById(R.id.iv_bookmark).performClick();
        // Clearing the flag on a row that is only a bookmark removes the row from the store.
        assertNull(stored(only));
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.iv_empty.getVisibility());
    }
}
