/*
 * Names four view ids: the import tip's close button, plus a list screen's recycler view, progress
 * group and empty-state button.
 */
package musicres;

import com.mp4mp3.R;

/** View ids of the music playlist screens. */
public final class ViewIds {
    public static final int closeButton = R.id.import_tip_close_btn;
    public static final int recyclerView = R.id.recyclerView;
    public static final int progressBarVG = R.id.progressBarVG;
    public static final int emptyActionButton = R.id.emptyActionButton;

    private ViewIds() {
    }
}
