/*
 * Covers pack folders end to end. One test opens a custom folder from the folder list, moves one
 * of its packs out and deletes another. The other test renames a folder and edits a pack's name
 * and author, with the caller receiving the edited pack. Data is seeded straight into
 * StickerDatabase, the screens are driven by clicks, and the database is then read back to confirm
 * each change. The list helper lays out the RecyclerView by hand so that view holders exist to be
 * clicked.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.GifTestSupport;
import com.torlabex.whatsapp.stickers.ui.EditOrCreatePackFolderActivity;
import com.torlabex.whatsapp.stickers.ui.EditPackInfoActivity;
import com.torlabex.whatsapp.stickers.ui.FolderPackListActivity;
import com.torlabex.whatsapp.stickers.ui.ThirdAppPackFolderActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import data.PackFolderInfo;
import data.PackInfo;
import data.StickerDatabase;
import model.PackFolderType;

@RunWith(RobolectricTestRunner.class)
public class PackFoldersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the screen's main list after giving it a size, so the rows near the top get bound
     * view holders.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Robolectric does not lay out views by itself. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and the clicks below have nothing to hit.
        list.measure(0, 0);
        // A 1080 x 1920 frame, phone-sized, is enough room for the first rows of every list in
        // this test.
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
    public void folderListOpensAFolderWhosePacksAreMovedAndRemoved() throws Exception {
        // Three packs with one sticker each. Keep is never moved, so its folderId marks the folder
        // that Move is later sent back to.
        PackInfo keep = StickerTestSupport.pack(context, "Keep", 1);
        PackInfo move = StickerTestSupport.pack(context, "Move", 1);
        PackInfo drop = StickerTestSupport.pack(context, "Drop", 1);
        PackFolderInfo folder = new PackFolderInfo();
        folder.name = "Fun";
        StickerDatabase.insertPackFolder(context, folder);
        // Move and Drop go into "Fun", which then holds exactly two packs.
        StickerDatabase.movePacks(context, Arrays.asList(move, drop), folder);

        ThirdAppPackFolderActivity folders = Robolectric.buildActivity(ThirdAppPackFolderActivity.class).setup().get();
        // The folder screen shows a single row, and row 0 is "Fun", as the title check after the
        // click confirms.
        waitUntil(() -> list(folders).getAdapter().getItemCount() == 1);
        list(folders).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        // The opening intent carries the folder name as "title". The same intent then builds the
        // folder's pack list.
        assertEquals("Fun", open.getStringExtra("title"));

        FolderPackListActivity activity = Robolectric.buildActivity(FolderPackListActivity.class, open).setup().get();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        // Selection mode is switched on from the menu, so the next row tap selects the pack
        // instead of opening it.
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // While selecting, the screen title shows the number of selected packs, here "1".
        assertEquals("1", activity.getTitle().toString());
        // The action popup appears once something is selected. Its move and delete entries are
        // found by their visible text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GifTestSupport.findText(popup.getContentView(), activity.getString(R.string.sticker_move_text)).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing item 0 in the destination dialog sends the selected pack, Move, to the folder
        // that still holds Keep.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Done when Move's stored folderId matches Keep's.
        waitUntil(() -> StickerDatabase.getPack(context, move.id).folderId == keep.folderId);

        // Selection mode is turned on again for the one pack left in the folder, Drop.
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GifTestSupport.findText(popup.getContentView(), activity.getString(R.string.sticker_delete_text)).performClick();
        // The pack row is expected to be gone as soon as the click returns. Only the list refresh
        // is waited for.
        assertEquals(null, StickerDatabase.getPack(context, drop.id));
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 0);
    }

    @Test
    public void folderIsRenamedAndPackDetailsAreSavedForTheCaller() throws Exception {
        // Creates a CUSTOM folder named "Old" and returns it with its database id, which the edit
        // screen receives through "packFolderInfo".
        PackFolderInfo folder = StickerDatabase.ensureFolder(context, PackFolderType.CUSTOM, "Old", null);
        Intent edit = new Intent(context, EditOrCreatePackFolderActivity.class).putExtra("packFolderInfo", folder);
        ActivityController<EditOrCreatePackFolderActivity> folderScreen =
                Robolectric.buildActivity(EditOrCreatePackFolderActivity.class, edit).setup();
        EditText name = folderScreen.get().findViewById(R.id.packNameET);
        name.setText("New name");
        // The counter shows typed length over the limit: "New name" is 8 characters against a
        // limit of 30, giving "8/30".
        assertEquals("8/30", ((TextView) folderScreen.get().findViewById(R.id.nameInfoTV)).getText().toString());
        folderScreen.get().findViewById(R.id.saveBtn).performClick();
        // A successful save reports RESULT_OK and stores the new name, read back by the folder's
        // _id.
        assertEquals(Activity.RESULT_OK, shadowOf(folderScreen.get()).getResultCode());
        assertEquals("New name", StickerDatabase.queryFolders(context, "_id=?",
                new String[]{String.valueOf(folder.id)}).get(0).name);

        PackInfo pack = StickerTestSupport.pack(context, "Faces", 2);
        Intent editPack = new Intent(context, EditPackInfoActivity.class).putExtra("packInfo", pack);
        EditPackInfoActivity packScreen = Robolectric.buildActivity(EditPackInfoActivity.class, editPack).setup().get();
        ((EditText) packScreen.findViewById(R.id.authorET)).setText("");
        // The author was just emptied, so this save is refused and the screen must stay open.
        packScreen.findViewById(R.id.saveBtn).performClick();
        assertTrue(!packScreen.isFinishing());
        // Clicks right after a handled one are dropped until the main thread has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((EditText) packScreen.findViewById(R.id.packNameET)).setText("Smiles");
        ((EditText) packScreen.findViewById(R.id.authorET)).setText("Ann");
        packScreen.findViewById(R.id.saveBtn).performClick();
        // Reads the pack back from the database, so the checks below test what was stored, not the
        // screen's copy.
        PackInfo saved = StickerDatabase.getPack(context, pack.id);
        assertEquals("Smiles", saved.name);
        assertEquals("Ann", saved.publisher);
        // A pack without an icon takes its folder's first sticker.
        assertEquals(saved.stickers.get(0).path, saved.iconPath);
        // The caller gets the edited pack as a serializable "packInfo" extra in the result intent.
        assertEquals("Smiles", ((PackInfo) shadowOf(packScreen).getResultIntent().getSerializableExtra("packInfo")).name);
    }
}
