package data;

/**
 * The local broadcast sent after the stickers of a pack change.
 */
public final class PackChangeActions {
    public static final String CHANGE = "com.torlabex.action.sticker.pack.change";

    private PackChangeActions() {
    }
}
