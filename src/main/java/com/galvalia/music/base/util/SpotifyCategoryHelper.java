/*
 * Keeps category lists in local files and serves them, merged, through a static in-memory cache.
 * Type 0 data is gathered by paging SpotifyApi, while other types are downloaded as per-country
 * JSON after checking a version manifest. Both update paths write through saveCategories, which
 * clears the cache and broadcasts a change. getCategories rebuilds the cache from the type 1 file
 * followed by the type 0 file, falling back to a bundled asset for type 0, and puts a home entry
 * first. Update times and versions are kept in CacheStore.
 */
package com.galvalia.music.base.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.thirdapi.TCategory;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.util.LocaleUtils;
import com.torlabex.whatsapp.sticker.util.PathBuilder;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import broadcast.BroadcastSender;
import musicres.R;
import paging.PagedResult;
import region.RegionConfig;
import spotify.SpotifyApi;
import store.CacheStore;

public abstract class SpotifyCategoryHelper {
    /**
     * Milliseconds in one day, used to build the update intervals.
     */
    private static final long DAY_IN_MILLIS = 86400000L;
    private static final String VERSION_KEY = "spotify_category_version";
    private static final String RELEASES_VERSION_KEY = "spotify_releases_version";

    /**
     * Null until the first getCategories call, and reset to null by notifyCategoryChanged so the
     * next read rebuilds it.
     */
    private static List categoryCache = null;

    /**
     * The listener is called synchronously on the caller's thread with the cached or freshly
     * merged list.
     */
    public static void fetchCategories(Context context, TApiListener listener) {
        List categories = getCategories(context);
        listener.onSuccess(categories);
    }

    /**
     * Type 0 pages through the API, and the other types load remote JSON. Force skips the interval
     * check.
     */
    public static void updateCategoryData(int dataType, boolean force) {
        // With no stored time the default 0 makes the elapsed time exceed any interval, so the
        // first call always updates.
        long lastUpdateTimestamp = CacheStore.getLong(buildUpdateTimeKey(dataType), 0);
        long updateInterval = getUpdateInterval(dataType);
        // 新发行专辑的更新频率每3天一次
        if (force || (System.currentTimeMillis() - lastUpdateTimestamp) >= updateInterval) {
            // Type 0 has no version manifest and is refreshed by paging the API directly.
            if (dataType == 0) {
                updateAllCategoryData();
            } else {
                updateCategoryDataFromRemote(dataType, force);
            }
        }
    }

    /**
     * One timestamp key per data type, e.g. "key_last_update_category_time_new_1".
     */
    private static String buildUpdateTimeKey(int dataType) {
        return "key_last_update_category_time_new_" + dataType;
    }

    /**
     * Keeps the input order and drops each entry matched by isExcludedCategory.
     */
    private static List filterCategories(List categories) {
        List result = new ArrayList();
        for(TCategory ci : (List<TCategory>)categories) {
            if (!isExcludedCategory(ci)) {
                result.add(ci);
            }
        }
        return result;
    }

    /**
     * Only type 1 has its own file, so every other type reads and writes "sp_categories".
     */
    private static File getCategoryFile(int dataType) {
        if (dataType == 1) {
            return new File(Framework.getContext().getFilesDir(), "sp_categories_releases");
        }

        return new File(Framework.getContext().getFilesDir(), "sp_categories");
    }

    /**
     * The country code is lowercased, so "US" with type 1 gives
     * "spotify_category/releases/us.json" before PathBuilder.buildUrl expands it.
     */
    private static String buildCategoryRemotePath(int dataType, String countryCode) {
        String remotePath;
        if (dataType == 1) {
            remotePath = PathBuilder.buildUrl(String.format("spotify_category/releases/%s.json", countryCode.toLowerCase()));
        } else {
            remotePath = PathBuilder.buildUrl(String.format("spotify_category/%s.json", countryCode.toLowerCase()));
        }
        return remotePath;
    }

