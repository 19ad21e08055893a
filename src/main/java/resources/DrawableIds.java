package resources;

/**
 * Drawables of the sticker item pickers.
 */
public final class DrawableIds {
    public static final int ic_back = R.drawable.sticker_ic_back;

    private DrawableIds() {
    }
}
