/*
 * Reads one page of Spotify browse categories and turns each item into a TCategory with id, title
 * and first icon. On any error the failure is logged and null is returned.
 */
package spotify;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.music.base.thirdapi.TCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import config.RemoteConfig;
import http.HttpManager;
import paging.PagedResult;

/**
 * The Spotify Web API calls: the browse categories, with the access token of the setting
 * "music"/"spotify_token". Blocking; call them off the main thread.
 */
public final class SpotifyApi {
    private SpotifyApi() {
    }

    /**
     * Null when the page cannot be had.
     */
    public static PagedResult<TCategory> fetchCategories(int offset, int limit) {
        // Locale.US keeps the numbers in ASCII digits whatever the device language.
        String url = String.format(Locale.US, "https://api.spotify.com/v1/browse/categories?offset=%d&limit=%d", offset, limit);
        try {
            // The token is read from remote config on each call and sent as a Bearer header.
            String body = HttpManager.getInstance().newRequest().url(url)
                    .addHeader("Authorization", "Bearer " + RemoteConfig.getString(null, "", "music", "spotify_token"))
                    .executeSync();
            // A missing "categories", "items", "id" or "name" throws and ends in null, not in a
            // partial page.
            JSONObject categories = new JSONObject(body).getJSONObject("categories");
            JSONArray items = categories.getJSONArray("items");
            List<TCategory> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                TCategory category = new TCategory();
                category.id = item.getString("id");
                category.title = item.getString("name");
                // Icons are optional; only the first icon's url is used.
                JSONArray icons = item.optJSONArray("icons");
                if (icons != null && icons.length() > 0) {
                    category.artworkUrl = icons.getJSONObject(0).optString("url");
                }
                list.add(category);
            }
            // There is a further page when "next" is present and not JSON null.
            return new PagedResult<>(list, !categories.isNull("next"));
        } catch (Exception e) {
            SLogger.e("fetch spotify categories error", e);
            return null;
        }
    }
}
