/*
 * Stand-in for the Tenor SDK's GIF result (the app uses a modified copy with extra public
 * fields): one GIF or sticker of the catalogue, with its tags, share count and image addresses.
 */
package com.tenor.android.core.model.impl;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result implements Serializable {
    public String id;
    /** The search text that found this result, if any. */
    public String query;
    /** A local copy of the image, for items kept on the device. */
    public String localImgPath;
    public boolean isFromLocal;
    /** Where the result comes from: "tenor" or "giphy". */
    public String sourceType = "tenor";

    public String title;
    public List<String> tags = new ArrayList<>();
    public int shares;
    public String url;
    public String previewUrl;
    public float aspectRatio = 1f;
    /** A sticker (transparent background) rather than a GIF. */
    public boolean sticker;

    public Result() {
    }

    public Result(String id, String title, String url, List<String> tags, int shares) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.tags = new ArrayList<>(tags);
        this.shares = shares;
    }

    public String getId() {
        return id;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getShares() {
        return shares;
    }

    /**
     * Width over height; 1 when unknown.
     */
    public float getImageAspectRadio() {
        return aspectRatio > 0 ? aspectRatio : 1f;
    }

    /**
     * The local copy when there is one; else the preview (small) or full image address.
     */
    public String getImageUrl(Context context, boolean small) {
        if (!TextUtils.isEmpty(localImgPath)) {
            return localImgPath;
        }
        return small && !TextUtils.isEmpty(previewUrl) ? previewUrl : url;
    }
}
