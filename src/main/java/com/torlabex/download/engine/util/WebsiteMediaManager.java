package com.torlabex.download.engine.util;

import android.text.TextUtils;

import com.torlabex.download.engine.model.SourceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media found on each browsed page, by page address: the video the page plays and the
 * pictures it shows. A page's entries stay until expireCache.
 */
public final class WebsiteMediaManager {
    private static final Map<String, SourceInfo> sVideos = new ConcurrentHashMap<>();
    private static final Map<String, ArrayList<SourceInfo>> sImages = new ConcurrentHashMap<>();

    private WebsiteMediaManager() {
    }

    public static void putDetectedVideoInfo(String pageUrl, SourceInfo sourceInfo) {
        if (!TextUtils.isEmpty(pageUrl) && sourceInfo != null) {
            sVideos.put(pageUrl, sourceInfo);
        }
    }

    /**
     * Adds a picture once; a second one with the same address is ignored.
     */
    public static void addImageInfo(String pageUrl, SourceInfo image) {
        if (TextUtils.isEmpty(pageUrl) || image == null) {
            return;
        }
        ArrayList<SourceInfo> images = sImages.get(pageUrl);
        if (images == null) {
            images = new ArrayList<>();
            sImages.put(pageUrl, images);
        }
        synchronized (images) {
            for (SourceInfo item : images) {
                if (TextUtils.equals(item.sourceWebsiteUrl, image.sourceWebsiteUrl)) {
                    return;
                }
            }
            images.add(image);
        }
    }

    public static SourceInfo getDetectedVideoInfo(String pageUrl) {
        return TextUtils.isEmpty(pageUrl) ? null : sVideos.get(pageUrl);
    }

    /**
     * A copy of the page's pictures, never null.
     */
    public static ArrayList<SourceInfo> getImageInfo(String pageUrl) {
        ArrayList<SourceInfo> images = TextUtils.isEmpty(pageUrl) ? null : sImages.get(pageUrl);
        if (images == null) {
            return new ArrayList<>();
        }
        synchronized (images) {
            return new ArrayList<>(images);
        }
    }

    /**
     * -1 when no page is open, else the number of pictures found on it.
     */
    public static int getImageCount(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return -1;
        }
        return getImageInfo(pageUrl).size();
    }

    public static void expireCache(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            sVideos.remove(pageUrl);
            sImages.remove(pageUrl);
        }
    }
}
