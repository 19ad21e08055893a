package res;

import com.mp4mp3.R;

/**
 * Dimension ids of the music screens.
 */
public final class Dimens {
    public static final int snapshot_corner_radius = R.dimen.snapshot_corner_radius;

    private Dimens() {
    }
}
