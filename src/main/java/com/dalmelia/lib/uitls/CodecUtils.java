package com.dalmelia.lib.uitls;

import android.util.Base64;

/** Base64 text to bytes. */
public final class CodecUtils {
    private CodecUtils() {
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
