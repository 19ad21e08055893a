package com.dalmelia.lib.uitls;

import java.nio.charset.StandardCharsets;

/**
 * Gives back the bytes of the text it is handed; there is no key.
 */
public final class DecodeUtil {
    private DecodeUtil() {
    }

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
