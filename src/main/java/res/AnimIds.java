package res;

/**
 * Animations of the sticker editor panels.
 */
public final class AnimIds {
    public static final int ANIM_IN = R.anim.sticker_panel_in;
    public static final int ANIM_OUT = R.anim.sticker_panel_out;

    private AnimIds() {
    }
}
