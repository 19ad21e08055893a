package unnamed;

/**
 * The action suffix of the app's settings screen.
 */
public final class ActionConstants {
    public static final String value = ".action.settings";

    private ActionConstants() {
    }
}
