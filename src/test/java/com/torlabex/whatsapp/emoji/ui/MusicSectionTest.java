package com.torlabex.whatsapp.emoji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.ui.DownloadMusicGuideActivity;
import com.galvalia.music.base.ui.TrendingTabFragment;
import com.mp4mp3.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicSectionTest {
    @After
    public void reset() {
        VipManager.setVip(false);
    }

    @Test
    public void trendingShowsItsPageAndOffersTheDownloadGuideToUnpaidUsersOnly() throws Exception {
        try (LocalServer server = new LocalServer()) {
            MusicTrendingActivity trending = Robolectric.buildActivity(MusicTrendingActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            List<Fragment> pages = trending.getSupportFragmentManager().getFragments();
            assertTrue(pages.size() == 1 && pages.get(0) instanceof TrendingTabFragment);
            Menu menu = trending.<Toolbar>findViewById(R.id.musicToolbar).getMenu();
            assertTrue(menu.findItem(R.id.action_download).isVisible());
            menu.performIdentifierAction(R.id.action_download, 0);
            assertEquals(DownloadMusicGuideActivity.class.getName(), shadowOf(trending).getNextStartedActivity().getComponent().getClassName());

            VipManager.setVip(true);
            trending = Robolectric.buildActivity(MusicTrendingActivity.class).setup().get();
            assertFalse(trending.<Toolbar>findViewById(R.id.musicToolbar).getMenu().findItem(R.id.action_download).isVisible());
        }
    }
}
