/*
 * Caches Tenor GIF data (category tags, trending search terms and one page of trending GIFs) as
 * Gson JSON in a key-value store, and keeps categories and trending GIFs in static fields as well.
 * The getters return what is cached now, reading memory first, then the stored JSON, then a
 * bundled asset named by the same key. Most calls also start an asynchronous request whose
 * callback overwrites the store, so callers see fresh data on a later call, not the current one. A
 * category refresh also sends a broadcast so that listeners can re-read. refreshAll clears the
 * stored keys and re-requests categories and trending terms when the device is online.
 */
package com.torlabex.whatsapp.gif.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.TagsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.KeyValueStore;
import com.dalmelia.lib.uitls.NetUtil;

import broadcast.BroadcastSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import locale.LocaleHelper;

import request.RequestDefaults;

import cache.CacheStore;

public class TensorCacheManager {
    /**
     * Null until getTrendingData parses stored JSON or a trending request succeeds.
     */
    private static TrendingData cachedTrending;
    /**
     * Starts as an empty list. It is replaced by the parsed cache or by the list from a category
     * response.
     */
    private static List cachedCategories;

    static {
        cachedCategories = new ArrayList();
    }

    private static void loadCategories(final Context context) {
        // The tags are requested with the service ids and the device's UTC offset. On success, the
        // callback saves them, replaces the memory list and then broadcasts.
        ApiClient.getInstance(context).getTags(ApiClient.getServiceIds(context), "", LocaleHelper.getUtcOffset(context)).enqueue(new BaseCallBack() {
            public void handleResponse(TagsResponse tagsResponse) {
                SLogger.d("load category search terms complete, size:" + tagsResponse.getTags().size());
                TensorCacheManager.saveCache("key_category_search", tagsResponse.getTags());
                // Memory is updated before the broadcast, so a receiver that calls
                // getCategorySearchTerms gets the new list.
                TensorCacheManager.cachedCategories = tagsResponse.getTags();
                TensorCacheManager.broadcastTagRefresh(context);
            }

            @Override
            public void failure(BaseError error) {
                // A failure leaves every cache untouched, and a null error is simply not logged.
                if (error != null) {
                    SLogger.wu("[GIF]load category search terms error", "error", error.getMessage());
                }
            }

            @Override
            public void success(Object obj) {
                // The callback hands back an untyped Object, which is cast to the response type
                // expected for this request.
                handleResponse((TagsResponse) obj);
            }
        });
    }

    private static void loadTrendingGifs() {
        // Asks for 20 trending GIFs, using the shared media filter and aspect-ratio range from
        // RequestDefaults.
        ApiClient.getInstance(Framework.getContext()).getTrending(ApiClient.getServiceIds(Framework.getContext()), 20, "", null, RequestDefaults.getMediaFilter(), RequestDefaults.getAspectRatioRange()).enqueue(new BaseCallBack() {
            public void handleResponse(TrendingGifResponse trendingGifResponse) {
                // A null response keeps the previous cache.
                if (trendingGifResponse == null) {
                    return;
                }
                TrendingData trendingData = new TrendingData();
                trendingData.resultList = trendingGifResponse.getResults();
                // nextId keeps the paging position together with the results, so both are saved
                // and restored as one object.
                trendingData.nextId = trendingGifResponse.getNext();
                TensorCacheManager.saveTrendingData(trendingData);
                TensorCacheManager.cachedTrending = trendingData;
            }

            @Override
            public void failure(BaseError error) {
                if (error != null) {
                    SLogger.wu("[GIF]Load trending data error", error);
                }
            }

            @Override
            public void success(Object obj) {
                handleResponse((TrendingGifResponse) obj);
            }
        });
    }

    private static void loadTrendingSearchTerms(final Context context) {
        ApiClient.getInstance(context).getTrending(ApiClient.getServiceIds(Framework.getContext()), 15).enqueue(new BaseCallBack() {
            public void handleResponse(TrendingTermResponse trendingTermResponse) {
                List trendingTerms = trendingTermResponse.getTrendingTerms();
                SLogger.d("load trending search terms complete, size:" + trendingTerms.size());
                // Trending terms are only stored, not kept in memory, so they reach callers on the
                // next getTrendingSearchTerms call.
                TensorCacheManager.saveCache("key_trending_search", trendingTerms);
            }

            @Override
            public void failure(BaseError error) {
                if (error != null) {
                    SLogger.wu("[GIF]load trending search terms error", error);
                }
            }

            @Override
            public void success(Object obj) {
                handleResponse((TrendingTermResponse) obj);
            }
        });
    }

