package res;

/**
 * Menus of the sticker home and set screens.
 */
public final class Menus {
    public static final int DETAIL_MENU = R.menu.sticker_set_detail;
    public static final int MAIN_MENU = R.menu.stickers_main;

    private Menus() {
    }
}
