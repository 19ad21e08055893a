/*
 * Robolectric tests of the floating desktop lyric window and the guide and settings screens that
 * lead to it. Windows are read from the shadow window manager, and started activities from the
 * shadow application or activity. The first test takes FloatLyricController through a missing
 * overlay permission, showing a line, a track change, the control panel, locking and closing. The
 * second walks LyricGuideActivity through the notification and overlay steps, then toggles the
 * window from LyricSettingActivity. Both the controller and LyricsManager are singletons, so
 * tearDown resets them to keep one test's window and track out of the next.
 */
package com.galvalia.music.base.lyrics;

import static com.galvalia.music.LocalServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalmelia.lib.widget.SettingItemView;
import com.galvalia.music.base.lyrics.ui.LyricFloatPermissionGuideActivity;
import com.galvalia.music.base.lyrics.ui.LyricGuideActivity;
import com.galvalia.music.base.lyrics.ui.LyricGuideCompletedActivity;
import com.galvalia.music.base.lyrics.ui.LyricNtfPermissionGuideActivity;
import com.galvalia.music.base.lyrics.ui.LyricSettingActivity;
import com.galvalia.music.base.lyrics.view.DesktopLyricTipWindowsView;
import com.galvalia.music.base.lyrics.view.DesktopLyricWindowView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import media.TrackMetadata;
import w2.FloatLyricController;

@RunWith(RobolectricTestRunner.class)
public class DesktopLyricTest {
    @After
    public void tearDown() {
        // Without this, a window left by one test would be counted by windows() in the next.
        FloatLyricController.getInstance().hide();
        LyricsManager.getInstance().release();
    }

    /**
     * Keeps only the lyric window and its lock tip, in the order they were added, so index 0 is
     * the main window and index 1 the tip.
     */
    private static List<View> windows(Context context) {
        ShadowWindowManagerImpl shadow = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = new ArrayList<>();
        for (View view : shadow.getViews()) {
            if (view instanceof DesktopLyricWindowView || view instanceof DesktopLyricTipWindowsView) {
                views.add(view);
            }
        }
        return views;
    }

    @Test
    public void showsTheLineOfThePlayingTrackOverOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        // Without overlay permission, show opens the permission guide instead of adding a window.
        ShadowSettings.setCanDrawOverlays(false);
        FloatLyricController.getInstance().show(app);
        assertEquals(LyricFloatPermissionGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(FloatLyricController.getInstance().isShowing());

        ShadowSettings.setCanDrawOverlays(true);
        TrackMetadata track = new TrackMetadata("Band", "Song");
        // 10500 ms is past the [00:10.00] tag at 10000 ms, so "first line" is the current line.
        track.position = 10500;
        LyricsManager.getInstance().updatePlayState(track, false);
        // The lyric is saved under the metadata the manager built from the track, so the window's
        // lookup uses the same key.
        LyricStore.save(LyricsManager.getInstance().getCurrentMetadata(), new Lyric("[00:10.00]first line"));
        FloatLyricController.getInstance().show(app);
        View window = windows(app).get(0);
        assertTrue(window instanceof DesktopLyricWindowView);
        assertEquals("first line", ((TextView) window.findViewById(R.id.lyricView)).getText().toString());

        // The next track shows its title until a lyric is chosen for it.
        LyricsManager.getInstance().updatePlayState(new TrackMetadata("Band", "Next"), true);
        // Shown as "title - artist"; TrackMetadata takes the artist first, so ("Band", "Next")
        // reads "Next - Band".
        assertEquals("Next - Band", ((TextView) window.findViewById(R.id.lyricView)).getText().toString());

        // Tapping the avatar opens the control panel that holds the setting, lock and close items.
        click(window.findViewById(R.id.avatarIV));
        assertEquals(View.VISIBLE, window.findViewById(R.id.controlView).getVisibility());
        click(window.findViewById(R.id.settingItem));
        assertEquals(LyricSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Locking makes the window ignore touches through FLAG_NOT_TOUCHABLE and adds the tip
        // window as the second entry.
        click(window.findViewById(R.id.lockItem));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertTrue(windows(app).get(1) instanceof DesktopLyricTipWindowsView);
        // Showing it again (the lyric notification) unlocks it.
        FloatLyricController.getInstance().show(app);
        // The flag is cleared and the tip window is gone, leaving only the lyric window.
        assertEquals(0, ((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals(1, windows(app).size());

        click(window.findViewById(R.id.closeItem));
        // Closing removes both the lyric window and any tip window.
        assertTrue(windows(app).isEmpty());
    }

    @Test
    public void guideWalksThroughTheAccessesAndSettingsToggleTheWindow() {
        Application app = RuntimeEnvironment.getApplication();
        // The guide starts with neither overlay permission nor notification access.
        ShadowSettings.setCanDrawOverlays(false);
        Activity guide = Robolectric.buildActivity(LyricGuideActivity.class).setup().get();
        // With no notification access, the first tap leads to the notification guide.
        click(guide.findViewById(R.id.actionBtn));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LyricNtfPermissionGuideActivity.class.getName(), next.getComponent().getClassName());
        // Built with the started intent, so the guide receives whatever extras were passed to it.
        Activity ntfGuide = Robolectric.buildActivity(LyricNtfPermissionGuideActivity.class, next).setup().get();
        click(ntfGuide.findViewById(R.id.actionBtn));
        // The notification guide sends the user to the system notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(ntfGuide).getNextStartedActivity().getAction());

        // The user grants notification access in the system page.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.other.Listener").flattenToString());
        // The entry written above has the app's package with a class of another name, and the
        // guide counts it as access granted, so the same button now moves on to the overlay step.
        click(guide.findViewById(R.id.actionBtn));
        assertEquals(LyricFloatPermissionGuideActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        ShadowSettings.setCanDrawOverlays(true);
        // Once both permissions are held, the guide opens the completed page and finishes itself.
        click(guide.findViewById(R.id.actionBtn));
        assertEquals(LyricGuideCompletedActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        ActivityController<LyricSettingActivity> settings = Robolectric.buildActivity(LyricSettingActivity.class).setup();
        SettingItemView desktopItem = settings.get().findViewById(R.id.desktopItem);
        // The item starts unchecked because no lyric window is showing.
        assertFalse(desktopItem.isChecked());
        // The first click adds the window and the second removes it.
        desktopItem.performClick();
        assertEquals(1, windows(app).size());
        desktopItem.performClick();
        assertTrue(windows(app).isEmpty());
    }
}
