/*
 * Hands out one Gson instance shared across the app, so every caller serializes with the same
 * default settings.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
