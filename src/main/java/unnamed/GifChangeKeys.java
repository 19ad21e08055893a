package unnamed;

/**
 * The local broadcast sent after the favorite GIFs change.
 */
public final class GifChangeKeys {
    public static final String GIF_DATA = "com.torlabex.action.gif.data.changed";

    private GifChangeKeys() {
    }
}
