package resources;

/**
 * Layouts of the sticker item pickers and the sticker set list.
 */
public final class AppLayouts {
    public static final int activity_add_static_item = R.layout.activity_add_static_item;
    public static final int activity_add_text = R.layout.activity_add_text;
    public static final int fragment_all_stickers = R.layout.fragment_all_stickers;

    private AppLayouts() {
    }
}
