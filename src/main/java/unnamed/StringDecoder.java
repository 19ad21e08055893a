/*
 * Forwards the text to DecodeUtil.decode and returns its bytes as given.
 */
package unnamed;

import com.dalmelia.lib.uitls.DecodeUtil;

/**
 * See DecodeUtil.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static byte[] decode(String text) {
        return DecodeUtil.decode(text);
    }
}
