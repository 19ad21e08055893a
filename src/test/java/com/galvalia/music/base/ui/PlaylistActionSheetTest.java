/*
 * Robolectric test of the playlist action sheet over a user playlist stored through content
 * providers. One playlist row and two song rows are inserted, then the sheet's queue, edit and
 * delete actions are run in turn against a SelfPlaylistSongsActivity host, with a new sheet shown
 * for each action. Results are checked by querying the providers, the play queue and the host's
 * playlist, and the player singleton is released afterward.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalia.music.base.ui.dialog.PlaylistActionDlg;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlaylistTable;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import playlist.PlaylistInfo;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActionSheetTest {
    @After
    public void tearDown() {
        MediaPlayer.getInstance().release();
    }

    /**
     * Counts the rows at uri that match the selection, with id bound to its single placeholder;
     * try-with-resources closes the cursor.
     */
    private static int count(android.net.Uri uri, String selection, long id) {
        try (Cursor c = Library.context().getContentResolver().query(uri, null, selection, new String[]{String.valueOf(id)}, null)) {
            return c.getCount();
        }
    }

    /**
     * Scans the queue items one by one for a matching title. Each item is cast to MusicItemInfo,
     * so an item of another type would throw ClassCastException.
     */
    private static boolean queued(String title) {
        for (Object item : PlayQueueManager.getInstance().getQueueItems()) {
            if (title.equals(((MusicItemInfo) item).title)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playlistIsQueuedRenamedAndDeleted() throws Exception {
        Context context = Library.context();
        // A song is already playing when the playlist is queued; the later checks look only for
        // the two playlist titles.
        Library.play(Library.localSong("first", 60000));
        ContentValues values = new ContentValues();
        values.put("name", "Road");
        PlayListInfo playlist = new PlayListInfo();
        // The new playlist id is the last path segment of the URI returned by insert, parsed as a
        // long.
        playlist.id = Long.parseLong(context.getContentResolver().insert(PlaylistTable.CONTENT_URI, values).getLastPathSegment());
        playlist.name = "Road";
        // A count of 2 matches the two song rows inserted below.
        playlist.songCount = 2;
        for (String title : new String[]{"one", "two"}) {
            values = new ContentValues();
            values.put("title", title);
            values.put("track", title);
            values.put("media_type", MusicItemInfo.MEDIA_TYPE_MUSIC);
            // Each song row is linked to the playlist through play_list_id, which the delete check
            // queries later.
            values.put("play_list_id", playlist.id);
            context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        }
        // The host receives the playlist, converted by PlaylistInfo.of, under "playListInfo".
        Intent open = new Intent(context, SelfPlaylistSongsActivity.class).putExtra("playListInfo", PlaylistInfo.of(playlist));
        SelfPlaylistSongsActivity host = Robolectric.buildActivity(SelfPlaylistSongsActivity.class, open).setup().get();

        PlaylistActionDlg dlg = new PlaylistActionDlg(host, playlist);
        dlg.show();
        assertEquals("Road", ((TextView) dlg.findViewById(R.id.name_tv)).getText().toString());
        Library.click(dlg.findViewById(R.id.add_to_queue_item));
        // The test waits until "two" is queued, then checks for both titles.
        Library.settleUntil(() -> queued("two"));
        assertTrue(queued("one") && queued("two"));

        dlg = new PlaylistActionDlg(host, playlist);
        dlg.show();
        Library.click(dlg.findViewById(R.id.edit_item));
        // The edit page is started for a result. peek waits on it without consuming it, and the
        // next line then takes it.
        Library.settleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(EditPlaylistInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditPlaylistInfoActivity editor = Robolectric.buildActivity(EditPlaylistInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Drive");
        // Saving writes the new name to the provider at once, so exactly one row must have name
        // "Drive" and this id.
        Library.click(editor.findViewById(R.id.simple_save_view_container));
        assertEquals(1, count(PlaylistTable.CONTENT_URI, "name='Drive' AND _id=?", playlist.id));
        // The editor's result intent is handed back to the host, which must then carry the name
        // "Drive".
        shadowOf(host).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("Drive", host.playlistInfo.name);

        dlg = new PlaylistActionDlg(host, playlist);
        dlg.show();
        // Delete asks for confirmation. The positive button removes the playlist row and its song
        // rows, and the sheet closes.
        Library.click(dlg.findViewById(R.id.delete_action_item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Library.settle();
        assertEquals(0, count(PlaylistTable.CONTENT_URI, "_id=?", playlist.id));
        assertEquals(0, count(MusicItemContract.CONTENT_URI, "play_list_id=?", playlist.id));
        assertFalse(dlg.isShowing());
    }
}
