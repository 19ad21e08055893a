package com.torlabex.music.ui;

import static com.torlabex.music.MusicTestSupport.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.music.MusicTestSupport;
import com.wellara.core.MediaUris;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ExternalMusicTest {
    @Before
    public void setUp() {
        MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
    }

    @Test
    public void withoutSourcesShowsTheEmptyViewThenTheMusicOfAnAddedSource() {
        ContentValues song = new ContentValues();
        song.put("track", "Far song");
        song.put("media_type", 2);
        song.put("video_source_id", 5);
        MusicTestSupport.context().getContentResolver().insert(MusicItemContract.CONTENT_URI, song);
        ExternalMusicActivity screen = Robolectric.buildActivity(ExternalMusicActivity.class).setup().get();
        settleUntil(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(LibMediaSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a source is added: the screen hears of it and lists its music
        SharePreferenceManager.putString("key_media_source_ids", "5");
        screen.getContentResolver().notifyChange(MediaUris.CONTENT_URI, null);
        settleUntil(() -> screen.findViewById(R.id.external_music_list) != null
                && ((RecyclerView) screen.findViewById(R.id.external_music_list)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        RecyclerView list = MusicTestSupport.list(screen.getWindow().getDecorView(), R.id.external_music_list);
        assertEquals("Far song", MusicTestSupport.text(list, 0, R.id.title_tv));
    }
}