    private static void updateCategoryDataFromRemote(int dataType, boolean force) {
        String versionKey = getVersionKey(dataType);
        // The manifest is fetched on every call. An empty response returns before any timestamp is
        // written, so the next call tries again.
        String versionJson = ContentLoader.fetchString(PathBuilder.buildUrl("spotify_category/latest.json"));
        if (TextUtils.isEmpty(versionJson)) {
            SLogger.e("cannot obtain spotify category version data");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(versionJson);
            String countryCode = LocaleUtils.getCountryCode();
            // 如果没有本地国家标识，转换为默认远程标识
            if (!jsonObject.has(countryCode)) {
                countryCode = RegionConfig.DEFAULT_REGION.toLowerCase();
            }

            // Type 1 reads the "_releases" entry and other types the country entry, e.g.
            // "us_releases" and "us".
            String remoteVersionKey = dataType != 1 ? countryCode : countryCode + "_releases";
            String remoteVersion = jsonObject.optString(remoteVersionKey);
            if (TextUtils.isEmpty(remoteVersion)) {
                // Only the data path falls back to the default region here; remoteVersion keeps
                // the value looked up for the chosen key.
                countryCode = RegionConfig.DEFAULT_REGION.toLowerCase();
            }
            String currentVersion = CacheStore.getString(versionKey, "");
            // Downloads when forced, when no version is stored, or when the versions differ, e.g.
            // stored "12" against remote "13".
            if (force || TextUtils.isEmpty(currentVersion) || !currentVersion.equals(remoteVersion)) {
                String remotePath = buildCategoryRemotePath(dataType, countryCode);
                String remoteData = ContentLoader.fetchString(remotePath);
                if (TextUtils.isEmpty(remoteData)) {
                    SLogger.e("cannot obtain spotify category data, remotePath: " + remotePath);
                    return;
                }

                List<TCategory> categories = JsonUtils.fromJson(remoteData, new TypeToken<List<TCategory>>() {
                }.getType());
                // The file is saved before the version and time are stored, so a failure earlier
                // leaves the old version and time in place and a later call retries.
                saveCategories(dataType, categories);
                CacheStore.putString(versionKey, remoteVersion);
                CacheStore.putLong(buildUpdateTimeKey(dataType), System.currentTimeMillis());

                SLogger.d("updated spotify category data, version: " + remoteVersion);
            }
        } catch (Exception e) {
            // Parse and network errors are logged and swallowed, and nothing further is stored for
            // this run.
            SLogger.e("update spotify category data error", e);
        }
    }

    /**
     * Only type 1 has a separate version key; all other types share VERSION_KEY.
     */
    private static String getVersionKey(int dataType) {
        String versionKey;
        if (dataType == 1) {
            versionKey = RELEASES_VERSION_KEY;
        } else {
            versionKey = VERSION_KEY;
        }
        return versionKey;
    }

    /**
     * Type 1 waits 3 days (259,200,000 ms) and every other type waits 10 days (864,000,000 ms).
     */
    private static long getUpdateInterval(int dataType) {
        long updateInterval;
        if (dataType == 1) {
            updateInterval = 3 * DAY_IN_MILLIS;
        } else {
            updateInterval = 10 * DAY_IN_MILLIS;
        }
        return updateInterval;
    }

    public static void getCategoriesAsync(Context context, TApiListener listener) {
        TaskExecutor.execute(new CategoryLoadTask(context, listener), true);
    }

    public static List getCategories(Context context) {
        // An empty list counts as not cached and is rebuilt; once the home entry has been added,
        // the cache is never empty.
        if (!CollectionUtils.isEmpty(categoryCache)) {
            return categoryCache;
        }

        // mergeCategories returns a new ArrayList, so the insert below can modify it.
        categoryCache = mergeCategories(context);

        // 增加Spotify 首页标识
        TCategory ci = new TCategory();
        ci.title = Framework.getContext().getString(R.string.l_home);
        ci.id = RegionConfig.HOME_CATEGORY_ID;
        ci.artworkUrl = ContentLoader.buildArtworkUrl(RegionConfig.DEFAULT_REGION.toLowerCase());

        // The home entry goes first, and the same cached list object is returned to every caller
        // until the cache is cleared.
        categoryCache.add(0, ci);

        return categoryCache;
    }

