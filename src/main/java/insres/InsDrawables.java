/*
 * Drawable ids under the names the Instagram screens use, each pointing at one of the app's own
 * drawables.
 */
package insres;

import com.mp4mp3.R;

public final class InsDrawables {
    public static final int ic_close_white = R.drawable.br_ic_close;
    public static final int ic_arrow_back_white = R.drawable.base_ic_arrow_back;

    private InsDrawables() {
    }
}
