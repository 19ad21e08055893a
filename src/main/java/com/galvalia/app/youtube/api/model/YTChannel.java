package com.galvalia.app.youtube.api.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A YouTube channel. canonicalBaseUrl is the channel's path on the site, e.g. "@name" or
 * "channel/UC..."; browseId the id the browse requests take.
 */
public class YTChannel implements Serializable {
    public String channelId;
    public String browseId;
    public String canonicalBaseUrl;
    public String title;
    public String avatar;
    public String header;
    public String description;
    /**
     * The counts as the site shows them, e.g. "1.2M subscribers".
     */
    public String subCount;
    public String videoCount;
    public String viewCount;
    public String joinedDate;
    public List<String> links;
    public boolean subscribed;

    /**
     * The path without a leading slash; null when unknown.
     */
    public String getCanonicalBaseUrl() {
        if (TextUtils.isEmpty(canonicalBaseUrl)) {
            return null;
        }
        return canonicalBaseUrl.startsWith("/") ? canonicalBaseUrl.substring(1) : canonicalBaseUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getSubCount() {
        return subCount;
    }

    /**
     * The known counts joined by " · ".
     */
    public String createInfoText() {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(subCount)) {
            parts.add(subCount);
        }
        if (!TextUtils.isEmpty(videoCount)) {
            parts.add(videoCount);
        }
        return TextUtils.join(" · ", parts);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YTChannel)) {
            return false;
        }
        YTChannel that = (YTChannel) o;
        return TextUtils.equals(channelId, that.channelId) && TextUtils.equals(browseId, that.browseId);
    }

    @Override
    public int hashCode() {
        return (channelId + "|" + browseId).hashCode();
    }
}
