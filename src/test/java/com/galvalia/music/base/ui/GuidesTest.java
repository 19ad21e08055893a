/*
 * Covers three screens. The download guide: its entry screen starts a three-page step guide whose
 * button advances pages, reads "Done" on the last page, and finishes the guide. The install guide
 * names the sibling app's package and opens its store page. The most played list shows only songs
 * with a play count, highest first. Each test reads started activities from the application's
 * shadow and builds the next screen from the captured intent.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import playlist.PlaylistInfo;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    @Test
    public void downloadGuideLeadsThroughItsStepsToTheEnd() {
        DownloadMusicGuideActivity entry = Robolectric.buildActivity(DownloadMusicGuideActivity.class).setup().get();
        // The positive button starts MusicDownloadGuideActivity and finishes the entry screen.
        Library.click(entry.findViewById(R.id.positive_btn));
        Intent steps = shadowOf(entry.getApplication()).getNextStartedActivity();
        assertEquals(MusicDownloadGuideActivity.class.getName(), steps.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        MusicDownloadGuideActivity guide = Robolectric.buildActivity(MusicDownloadGuideActivity.class, steps).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        TextView next = guide.findViewById(R.id.positive_btn);
        // Two clicks from page 0 reach page 2, the last of 3, where the button text becomes
        // "Done"; a third click finishes the guide.
        Library.click(next);
        Library.click(next);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Done", next.getText().toString());
        Library.click(next);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void installGuideNamesTheSiblingAppAndOpensItsStorePage() {
        MusicInstallGuideActivity guide = Robolectric.buildActivity(MusicInstallGuideActivity.class).setup().get();
        assertEquals("com.kmusic", ((TextView) guide.findViewById(R.id.gifDetailTitleTV)).getText().toString());
        Library.click(guide.findViewById(R.id.install_confirm_btn));
        // The store link is the market scheme with the same package as its id.
        assertEquals("market://details?id=com.kmusic", shadowOf(guide.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mostPlayedListsPlayedSongsMostPlayedFirst() {
        long once = Library.add("Once", "A", 2, 1);
        long often = Library.add("Often", "B", 2, 1);
        Library.add("Never", "C", 2, 1);
        // Each pair is a row id and its play count: Once gets 1, Often gets 9, and Never keeps no
        // count.
        for (long[] row : new long[][]{{once, 1}, {often, 9}}) {
            ContentValues values = new ContentValues();
            values.put("play_count", row[1]);
            Library.context().getContentResolver().update(MusicItemContract.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(row[0])});
        }
        PlaylistInfo mostPlayed = new PlaylistInfo();
        // The type tells MostPlaySongsActivity which list to load; it travels under
        // "playListInfo".
        mostPlayed.type = PlaylistInfo.TYPE_MOST_PLAYED;
        mostPlayed.name = "Most played";
        MostPlaySongsActivity activity = Robolectric.buildActivity(MostPlaySongsActivity.class,
                new Intent().putExtra("playListInfo", mostPlayed)).setup().get();
        Library.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Expects 2 rows because Never was never given a play count.
        assertEquals(2, list.getAdapter().getItemCount());
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout then creates view holders, so
        // position 0 can be read. Often comes first since 9 > 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Often", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_tv)).getText().toString());
    }
}
