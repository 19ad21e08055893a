/*
 * Keeps recent search queries as a Gson JSON list in SharePreferenceManager. addSearchHistory
 * reads the list, moves the query to the front, trims it and writes it back, and skips all of this
 * when the incognito flag in CacheStore is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import prefs.CacheStore;

/**
 * The search history, newest first and at most 50 queries; nothing is kept in incognito mode.
 */
public final class SearchHelper {
    private static final String KEY_HISTORY = "key_yt_search_history";
    private static final int MAX = 50;

    private SearchHelper() {
    }

    public static boolean isIncognito(Context context) {
        // The flag comes from CacheStore, not from the context passed in.
        return CacheStore.getBoolean("key_incognito", false);
    }

    public static List<String> getSearchHistory(Context context) {
        List<String> history = SharePreferenceManager.getObject(KEY_HISTORY, new TypeToken<List<String>>() {
        }.getType());
        // A missing stored list yields a fresh, modifiable empty list, so callers can add to it.
        return history == null ? new ArrayList<>() : history;
    }

    public static void addSearchHistory(Context context, String query, String title) {
        if (TextUtils.isEmpty(query) || isIncognito(context)) {
            return;
        }
        List<String> history = getSearchHistory(context);
        // Removing an earlier equal query makes a repeat move to the front instead of appearing
        // twice: [b, a, c] plus "a" gives [a, b, c].
        history.remove(query);
        history.add(0, query);
        // Drops the oldest entries from the end until 50 remain.
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        SharePreferenceManager.putString(KEY_HISTORY, new Gson().toJson(history));
    }
}
