/*
 * Names the drawable ids of the sticker screens and of several other views, taken from the R class
 * of package res, which needs no import. Several constants are aliases: the same drawable can be
 * reached under more than one name.
 */
package res;

/**
 * Drawables of the sticker screens and views.
 */
public final class DrawableIds {
    /**
     * DISABLED_ICON and ENABLED_ICON are an off/on pair of the same sync icon.
     */
    public static final int DISABLED_ICON = R.drawable.gif_sync_off;
    public static final int ENABLED_ICON = R.drawable.gif_sync_on;
    /**
     * NAV_BACK and NAV_CLOSE map to the same drawables as AppDrawables.backIconId and closeIconId.
     */
    public static final int NAV_BACK = R.drawable.sticker_ic_back;
    public static final int NAV_CLOSE = R.drawable.base_nav_close;
    public static final int PLACEHOLDER_ICON = R.drawable.gif_avatar_placeholder;
    public static final int TRANSPARENT_BG = R.drawable.sticker_transparent_bg;
    public static final int defaultPackIcon = R.drawable.sticker_default_pack;
    public static final int emptyPackIcon = R.drawable.sticker_empty_pack;
    /**
     * placeholder, placeholderImage and sticker_placeholder all map to one drawable, so replacing
     * it changes all three.
     */
    public static final int placeholder = R.drawable.sticker_placeholder;
    public static final int placeholderImage = R.drawable.sticker_placeholder;
    public static final int sticker_placeholder = R.drawable.sticker_placeholder;
    /**
     * The last six ids come from the br_ icon group.
     */
    public static final int iconRefresh = R.drawable.br_ic_refresh;
    public static final int iconSearch = R.drawable.br_ic_search;
    public static final int iconStop = R.drawable.br_ic_stop;
    public static final int BACK = R.drawable.br_ic_back;
    public static final int CLOSE = R.drawable.br_ic_close;
    public static final int DELETE = R.drawable.br_ic_delete;

    private DrawableIds() {
    }
}