    /**
     * Returns the memory list without any request once it is non-empty. Otherwise it fills the
     * list from the stored JSON or the asset, starts a refresh and returns the current list, which
     * can still be the initial empty list on a first run.
     */
    public static List getCategorySearchTerms() {
        List list = cachedCategories;
        if (list != null && list.size() > 0) {
            return cachedCategories;
        }
        String json = readCache("key_category_search");
        if (!TextUtils.isEmpty(json)) {
            Tag[] tagArr = new GsonBuilder().create().fromJson(json, Tag[].class);
            if (tagArr != null) {
                // Arrays.asList gives a fixed-size list, so callers cannot add to or remove from
                // it.
                cachedCategories = Arrays.asList(tagArr);
            }
        }
        // Runs whenever memory was empty on entry, even if the cache just filled it.
        loadCategories(Framework.getContext());
        return cachedCategories;
    }

    public static List getTrendingSearchTerms() {
        // A new list is built on every call from the stored JSON, and each call also starts a
        // network request.
        ArrayList arrayList = new ArrayList();
        String json = readCache("key_trending_search");
        if (!TextUtils.isEmpty(json)) {
            // Parsing into a raw ArrayList gives Gson's generic element types, such as maps for
            // JSON objects, not typed Tenor models.
            List list = new GsonBuilder().create().fromJson(json, ArrayList.class);
            if (list != null) {
                arrayList.addAll(list);
            }
        }
        loadTrendingSearchTerms(Framework.getContext());
        return arrayList;
    }

    /**
     * Only the stored entries are removed; cachedCategories and cachedTrending keep their values,
     * and trending GIFs are not requested here.
     */
    public static void refreshAll() {
        CacheStore.remove("key_trending_search");
        CacheStore.remove("key_category_search");
        CacheStore.remove("key_trending_data");
        if (NetUtil.isConnected(Framework.getContext())) {
            loadCategories(Framework.getContext());
            loadTrendingSearchTerms(Framework.getContext());
        }
    }

    // Falls back to the bundled asset of the same name when nothing is stored
    private static String readCache(String key) {
        // The stored value wins when it is non-empty. Otherwise the key is used as an asset file
        // name, for example key_category_search.
        String stored = KeyValueStore.getInstance().getString(key);
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        try {
            return FileIO.readString(Framework.getContext().getAssets().open(key));
        } catch (IOException e) {
            // With no asset of that name, this returns the stored value, which is already known to
            // be empty or null.
            return stored;
        }
    }

    /**
     * A memory hit returns at once with no request. With no stored or bundled JSON, this returns
     * null and starts no request; otherwise it parses the JSON, caches it and starts a refresh.
     */
    public static TrendingData getTrendingData() {
        TrendingData trendingData = cachedTrending;
        if (trendingData != null) {
            return trendingData;
        }
        String json = readCache("key_trending_data");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TrendingData parsed = new GsonBuilder().create().fromJson(json, TrendingData.class);
        cachedTrending = parsed;
        loadTrendingGifs();
        return parsed;
    }

    private static void broadcastTagRefresh(Context context) {
        // Receivers of this action learn that cachedCategories now holds the fresh tags.
        BroadcastSender.getInstance(context).send(new Intent("com.torlabex.whatsapp.action.tag.refresh"));
    }

    /**
     * Exposes the same lookup as readCache, asset fallback included, for any key.
     */
    public static String getString(String key) {
        return readCache(key);
    }

    /**
     * Takes its arguments in the opposite order from saveCache; a null object is skipped.
     */
    public static void save(Object obj, String key) {
        saveCache(key, obj);
    }

    /**
     * Returns the raw list as List<Tag> through an unchecked conversion, with the same side effect
     * of starting a category request.
     */
    public static List<Tag> loadTags() {
        return getCategorySearchTerms();
    }

    public static void saveTrendingData(TrendingData trendingData) {
        saveCache("key_trending_data", trendingData);
    }

    /**
     * A null object writes nothing, so the previous entry stays.
     */
    private static void saveCache(String key, Object obj) {
        if (obj == null) {
            return;
        }
        KeyValueStore.getInstance().putString(key, new GsonBuilder().create().toJson(obj));
    }

    @Keep
    public static class TrendingData {
        public String nextId;
        public List<Result> resultList;
    }
}
