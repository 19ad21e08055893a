package res;

import com.mp4mp3.R;

/**
 * View ids of the Instagram story grid, tray and user search.
 */
public final class InsIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int progressBarVG = R.id.progressBarVG;
    public static final int inputET = R.id.inputET;
    public static final int deleteView = R.id.deleteView;

    private InsIds() {
    }
}
