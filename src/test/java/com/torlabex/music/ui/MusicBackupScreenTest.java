/*
 * Checks the music backup screen for a signed-in account. The screen shows the account and local
 * counts, and a sync replaces those counts with the cloud's. The test also checks the link to the
 * cloud screen and that signing out closes the screen. The account is cleared after each test so a
 * signed-in state does not carry into the next one.
 */
package com.torlabex.music.ui;

import static com.torlabex.music.MusicTestSupport.settleUntil;
import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.music.MusicTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class MusicBackupScreenTest {
    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetClickDebounce();
        MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
    }

    @After
    public void signOut() {
        AccountManager.getInstance().clearAccount();
    }

    /**
     * Reads the number text from the dataTV inside one of the screen's count rows.
     */
    private static String data(MusicBackupActivity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.dataTV)).getText().toString();
    }

    @Test
    public void syncUploadsTheLibraryAndShowsTheCloudCounts() {
        // One song sits in the stored Road playlist and one in another playlist id; before the
        // sync the screen counts one playlist and zero music.
        MusicTestSupport.signIn("7");
        long road = MusicTestSupport.addPlaylist("Road", "p1");
        MusicTestSupport.addSong("Song A", road, "s1", "vidA");
        MusicTestSupport.addSong("Liked", 2147483645L, "s2", "vidB");
        MusicBackupActivity screen = Robolectric.buildActivity(MusicBackupActivity.class).setup().get();
        // The name and email come from the account set up by signIn.
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.nameTV)).getText().toString());
        assertEquals("ann@example.com", ((TextView) screen.findViewById(R.id.emailTV)).getText().toString());
        settleUntil(() -> "1".equals(data(screen, R.id.playlistDataItemView)));
        assertEquals("0", data(screen, R.id.musicDataItemView));

        screen.findViewById(R.id.musicSyncItem).performClick();
        // the open screen shows the cloud's counts and the finished state when the sync ends
        waitUntil(() -> "2".equals(data(screen, R.id.musicDataItemView)) && "2".equals(data(screen, R.id.playlistDataItemView))
                && screen.findViewById(R.id.loadingView).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The loading view shown once the sync ends is a separate view, not a progress bar.
        assertFalse(screen.findViewById(R.id.loadingView) instanceof ProgressBar);

        screen.findViewById(R.id.musicCloudItem).performClick();
        assertEquals(MusicCloudMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // signing out closes the screen
        AccountManager.getInstance().clearAccount();
        // Clearing the account while the screen is open makes it finish.
        settleUntil(screen::isFinishing);
        assertEquals(true, screen.isFinishing());
    }
}
