package unnamed;

/** The address of a file in the app's assets. */
public final class AssetPaths {
    private AssetPaths() {
    }

    public static String getAssetUrl(String path) {
        return "file:///android_asset/" + path;
    }

    public static String resolve(String path) {
        return getAssetUrl(path);
    }
}
