/*
 * Robolectric test of the play-queue panel hosted in a bare AppCompatActivity. Three local songs
 * are played, then the test checks the panel's count, its row-tap listener, the select flow that
 * removes songs through MusicItemSelectActivity, and the clear-all flow that empties the queue and
 * broadcasts a stop. The MediaPlayer singleton is released afterward so the queue and playback do
 * not carry over.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.view.PlayQueueView;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayQueuePanelTest {
    @After
    public void tearDown() {
        MediaPlayer.getInstance().release();
    }

    @Test
    public void panelPlaysPicksOutAndClearsTheQueue() throws Exception {
        MusicItemInfo b = Library.localSong("b", 60000);
        // Three 60-second songs are queued with b in the middle, so row 1 of the panel is b.
        Library.play(Library.localSong("a", 60000), b, Library.localSong("c", 60000));
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayQueueView panel = new PlayQueueView(host);
        host.setContentView(panel);
        List<MusicItemInfo> selected = new ArrayList<>();
        // Collects each song the panel reports, so a tap on row 1 should add exactly b and nothing
        // else.
        panel.setOnSelectListener(selected::add);
        TextView count = panel.findViewById(R.id.count_tv);
        assertEquals("3", count.getText().toString());

        Library.tapRow(panel.findViewById(R.id.recycler_view), 1);
        assertEquals(Arrays.asList(b), selected);

        // Select hands the queue to the picker, which takes the checked songs out of it.
        Library.click(panel.findViewById(R.id.select_iv));
        // The picker intent is read from the application's shadow, where the panel's start is
        // recorded.
        Intent pick = shadowOf((Application) Library.context()).getNextStartedActivity();
        assertEquals(6, pick.getIntExtra("musicItemType", 0));
        MusicItemSelectActivity picker = Robolectric.buildActivity(MusicItemSelectActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.select_list_view)).setItemChecked(0, true);
        Library.click(picker.findViewById(R.id.select_remove_btn));
        // The count text updates later, so the test waits for "2" and only then checks that the
        // queue holds 2 songs.
        Library.settleUntil(() -> "2".contentEquals(count.getText()));
        assertEquals(2, PlayQueueManager.getInstance().getPlayList().size());

        // The delete icon asks for confirmation. Its positive button is expected to empty the
        // queue and send a broadcast with action com.torlabex.action.play.stop.
        Library.click(panel.findViewById(R.id.delete_iv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Library.settle();
        assertEquals(0, PlayQueueManager.getInstance().getPlayList().size());
        assertTrue(shadowOf((Application) Library.context()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.torlabex.action.play.stop".equals(intent.getAction())));
    }
}