    /**
     * Release entries come first, unfiltered, followed by the type 0 entries that are not also
     * release entries and not excluded.
     */
    private static List mergeCategories(Context context) {
        List result = new ArrayList();

        Type type = new TypeToken<List<TCategory>>() {
        }.getType();
        List categories = JsonUtils.fromJson(readCategoryJson(context, 0), type);
        List newReleaseCategories = JsonUtils.fromJson(readCategoryJson(context, 1), type);
        if (!CollectionUtils.isEmpty(newReleaseCategories)) {
            if (categories != null) {
                // removeAll matches by TCategory equality; the null check guards a null parse
                // result for type 0.
                categories.removeAll(newReleaseCategories);
            }
            result.addAll(newReleaseCategories);
        }

        if (!CollectionUtils.isEmpty(categories)) {
            result.addAll(filterCategories(categories));
        }

        return result;
    }

    private static void notifyCategoryChanged() {
        // The cache is cleared before broadcasting so any receiver that reads the categories
        // rebuilds them from the new file.
        categoryCache = null;

        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.category.changed");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(Framework.getContext().getPackageName());
        BroadcastSender.getInstance(Framework.getContext()).sendBroadcast(intent);
    }

    private static String readCategoryJson(Context context, int dataType) {
        File file = getCategoryFile(dataType);
        String localCategoryData = FileIO.readFile(file);
        // Only type 0 falls back to the bundled "sp_categories" asset; a missing type 1 file
        // yields whatever readFile returned.
        if (TextUtils.isEmpty(localCategoryData) && dataType != 1) {
            try {
                InputStream localStream = context.getAssets().open("sp_categories");
                return FileIO.readStream(localStream);
            } catch (Exception e) {
                SLogger.e("load category from local error", e);
                // If the asset cannot be read, the empty local data is returned instead.
                return localCategoryData;
            }
        }

        return localCategoryData;
    }

    public static void updateCategoryDataAsync(int dataType, boolean force) {
        TaskExecutor.execute(new CategoryUpdateTask(dataType, force));
    }

    /**
     * At most 4 pages of 20 are requested, at offsets 0, 20, 40 and 60. A null page or hasMore
     * being false stops early, and pages already collected are still saved.
     */
    private static void updateAllCategoryData() {
        List result = new ArrayList();

        int limit = 20;
        int offset = 0;
        final int maxRetry = 4;
        int i = 0;
        while (i < maxRetry) {
            PagedResult pagedResult = SpotifyApi.fetchCategories(offset, limit);
            if (pagedResult == null) {
                break;
            }
            if (!CollectionUtils.isEmpty(pagedResult.items)) {
                result.addAll(pagedResult.items);
            }

            if (!pagedResult.hasMore) {
                break;
            }
            ++i;
            // The offset is derived from the page count, so after the second request i is 2 and
            // the offset is 40.
            offset = i * limit;
        }

        // An empty result saves nothing and records no time, so the next updateCategoryData call
        // pages again.
        if (!CollectionUtils.isEmpty(result)) {
            saveCategories(0, result);
            CacheStore.putLong(buildUpdateTimeKey(0), System.currentTimeMillis());
            SLogger.d("spotify category updated, size: " + result.size());
        }
    }

    private static void saveCategories(int dataType, List categories) {
        File file = getCategoryFile(dataType);
        String catsJson = new Gson().toJson(categories);
        FileIO.writeFile(file, catsJson);
        // The notification follows the write so that a cache rebuild reads the new file.
        notifyCategoryChanged();

        SLogger.d("update spotify category completed, size: " + categories.size()+", dataType: "+dataType);
    }

    private static boolean isExcludedCategory(TCategory category) {
        String[] excludedKeywords = new String[]{"0JQ5DAt0tbjZptfcdMSKl3", "Made For You", "0JQ5DAqbMKFz6FAsUtgAab", "New Releases",
                "0JQ5DAudkNjCgYMM0TZXDw", "Charts", "0JQ5DAtOnAEpjOgUKwXyxj", "Discover"};
        // The id and title are joined and substring-matched, so a title such as "Top Charts" is
        // excluded because it contains "Charts".
        String searchText = category.id + category.title;
        for (String keyword : excludedKeywords) {
            if (searchText.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
