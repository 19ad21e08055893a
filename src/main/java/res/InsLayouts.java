package res;

import com.mp4mp3.R;

/**
 * Layouts of the Instagram story grid.
 */
public final class InsLayouts {
    public static final int storyFragment = R.layout.fragment_ins_story;
    public static final int emptyLayout = R.layout.layout_empty_igtv;

    private InsLayouts() {
    }
}
