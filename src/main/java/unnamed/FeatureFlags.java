package unnamed;

/** The build's YouTube switch of {@link com.torlabex.whatsapp.sticker.util.FeatureFlags}. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return com.torlabex.whatsapp.sticker.util.FeatureFlags.ytEnabled;
    }
}
