/*
 * Tests three parts of the lyric code. Lyric parses time tags and picks the line to show at a
 * playback time, including with an offset. LyricTranslateHelper fetches a translation from
 * LocalServer once, then serves it from a cache and attaches it only for tracks with translation
 * turned on. LyricContentView hides lock-screen lyrics behind the VIP state.
 */
package com.galvalia.music.base.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.lyrics.request.LyricTranslateHelper;
import com.galvalia.music.base.lyrics.view.lyricview.LyricContentView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LyricRulesTest {
    @Test
    public void parsesTimeTagsAndFindsTheLineShown() {
        // The input holds an ID tag, a line with two time tags, an untimed line, a three-digit
        // fraction and an empty timed line.
        Lyric lyric = new Lyric("[ar:Band]\n[00:01.5][01:02.05]chorus\nuntimed\n[00:00.100]intro\n[00:03.00]");
        // The ID tag and the untimed line are dropped, and the double-tagged line counts twice.
        // Sorted by time, the lines are intro 100, chorus 1500, empty 3000 and chorus 62050.
        assertEquals(4, lyric.lineList.size());
        assertEquals(100, lyric.lineList.get(0).time);
        assertEquals(1500, lyric.lineList.get(1).time);
        // [01:02.05] is 60000 + 2000 + 50 = 62050 ms, so the fraction is read as decimal seconds:
        // ".5" gives 500 ms and ".100" gives 100 ms.
        assertEquals(62050, lyric.lineList.get(3).time);
        // 99 ms is before the first line at 100 ms, so nothing is shown.
        assertNull(lyric.findShowLine(99));
        // The chorus starts at 1500 ms, so at 1499 ms the intro is still current.
        assertEquals("intro", lyric.findShowLine(1499));
        // An empty line keeps the line before it shown.
        assertEquals("chorus", lyric.findShowLine(5000));
        assertEquals("chorus", lyric.findShowLine(70000));
        // A negative offset moves lines later: intro becomes 1100 ms and chorus 2500 ms, so at
        // 2000 ms the intro is still current.
        lyric.offset(-1000);
        assertEquals("intro", lyric.findShowLine(2000));
    }

    @Test
    public void translationIsFetchedOnceThenReadFromCache() throws Exception {
        Lyric lyric = new Lyric("[00:10.00]hola");
        // Filled from the helper's callback, which may run on another thread.
        List<Object[]> results = new CopyOnWriteArrayList<>();
        LyricTranslateHelper.LyricTranslateCallback callback = (lines, show, fromLocal) ->
                results.add(new Object[]{lines, show});
        try (LocalServer server = new LocalServer()) {
            // The reply carries the translated lyric in the same time-tagged form, so the line
            // times survive.
            server.answer("/lyrics/translate", "{\"language\":\"es\",\"text\":\"[00:10.00]hello\"}");
            // With a null target language the request still carries lang=en, as the assertion
            // below shows.
            LyricTranslateHelper.translateAsync(lyric, null, callback);
            LocalServer.waitFor(() -> results.size() == 1);
            // The body is form-encoded, so the brackets and colon of "[00:10.00]" appear
            // percent-encoded.
            assertEquals("text=%5B00%3A10.00%5Dhola&lang=en", server.requests.get(0).split(" ")[1]);
        }
        List<Lyric.Line> lines = (List<Lyric.Line>) results.get(0)[0];
        assertEquals("hello", lines.get(0).content);
        // The cache is looked up by the lyric's body text.
        assertTrue(LyricTranslateHelper.hasTranslation(lyric.lineBody));

        // The server is gone: the cached copy answers.
        LyricTranslateHelper.translateAsync(lyric, "en", callback);
        LocalServer.waitFor(() -> results.size() == 2);
        assertEquals(10000, ((List<Lyric.Line>) results.get(1)[0]).get(0).time);

        // Shown only for tracks where translation is turned on.
        Metadata track = new Metadata();
        track.title = "Canción";
        // Translation is not yet turned on for this track, so nothing is attached.
        LyricTranslateHelper.refreshTranslation(track, lyric);
        assertNull(lyric.transLineList);
        LyricTranslateHelper.setTranslateEnabled(track, true);
        LyricTranslateHelper.refreshTranslation(track, lyric);
        assertEquals("hello", lyric.findTransLine(10000));

        // An unreachable server gives no translation and no cache.
        Lyric other = new Lyric("[00:01.00]otra");
        // The callback still fires, which lets waitFor return, with the show flag false.
        LyricTranslateHelper.translateAsync(other, "en", callback);
        LocalServer.waitFor(() -> results.size() == 3);
        assertEquals(Boolean.FALSE, results.get(2)[1]);
        assertFalse(LyricTranslateHelper.hasTranslation(other.lineBody));
    }

    @Test
    public void lockScreenLyricIsPremium() {
        LyricContentView view = new LyricContentView(RuntimeEnvironment.getApplication());
        // A non-VIP user in lock-screen mode gets the subscribe prompt instead of the lyric.
        view.setLockScreenMode(true);
        view.setLyric(new Lyric("[00:01.00]line"));
        assertEquals(View.GONE, view.findViewById(R.id.lrcView).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.subscribeLockScreen).getVisibility());

        // Outside lock-screen mode the lyric is shown to everyone, along with the regular
        // subscribe button.
        view.setLockScreenMode(false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.lrcView).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.subscribe).getVisibility());

        // VIP is global state, so the finally block resets it to keep later tests non-VIP.
        VipManager.setVip(true);
        try {
            view.setLockScreenMode(true);
            assertEquals(View.VISIBLE, view.findViewById(R.id.lrcView).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.subscribe).getVisibility());
            // With no lyric, the not-found view is shown.
            view.setLyric(null);
            assertEquals(View.VISIBLE, view.findViewById(R.id.notFound).getVisibility());
        } finally {
            VipManager.setVip(false);
        }
    }
}
