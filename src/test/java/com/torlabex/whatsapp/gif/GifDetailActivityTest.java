/*
 * Drives GifDetailActivity under Robolectric, one scenario per test: related GIFs, favoriting into
 * a new pack, sharing and saving a local file, the editor hand-off, adding to an animated sticker
 * pack, related GIFs from a local GiphyServer, and closing when no GIF is given. Each test refills
 * the fixed catalogue first, then starts the screen through start() with a Result extra.
 * Background work is awaited with waitUntil polling, not fixed sleeps. Two @After hooks stop the
 * server if one was started and turn ButterKnife's click debouncing back on.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.GifDetailActivity;
import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;
import com.torlabex.whatsapp.sticker.base.Framework;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import config.RemoteConfig;
import data.PackInfo;
import data.StickerDatabase;
import localserver.GiphyServer;
import unnamed.GifFavoriteStore;
import unnamed.HeaderAdapter;

@RunWith(RobolectricTestRunner.class)
public class GifDetailActivityTest {
    /**
     * Only giphyGifsGetRelatedGifsFromGiphy assigns this, so tearDown stops a server only for that
     * test and sees null for the others.
     */
    private GiphyServer giphy;

    @Before
    public void setUp() {
        // Clears the in-memory Tenor caches and loads four GIFs, one sticker and two category
        // tags, so related and favorite counts start from the same data in every test.
        GifTestSupport.fillCatalogue();
    }

    @After
    public void tearDown() {
        if (giphy != null) {
            giphy.stop();
        }
    }

    /**
     * fromPack goes into the "isFromPack" extra; setup() takes the activity through create, start
     * and resume, so menus and views exist when this returns.
     */
    private static GifDetailActivity start(Result item, boolean fromPack) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("isFromPack", fromPack);
        return Robolectric.buildActivity(GifDetailActivity.class, intent).setup().get();
    }

    private static int relatedCount(GifDetailActivity activity) {
        // Counts one row of the HeaderAdapter as not a related GIF: an adapter count of 3 gives 2.
        return ((HeaderAdapter) activity.detailView.getAdapter()).getItemCount() - 1;
    }

    /** A GIF file of the app's own GIF folder. */
    static Result localGif(String id) throws Exception {
        // Puts the file in the app's own files dir under "gif"; mkdirs is harmless when the folder
        // is already there.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gif");
        dir.mkdirs();
        File file = new File(dir, id + ".gif");
        // The content is only a short marker, so the file exists and is non-empty for the share
        // and save paths.
        Files.write(file.toPath(), "GIF89a-test".getBytes());
        Result result = GifTestSupport.gif(id, 10, "cat");
        // Setting localImgPath gives the screen a file on disk to use for this GIF.
        result.localImgPath = file.getAbsolutePath();
        return result;
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void detailShowsRelatedGifsAndFavoritesItIntoANewPack() {
        // Besides cat1, the catalogue has two GIFs sharing a tag with it, cat2 ("cat") and dog1
        // ("cute"), and the wait expects exactly two related rows.
        GifDetailActivity activity = start(GifTestSupport.gif("cat1", 500, "cat", "cute"), false);
        waitUntil(() -> relatedCount(activity) == 2);

        shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        Dialog packDialog = ShadowDialog.getLatestDialog();
        // The pack chooser offers a create entry; clicking it opens a second dialog that asks for
        // the pack name.
        packDialog.findViewById(R.id.createPackView).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's input is found by walking its view tree, since the test has no id for
        // it.
        EditText name = findEditText(nameDialog.getWindow().getDecorView());
        name.setText("Cats");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polled because the pack is written after the click returns; the assertion below then
        // expects the new pack named "Cats" first.
        waitUntil(() -> GifFavoriteStore.isFavorite(-1, "cat1"));
        assertEquals("Cats", GifFavoriteStore.queryPacks(activity, null, null).get(0).name);

        // A second tap takes it out of every pack.
        shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        waitUntil(() -> !GifFavoriteStore.isFavorite(-1, "cat1"));
    }

    @Test
    public void localGifIsSharedThroughTheFileProviderAndSavedToPictures() throws Exception {
        // Both storage permissions are granted up front so the save action can write to the shared
        // Pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GifDetailActivity activity = start(localGif("local1"), false);

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the real send intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A "content" scheme shows the local file is handed out through a content URI, not a file
        // path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // The expected copy keeps the GIF's id as its name inside a "GIF" folder of Pictures.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GIF/local1.gif");
        waitUntil(saved::isFile);
    }

    @Test
    public void editButtonOpensTheStickerEditorForAGifPickedForAPack() {
        // true for fromPack is what the test expects to make the edit button visible.
        GifDetailActivity activity = start(GifTestSupport.gif("cat2", 300, "cat"), true);
        View edit = activity.findViewById(R.id.editView);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torlabex.whatsapp.sticker.ui.EditStickerActivity", editor.getAction());
        assertEquals("cat2", ((Result) editor.getSerializableExtra("item")).getId());
        // Non-null means some activity declares this action, so the editor intent can actually be
        // delivered.
        assertNotNull(activity.getPackageManager().resolveActivity(editor, 0));
    }

    @Test
    public void withWhatsAppTheGifGoesToTheCurrentAnimatedPack() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // With this package installed, the test expects the share button hidden and the add button
        // used instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        GifDetailActivity activity = start(localGif("local2"), false);
        assertEquals(View.GONE, activity.findViewById(R.id.shareView).getVisibility());
        activity.findViewById(R.id.add2WhatsAppView).performClick();
        // The pack is written in the background; the wait needs both a created pack and its first
        // sticker before reading it.
        waitUntil(() -> !StickerDatabase.queryCreatedPacks(activity).isEmpty()
                && StickerDatabase.queryCreatedPacks(activity).get(0).stickers.size() == 1);
        PackInfo pack = StickerDatabase.queryCreatedPacks(activity).get(0);
        assertTrue(pack.animated);
        assertTrue(new File(pack.stickers.get(0).path).isFile());
    }

    @Test
    public void giphyGifsGetRelatedGifsFromGiphy() throws Exception {
        giphy = new GiphyServer();
        // g1 carries "hello" and "wave"; only g2 shares a tag ("wave") with it, while g3 shares
        // none, and the wait expects one related row.
        giphy.addGif("g1", "hi", "http://localhost:1/g1.gif", 200, 100, "hello", "wave");
        giphy.addGif("g2", "wave", "http://localhost:1/g2.gif", 100, 100, "wave");
        giphy.addGif("g3", "other", "http://localhost:1/g3.gif", 100, 100, "other");
        giphy.start();
        // Points the app's Giphy base URL at the local server, so the related-GIF request goes to
        // it.
        RemoteConfig.put(Framework.getContext(), "giphy", "base_url", giphy.getBaseUrl());
        Result result = GifTestSupport.gif("g1", 0, "hello");
        result.sourceType = "giphy";
        GifDetailActivity activity = start(result, false);
        waitUntil(() -> relatedCount(activity) == 1);
    }

    @Test
    public void screenWithoutAGifCloses() {
        // Built with no intent extras and only create(), so the test checks the screen closes
        // itself before going further.
        GifDetailActivity activity = Robolectric.buildActivity(GifDetailActivity.class).create().get();
        assertTrue(activity.isFinishing());
        // A null dataChangedReceiver shows nothing was registered on this early-closing path.
        assertFalse(activity.dataChangedReceiver != null);
    }

    /**
     * Depth-first search in child order: returns the first EditText under root, or null when none
     * is found.
     */
    static EditText findEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
