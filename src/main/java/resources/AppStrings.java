package resources;

/**
 * Strings of the sticker item pickers and the sticker set list.
 */
public final class AppStrings {
    public static final int add_item = R.string.add_item;
    public static final int loading = R.string.sticker_loading;
    public static final int no_result = R.string.sticker_no_result;

    private AppStrings() {
    }
}
