package resources;

/**
 * Menus of the sticker item pickers.
 */
public final class Menus {
    public static final int add_static_item = R.menu.add_static_item;

    private Menus() {
    }
}
