/*
 * Decodes the default cover drawable once, on first request, and returns that same cached Bitmap
 * on later calls.
 */
package com.torlabex.download.engine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The cover shown for items that have none.
 */
public final class DefaultCoverUtil {
    private static Bitmap sDefaultCover;

    private DefaultCoverUtil() {
    }

    /**
     * Synchronized so that two first calls cannot both decode. A null decode result is decoded
     * again on the next call.
     */
    public static synchronized Bitmap getDefaultCover() {
        if (sDefaultCover == null) {
            sDefaultCover = BitmapFactory.decodeResource(Framework.getContext().getResources(), R.drawable.de_music_default_cover);
        }
        return sDefaultCover;
    }
}
