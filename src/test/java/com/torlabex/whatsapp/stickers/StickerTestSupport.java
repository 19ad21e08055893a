/*
 * Builds fixtures for the sticker tests: PNG files in the cache directory, static packs created
 * the app's way and filled through StickerDatabase, and sets stored in the "sticker_sets"
 * Firestore collection. Each file is named after the name passed in, so different names give
 * different files and a repeated name reuses the same path.
 */
package com.torlabex.whatsapp.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import data.PackInfo;
import data.StickerDatabase;

/**
 * Sticker packs, images and cloud sticker sets for the tests.
 */
public final class StickerTestSupport {
    private StickerTestSupport() {
    }

    /** A small PNG in the app's cache. */
    public static File image(Context context, String name, int color) throws Exception {
        // A 64 x 48 ARGB bitmap filled with one color; every pixel has the same value.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A static pack of "my packs" made the way the app makes one, with stickers. */
    public static PackInfo pack(Context context, String name, int stickers) throws Exception {
        // The pack is created first and renamed afterwards, because the name travels through a
        // separate updatePackInfo call.
        PackInfo pack = StickerServiceImpl.createPack(context, false);
        // The ContentValues row holds only "name", so this update touches that column alone.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("name", name);
        StickerDatabase.updatePackInfo(context, pack.id, values);
        // Reads the pack back so the object given to insertSticker carries the stored name.
        pack = StickerDatabase.getPack(context, pack.id);
        for (int i = 0; i < stickers; i++) {
            // Each sticker gets its own file and color. For "Faces" these are Faces0.png in
            // Color.RED and Faces1.png in Color.RED + 1, which raises only the blue channel, from
            // 0 to 1.
            StickerDatabase.insertSticker(context, pack, image(context, name + i, Color.RED + i), "😀");
        }
        // Reads the pack back once more so the returned object lists the stickers just inserted.
        return StickerDatabase.getPack(context, pack.id);
    }

    /** A Telegram set in the cloud store whose stickers are local image files. */
    public static TStickerSet cloudSet(Context context, String id, String name, String title, long createTime,
                                       long addCount, boolean animated, int stickers) throws Exception {
        TStickerSet set = new TStickerSet();
        set.uniqueId = id;
        set.name = name;
        set.title = title;
        set.createTime = createTime;
        set.addCount = addCount;
        set.isAnimated = animated;
        set.published = true;
        for (int i = 0; i < stickers; i++) {
            TStickerSet.TSticker sticker = new TStickerSet.TSticker();
            sticker.stickerUrl = image(context, id + i, Color.BLUE).getAbsolutePath();
            // Only the first sticker of each set carries the cat emoji, so an emoji search for it
            // finds every set once.
            sticker.emoji = i == 0 ? "🐱" : "😀";
            set.tstickers.add(sticker);
        }
        // stickerCount is kept equal to the number of entries in tstickers.
        set.stickerCount = stickers;
        // The document id equals the set's uniqueId, so deleteCloudSet(id) removes the same
        // document.
        FirebaseFirestore.getInstance().collection("sticker_sets").document(id).set(set);
        return set;
    }

    public static void deleteCloudSet(String id) {
        FirebaseFirestore.getInstance().collection("sticker_sets").document(id).delete();
    }
}
