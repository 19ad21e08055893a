/*
 * Tests of the trending tab fragment, hosted in a plain FragmentActivity. saveCategories writes a
 * Gson list of categories to sp_categories in the files directory and clears
 * SpotifyCategoryHelper's static cache, so the tab reads that file. host then adds the fragment
 * and settles. The tests check the category list with its leading home entry, the search box, the
 * switch to a list of titles and back, the title list after the view is made again, and the
 * remote-config switch that sends search to the device library. A LocalServer starts before each
 * test and is closed after it, once any host has been destroyed.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.thirdapi.TCategory;
import com.mp4mp3.R;
import com.torlabex.download.engine.model.TPlaylistInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class TrendingTabFragmentTest {
    private LocalServer server;
    /**
     * Kept so stopServer can destroy the host; it stays null in a test that never calls host().
     */
    private ActivityController<FragmentActivity> controller;

    /** The tab asks the servers for newer categories: this machine answers that it has none. */
    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    /** The tab's category receiver outlives the test unless its host is destroyed. */
    @After
    public void stopServer() {
        if (controller != null) {
            controller.destroy();
        }
        server.close();
    }

    /** The categories as the last update saved them (the helper keeps them for the app's life). */
    private static void saveCategories(String... titles) throws Exception {
        // Each name becomes a category whose id and title both equal the name, holding one
        // playlist. For "Chill", that playlist has thirdId "Chill-1" and is named "Chill mix".
        ArrayList<TCategory> categories = new ArrayList<>();
        for (String title : titles) {
            TCategory category = new TCategory();
            category.id = title;
            category.title = title;
            TPlaylistInfo playlist = new TPlaylistInfo();
            playlist.thirdId = title + "-1";
            playlist.name = title + " mix";
            // Collections.singletonList is immutable, so it is copied into an ArrayList before
            // being stored.
            category.contentItemList = new ArrayList<>(Collections.singletonList(playlist));
            categories.add(category);
        }
        try (FileWriter out = new FileWriter(new File(Library.context().getFilesDir(), "sp_categories"))) {
            out.write(Library.GSON.toJson(categories));
        }
        // Another test may have left its list in the helper's cache.
        java.lang.reflect.Field cache = com.galvalia.music.base.util.SpotifyCategoryHelper.class.getDeclaredField("categoryCache");
        cache.setAccessible(true);
        // The field is static, so set takes a null instance; setting the value to null drops any
        // cached list.
        cache.set(null, null);
    }

    private FragmentActivity host() {
        // setup() takes the host through create, start and resume before the fragment is added.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // commitNow adds the fragment synchronously, so its views exist by the time settle runs
        // and the test looks them up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrendingTabFragment()).commitNow();
        Library.settle();
        return activity;
    }

    @Test
    public void categoriesShowAndTheSearchBoxOpensOnlineSearch() throws Exception {
        saveCategories("Chill", "Party");
        FragmentActivity activity = host();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The home entry comes first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.breathe_view).getVisibility());

        Library.click(activity.findViewById(R.id.search_item));
        assertEquals(MusicSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening search records that the search guide was seen: the preference now reads false
        // even with true as the default.
        assertFalse(SharePreferenceManager.getBoolean("key_show_music_search_guide", true));

        // The mode icon switches to the list of titles; a title opens the category.
        Library.click(activity.findViewById(R.id.mode_iv));
        ListView titles = activity.findViewById(R.id.CATEGORY_LIST);
        // The title list also starts with home, so position 0 is home, 1 is Chill and 2 is Party;
        // clicking 2 opens Party.
        assertEquals(3, titles.getAdapter().getCount());
        shadowOf(titles).performItemClick(2);
        assertEquals("Party", ((TCategory) shadowOf(activity).getNextStartedActivity().getSerializableExtra("tCategory")).title);

        // A long click on the mode icon brings every category back, as the toast confirms.
        activity.findViewById(R.id.mode_iv).performLongClick();
        assertEquals("All categories are shown again", ShadowToast.getTextOfLatestToast());
    }

    /** Once the tab's view is made again, the mode icon opens the new view's list of titles. */
    @Test
    public void modeIconShowsTheTitlesAfterTheViewIsMadeAgain() throws Exception {
        saveCategories("Chill", "Party");
        FragmentActivity activity = host();
        Library.click(activity.findViewById(R.id.mode_iv));
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        // Detaching and attaching the fragment destroys its view and builds a new one while the
        // fragment itself stays. The mode icon was clicked before this, and the test requires a
        // click afterwards to show the new view's title list.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        Library.settle();
        Library.click(activity.findViewById(R.id.mode_iv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.CATEGORY_LIST).getVisibility());
    }

    @Test
    public void withoutTheOnlineLibraryTheSearchBoxSearchesTheDevice() throws Exception {
        // With music_library_support set to "false", the mode icon is INVISIBLE (it keeps its
        // space), the title list shows at once, and search opens LibMediaSearchActivity.
        RemoteConfig.put(Library.context(), "app_config", "music_library_support", "false");
        saveCategories("Chill", "Party");
        FragmentActivity activity = host();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mode_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.CATEGORY_LIST).getVisibility());
        Library.click(activity.findViewById(R.id.search_item));
        assertEquals(LibMediaSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
