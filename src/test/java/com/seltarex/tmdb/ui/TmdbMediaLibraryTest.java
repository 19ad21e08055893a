/*
 * Tests the TMDB media library screens together with TmdbSourceStore, which keeps media sources as
 * a JSON array in one shared preference. Each test starts with that array empty and the external
 * storage root emptied. The tests then build activities and views in Robolectric and use
 * settleUntil to wait for asynchronous loads. They cover the music and others pages, the folder
 * picker with its select-all, the match menu item, how the store assigns ids, and the source
 * view's grouping and scan indicators.
 */
package com.seltarex.tmdb.ui;

import static com.torlabex.music.MusicTestSupport.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.base.event.MediaScrapeFinishedEvent;
import com.galvalia.music.base.event.MediaScrapeStartEvent;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.seltarex.tmdb.event.TmdbDataChangedEvent;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;
import com.seltarex.tmdb.ui.view.TmdbSourceFolderView;
import com.torlabex.music.MusicTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TmdbSourceStore;

@RunWith(RobolectricTestRunner.class)
public class TmdbMediaLibraryTest {
    /**
     * The same preference the store reads, so tests can seed or replace sources by writing raw
     * JSON here.
     */
    private static final String KEY = "key_tmdb_media_sources";
    private File root;

    @Before
    public void setUp() throws Exception {
        MusicTestSupport.context();
        // An empty JSON array means no sources, so the music page starts on its guide.
        SharePreferenceManager.putString(KEY, "[]");
        root = Environment.getExternalStorageDirectory();
        // delete clears only the contents, so the root itself stays and mkdirs just makes sure it
        // exists.
        delete(root);
        root.mkdirs();
    }

