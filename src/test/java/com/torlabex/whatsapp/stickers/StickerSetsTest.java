/*
 * Checks the cloud sticker-set screens. These cover the full list sorted by newest and by trending
 * and then filtered, search by name and by emoji, deleting a set from its detail screen, and an
 * unknown id closing that screen. Before each test three sets are written to Firestore, and
 * afterwards they are deleted. Their create times, add counts and animated flags are picked so
 * that each order gives a different sequence. Titles are read from the adapter's data rather than
 * from bound views, so most lists need no layout.
 */
package com.torlabex.whatsapp.stickers;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.GifTestSupport;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.torlabex.whatsapp.stickers.ui.AllStickersFragment;
import com.torlabex.whatsapp.stickers.ui.SearchStickerByEmojiActivity;
import com.torlabex.whatsapp.stickers.ui.SearchStickerByNameActivity;
import com.torlabex.whatsapp.stickers.ui.TStickerSetDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adapter.StickerResultAdapter;

@RunWith(RobolectricTestRunner.class)
public class StickerSetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        GifTestSupport.resetClicks();
        // Create times 100, 300 and 200 put the newest first as Dogs, Birds, Cats. Add counts 5, 1
        // and 9 put the trending order as Birds, Cats, Dogs. Dogs is the only animated set.
        StickerTestSupport.cloudSet(context, "s1", "cats", "Cats", 100, 5, false, 2);
        StickerTestSupport.cloudSet(context, "s2", "dogs", "Dogs", 300, 1, true, 1);
        StickerTestSupport.cloudSet(context, "s3", "birds", "Birds", 200, 9, false, 1);
    }

    @After
    public void tearDown() {
        for (String id : new String[]{"s1", "s2", "s3"}) {
            StickerTestSupport.deleteCloudSet(id);
        }
    }

    /**
     * Collects the set titles in adapter order, so a whole ordering can be compared with one
     * List.equals.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The cast holds only for lists backed by StickerResultAdapter, which is true of every
        // list this class reads.
        for (TStickerSet set : ((StickerResultAdapter) list.getAdapter()).getData()) {
            titles.add(set.title);
        }
        return titles;
    }

    /** The list of every set, behind the limited mode that hides it in the sticker home. */
    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void allSetsListNewestFirstThenTrendingThenFiltered() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllStickersFragment fragment = new AllStickersFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // The default order is newest first by create time: 300, 200, 100.
        waitUntil(() -> titles(list).equals(List.of("Dogs", "Birds", "Cats")));
        // A fresh list also asks for its next page, which is let finish first.
        GifTestSupport.settle();
        waitUntil(() -> !loading(fragment));

        // The trending control must show as selected, and the order then follows add count: 9, 5,
        // 1.
        host.findViewById(R.id.trending_sort_type).performClick();
        assertTrue(host.findViewById(R.id.trending_sort_type).isSelected());
        waitUntil(() -> titles(list).equals(List.of("Birds", "Cats", "Dogs")));
        GifTestSupport.settle();
        waitUntil(() -> !loading(fragment));

        host.findViewById(R.id.filter_btn).performClick();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Filter item 2 leaves only Dogs, the one set flagged animated.
        shadowOf(filter).clickOnItem(2);
        waitUntil(() -> titles(list).equals(List.of("Dogs")));
    }

    /** A page load is running; a next page asked for meanwhile is dropped. */
    private static boolean loading(AllStickersFragment fragment) {
        // Reads the fragment's private "loading" flag, so the test can wait for a page load to end
        // before it sorts or filters again.
        try {
            java.lang.reflect.Field field = AllStickersFragment.class.getDeclaredField("loading");
            // The field is private, so access has to be opened before it can be read.
            field.setAccessible(true);
            return field.getBoolean(fragment);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving waitUntil
            // polling a condition that cannot be read.
            throw new AssertionError(e);
        }
    }

    @Test
    public void setsAreFoundByNameAndByEmoji() {
        Intent byName = new Intent(context, SearchStickerByNameActivity.class);
        SearchStickerByNameActivity nameSearch = Robolectric.buildActivity(SearchStickerByNameActivity.class, byName).setup().get();
        RecyclerView nameResults = nameSearch.findViewById(R.id.recycler_view);
        // Before anything is typed, all three sets are listed.
        waitUntil(() -> titles(nameResults).size() == 3);
        ((TextView) nameSearch.findViewById(R.id.searchET)).setText("bir");
        // With "bir" typed into the search field, only Birds is left after the search.
        nameSearch.findViewById(R.id.searchBtn).performClick();
        waitUntil(() -> titles(nameResults).equals(List.of("Birds")));

        SearchStickerByEmojiActivity emojiSearch = Robolectric.buildActivity(SearchStickerByEmojiActivity.class).setup().get();
        RecyclerView emojis = emojiSearch.findViewById(R.id.emojiPanel).findViewById(R.id.recyclerView);
        // The emoji panel list gets a size so its items are bound and findText can reach the cat
        // emoji.
        emojis.measure(0, 0);
        emojis.layout(0, 0, 1080, 800);
        GifTestSupport.findText(emojis, "🐱").performClick();
        RecyclerView emojiResults = emojiSearch.findViewById(R.id.recycler_view);
        // The cat emoji is on the first sticker of every set, so all three sets match.
        waitUntil(() -> titles(emojiResults).size() == 3);
    }

    @Test
    public void reviewerDeletesASetAndTheListsAreToldToReload() {
        List<Intent> refreshes = new ArrayList<>();
        // Records each broadcast sent on the refresh action, so the test can count how often the
        // lists were told to reload.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("com.action.sticker.refresh"));
        Intent intent = new Intent(context, TStickerSetDetailActivity.class).putExtra("tStickerSetId", "s1");
        TStickerSetDetailActivity activity = Robolectric.buildActivity(TStickerSetDetailActivity.class, intent).setup().get();
        // The pack name is filled in only after the set loads, so the test waits for non-empty
        // text before comparing.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.packNameTV)).getText().length() > 0);
        assertEquals("Cats", ((TextView) activity.findViewById(R.id.packNameTV)).getText().toString());
        // The app runs in review mode: the review panel stands where "add to WhatsApp" would.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reviewPanel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.addWAPanel).getVisibility());

        activity.findViewById(R.id.deleteBtn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // By the time the dialog shows, "s1" is already gone from the repository and exactly one
        // refresh was sent.
        assertNull(TStickerSetRepository.getInstance().findById("s1"));
        assertEquals(1, refreshes.size());
        // Dismissing the dialog is what lets the detail screen finish.
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void unknownSetClosesTheScreen() {
        // "gone" is an id that none of the three seeded sets use.
        Intent intent = new Intent(context, TStickerSetDetailActivity.class).putExtra("tStickerSetId", "gone");
        TStickerSetDetailActivity activity = Robolectric.buildActivity(TStickerSetDetailActivity.class, intent).setup().get();
        waitUntil(activity::isFinishing);
    }
}
