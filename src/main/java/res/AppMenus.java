package res;

/**
 * Menus of the pack folder screen.
 */
public final class AppMenus {
    public static final int folderPackMenuId = R.menu.sticker_folder_packs;

    private AppMenus() {
    }
}
