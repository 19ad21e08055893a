/*
 * Connects an asynchronous cover image load to a thread that waits on a CountDownLatch. On
 * success, the drawable goes to a background task that saves its bitmap to the cover cache under
 * the item's track and artist. On failure, the latch is released at once. Each callback invocation
 * counts the latch down once, so the waiting caller resumes without running out its timeout.
 */
package com.torlabex.download.engine.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.concurrent.CountDownLatch;

class CoverLoadCallback implements FileUriUtil.DrawableCallback {
    final MusicItemInfo itemInfo;
    final boolean forceDownload;
    final CountDownLatch latch;

    CoverLoadCallback(MusicItemInfo itemInfo, boolean forceDownload, CountDownLatch latch) {
        this.itemInfo = itemInfo;
        this.forceDownload = forceDownload;
        this.latch = latch;
    }

    @Override
    public void onLoaded(Drawable drawable) {
        SLogger.d("downloaded NF cover bitmap, track: " + itemInfo.getTrack());
        TaskExecutor.execute(() -> saveCoverBitmap(drawable, itemInfo, forceDownload, latch));
    }

    @Override
    public void onFailed(String url) {
        latch.countDown();
    }

    public static void saveCoverBitmap(final Drawable drawable, final MusicItemInfo itemInfo, final boolean forceDownload, final CountDownLatch countDownLatch) {
        // A drawable that is not a BitmapDrawable is not saved, but the latch is still released
        // below.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            CoverCacheUtil.saveCover(itemInfo.getTrack(), itemInfo.getArtist(), bitmapDrawable.getBitmap(), forceDownload);
        }
        countDownLatch.countDown();
    }
}
