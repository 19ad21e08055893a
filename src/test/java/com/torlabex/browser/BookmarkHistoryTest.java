/*
 * Drives the bookmark and history screen end to end under Robolectric. A bookmark is added through
 * the browser menu dialog, and the bookmarks list is opened from the intent the browser starts.
 * Rows are deleted through a long press, the fragment's popup menu and a confirm dialog. History
 * rows are seeded directly through history.HistoryManager.save before the screen is built, while
 * bookmarks are read back through data.HistoryManager, a distinct class with the same simple name.
 * The popup is reached by reading the fragment's private popupWindow field through reflection.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.browser.ui.BookmarkHistoryActivity;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.SearchActivity;
import com.torlabex.browser.ui.WebHistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import data.HistoryManager;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /** A page bookmarked from the browser menu is listed, and deleted by long press, delete, confirm. */
    @Test
    public void bookmarksFromMenuAndDeletes() throws Exception {
        BrowserMainActivity browser = Robolectric.buildActivity(BrowserMainActivity.class,
                new Intent().putExtra("url", "http://site.test/a")).setup().get();
        // Lets 100 ms of main-looper time pass before touching the menu, the same wait BrowserTest
        // uses for the page to load.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        browser.findViewById(R.id.menuBtn).performClick();
        // The menu opens as a dialog, so its items are found through the latest dialog rather than
        // the activity. The stored bookmark is checked straight away, with no wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.addBookmarkItem).performClick();
        assertEquals("http://site.test/a", HistoryManager.getBookmarks(browser).get(0).url);
        // Dismissed so that the next menu click shows a fresh dialog, and getLatestDialog returns
        // that one.
        ShadowDialog.getLatestDialog().dismiss();
        browser.findViewById(R.id.menuBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookmarksItem).performClick();
        // The bookmarks item only starts an activity; Robolectric records the intent, which is
        // replayed to build the list screen.
        Intent next = shadowOf(browser).getNextStartedActivity();

        BookmarkHistoryActivity activity = Robolectric.buildActivity(BookmarkHistoryActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are bound after setup, so the test waits for exactly one child before reading it.
        Waits.until(() -> list.getChildCount() == 1);
        assertEquals("http://site.test/a", ((TextView) list.getChildAt(0).findViewById(R.id.urlTV)).getText().toString());
        list.getChildAt(0).performLongClick();
        // The long press enters selection mode, with the action bar subtitle counting the selected
        // rows, here 1.
        assertEquals("1", activity.getSupportActionBar().getSubtitle().toString());
        // Index 0 is taken as the bookmarks fragment on this screen; the first child of the popup
        // content is the delete entry.
        PopupWindow popup = popupOf(activity.getSupportFragmentManager().getFragments().get(0));
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted deletion work before storage is checked; the adapter is then expected to
        // empty.
        ShadowLooper.idleMainLooper();
        assertTrue(HistoryManager.getBookmarks(activity).isEmpty());
        Waits.until(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Reads the private popupWindow field of the given fragment. getDeclaredField looks only at
     * the fragment's own class, so a field declared in a superclass would throw
     * NoSuchFieldException.
     */
    private static PopupWindow popupOf(Object fragment) throws Exception {
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("popupWindow");
        field.setAccessible(true);
        return (PopupWindow) field.get(fragment);
    }

    /** Visited pages show in the history tab under "Today". */
    @Test
    public void listsTodaysHistory() {
        // Saved through the application context before the activity exists, so the history tab
        // finds it when it loads.
        history.HistoryManager.save(org.robolectric.RuntimeEnvironment.getApplication(), "http://site.test/b", "Page B");
        BookmarkHistoryActivity activity = Robolectric.buildActivity(BookmarkHistoryActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling lets the pager create page 1, the history page, before its list is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        // One visit gives four rows: row 0 is the "Today (1)" header and row 1 the visit. The
        // other two rows are not asserted.
        Waits.until(() -> list.getChildCount() == 4);
        assertEquals(activity.getString(R.string.today) + " (1)", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Page B", ((TextView) list.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
    }

    /** Of two pages in the history, the one picked and deleted leaves the list at once. */
    @Test
    public void deletedHistoryRowLeavesTheList() throws Exception {
        history.HistoryManager.save(org.robolectric.RuntimeEnvironment.getApplication(), "http://site.test/1", "Page 1");
        history.HistoryManager.save(org.robolectric.RuntimeEnvironment.getApplication(), "http://site.test/2", "Page 2");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The history screen is reached from the search screen's bookmark button, by replaying the
        // intent it starts.
        search.findViewById(R.id.bookmarkView).performClick();
        BookmarkHistoryActivity activity = Robolectric.buildActivity(BookmarkHistoryActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 through the TabLayout and then idling moves the pager to the history
        // page.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        // Two visits give five rows, one more than the four that listsTodaysHistory gets for one
        // visit.
        Waits.until(() -> list.getChildCount() == 5);
        // Rows run newest first, so row 1 holds Page 2. After it is deleted, Page 1 moves up into
        // row 1 and the header reads (1).
        list.getChildAt(1).performLongClick();
        // The fragment is chosen by type here rather than by index 0, since the history screen's
        // fragment list is searched for WebHistoryFragment.
        Object fragment = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebHistoryFragment).findFirst().get();
        ((android.view.ViewGroup) popupOf(fragment).getContentView()).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No looper idle or storage check comes first: the row is expected to leave the list at
        // once.
        Waits.until(() -> list.getChildCount() == 4);
        assertEquals(activity.getString(R.string.today) + " (1)", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Page 1", ((TextView) list.getChildAt(1).findViewById(R.id.titleTV)).getText().toString());
    }
}
