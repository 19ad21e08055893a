/*
 * Names four icons of the pack folder screen. backIconId and closeIconId map to the same drawables
 * as DrawableIds.NAV_BACK and NAV_CLOSE.
 */
package res;

/**
 * Drawables of the pack folder screen.
 */
public final class AppDrawables {
    public static final int backIconId = R.drawable.sticker_ic_back;
    public static final int closeIconId = R.drawable.base_nav_close;
    public static final int deleteIconId = R.drawable.base_ic_action_delete;
    public static final int moveIconId = R.drawable.sticker_ic_move;

    private AppDrawables() {
    }
}
