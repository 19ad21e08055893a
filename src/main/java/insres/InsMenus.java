/*
 * The app's menu_search menu id, under the Instagram screens' resource holder.
 */
package insres;

import com.mp4mp3.R;

public final class InsMenus {
    public static final int menu_search = R.menu.menu_search;

    private InsMenus() {
    }
}
