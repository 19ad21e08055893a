/*
 * Hosts the downloaded-songs tab and checks its guide banner, its two song tabs and its search
 * hand-off. Songs inserted with device_media_id 0 are expected in the downloaded tab, and the one
 * with a non-zero id in the device tab. Background loads are waited out with settleUntil. Marking
 * the clean guide as shown decides whether the guide or the subscribe banner appears, which the
 * second test sets up in advance.
 */
package com.torlabex.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlabex.music.MusicTestSupport.settleUntil;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.MusicTestSupport;
import com.torlabex.music.ui.song.BaseFileListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import base.BaseActivity;
import guide.CleanerGuideStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadedTabTest {
    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetClickDebounce();
        MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
    }

    /**
     * Inserts a song with a file path built from the track name. deviceMediaId is what separates
     * the downloaded list (0) from the device list.
     */
    private static void add(String track, long deviceMediaId) {
        ContentValues values = new ContentValues();
        values.put("track", track);
        values.put("title", track);
        values.put("media_type", 2);
        values.put("device_media_id", deviceMediaId);
        values.put("file_path", "/music/" + track + ".mp3");
        MusicTestSupport.context().getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
    }

    @Test
    public void downloadedAndDeviceTabsListTheirSongsAndSearchPicksOne() {
        add("Got", 0);
        add("Own", 0);
        add("Phone", 7);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MDownloadedTabFragment tab = new MDownloadedTabFragment();
        Bundle args = new Bundle();
        // showDeviceTab makes the pager hold two pages: downloaded at 0 and device at 1.
        args.putBoolean("showDeviceTab", true);
        tab.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();

        // the clean guide takes the place of the subscribe banner
        assertEquals(View.VISIBLE, root.findViewById(R.id.clean_guide_vg).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.vg_subscribe).getVisibility());
        // Waits until the storage text loses its "--" placeholder, meaning the background storage
        // read has posted.
        settleUntil(() -> !((TextView) root.findViewById(R.id.tv_available_storage)).getText().toString().contains("--"));
        root.findViewById(R.id.clean_guide_vg).performClick();
        // Clicking the guide records it as shown, so a later hosting would show the subscribe
        // banner instead.
        assertTrue(CleanerGuideStore.isShown(activity, "cleaner"));

        ViewPager2 pager = root.findViewById(R.id.tab_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // One second of main-looper time is run before checking that the pager sits on the device
        // tab.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        BaseFileListFragment device = (BaseFileListFragment) tab.fragments.get(1);
        settleUntil(() -> device.getSongs().size() == 1);
        assertEquals("Phone", device.getSongs().get(0).getTrack());
        // Switching to page 0 without animation makes the downloaded fragment build its view and
        // load its two songs.
        pager.setCurrentItem(0, false);
        BaseFileListFragment downloaded = (BaseFileListFragment) tab.fragments.get(0);
        settleUntil(() -> downloaded.getView() != null && downloaded.getSongs().size() == 2);

        tab.openSearch();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LibMediaSearchActivity.class.getName(), search.getComponent().getClassName());
        // The cast is unchecked; the search screen receives the downloaded songs as a serializable
        // list under "data".
        List<MusicItemInfo> handed = (List<MusicItemInfo>) search.getSerializableExtra("data");
        assertEquals(2, handed.size());

        MusicItemInfo own = handed.get(1);
        // Returning a song from search makes the tab write a positive updateTime for that row,
        // read back by _id.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("selectItem", own));
        MusicItemInfo stored = DownloadMusicQuery.queryMusicItems(activity, "_id=?", new String[]{String.valueOf(own.id)}).get(0);
        assertTrue(stored.updateTime > 0);
    }

    @Test
    public void afterTheCleanGuideANonVipUserSeesTheSubscribeBanner() {
        // Marking the guide shown before hosting takes the path where the banner replaces the
        // guide.
        CleanerGuideStore.markGuideShown(MusicTestSupport.context(), "cleaner");
        MDownloadedTabFragment tab = MusicTestSupport.host(new MDownloadedTabFragment());
        View root = tab.getView();
        assertEquals(View.GONE, root.findViewById(R.id.clean_guide_vg).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.vg_subscribe).getVisibility());
        root.findViewById(R.id.vg_subscribe).performClick();
        // For a user without VIP, clicking the banner only shows the vip_page_unavailable toast.
        assertEquals(tab.getString(R.string.vip_page_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
