/*
 * Exposes the more-menu layout id from the app's generated R class.
 */
package playerres;

public final class Layouts {
    public static final int moreMenuView = com.mp4mp3.R.layout.layout_more_menu;

    private Layouts() {
    }
}
