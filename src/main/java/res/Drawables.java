package res;

import com.mp4mp3.R;

/**
 * Images of the Instagram grids and user lists.
 */
public final class Drawables {
    public static final int avatarPlaceholder = R.drawable.base_ic_default_avatar;
    public static final int postPlaceholder = R.drawable.br_story_placeholder;
    public static final int arrowExpanded = R.drawable.ins_ic_arrow_expanded;
    public static final int arrowCollapsed = R.drawable.ins_ic_arrow_collapsed;
    public static final int videoIcon = R.drawable.ins_ic_video;
    public static final int albumIcon = R.drawable.ins_ic_album;

    private Drawables() {
    }
}
