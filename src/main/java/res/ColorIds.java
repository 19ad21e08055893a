package res;

/**
 * Colours of the sticker editor.
 */
public final class ColorIds {
    public static final int COLOR_TRANSPARENT = R.color.sticker_transparent;

    private ColorIds() {
    }
}
