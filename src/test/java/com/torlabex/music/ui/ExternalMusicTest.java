/*
 * Checks the external music screen, which lists audio files from folders picked in the media
 * library's folder picker. Files are created under external storage, and the screen's menu actions
 * and add button are followed to the activities they start. Implicit intents are resolved to
 * explicit ones before being built. After two folders are picked, the screen must replace its
 * empty view with their audio files.
 */
package com.torlabex.music.ui;

import static com.torlabex.music.MusicTestSupport.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.seltarex.tmdb.ui.TmdbMatchFolderSelectActivity;
import com.torlabex.music.MusicTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExternalMusicTest {
    @Before
    public void setUp() {
        MusicTestSupport.context();
    }

    @Test
    public void foldersAddedFromTheEmptyViewListTheirSongs() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Creates three audio files in three folders plus a text file. Only blue.mp3 and loud.mp3
        // are expected to be listed, so notes.txt must be filtered out and the Other folder left
        // unpicked.
        for (String path : new String[]{"Jazz/blue.mp3", "Other/left.mp3", "Rock/loud.mp3", "Rock/notes.txt"}) {
            new File(root, path).getParentFile().mkdirs();
            new File(root, path).createNewFile();
        }
        ActivityController<ExternalMusicActivity> controller = Robolectric.buildActivity(ExternalMusicActivity.class).setup();
        ExternalMusicActivity screen = controller.get();
        // No folder has been chosen yet, so the screen settles on its empty view.
        settleUntil(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(LibMediaSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_config));
        // The config action starts an implicit intent, so it is resolved before the target class
        // is compared.
        assertEquals(TmdbMatchFolderSelectActivity.class.getName(), resolve(shadowOf(screen).getNextStartedActivity()).getComponent().getClassName());

        // the add button opens the media library's folder picker; two folders are picked
        screen.findViewById(R.id.addSourceBtn).performClick();
        ActivityController<TmdbMatchFolderSelectActivity> pickerController =
                Robolectric.buildActivity(TmdbMatchFolderSelectActivity.class, resolve(shadowOf(screen).getNextStartedActivity())).setup();
        TmdbMatchFolderSelectActivity picker = pickerController.get();
        // The picker's binding is set asynchronously and must exist before its list is read.
        settleUntil(() -> picker.binding != null);
        // Positions 0 and 2 must be Jazz and Rock, since the expected songs are blue.mp3 and
        // loud.mp3 and not left.mp3. The list is laid out again on each pass so the holder exists
        // after the previous click.
        for (int position : new int[]{0, 2}) {
            RecyclerView folders = MusicTestSupport.list(picker.getWindow().getDecorView(), R.id.folderListRV);
            folders.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        picker.findViewById(R.id.nextBtn).performClick();

        // The list view itself may not exist until songs load, so both its presence and its two
        // rows are awaited.
        settleUntil(() -> screen.findViewById(R.id.mediaListRV) != null
                && ((RecyclerView) screen.findViewById(R.id.mediaListRV)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        RecyclerView songs = MusicTestSupport.list(screen.getWindow().getDecorView(), R.id.mediaListRV);
        assertEquals(2, songs.getAdapter().getItemCount());
        // Each row's item view is itself the TextView holding the file name.
        assertEquals("blue.mp3", ((TextView) songs.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("loud.mp3", ((TextView) songs.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        // Both controllers are destroyed so the activities release their resources before the next
        // test.
        pickerController.destroy();
        controller.pause().stop().destroy();
    }

    /** The intent made explicit the way the system resolves it: an action no activity declares fails. */
    private static Intent resolve(Intent intent) {
        // resolveActivity picks the activity the system would open. A copy of the intent then gets
        // that class set, so the original intent is left unchanged.
        ResolveInfo info = MusicTestSupport.context().getPackageManager().resolveActivity(intent, 0);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
