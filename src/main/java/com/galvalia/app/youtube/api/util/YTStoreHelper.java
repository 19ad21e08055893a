/*
 * Keeps home-page data for the YouTube feature. Home releases, categories and podcast groups are
 * held in static fields that initCache fills from KeyValueStore JSON. Releases and categories fall
 * back to bundled asset files when nothing is stored. The set* methods refresh the in-memory copy
 * and persist it. The other getters deserialise from the store on every call. Region checks
 * combine RegionUtil, the shortcut id and RegionConfig.
 */
package com.galvalia.app.youtube.api.util;

import android.text.TextUtils;

import com.galvalia.app.youtube.api.model.ChannelCategory;
import com.galvalia.app.youtube.api.model.YTAccount;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTMCategory;
import com.galvalia.app.youtube.api.model.YTMHomeRelease;
import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.galvalia.app.youtube.api.model.YTMPodcastChanelGroup;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.util.RegionUtil;
import com.torlabex.download.engine.util.MusicSourceHelper;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.KeyValueStore;

import java.lang.reflect.Type;
import java.util.List;

import region.RegionConfig;
import shortcut.ShortcutIdProvider;

/**
 * local cache of Home Page data
 */
public abstract class YTStoreHelper {
    /**
     * These three fields stay null until initCache runs, so getHomeRelease and getCategories
     * return null before then.
     */
    private static List categories;
    private static YTMHomeRelease homeRelease;
    private static List podcastHomeGroups;

    public static YTMHomeRelease getHomeRelease() {
        return homeRelease;
    }

    public static List getCategories() {
        return categories;
    }

    public static List getDefaultCategories() {
        return null;
    }

    /**
     * Call this at startup, before reading the in-memory getters. Each call reloads all three
     * fields from storage and replaces them.
     */
    public static void initCache() {
        homeRelease = loadHomeRelease();
        categories = loadCategories();
        podcastHomeGroups = loadPodcastHomeData();
    }

    /**
     * Podcast data has no asset fallback and no parse-error cleanup, unlike getCachedValue.
     */
    private static List loadPodcastHomeData() {
        Type listType = new TypeToken<List<YTMPodcastChanelGroup>>() {
        }.getType();
        return (List) KeyValueStore.getInstance().getObject("yt_podcast_home_data", listType);
    }

