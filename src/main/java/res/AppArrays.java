/*
 * Gives short names to three sticker array ids. R here has no import, so it is the R class of
 * package res.
 */
package res;

/**
 * Arrays of the sticker screens.
 */
public final class AppArrays {
    public static final int FILTER_TYPES = R.array.sticker_filter_types;
    public static final int PACK_TYPES = R.array.sticker_pack_types;
    public static final int SEARCH_EMOJIS = R.array.sticker_search_emojis;

    private AppArrays() {
    }
}
