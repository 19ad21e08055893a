package core;

import com.mp4mp3.R;

/**
 * Menus of the sibling-app screens.
 */
public final class Menus {
    public static final int galvalia_apps_menu = R.menu.galvalia_apps_menu;

    private Menus() {
    }
}
