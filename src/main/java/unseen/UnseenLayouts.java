/*
 * Holds the resource ids of the avatar view layout and the revert view layout.
 */
package unseen;

import com.mp4mp3.R;

/**
 * Layouts of the recalled-message alert.
 */
public final class UnseenLayouts {
    public static final int AVATAR_VIEW = R.layout.unseen_avatar_view;
    public static final int REVERT_VIEW = R.layout.unseen_revert_view;

    private UnseenLayouts() {
    }
}
