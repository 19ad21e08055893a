/*
 * Gives the browser's icon resource ids; backIcon and navBackIcon point to the same drawable.
 */
package browserres;

import com.mp4mp3.R;

public final class DrawableIds {
    public static final int backIcon = R.drawable.br_ic_back;
    public static final int closeIcon = R.drawable.br_ic_close;
    public static final int deleteIcon = R.drawable.br_ic_delete;
    public static final int navBackIcon = R.drawable.br_ic_back;

    private DrawableIds() {
    }
}
