/*
 * Keeps decoded cover bitmaps for music items in a small in-memory cache keyed by the item's src,
 * and fills it from an on-disk cover cache. loadCoverBitmap blocks its caller. When a download is
 * forced or no cached cover exists, it starts an asynchronous 200 by 200 cover load and waits up
 * to ten seconds for CoverLoadCallback to save the file and release the latch. It then decodes the
 * cached file and stores the bitmap. getCoverBitmap reads that cache and falls back to the default
 * cover.
 */
package com.torlabex.download.engine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Size;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.logger.SLogger;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class NFCoverBitmapUtil {
    public static void clearCache() {
        cache.clear();
    }

    private static String getCoverKey(MusicItemInfo itemInfo) {
        if (itemInfo == null) {
            return "";
        }
        return itemInfo.src;
    }

    public static Bitmap getCoverBitmap(MusicItemInfo itemInfo) {
        Bitmap bitmap = cache.get(getCoverKey(itemInfo));
        // A recycled bitmap is treated like a miss, so callers get the default cover rather than a
        // bitmap that cannot be drawn.
        return bitmap == null || bitmap.isRecycled() ? DefaultCoverUtil.getDefaultCover() : bitmap;
    }

    public static void initCoverBitmap(Context context, MusicItemInfo itemInfo) {
        loadCoverBitmap(context, itemInfo, false);
    }

    /**
     * Returns true only when a cover file exists on disk and decodes. A failed or timed-out load
     * still falls through to the disk check, so a file cached by an earlier load is still used.
     */
    public static boolean loadCoverBitmap(Context context, MusicItemInfo itemInfo, boolean forceDownload) {
        if (forceDownload || !CoverCacheUtil.hasCover(itemInfo.getTrack(), itemInfo.getArtist())) {
            try {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                FileUriUtil.loadCover(context,
                        itemInfo,
                        null,
                        new CoverLoadCallback(itemInfo, forceDownload, countDownLatch),
                        new Size(
                                200,
                                200
                        ));
                try {
                    // The wait is capped at ten seconds. After a timeout, the load may still
                    // finish later and write the file, but this call goes on with whatever is on
                    // disk now.
                    countDownLatch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                SLogger.e("load cover bitmap error", e);
            }
        }

        String cachedFile = CoverCacheUtil.getCoverPath(itemInfo.getTrack(), itemInfo.getArtist());
        if (!TextUtils.isEmpty(cachedFile) && new File(cachedFile).exists()) {
            Bitmap bm = BitmapFactory.decodeFile(cachedFile);
            if (bm != null) {
                putCoverBitmap(getCoverKey(itemInfo), bm);
                SLogger.d("init NF cover bitmap, track: " + itemInfo.getTrack());
                return true;
            }
        }
        SLogger.w("cannot init NF cover bitmap, track: " + itemInfo.getTrack());
        return false;
    }

    public static class FIFOCache {
        private final int maxSize;
        private final LinkedHashMap map;
        public FIFOCache(int maxEntries) {
            maxSize = maxEntries;
            // Access order is false, so entries stay in insertion order and removeEldestEntry
            // drops the oldest inserted key once size exceeds maxSize. Putting an existing key
            // again does not move it.
            map = new LinkedHashMap<String, Bitmap>(maxSize, 0.75f, false) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Bitmap> entry) {
                    return size() > maxSize;
                }
            };
        }

        public void clear() {
            // Every operation locks the map, so puts made from loader threads and reads from other
            // threads do not interleave.
            synchronized (map) {
                map.clear();
            }
        }

        public Bitmap get(String key) {
            synchronized (map) {
                return (Bitmap) map.get(key);
            }
        }

        public void put(String key, Bitmap bitmap) {
            synchronized (map) {
                map.put(key, bitmap);
            }
        }
    }

    /**
     * Holds a single entry. Each successful load evicts the previous item's bitmap, so
     * getCoverBitmap returns the default cover for any other item.
     */
    private static FIFOCache cache = new FIFOCache(1);

    private static void putCoverBitmap(String id, Bitmap bm) {
        cache.put(id, bm);
    }
}
