package res;

/**
 * Colours of the sticker set screen.
 */
public final class Colors {
    public static final int TOOLBAR_COLOR = R.color.sticker_toolbar_color;

    private Colors() {
    }
}
