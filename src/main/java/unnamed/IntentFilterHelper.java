package unnamed;

/**
 * IntentFilter factory under the name the GIF screens use; see IntentFilters.
 */
public final class IntentFilterHelper {
    private IntentFilterHelper() {
    }

    public static android.content.IntentFilter create(String action) {
        return IntentFilters.create(action);
    }
}
