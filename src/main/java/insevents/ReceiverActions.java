package insevents;

/** Local broadcasts of the Instagram screens. */
public final class ReceiverActions {
    /** Sent when the stored users change. */
    public static final String USERS_CHANGED = "com.torlabex.instagram.action.USERS_CHANGED";

    private ReceiverActions() {
    }
}
