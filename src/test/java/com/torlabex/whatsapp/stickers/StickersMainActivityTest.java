/*
 * Robolectric tests of the sticker home screen: which tabs it shows under different remote config
 * values, listing and opening the user's packs, and importing a Telegram set from a link on the
 * clipboard, including a failed download and a retry. Each test builds its data on the test
 * application before starting the activity. Work the screen does off the test thread is awaited
 * with waitUntil before asserting. The cloud set "tg1" is deleted after every test, and click
 * state is reset before and after each one, so tests do not see each other's sets or clicks.
 */
package com.torlabex.whatsapp.stickers;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.GifTestSupport;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.ui.EditPackInfoActivity;
import com.torlabex.whatsapp.stickers.ui.StickerBackupActivity;
import com.torlabex.whatsapp.stickers.ui.StickersMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import data.PackInfo;
import data.PackRegistry;
import data.StickerDatabase;
import config.RemoteConfig;
import model.PackFolderType;

@RunWith(RobolectricTestRunner.class)
public class StickersMainActivityTest {
    @After
    public void tearDown() {
        StickerTestSupport.deleteCloudSet("tg1");
    }

    /**
     * Measures and lays the list out on a 1080 by 1920 area, because RecyclerView creates and
     * binds view holders only during layout; without this, findViewHolderForAdapterPosition and
     * text lookups find no rows.
     */
    private static RecyclerView myPacks(StickersMainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Before
    public void resetClicks() {
        GifTestSupport.resetClicks();
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void myTabListsPacksWithStickersAndOpensOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two packs are stored, "Faces" with two stickers and "Empty" with none; the wait for
        // exactly one row below shows that a pack without stickers is not listed.
        StickerTestSupport.pack(context, "Faces", 2);
        StickerTestSupport.pack(context, "Empty", 0);
        // Unlike the next test, this one sets no remote config values, and the screen comes up in
        // the limited mode checked just below.
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        // The app runs in its limited mode: only the "mine" tab, without a tab bar.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());

        RecyclerView list = myPacks(activity);
        // The adapter is filled after setup returns, so the test polls until the single row is
        // there.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Lays the list out again now that the row exists, so position 0 has a bound holder to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertNotNull(GifTestSupport.findText(list, "Faces"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPackInfoActivity.class.getName(), open.getComponent().getClassName());
        // The pack travels to the edit screen as a serializable PackInfo under the "packInfo"
        // extra.
        assertEquals("Faces", ((PackInfo) open.getSerializableExtra("packInfo")).name);
    }

    @Test
    public void outsideReviewAndFakeModeTheAllStickersTabAndTabBarShow() {
        Context context = RuntimeEnvironment.getApplication();
        // Both flags are set to "false"; with them the pager has two pages and the tab bar is
        // visible.
        RemoteConfig.put(context, "app_config", "review", "false");
        RemoteConfig.put(context, "app_config", "fake_status", "false");
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void telegramLinkOnTheClipboardImportsTheSetIntoTelegramsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The import below is expected to give a pack named "Cats" with identifier "tg1" and two
        // stickers, taken from this set.
        StickerTestSupport.cloudSet(context, "tg1", "cats", "Cats", 1, 0, false, 2);
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://t.me/addstickers/cats"));
        // The controller is kept so the activity can be paused and resumed later to trigger the
        // backup check.
        ActivityController<StickersMainActivity> controller = Robolectric.buildActivity(StickersMainActivity.class).setup();
        StickersMainActivity activity = controller.get();

        shadowOf(activity).clickMenuItem(R.id.menu_add_pack);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The add-pack dialog's input is filled in from the clipboard link without the test typing
        // anything.
        assertEquals("https://t.me/addstickers/cats",
                ((EditText) dialog.findViewById(R.id.addPackInput)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits on both the pack count and its sticker count, so the asserts below read a finished
        // import and not one still storing stickers.
        waitUntil(() -> StickerDatabase.queryImportedPacks(context).size() == 1
                && StickerDatabase.queryImportedPacks(context).get(0).stickers.size() == 2);
        PackInfo pack = StickerDatabase.queryImportedPacks(context).get(0);
        assertEquals("Cats", pack.name);
        assertEquals("tg1", pack.getIdentifier());
        assertEquals(2, pack.stickers.size());
        // The imported set is counted under the THIRD_APP folder type.
        assertEquals(1, PackRegistry.find(context, PackFolderType.THIRD_APP).count);
        RecyclerView list = myPacks(activity);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // With packs from another app, the backup screen opens once.
        controller.pause().resume();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(StickerBackupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The test sets up the backup screen itself; after that, pausing and resuming the main
        // screen again starts no activity.
        Robolectric.buildActivity(StickerBackupActivity.class).setup();
        controller.pause().resume();
        GifTestSupport.waitUntil(() -> true);
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void aSetWhoseStickerFailsToDownloadLeavesNoPackAndImportsInFullOnRetry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TStickerSet set = StickerTestSupport.cloudSet(context, "tg1", "cats", "Cats", 1, 0, false, 2);
        // Deleting the file behind the second sticker's URL makes that sticker's download fail
        // during import.
        File second = new File(set.tstickers.get(1).stickerUrl);
        assertTrue(second.delete());
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://t.me/addstickers/cats"));
        StickersMainActivity activity = Robolectric.buildActivity(StickersMainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.menu_add_pack);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.getString(R.string.sticker_import_failed_text).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no pack is stored, not even one holding only the first sticker.
        assertEquals(0, StickerDatabase.queryImportedPacks(context).size());

        // Stores a blue image as "tg11"; with it in place the retry below succeeds and stores both
        // stickers.
        StickerTestSupport.image(context, "tg11", Color.BLUE);
        // Resets click state between the two imports, as the @Before method does at the start of
        // the test, so the second round of clicks starts from the same state as the first.
        GifTestSupport.resetClicks();
        shadowOf(activity).clickMenuItem(R.id.menu_add_pack);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.getString(R.string.sticker_imported_text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StickerDatabase.queryImportedPacks(context).get(0).stickers.size());
    }
}
