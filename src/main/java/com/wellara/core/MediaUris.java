package com.wellara.core;

import android.net.Uri;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/** The address under which a change of the external media sources is told. */
public final class MediaUris {
    public static final Uri CONTENT_URI = Uri.parse("content://" + BaseConstants.packageName + "/media_source");

    private MediaUris() {
    }
}
