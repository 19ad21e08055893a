/*
 * add and remove each read the stored id set, change a copy and write it back with apply. The
 * methods are synchronized on the class, so two updates cannot read the same old set and lose an
 * id.
 */
package feedback;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The video ids of the songs the user disliked, kept in the app's preferences.
 */
public final class DislikeManager {
    private static final String KEY = "key_disliked_video_ids";

    private DislikeManager() {
    }

    public static synchronized void add(String videoId) {
        // The set from getStringSet must not be modified in place, so it is copied first; when
        // nothing is stored, the empty default is used.
        Set<String> ids = new HashSet<>(SharePreferenceManager.getPrefs().getStringSet(KEY, new HashSet<>()));
        ids.add(videoId);
        SharePreferenceManager.getPrefs().edit().putStringSet(KEY, ids).apply();
    }

    public static synchronized void remove(String videoId) {
        Set<String> ids = new HashSet<>(SharePreferenceManager.getPrefs().getStringSet(KEY, new HashSet<>()));
        ids.remove(videoId);
        SharePreferenceManager.getPrefs().edit().putStringSet(KEY, ids).apply();
    }
}
