/*
 * Copies three menu resource ids from the generated R class into constants that other code
 * references.
 */
package res;

import com.mp4mp3.R;

/** Menus of the music screens. */
public final class MenuRes {
    public static final int OPTIONS_MENU = R.menu.options_menu;
    public static final int SELECT_MENU = R.menu.select_menu;
    public static final int TOOLBAR_MENU = R.menu.toolbar_menu;

    private MenuRes() {
    }
}
