package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Bytes of a string.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The string's UTF-8 bytes. */
    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
