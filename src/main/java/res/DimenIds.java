package res;

/**
 * Dimensions of the sticker editor.
 */
public final class DimenIds {
    public static final int THUMBNAIL_SIZE = R.dimen.sticker_filter_thumbnail_size;

    private DimenIds() {
    }
}
