/*
 * Gives the stories list and its progress view ids names in this package.
 */
package ec;

import com.mp4mp3.R;

public final class InsIds {
    public static final int storiesRecyclerView = R.id.recyclerView;
    public static final int storiesProgressBar = R.id.progressBarVG;

    private InsIds() {
    }
}
