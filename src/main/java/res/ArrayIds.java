package res;

/**
 * Arrays of the sticker editor.
 */
public final class ArrayIds {
    public static final int COLOR_PALETTE = R.array.sticker_color_palette;

    private ArrayIds() {
    }
}
