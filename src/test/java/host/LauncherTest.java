/*
 * Starts the screen that the manifest's launcher intent resolves to, by way of LauncherHost. The
 * test then checks that the home tab bar holds one tab for each entry of the wa_main_tab_titles
 * array, with the same titles in the same order. Finally it checks that tapping the music view
 * starts an intent whose action is "com.mp4mp3.action.music.MainActivity".
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsTheHomeTabsAndOpensMusic() throws Exception {
        Activity home = LauncherHost.startLauncherActivity();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = home.findViewById(R.id.tablayout);
        String[] titles = home.getResources().getStringArray(R.array.wa_main_tab_titles);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        home.findViewById(R.id.musicView).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.mp4mp3.action.music.MainActivity", started.getAction());
    }
}
