/*
 * Holds view ids from R that several screens look up by these names.
 */
package res;

import com.mp4mp3.R;

/** Resource ids that several screens look up. */
public final class ViewIds {
    public static final int animateVG = R.id.animateVG;
    public static final int continueBtn = R.id.continueBtn;
    public static final int convertStatusTV = R.id.convertStatusTV;
    public static final int errorView = R.id.errorView;
    public static final int infoTV = R.id.infoTV;
    /**
     * Points at progressBarVG, not at an id called progressBar.
     */
    public static final int PROGRESS_BAR = R.id.progressBarVG;
    /**
     * RECYCLER_VIEW and recyclerView hold the same id, so either spelling finds the same view.
     */
    public static final int RECYCLER_VIEW = R.id.recyclerView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int resultTV = R.id.resultTV;
    public static final int SUGGESTION_VIEW = R.id.suggestionView;
    public static final int viewFailedBtn = R.id.viewFailedBtn;

    private ViewIds() {
    }
}
