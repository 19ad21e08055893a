/*
 * Exposes two menu item ids from the app's generated R class as constants.
 */
package playerres;

public final class Ids {
    public static final int firstMenuItem = com.mp4mp3.R.id.first_menu_item;
    public static final int secondMenuItem = com.mp4mp3.R.id.second_menu_item;

    private Ids() {
    }
}
