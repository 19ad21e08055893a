package resources;

/**
 * Strings of the sticker item pickers and the sticker set list.
 */
public final class AppStrings {
    public static final int add_item = R.string.add_item;

    private AppStrings() {
    }
}
