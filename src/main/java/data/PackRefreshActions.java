package data;

/**
 * The local broadcast sent after sticker packs or folders change.
 */
public final class PackRefreshActions {
    public static final String REFRESH = "com.torlabex.action.sticker.pack.refresh";

    private PackRefreshActions() {
    }
}
