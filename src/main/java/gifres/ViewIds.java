package gifres;

import com.mp4mp3.R;

/**
 * View ids of the GIF views.
 */
public final class ViewIds {
    public static final int dataTV = R.id.dataTV;
    public static final int titleTV = R.id.titleTV;

    private ViewIds() {
    }
}