    /**
     * A stored value wins. Otherwise "ytm_category.info" is parsed from assets, and any read or
     * parse error is swallowed, giving null. The asset result is not written back, so the fallback
     * repeats on every load until setCategories stores data.
     */
    private static List loadCategories() {
        Type listType = new TypeToken<List<YTMCategory>>() {
        }.getType();
        List ret = (List) getCachedValue("ytm_category", listType);
        if (ret == null) {
            // default categories loading
            try {
                String data = FileIO.readString(Framework.getContext().getAssets().open("ytm_category.info"));
                if (!TextUtils.isEmpty(data)) {
                    return new Gson().fromJson(data, listType);
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Follows the same store-then-asset order as loadCategories, using "ytm_releases.info".
     */
    private static YTMHomeRelease loadHomeRelease() {
        Type homeDataType = new TypeToken<YTMHomeRelease>() {
        }.getType();
        YTMHomeRelease releaseData = (YTMHomeRelease) getCachedValue("ytm_releases", homeDataType);
        if (releaseData == null) {
            // default home release loading
            try {
                String data = FileIO.readString(Framework.getContext().getAssets().open("ytm_releases.info"));
                if (!TextUtils.isEmpty(data)) {
                    return new Gson().fromJson(data, homeDataType);
                }
            } catch (Exception e) {
            }
        }
        return releaseData;
    }


    /**
     * The region comes from RegionUtil, keyed by the shortcut id.
     */
    public static String getCurrentRegion() {
        return RegionUtil.getRegion(ShortcutIdProvider.getShortcutId());
    }

    /**
     * An empty or null region is treated as unsupported. Otherwise the region is checked against
     * RegionConfig's supported list.
     */
    public static boolean isRegionAllowed() {
        String region = getCurrentRegion();
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return MusicSourceHelper.isRegionSupported(region, RegionConfig.getSupportedRegions());
    }

    public static YTAccount getYTAccount() {
        Type accountType = new TypeToken<YTAccount>() {
        }.getType();
        return (YTAccount) getCachedValue("yt_account", accountType);
    }

    /**
     * Reads the stored JSON, falling back to the "guide_channel.info" asset when it is empty. Any
     * failure, including a bad asset, deletes the stored key and returns null, so the next call
     * starts again from the asset.
     */
    public static List getGuideChannels() {
        try {
            String data = KeyValueStore.getInstance().getString("yt_guide_channels");
            if (TextUtils.isEmpty(data)) {
                data = FileIO.readString(Framework.getContext().getAssets().open("guide_channel.info"));
            }
            Type listType = new TypeToken<List<ChannelCategory>>() {
            }.getType();
            List<ChannelCategory> guideChannelList = new Gson().fromJson(data, listType);
            return guideChannelList;
        } catch (Exception e) {
            KeyValueStore.getInstance().remove("yt_guide_channels");
        }
        return null;
    }

    /**
     * Has no in-memory copy, so each call deserialises the stored value again. It returns null
     * when nothing is stored or parsing fails.
     */
    public static List getMixedForYou() {
        Type listType = new TypeToken<List<YTMPlaylist>>() {
        }.getType();
        List<YTMPlaylist> playlist = (List<YTMPlaylist>) getCachedValue("ytm_mixed_for_you", listType);
        return playlist;
    }

    public static List getYTChannels() {
        Type listType = new TypeToken<List<YTChannel>>() {
        }.getType();
        List<YTChannel> channels = (List<YTChannel>) getCachedValue("yt_channels", listType);
        return channels;
    }

    /**
     * Null or empty lists are ignored, so earlier data survives an empty fetch.
     */
    public static void setPodcastHomeData(List podcastHomeGroups) {
        if (!CollectionUtils.isEmpty(podcastHomeGroups)) {
            YTStoreHelper.podcastHomeGroups = podcastHomeGroups;
            saveValue("yt_podcast_home_data", podcastHomeGroups);
            SLogger.d("YTM podcast home data has updated");
        }
    }

    /**
     * Skips null or empty input for the same reason.
     */
    public static void setCategories(List categories) {
        if (!CollectionUtils.isEmpty(categories)) {
            YTStoreHelper.categories = categories;
            saveValue("ytm_category", categories);
        }
    }

    /**
     * homeRelease must be non-null. An update is kept only when both its album list and its video
     * list are non-empty, so a partial response cannot replace a full one.
     */
    public static void setHomeRelease(YTMHomeRelease homeRelease) {
        if (CollectionUtils.isEmpty(homeRelease.albumList) || CollectionUtils.isEmpty(homeRelease.videoList)) {
            return;
        }
        YTStoreHelper.homeRelease = homeRelease;
        saveValue("ytm_releases", homeRelease);
    }

    /**
     * Only persists the playlist. It has no memory field, and getMixedForYou reads it back from
     * the store.
     */
    public static void saveMixedForYou(List playlist) {
        if (!CollectionUtils.isEmpty(playlist)) {
            saveValue("ytm_mixed_for_you", playlist);
        }
    }

    /**
     * Serialisation or store failures are silently dropped, so a failed save leaves the previous
     * stored value in place.
     */
    private static void saveValue(String key, Object data) {
        try {
            KeyValueStore.getInstance().putString(key, new Gson().toJson(data));
        } catch (Exception e) {
        }
    }

    /**
     * Empty data returns null. A parse failure removes the key so the corrupt entry is not
     * retried, then also returns null.
     */
    private static Object getCachedValue(String key, Type valueType) {
        Object ret = null;
        try {
            String data = KeyValueStore.getInstance().getString(key);
            if (!TextUtils.isEmpty(data)) {
                return new Gson().fromJson(data, valueType);
            }
        } catch (Exception e) {
            KeyValueStore.getInstance().remove(key);
            SLogger.e("yt get value error", e);
        }
        return ret;
    }

}
