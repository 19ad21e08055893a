package unseen;

/**
 * Analytics events of the recalled-message alert.
 */
public final class UnseenEvents {
    public static final String REVERT_SHOW = "revert_show";

    private UnseenEvents() {
    }
}
