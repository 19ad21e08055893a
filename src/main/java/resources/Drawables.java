package resources;

/**
 * Icons of the promotion notification.
 */
public final class Drawables {
    public static final int ic_notification = R.drawable.ic_notification;

    private Drawables() {
    }
}
