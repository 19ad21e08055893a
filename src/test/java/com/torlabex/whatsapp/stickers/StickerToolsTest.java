/*
 * Covers the sticker tools. These are downloading the editor resources, the image editor saving a
 * sticker, the text and image pickers (including after a rotation), and backup sync after sign-in.
 * A local HttpServer on the loopback address plays the resource host, and its URL is stored in
 * RemoteConfig. tearDown stops that server when one was started and clears the account, so every
 * test starts signed out.
 */
package com.torlabex.whatsapp.stickers;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.GifTestSupport;
import com.sun.net.httpserver.HttpServer;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.sync.SyncManager;
import com.torlabex.whatsapp.stickers.ui.AddStaticItemActivity;
import com.torlabex.whatsapp.stickers.ui.AddTextActivity;
import com.torlabex.whatsapp.stickers.ui.DownloadResActivity;
import com.torlabex.whatsapp.stickers.ui.EditStickerActivity;
import com.torlabex.whatsapp.stickers.ui.StickerBackupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import account.AccountManager;
import config.RemoteConfig;
import data.PackInfo;
import data.StickerContract;
import data.StickerDatabase;
import storage.AppDirectory;

@RunWith(RobolectricTestRunner.class)
public class StickerToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by serveResources; stays null in tests that never start a server.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for exchanges in progress.
            server.stop(0);
        }
        AccountManager.getInstance().clearAccount();
    }

    /** The editor resources' server: an index and the files it lists. */
    private String serveResources() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The index lists two relative paths, and each one is expected to be fetched and saved
        // under the app's root directory.
        byte[] index = "[\"shape/0.png\",\"fonts/a.ttf\"]".getBytes(StandardCharsets.UTF_8);
        byte[] file = java.nio.file.Files.readAllBytes(StickerTestSupport.image(context, "shape", Color.BLACK).toPath());
        server.createContext("/res/", exchange -> {
            // Any path ending in index.json gets the index. Every other path under /res/ gets the
            // same PNG bytes, so even fonts/a.ttf receives a PNG.
            byte[] body = exchange.getRequestURI().getPath().endsWith("index.json") ? index : file;
            // The declared length matches the body exactly, so the client reads a complete
            // response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/res";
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
    public void resourcesDownloadIntoTheAppFolderOrTheScreenSaysItFailed() throws Exception {
        // No resource URL has been stored yet, so this first download fails.
        ActivityController<DownloadResActivity> failing = Robolectric.buildActivity(DownloadResActivity.class).setup();
        failing.get().findViewById(R.id.actionTV).performClick();
        waitUntil(() -> failing.get().isFinishing());
        // On failure the screen shows the failure toast, returns RESULT_CANCELED and finishes.
        assertEquals(context.getString(R.string.sticker_download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failing.get()).getResultCode());

        RemoteConfig.put(Framework.getContext(), "sticker", "res_url", serveResources());
        ActivityController<DownloadResActivity> download = Robolectric.buildActivity(DownloadResActivity.class).setup();
        download.get().findViewById(R.id.actionTV).performClick();
        // The action button is disabled while the download runs, so it cannot be started twice.
        assertFalse(download.get().findViewById(R.id.actionTV).isEnabled());
        waitUntil(() -> download.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(download.get()).getResultCode());
        // Both index entries land at their relative paths under the app's root directory.
        assertTrue(new File(AppDirectory.getRootDir(context), "shape/0.png").isFile());
        assertTrue(new File(AppDirectory.getRootDir(context), "fonts/a.ttf").isFile());
    }

    @Test
    public void editorFiltersCutsAndSavesTheGifAsAStickerOfTheCurrentPack() throws Exception {
        Result gif = new Result();
        gif.id = "g1";
        // The result points at a local PNG, so the editor loads a frame without any network.
        gif.localImgPath = StickerTestSupport.image(context, "frame", Color.GREEN).getAbsolutePath();
        // Places a shape where downloaded resources go, giving the shape list an item at position
        // 0.
        File shape = new File(AppDirectory.getRootDir(context), "shape/0.png");
        shape.getParentFile().mkdirs();
        java.nio.file.Files.copy(StickerTestSupport.image(context, "mask", Color.BLACK).toPath(), shape.toPath());
        // The intent is addressed by its action string rather than by class, with the GIF result
        // in the "item" extra.
        Intent intent = new Intent("com.torlabex.whatsapp.sticker.ui.EditStickerActivity").putExtra("item", gif);
        EditStickerActivity editor = Robolectric.buildActivity(EditStickerActivity.class, intent).setup().get();
        // The editor has loaded its image once the touch image view holds a drawable.
        waitUntil(() -> ((android.widget.ImageView) editor.findViewById(R.id.imageViewTouch)).getDrawable() != null);

        editor.findViewById(R.id.filterAction).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterActionPanel).getVisibility());
        // The filter panel's list is expected to offer 12 filters.
        assertEquals(12, ((androidx.recyclerview.widget.RecyclerView) editor.findViewById(R.id.filterListView)).getAdapter().getItemCount());
        // Clicks right after a handled one are dropped until the main thread has run.
        ShadowLooper.idleMainLooper();
        // Opening the brush panel hides the filter panel, so only one tool panel shows at a time.
        editor.findViewById(R.id.brushAction).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.brushPanelView).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.filterActionPanel).getVisibility());
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.shapeAction).performClick();
        androidx.recyclerview.widget.RecyclerView shapes = editor.findViewById(R.id.shapeListView);
        shapes.measure(0, 0);
        shapes.layout(0, 0, 1080, 200);
        // Picking the first shape turns on the mask view over the image.
        shapes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.maskImageView).getVisibility());
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.cutAction).performClick();
        ShadowLooper.idleMainLooper();
        // Saving after the cut closes the editor and stores the result as a sticker.
        editor.findViewById(R.id.okIV).performClick();
        waitUntil(editor::isFinishing);
        // The saved sticker is in the first created pack, which is static, holds just this one
        // sticker, and whose file exists.
        PackInfo pack = StickerDatabase.queryCreatedPacks(context).get(0);
        assertFalse(pack.animated);
        assertEquals(1, pack.stickers.size());
        assertTrue(new File(pack.stickers.get(0).path).isFile());
    }

    @Test
    public void pickersReturnTheTypedTextAndThePickedImagesPath() throws Exception {
        // The text to start with is passed in the "text" extra and appears prefilled.
        Intent textIntent = new Intent(context, AddTextActivity.class).putExtra("text", "Hi");
        AddTextActivity text = Robolectric.buildActivity(AddTextActivity.class, textIntent).setup().get();
        EditText input = text.findViewById(R.id.input_et);
        assertEquals("Hi", input.getText().toString());
        input.setText("Hello");
        text.findViewById(R.id.ok_btn).performClick();
        // The edited text comes back under the same "text" key.
        assertEquals("Hello", shadowOf(text).getResultIntent().getStringExtra("text"));

        AddStaticItemActivity picker = Robolectric.buildActivity(AddStaticItemActivity.class).setup().get();
        picker.findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The photo is requested with ACTION_GET_CONTENT. The file Uri in the answer comes back to
        // the caller as an absolute path in "path".
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = StickerTestSupport.image(context, "photo", Color.YELLOW);
        // Answers the pick with a file Uri pointing at the yellow PNG.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The file Uri is handed back to the caller as the plain absolute path, not as a Uri.
        assertEquals(photo.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void theImagePickerReturnsThePickedPathAfterARotation() throws Exception {
        ActivityController<AddStaticItemActivity> controller = Robolectric.buildActivity(AddStaticItemActivity.class).setup();
        // recreate destroys the activity and builds a new one, as a rotation does. The new
        // instance must still deliver the picked path.
        controller.recreate();
        AddStaticItemActivity picker = controller.get();
        picker.findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = StickerTestSupport.image(context, "photo", Color.YELLOW);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
        // Destroying the controller ends the recreated activity once the checks are done.
        controller.destroy();
    }

    /**
     * Every data row on the backup screen holds a dataTV child; this reads that child's text for
     * the row with the given id.
     */
    private static String data(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.dataTV)).getText().toString();
    }

    @Test
    public void stickerBackupSyncsPacksAndStickersAfterSignIn() throws Exception {
        PackInfo pack = StickerTestSupport.pack(context, "Faces", 2);
        StickerBackupActivity activity = Robolectric.buildActivity(StickerBackupActivity.class).setup().get();
        // Turning backup on while signed out leaves the switch off.
        activity.findViewById(R.id.backupItemView).performClick();
        assertFalse(((com.dalmelia.lib.widget.SettingItemView) activity.findViewById(R.id.backupItemView)).isChecked());

        AccountManager.AccountInfo info = new AccountManager.AccountInfo();
        info.accountId = "u2";
        info.accountType = "local";
        // Signing in starts a sync, which is what fills the counts waited for below.
        AccountManager.getInstance().signIn(info);
        // The open screen shows the cloud's counts and the finished state when the sync ends.
        waitUntil(() -> "1".equals(data(activity, R.id.packDataItemView)) && "2".equals(data(activity, R.id.stickerDataItemView))
                && activity.findViewById(R.id.loadingView).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertFalse(activity.findViewById(R.id.loadingView) instanceof ProgressBar);
        // The cloud holds 2 items of type "item", one per sticker of the pack.
        assertEquals(2, SyncManager.countItems("sticker", "item"));

        // Another device restores the pack with its files.
        context.getContentResolver().delete(StickerContract.STICKERS_URI, null, null);
        // Deleting every pack and sticker row imitates a device that has none of this data.
        context.getContentResolver().delete(StickerContract.PACKS_URI, null, null);
        // Removing one file from the pack folder means the restore must bring back files, not just
        // rows.
        StickerDatabase.getPackDir(context, pack.uniqueId).listFiles()[0].delete();
        // A sync is dropped while the one that the sign-in started still runs: ask until one runs.
        waitUntil(() -> {
            // Asks again on each poll, because a sync asked for while another is running is
            // dropped.
            SyncManager.sync("sticker", false, null);
            return StickerDatabase.queryPacks(context, null, null).size() == 1
                    && StickerDatabase.queryPacks(context, null, null).get(0).stickers.size() == 2;
        });
        List<data.PackCover> stickers = StickerDatabase.queryPacks(context, null, null).get(0).stickers;
        // After the restore, both sticker files exist on disk again.
        assertTrue(new File(stickers.get(0).path).isFile() && new File(stickers.get(1).path).isFile());
    }
}
