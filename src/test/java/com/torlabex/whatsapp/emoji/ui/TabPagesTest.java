/*
 * Robolectric tests that host three tab fragments in a bare FragmentActivity, check their tabs,
 * child pages and cleaner-guide panel, and follow each toolbar menu item to the activity it
 * starts. host attaches a fragment and drains the main looper, and menuOpens fires one menu item
 * and names the class of the intent it started. Because the video test marks the cleaner guide
 * shown, an @After hook writes the guide flag back to false so later tests begin with the guide
 * unshown.
 */
package com.torlabex.whatsapp.emoji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvalia.music.LocalServer;
import com.galvalia.music.base.ui.IdentifyActivity;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.ui.StationTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import guide.CleanerGuideStore;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {
    @After
    public void clearGuide() {
        SharePreferenceManager.putBoolean("key_guide_shown_cleaner", false);
    }

    /**
     * Returns the same fragment once it is attached and idle, so callers can read its view at
     * once.
     */
    static <F extends Fragment> F host(F fragment) {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // moves straight to its resumed state.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so getView() is non-null when this
        // returns; a plain commit would leave it pending.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs any work the fragment posted to the main looper while starting, so the assertions
        // see its settled views.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * Fires the item as a tap and pops the next started intent; each call consumes one intent, and
     * an item that starts nothing leaves null there, so the call throws and the test fails.
     */
    static String menuOpens(Fragment fragment, int itemId) {
        Toolbar toolbar = fragment.getView().findViewById(R.id.tab_toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myFilesShowsItsThreePagesAndItsMenuOpensLockSearchAndSettings() {
        MyFilesTabFragment files = host(new MyFilesTabFragment());
        TabLayout tabs = files.getView().findViewById(R.id.tab_layout);
        // The files tab has three pages, and the second one is labelled "Stickers".
        assertEquals(3, tabs.getTabCount());
        assertEquals("Stickers", tabs.getTabAt(1).getText().toString());
        // In the default state the files tab keeps the cleaner-guide panel hidden.
        assertEquals(View.GONE, files.getView().findViewById(R.id.cleanGuideVG).getVisibility());

        assertEquals(AppSettingActivity.class.getName(), menuOpens(files, R.id.action_lock));
        assertEquals(LibMediaSearchActivity.class.getName(), menuOpens(files, R.id.action_search));
        assertEquals(MusicSettingActivity.class.getName(), menuOpens(files, R.id.action_account));
    }

    @Test
    public void onceTheCleanerGuideIsShownTheVideoTabShowsFreeStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the read permission the panel stays hidden, even with the guide shown.
        CleanerGuideStore.markShown(app, "cleaner");
        VideoTabFragment video = host(new VideoTabFragment());
        assertEquals(View.GONE, video.getView().findViewById(R.id.cleanGuideVG).getVisibility());
        assertEquals(MusicSettingActivity.class.getName(), menuOpens(video, R.id.action_account));

        // A fresh fragment is hosted after the grant, so the panel state is worked out again with
        // the permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        video = host(new VideoTabFragment());
        View panel = video.getView().findViewById(R.id.cleanGuideVG);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TextView storage = video.getView().findViewById(R.id.availableTV);
        // The label formatted with "--" is what the text shows until the storage figure arrives.
        String placeholder = app.getString(R.string.available_storage, "--");
        // Polls up to 100 times, sleeping 20 ms and idling the looper each pass (about 2 s in
        // all), so a result delivered later can reach the TextView.
        for (int i = 0; i < 100 && storage.getText().toString().equals(placeholder); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotEquals(placeholder, storage.getText().toString());
        // Formatting with an empty argument and trimming leaves the label's fixed leading text, so
        // the final text must still begin with that label.
        assertTrue(storage.getText().toString().startsWith(app.getString(R.string.available_storage, "").trim()));
    }

    @Test
    public void theRadioTabHoldsTheStationPageAndItsMenuOpensIdentifyAndSettings() throws Exception {
        // try-with-resources closes the LocalServer when the test ends, even if an assertion
        // fails.
        try (LocalServer server = new LocalServer()) {
            StationTabWrapperFragment radio = host(new StationTabWrapperFragment());
            List<Fragment> pages = radio.getChildFragmentManager().getFragments();
            // The radio tab holds exactly one child page, and it is a StationTabFragment.
            assertTrue(pages.size() == 1 && pages.get(0) instanceof StationTabFragment);
            assertEquals(IdentifyActivity.class.getName(), menuOpens(radio, R.id.action_identify));
            assertEquals(MusicSettingActivity.class.getName(), menuOpens(radio, R.id.action_setting));
        }
    }
}
