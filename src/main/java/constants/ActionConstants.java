package constants;

/**
 * Actions that the song screens hand to ConvertYTActivity, and ids they treat specially.
 */
public final class ActionConstants {
    /** Convert the songs (and download them when a resolution is given). */
    public static final String CONVERT = "convert";
    /** Convert the songs into a list, without a progress count. */
    public static final String NO_PROGRESS_ACTION = "add_to";
    /** A catalogue playlist that category grids leave out. */
    public static final String EXCLUDED_THIRD_ID = "excluded";

    private ActionConstants() {
    }
}
