/*
 * Robolectric tests of lyric search, choosing a result, the lock-screen lyric activity, offset
 * adjustment and OnePixelActivity. A chosen lyric is stored in LyricStore under the LyricMetadata
 * the search began with. LyricsManager's current track then decides what LyricLockActivity shows,
 * so each test saves its lyric before updating the play state. Search requests go to LocalServer,
 * and tearDown releases the LyricsManager singleton between tests.
 */
package com.galvalia.music.base.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galvalia.music.LocalServer.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalia.music.LocalServer;
import com.galvalia.music.base.lyrics.ui.LyricLockActivity;
import com.galvalia.music.base.lyrics.ui.SearchLyricInputActivity;
import com.galvalia.music.base.lyrics.ui.SearchLyricResultActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import media.TrackMetadata;
import w2.LyricMetadata;

@RunWith(RobolectricTestRunner.class)
public class LyricScreensTest {
    @After
    public void tearDown() {
        LyricsManager.getInstance().release();
    }

    /**
     * Builds the key that lyrics are saved and looked up under; the player package is the same for
     * every track the tests make.
     */
    static LyricMetadata track(String title, String artist) {
        LyricMetadata metadata = new LyricMetadata();
        metadata.title = title;
        metadata.artist = artist;
        metadata.packageName = "com.other.player";
        return metadata;
    }

    /**
     * Walks the tree depth-first and skips any subtree that is not VISIBLE, so hidden text is
     * never counted; EditText counts as a TextView.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void searchChooseAndShowOnLockScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LyricMetadata metadata = track("Song", "Band");
        try (LocalServer server = new LocalServer()) {
            // The single result has the artist "Other", which matches the edited search rather
            // than the track.
            server.answer("/lyrics/search", "[{\"trackName\":\"Song\",\"artistName\":\"Other\","
                    + "\"lyric\":\"[00:10.00]first line\\n[00:20.00]second line\"}]");
            Intent input = new Intent(app, SearchLyricInputActivity.class).putExtra("metadata", metadata);
            Activity inputActivity = Robolectric.buildActivity(SearchLyricInputActivity.class, input).setup().get();
            EditText artistET = inputActivity.findViewById(R.id.artistET);
            // The artist field is filled from the metadata passed in.
            assertEquals("Band", artistET.getText().toString());
            artistET.setText("Other");
            click(inputActivity.findViewById(R.id.actionBtn));

            Intent result = shadowOf(inputActivity).getNextStartedActivity();
            assertEquals(SearchLyricResultActivity.class.getName(), result.getComponent().getClassName());
            Activity resultActivity = Robolectric.buildActivity(SearchLyricResultActivity.class, result).setup().get();
            TextView action = resultActivity.findViewById(R.id.actionIV);
            // The action button is enabled only once the results have loaded; waitFor pumps the
            // looper while the request runs in the background.
            LocalServer.waitFor(action::isEnabled);
            // The query uses the edited artist, not the track's.
            assertEquals("/lyrics/search?track=Song&artist=Other", server.requests.get(0));
            assertTrue(texts(resultActivity.findViewById(R.id.recyclerView)).contains("second line"));
            // Choosing a result saves it and closes the screen.
            click(action);
            assertTrue(resultActivity.isFinishing());
        }
        // Kept for the track the search started from, not for the words searched.
        assertNotNull(LyricStore.get(metadata));

        TrackMetadata playing = new TrackMetadata("Band", "Song");
        // 12000 ms falls between the lines at 10000 and 20000 ms, so "first line" is current.
        playing.position = 12000;
        LyricsManager.getInstance().updatePlayState(playing, false);
        Activity lock = Robolectric.buildActivity(LyricLockActivity.class).setup().get();
        assertEquals("Song", ((TextView) lock.findViewById(R.id.lockMusicName)).getText().toString());
        List<String> shown = texts(lock.findViewById(R.id.lyricView));
        assertTrue(shown.contains("first line"));
        // A lyric was found, so the not-found view stays hidden.
        assertEquals(View.GONE, lock.findViewById(R.id.lyricNotFound).getVisibility());
    }

    @Test
    public void lockScreenWithoutLyricOffersSearch() {
        // No lyric is stored for this track, so the lock screen offers a search.
        LyricsManager.getInstance().updatePlayState(new TrackMetadata("Nobody", "Unknown"), true);
        Activity lock = Robolectric.buildActivity(LyricLockActivity.class).setup().get();
        click(lock.findViewById(R.id.searchBtn));
        Intent search = shadowOf(lock).getNextStartedActivity();
        assertEquals(SearchLyricInputActivity.class.getName(), search.getComponent().getClassName());
        // The search receives the playing track, with its second constructor argument as the
        // title.
        assertEquals("Unknown", ((LyricMetadata) search.getSerializableExtra("metadata")).title);
    }

    @Test
    public void adjustOnLockScreenKeepsOffset() {
        LyricMetadata metadata = track("Song", "Band");
        // Saved before the play state is updated, so the lock screen finds the lyric for the
        // current track.
        LyricStore.save(metadata, new Lyric("[00:10.00]first line\n[00:20.00]second line"));
        LyricsManager.getInstance().updatePlayState(new TrackMetadata("Band", "Song"), false);
        Activity lock = Robolectric.buildActivity(LyricLockActivity.class).setup().get();
        click(lock.findViewById(R.id.adjustItem));
        assertEquals(View.VISIBLE, lock.findViewById(R.id.lockAdjustLyricView).getVisibility());
        click(lock.findViewById(R.id.advanceBtn));
        click(lock.findViewById(R.id.advanceBtn));
        click(lock.findViewById(R.id.delayBtn));
        click(lock.findViewById(R.id.advanceBtn));
        // Three advances and one delay give two net steps, and "+1.0s" shows each step is 0.5 s.
        assertEquals("+1.0s", ((TextView) lock.findViewById(R.id.adjustTimeTV)).getText().toString());
        click(lock.findViewById(R.id.confirmBtn));
        assertEquals(View.GONE, lock.findViewById(R.id.lockAdjustLyricView).getVisibility());

        assertEquals(1000, LyricStore.getOffset(metadata));
        // An advance of 1000 ms moves each line earlier: 10000 - 1000 = 9000.
        assertEquals(9000, LyricStore.get(metadata).lineList.get(0).time);
        // A newly chosen lyric starts again without offset.
        LyricStore.save(metadata, new Lyric("[00:05.00]other"));
        assertEquals(5000, LyricStore.get(metadata).lineList.get(0).time);
        // A different artist gives a different key, so nothing is found.
        assertNull(LyricStore.get(track("Song", "Someone else")));
    }

    @Test
    public void onePixelActivityClosesItselfWhenShown() {
        Activity activity = Robolectric.buildActivity(com.galvalia.music.base.lyrics.ui.OnePixelActivity.class).setup().get();
        // Runs any task posted to the main thread during setup before the finishing check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // The window is one pixel wide.
        assertEquals(1, activity.getWindow().getAttributes().width);
    }
}
