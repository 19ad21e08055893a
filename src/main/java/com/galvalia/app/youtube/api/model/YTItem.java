package com.galvalia.app.youtube.api.model;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import config.RemoteConfig;
import unnamed.YTItemCache;

/**
 * A YouTube video as a list or page shows it. Videos are the same when their ids are.
 */
public class YTItem implements Serializable {
    public String videoId;
    public String title;
    public YTChannel channel;
    /**
     * The counts, date and duration as the site shows them, e.g. "1.2M", "3 days ago", "4:05".
     */
    public String viewCount;
    public String likeCount;
    public String publishDate;
    public String description;
    public String duration;
    public String thumbnail;
    public boolean isLive;
    public Actions action = new Actions();

    /**
     * The opaque parameters of the actions on this video.
     */
    public static class Actions implements Serializable {
        public String commentToken;
        public String likeParams;
        public String removeLikeParams;
    }

    public String getViewCount() {
        return viewCount == null ? "" : viewCount;
    }

    public String getLikeCount() {
        return likeCount == null ? "" : likeCount;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * The video's web page.
     */
    public String getTargetUrl() {
        return String.format(RemoteConfig.getVideoUrlFormat(), videoId);
    }

    /**
     * The channel, the views and the date, those that are known, joined by " · ".
     */
    public String createInfoText() {
        List<String> parts = new ArrayList<>();
        if (channel != null && !TextUtils.isEmpty(channel.title)) {
            parts.add(channel.title);
        }
        if (!TextUtils.isEmpty(viewCount)) {
            parts.add(viewCount);
        }
        if (!TextUtils.isEmpty(publishDate)) {
            parts.add(publishDate);
        }
        return TextUtils.join(" · ", parts);
    }

    /**
     * The item the player plays. The video is remembered so the player screen shows its details.
     */
    public MusicItemInfo convert2MusicItemInfo() {
        MusicItemInfo info = new MusicItemInfo();
        info.ytVideoId = videoId;
        info.sourceWebsiteUrl = getTargetUrl();
        info.title = title;
        info.track = title;
        info.artist = channel == null ? null : channel.title;
        info.duration = duration;
        info.poster = thumbnail;
        info.mediaType = MusicItemInfo.MEDIA_TYPE_VIDEO;
        if (!TextUtils.isEmpty(videoId)) {
            YTItemCache.cache.put(videoId, this);
        }
        return info;
    }

    /**
     * The video a player item stands for; null when it is not a YouTube video.
     */
    public static YTItem parseFrom(MusicItemInfo info) {
        if (info == null) {
            return null;
        }
        String videoId = !TextUtils.isEmpty(info.ytVideoId) ? info.ytVideoId : MusicItemInfo.parseYTVideoId(info.sourceWebsiteUrl);
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        YTItem item = new YTItem();
        item.videoId = videoId;
        item.title = info.getTrack();
        item.duration = info.getDuration();
        item.thumbnail = info.poster;
        if (!TextUtils.isEmpty(info.getArtist())) {
            item.channel = new YTChannel();
            item.channel.title = info.getArtist();
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof YTItem && TextUtils.equals(videoId, ((YTItem) o).videoId);
    }

    @Override
    public int hashCode() {
        return videoId == null ? 0 : videoId.hashCode();
    }
}
