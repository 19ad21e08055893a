/*
 * Supplies the promotion notification's title, message, app name and channel name as string ids
 * from R.
 */
package resources;

/**
 * Texts of the promotion notification.
 */
public final class Strings {
    public static final int promotion_title = R.string.promotion_title;
    public static final int promotion_message = R.string.promotion_message;
    public static final int app_name = R.string.app_name;
    public static final int channel_name = R.string.channel_name;

    private Strings() {
    }
}
