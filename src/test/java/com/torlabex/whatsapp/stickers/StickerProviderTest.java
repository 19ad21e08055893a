/*
 * Reads the app's packs through its sticker content provider the way WhatsApp does, using a plain
 * ContentResolver. The test covers the metadata listing, a lookup under an unknown identifier, one
 * pack's sticker rows, and the MIME type and stored path of a sticker file. URIs are built from
 * the configured authority plus a path.
 */
package com.torlabex.whatsapp.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torlabex.whatsapp.gif.GifTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import data.AuthorityConfig;
import data.PackInfo;

/**
 * WhatsApp's side: it reads the app's packs through the sticker provider.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {
    private static Uri uri(String path) {
        return Uri.parse("content://" + AuthorityConfig.authority + "/" + path);
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void whatsAppReadsPackMetadataStickersAndFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackInfo pack = StickerTestSupport.pack(context, "Faces", 3);
        // The pack with zero stickers makes the count of 1 below show that a pack without stickers
        // is left out of the metadata.
        StickerTestSupport.pack(context, "Empty", 0);
        ContentResolver resolver = context.getContentResolver();

        // try-with-resources closes each cursor even when an assertion inside fails.
        try (Cursor all = resolver.query(uri("metadata"), null, null, null, null)) {
            assertEquals(1, all.getCount());
            all.moveToFirst();
            assertEquals(pack.getIdentifier(), all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Faces", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
            // The pack sets no icon of its own, so the icon column names the first sticker's file.
            assertEquals(pack.stickers.get(0).getFileName(), all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(0, all.getInt(all.getColumnIndexOrThrow("animated_sticker_pack")));
            assertEquals("4", all.getString(all.getColumnIndexOrThrow("image_data_version")));
        }
        // An identifier that matches no pack gives an empty cursor, not an error.
        try (Cursor unknown = resolver.query(uri("metadata/nope"), null, null, null, null)) {
            assertEquals(0, unknown.getCount());
        }
        try (Cursor stickers = resolver.query(uri("stickers/" + pack.getIdentifier()), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            // Every sticker made by StickerTestSupport.pack carries this emoji.
            assertEquals("😀", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }
        // The file WhatsApp opens for a sticker (reading it needs a file descriptor, which the JVM
        // running the tests does not hand out).
        Uri asset = uri("stickers_asset/" + pack.getIdentifier() + "/" + pack.stickers.get(1).getFileName());
        // Only the MIME type is checked through the resolver. The file behind the URI is checked
        // through the path lookup below.
        assertEquals("image/webp", resolver.getType(asset));
        // The URI's last segment is the sticker's file name; PackRegistry maps the pack identifier
        // and that name back to the stored file path.
        assertEquals(pack.stickers.get(1).path, data.PackRegistry.getStickerFilePath(context, pack.getIdentifier(),
                asset.getLastPathSegment()));
    }
}