    @Test
    public void musicPageAddsAPickedFolderAndListsItsAudio() throws Exception {
        // The audio check is expected to ignore the case of the extension and to look into
        // subfolders: a.mp3 and live/b.FLAC count, notes.txt does not.
        file("Songs/a.mp3");
        file("Songs/notes.txt");
        file("Songs/live/b.FLAC");
        new File(root, "Other").mkdirs();
        TmdbMusicActivity music = Robolectric.buildActivity(TmdbMusicActivity.class).setup().get();
        settleUntil(() -> music.findViewById(R.id.guideVG) != null);
        assertEquals(View.VISIBLE, music.findViewById(R.id.guideVG).getVisibility());

        music.findViewById(R.id.actionBtn).performClick();
        Intent pick = shadowOf(music).getNextStartedActivity();
        TmdbMatchFolderSelectActivity picker = Robolectric.buildActivity(TmdbMatchFolderSelectActivity.class, pick).setup().get();
        settleUntil(() -> picker.binding != null);
        RecyclerView folders = MusicTestSupport.list(picker.getWindow().getDecorView(), R.id.folderListRV);
        // The root holds two folders, Other and Songs, and Songs is expected at position 1.
        assertEquals(2, folders.getAdapter().getItemCount());
        TextView songs = (TextView) folders.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Songs", songs.getText().toString());
        // A tap on a folder row adds the source to the store at once, before Next is pressed.
        songs.performClick();
        assertEquals(1, TmdbSourceStore.getAll().size());
        assertEquals(new File(root, "Songs").getAbsolutePath(), TmdbSourceStore.getAll().get(0).path);
        picker.findViewById(R.id.nextBtn).performClick();
        assertTrue(picker.isFinishing());

        // the page hears of the new source: its group and its audio files
        RecyclerView media = music.findViewById(R.id.mediaListRV);
        // The music page was not rebuilt, so the new source must reach it while it is running;
        // this waits for its two audio files.
        settleUntil(() -> media.getAdapter().getItemCount() == 2
                && music.findViewById(R.id.contentVG).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, music.findViewById(R.id.guideVG).getVisibility());
        assertEquals("tb_source_local", ((TextView) music.findViewById(R.id.gifDetailTitleTV)).getText().toString());
        MusicTestSupport.list(music.getWindow().getDecorView(), R.id.mediaListRV);
        assertEquals("a.mp3", ((TextView) media.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("b.FLAC", ((TextView) media.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        music.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent search = shadowOf(music).getNextStartedActivity();
        assertEquals(LibMediaSearchActivity.class.getName(), search.getComponent().getClassName());
        // The music page's search asks for media type 2, while the others page asks for 0 below.
        assertEquals(2, search.getIntExtra("mediaType", -1));
    }

    @Test
    public void matchIsOfferedOnlyWithASourceAndOpensTheFolderPicker() throws Exception {
        TmdbMusicActivity music = Robolectric.buildActivity(TmdbMusicActivity.class).setup().get();
        settleUntil(() -> music.getToolbar().getMenu().findItem(R.id.action_match) != null);
        // With no source stored, the match item is present but hidden.
        assertFalse(music.getToolbar().getMenu().findItem(R.id.action_match).isVisible());

        file("Films/x.mkv");
        TmdbSourceStore.setFolders(root.getAbsolutePath(), Arrays.asList(new File(root, "Films").getAbsolutePath()));
        // The menu is only rebuilt on invalidation, so without this the item would keep its old
        // visibility.
        music.invalidateOptionsMenu();
        settleUntil(() -> music.getToolbar().getMenu().findItem(R.id.action_match).isVisible());
        assertTrue(music.getToolbar().getMenu().findItem(R.id.action_match).isVisible());

        music.onOptionsItemSelected(new RoboMenuItem(R.id.action_match));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker may be started asynchronously after the confirm, so the test peeks without
        // taking the intent until one appears.
        settleUntil(() -> shadowOf(music).peekNextStartedActivity() != null);
        assertEquals(TmdbMatchFolderSelectActivity.class.getName(),
                shadowOf(music).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void othersPageListsTheFilesThatAreNotAudio() throws Exception {
        file("Mixed/song.mp3");
        file("Mixed/doc.pdf");
        TmdbSourceStore.setFolders(root.getAbsolutePath(), Arrays.asList(new File(root, "Mixed").getAbsolutePath()));
        TmdbOthersActivity others = Robolectric.buildActivity(TmdbOthersActivity.class).setup().get();
        // Only doc.pdf is expected, because the others page leaves out the audio file.
        settleUntil(() -> others.findViewById(R.id.mediaListRV) != null
                && ((RecyclerView) others.findViewById(R.id.mediaListRV)).getAdapter().getItemCount() == 1);
        RecyclerView media = MusicTestSupport.list(others.getWindow().getDecorView(), R.id.mediaListRV);
        assertEquals("doc.pdf", ((TextView) media.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        others.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(0, shadowOf(others).getNextStartedActivity().getIntExtra("mediaType", -1));
    }

    @Test
    public void selectAllTogglesEveryFolderOfThePageInTheStore() throws Exception {
        new File(root, "A").mkdirs();
        new File(root, "B").mkdirs();
        TmdbMatchFolderSelectActivity picker = Robolectric.buildActivity(TmdbMatchFolderSelectActivity.class).setup().get();
        // Nothing is selected before the folder pages load or right after.
        assertFalse(picker.isAllSelected());
        settleUntil(() -> picker.binding != null);
        assertFalse(picker.isAllSelected());

        // A first select-all stores both folders A and B as sources, and a second removes both
        // again.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertTrue(picker.isAllSelected());
        assertEquals(2, TmdbSourceStore.getAll().size());
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all));
        assertFalse(picker.isAllSelected());
        assertEquals(0, TmdbSourceStore.getAll().size());
    }

    /** Select-all tapped while the folder pages still load does nothing. */
    @Test
    public void selectAllBeforeTheFoldersLoadDoesNothing() {
        new File(root, "A").mkdirs();
        TmdbMatchFolderSelectActivity picker = Robolectric.buildActivity(TmdbMatchFolderSelectActivity.class).setup().get();
        // the pages are not there yet
        picker.binding = null;
        // The item still counts as handled, but the store is left unchanged.
        assertTrue(picker.onOptionsItemSelected(new RoboMenuItem(R.id.action_select_all)));
        assertEquals(0, TmdbSourceStore.getAll().size());
    }

    @Test
    public void storeKeepsIdsAndOtherSources() throws Exception {
        String a = new File(root, "A").getAbsolutePath();
        String b = new File(root, "B").getAbsolutePath();
        // The store is seeded with a network source (id 4) and a source outside the root (id 2),
        // which setFolders for the root must not touch.
        SharePreferenceManager.putString(KEY, "[{\"id\":4,\"srcType\":12,\"name\":\"nas\",\"path\":\"smb://h\"},"
                + "{\"id\":2,\"srcType\":0,\"name\":\"Far\",\"path\":\"/elsewhere/Far\"}]");
        TmdbSourceStore.setFolders(root.getAbsolutePath(), Arrays.asList(a, b));
        // The assertions fit ids handed out after the highest stored one, 4: a takes 5 and b takes
        // 6. The second call then drops a, and b keeps id 6 instead of being renumbered, so
        // findById(5) is null and three sources remain.
        TmdbSourceStore.setFolders(root.getAbsolutePath(), Arrays.asList(b));
        List<TmdbMediaSourceInfo> all = TmdbSourceStore.getAll();
        assertEquals(3, all.size());
        assertEquals(6, TmdbSourceStore.findById(6).id);
        assertEquals(b, TmdbSourceStore.findById(6).path);
        assertEquals(null, TmdbSourceStore.findById(5));
        assertEquals("nas", TmdbSourceStore.findById(4).name);
        assertEquals("Far", TmdbSourceStore.findById(2).name);
    }

    @Test
    public void sourcesAreGroupedByTypeAndShowTheirScans() {
        // The sources are stored in the order 25, 12, 0 by srcType, but the groups are expected in
        // the order local, network, cloud.
        SharePreferenceManager.putString(KEY, "[{\"id\":1,\"srcType\":25,\"name\":\"drive\",\"path\":\"d\"},"
                + "{\"id\":2,\"srcType\":12,\"name\":\"nas\",\"path\":\"n\"},"
                + "{\"id\":3,\"srcType\":0,\"name\":\"Music\",\"path\":\"m\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TmdbSourceFolderView view = new TmdbSourceFolderView(host);
        host.setContentView(view);
        ViewGroup container = view.findViewById(R.id.container);
        settleUntil(() -> container.getChildCount() == 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) container.getChildAt(i).findViewById(R.id.gifDetailTitleTV)).getText().toString());
        }
        assertEquals(Arrays.asList("tb_source_local", "tb_source_network", "tb_source_cloud"), titles);

        View local = container.getChildAt(0).findViewById(R.id.ringtone_empty_view);
        View network = container.getChildAt(1).findViewById(R.id.ringtone_empty_view);
        // Each check follows its post with no settling, so the view must update on the posting
        // thread. The network source has id 2, and only its group shows the scan indicator.
        EventBus.getDefault().post(new MediaScrapeStartEvent(2));
        assertEquals(View.VISIBLE, network.getVisibility());
        assertEquals(View.GONE, local.getVisibility());
        // A finish for id 3 leaves the network indicator showing, and one with 0 hides it.
        EventBus.getDefault().post(new MediaScrapeFinishedEvent(3));
        assertEquals(View.VISIBLE, network.getVisibility());
        EventBus.getDefault().post(new MediaScrapeFinishedEvent(0));
        assertEquals(View.GONE, network.getVisibility());

        // a renamed source is shown with its new name after the store tells of it
        SharePreferenceManager.putString(KEY, "[{\"id\":2,\"srcType\":12,\"name\":\"home nas\",\"path\":\"n\"}]");
        EventBus.getDefault().post(new TmdbDataChangedEvent(2));
        RecyclerView rows = MusicTestSupport.list(container.getChildAt(1), R.id.list_view);
        assertEquals("home nas", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.sourceNameTV)).getText().toString());
    }

    /**
     * Creates any missing parent folders, then an empty file at the path under the root.
     */
    private void file(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /**
     * Depth-first: each child's contents go before the child, and the directory it is called on is
     * kept.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
