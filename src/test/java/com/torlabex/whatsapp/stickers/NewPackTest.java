/*
 * Drives the sticker home screen and the animated-item picker under Robolectric. The first test
 * checks that a new static pack is built from an image the user picks. The second checks that the
 * picker's search opens a screen whose three tabs each find one match. Click state is reset before
 * and after each test, and the setup also fills the catalogue that the search reads. Most checks
 * are handed to waitUntil rather than asserted at once, so results that show up after the
 * triggering click still count.
 */
package com.torlabex.whatsapp.stickers;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.GifTestSupport;
import com.torlabex.whatsapp.gif.ui.BaseSearchFragment;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;
import com.torlabex.whatsapp.stickers.ui.AddAnimateItemActivity;
import com.torlabex.whatsapp.stickers.ui.AddStaticItemActivity;
import com.torlabex.whatsapp.stickers.ui.StickersMainActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import data.PackInfo;
import data.StickerDatabase;

@RunWith(RobolectricTestRunner.class)
public class NewPackTest {
    /**
     * Application context shared by the database queries, the string lookups and the activities
     * under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GifTestSupport.resetClicks();
        // Runs before every test, so each search starts from the same catalogue contents.
        GifTestSupport.fillCatalogue();
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void newStaticPackGetsThePickedImageAsItsFirstSticker() throws Exception {
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        // The empty-state button is clicked only once it exists and is shown. The later check for
        // exactly one created pack assumes the home screen starts with no packs.
        waitUntil(() -> activity.findViewById(R.id.emptyAddButton) != null
                && activity.findViewById(R.id.emptyAddButton).isShown());
        activity.findViewById(R.id.emptyAddButton).performClick();
        // Item 0 of the chooser dialog is the entry that starts the static image picker, as the
        // class-name assertion below confirms.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Taking the started intent from the shadow both reads it and consumes it, so the same
        // object can be passed back to receiveResult.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddStaticItemActivity.class.getName(), picker.getComponent().getClassName());

        // A real PNG file is needed because the result hands over a filesystem path, not image
        // data.
        String path = StickerTestSupport.image(context, "picked", Color.CYAN).getAbsolutePath();
        // Plays back the picker's answer as if the user had chosen the cyan PNG. The "path" extra
        // carries the file's absolute path, which the home screen turns into a new pack.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // Both counts must hold: one created pack, and that pack holding exactly one sticker, the
        // picked image.
        waitUntil(() -> StickerDatabase.queryCreatedPacks(context).size() == 1
                && StickerDatabase.queryCreatedPacks(context).get(0).stickers.size() == 1);
        PackInfo pack = StickerDatabase.queryCreatedPacks(context).get(0);
        // A pack made from the empty state gets the default name from the string resources.
        assertEquals(context.getString(R.string.default_pack_name), pack.name);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The home list must then show the new pack as its only row.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void animatedItemPickerSearchesGifsStickersAndText() {
        // Adds one entry tied to "hello", the query passed to the search screen below.
        com.tenor.android.core.network.Catalogue.add(GifTestSupport.gif("hi", 5, "hello"));
        AddAnimateItemActivity picker = Robolectric.buildActivity(AddAnimateItemActivity.class).setup().get();
        assertEquals(context.getString(R.string.add_item), picker.getTitle().toString());
        shadowOf(picker).clickMenuItem(R.id.menu_search);
        // The intent the menu item started is reused with a "query" extra, so the search screen is
        // built directly from it instead of being launched.
        Intent search = shadowOf(picker).getNextStartedActivity().putExtra("query", "hello");
        GifSearchActivity activity = Robolectric.buildActivity(GifSearchActivity.class, search).setup().get();
        waitUntil(() -> activity.searchView != null);
        // Indexes 0, 1 and 2 are the GIF, sticker and text tabs checked below; each must find
        // exactly one result.
        assertEquals(3, activity.resultView.TAB_FRAGMENTS.size());
        waitUntil(() -> activity.resultView.getFragment(0).getResultCount() == 1);
        assertTrue(activity.findViewById(R.id.tablayout).isShown());

        activity.resultView.mTabLayout.getTabAt(1).select();
        // Runs the pending main-thread tasks so the tab switch has taken effect before the
        // fragment at index 1 is read.
        ShadowLooper.idleMainLooper();
        BaseSearchFragment stickers = activity.resultView.getFragment(1);
        waitUntil(() -> stickers.getResultCount() == 1);
        activity.resultView.mTabLayout.getTabAt(2).select();
        waitUntil(() -> activity.resultView.getFragment(2).getResultCount() == 1);
        TextView text = activity.resultView.getFragment(2).getView().findViewById(R.id.textResultTV);
        // The text tab's single result is the typed query itself.
        assertEquals("hello", text.getText().toString());
    }
}
