package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.AddFavoriteSiteActivity;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.SuggestSiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import data.HistoryManager;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /**
     * The home page's "add" tile opens the site lists; a site picked there becomes a tile, which
     * opens the site in the browser; in edit mode a tap removes it.
     */
    @Test
    public void addsFavouriteSitesAndOpensThem() {
        // Built with no url extra, so the home page view shows instead of a page.
        BrowserMainActivity home = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.homePageView).getVisibility());
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        // With no sites stored, the only tile is the add tile.
        Waits.until(() -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddFavoriteSiteActivity.class.getName(), next.getComponent().getClassName());

        AddFavoriteSiteActivity sites = Robolectric.buildActivity(AddFavoriteSiteActivity.class, next).setup().get();
        RecyclerView list = sites.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getChildCount() > 1);
        // row 0 is the "Top sites" header, row 1 its first site
        assertEquals(sites.getString(R.string.top_sites), ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        list.getChildAt(1).performClick();
        // The picked site is read back from storage; its URL is the one the new tile must pass on
        // later.
        String url = HistoryManager.getBookmarks(sites).get(0).url;
        // the menu opens the suggestion form; the back arrow goes back
        sites.onOptionsItemSelected(new RoboMenuItem(R.id.suggestSiteItem));
        assertEquals(SuggestSiteActivity.class.getName(), shadowOf(sites).getNextStartedActivity().getComponent().getClassName());
        sites.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(sites.isFinishing());

        // The tiles grow from 1 to 2 once the site is stored; the site tile sits at index 0, ahead
        // of the add tile.
        Waits.until(() -> tiles.getChildCount() == 2);
        tiles.getChildAt(0).performClick();
        assertEquals(url, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // The long press enters edit mode, where the next tap removes the tile instead of opening
        // it, bringing the count back to 1.
        tiles.getChildAt(0).performLongClick();
        tiles.getChildAt(0).performClick();
        Waits.until(() -> tiles.getChildCount() == 1);
    }

    /** On a device without an app store, the update tile does nothing instead of crashing. */
    @Test
    public void updateTileWithoutAnAppStoreDoesNothing() {
        BrowserMainActivity home = Robolectric.buildActivity(BrowserMainActivity.class).setup().get();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which mimics a device with no app store; the click must swallow that.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.updateVG).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A suggested site is checked and added to the sites. */
    @Test
    public void suggestsSite() {
        SuggestSiteActivity activity = Robolectric.buildActivity(SuggestSiteActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        // The submit button starts out disabled while the input is empty.
        assertTrue(!activity.findViewById(R.id.submit_button).isEnabled());
        input.setText("not a site");
        // Once text is typed, the button can be clicked, but text that isn't a site address stores
        // nothing.
        activity.findViewById(R.id.submit_button).performClick();
        assertTrue(HistoryManager.getBookmarks(activity).isEmpty());
        input.setText("news.example.org");
        activity.findViewById(R.id.submit_button).performClick();
        assertEquals("http://news.example.org", HistoryManager.getBookmarks(activity).get(0).url);
        assertTrue(activity.isFinishing());
    }
}
