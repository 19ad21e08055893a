/*
 * Drives the settings screens under Robolectric and checks what each click stores. The main
 * settings screen toggles auto backup and opens download settings. There, the quality dialog, the
 * item-count seek bar and the smart-download switch each write to preferences and update their
 * descriptions. The cache manager lists a song linked to a cache record, then deletes its file
 * after a confirm dialog. Background loading is waited out with the local idle helper.
 */
package com.torlabex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.dalmelia.lib.widget.SettingItemView;
import com.mp4mp3.R;
import com.torlabex.download.engine.util.PreferenceHelper;
import com.torlabex.music.ui.DownloadSettingActivity;
import com.torlabex.music.ui.MCacheManagerActivity;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.util.MBackupRestoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import media.CacheManager;

@RunWith(RobolectricTestRunner.class)
public class MusicSettingsTest {
    @Before
    public void rearmClicks() throws Exception {
        MusicTestSupport.resetClickDebounce();
    }


    /**
     * Sleeps 10 ms and then drains the main looper, 30 times over, which gives about 300 ms for
     * background threads to post their results. A single idle would miss callbacks that are posted
     * after it returns.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsOpenDownloadSettingsWhereQualityCountAndSwitchAreSaved() throws Exception {
        MusicSettingActivity settings = Robolectric.buildActivity(MusicSettingActivity.class).setup().get();
        // Auto backup starts off in a fresh test environment, so one click on the item is expected
        // to turn it on.
        assertFalse(MBackupRestoreHelper.isAutoBackupEnabled());
        settings.findViewById(R.id.auto_backup_item).performClick();
        assertTrue(MBackupRestoreHelper.isAutoBackupEnabled());
        settings.findViewById(R.id.download_setting_item).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DownloadSettingActivity.class.getName(), next.getComponent().getClassName());

        // The intent captured from the settings click is reused, so the screen starts the way the
        // app opened it.
        DownloadSettingActivity activity = Robolectric.buildActivity(DownloadSettingActivity.class, next).setup().get();
        idle();
        SettingItemView quality = activity.findViewById(R.id.qualityItem);
        TextView description = quality.findViewById(R.id.siv_description);
        assertEquals("Normal (128 kbps)", description.getText().toString());
        quality.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 2 of the quality list is the 320 kbps choice. Picking it must update both the
        // description shown and the stored resolution, "320k".
        shadowOf(dialog).clickOnItem(2);
        assertEquals("High (320 kbps)", description.getText().toString());
        assertEquals("320k", PreferenceHelper.getSmartDownloadResolution());

        SeekBar seekBar = activity.findViewById(R.id.itemCountSeekBar);
        // The seek bar starts at 250. setProgress(100) fires its change listener, which saves 100
        // under key_smart_download_item_count and rewrites the item's description to the string
        // name followed by the count.
        assertEquals(250, seekBar.getProgress());
        seekBar.setProgress(100);
        assertEquals(100, SharePreferenceManager.getInt("key_smart_download_item_count", 0));
        TextView countDesc = activity.findViewById(R.id.itemCountItem).findViewById(R.id.siv_description);
        assertEquals("download_setting_item_count_desc 100", countDesc.getText().toString());

        // Smart download starts off, so one click on the switch item is expected to enable it.
        assertFalse(PreferenceHelper.isSmartDownloadEnabled());
        activity.findViewById(R.id.smartDownloadSwitchItem).performClick();
        assertTrue(PreferenceHelper.isSmartDownloadEnabled());
    }

    @Test
    public void cacheManagerListsCachedSongsBySizeAndDeletesTheSelected() throws Exception {
        // A playlist id of -1 leaves the song in no playlist. The update then gives the song the
        // same source URL as the cache record added below, which links the cached file to this
        // song.
        MusicTestSupport.addSong("Cached", -1, "c1", "v1");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("source_website_url", "https://video/1");
        MusicTestSupport.context().getContentResolver().update(
                com.torlabex.download.engine.db.MusicItemContract.CONTENT_URI, values, "unique_id='c1'", null);
        File dir = CacheManager.getInstance().getCacheDir(MusicTestSupport.context());
        // A 3000-byte piece is written next to where the record's abc.mp4 path points. This gives
        // the listing a size to count, and its removal proves the delete reached the disk.
        File piece = new File(dir, "abc.0");
        try (FileOutputStream out = new FileOutputStream(piece)) {
            out.write(new byte[3000]);
        }
        CacheManager.getInstance().addRecord(MusicTestSupport.context(), "https://video/1", new File(dir, "abc.mp4").getPath(), "Cached title");

        MCacheManagerActivity activity = Robolectric.buildActivity(MCacheManagerActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView size = activity.findViewById(R.id.tv_size);
        // The text is passed as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("1 songs"));

        ImageView checkBox = activity.findViewById(R.id.check_box);
        // The first click selects the row and shows the delete bar.
        checkBox.performClick();
        assertTrue(checkBox.isSelected());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.delete_vg).getVisibility());
        // Idling between clicks lets the debouncer re-arm through the main looper; without it the
        // next performClick would be ignored.
        idle();
        // The second click clears the selection, which removes the toolbar subtitle; the third
        // click selects the row again before deleting.
        checkBox.performClick();
        assertNull(activity.toolbar.getSubtitle());
        idle();
        checkBox.performClick();
        idle();
        activity.findViewById(R.id.delete_vg).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog deletes the selected entry, so both the piece file and the list
        // row must be gone after the idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(piece.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
