/*
 * Does file and network reads inside TaskExecutor tasks and reports back by callback or by writing
 * into the item. loadCover tries a remote image through Glide first and the picture embedded in a
 * local file second. It ends by calling onLoaded or onFailed. loadMetadata fills item.metadataInfo
 * from a local file and leaves it untouched when the file cannot be read.
 */
package com.torlabex.download.engine.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Size;

import com.bumptech.glide.Glide;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.kk.taurus.playerbase.player.PlayingVideoInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.VideoMetadataInfo;

import java.util.concurrent.TimeUnit;

import http.HttpManager;

/**
 * Reads what an item's file or address holds: its cover picture and its video metadata.
 */
public final class FileUriUtil {
    /**
     * Called from within the TaskExecutor task, not on the caller's thread.
     */
    public interface DrawableCallback {
        void onLoaded(Drawable drawable);

        void onFailed(String url);
    }

    private FileUriUtil() {
    }

    /**
     * Loads the cover in the background at the given size: coverUrl when given, else the item's
     * poster, else the picture inside its local file.
     */
    public static void loadCover(Context context, MusicItemInfo item, String coverUrl, DrawableCallback callback, Size size) {
        // The URL is fixed before the task starts, and this same value is passed to onFailed. It
        // is null or empty when neither coverUrl nor a poster was given.
        final String url = !TextUtils.isEmpty(coverUrl) ? coverUrl : item.getPosterUrl();
        TaskExecutor.execute(() -> {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // Blocks the task for up to 10 s waiting for Glide's result. A timeout or load
                    // error throws into the catch and ends in onFailed, without trying the
                    // embedded picture.
                    Drawable drawable = Glide.with(context.getApplicationContext()).asDrawable()
                            .load(HttpManager.resolveUrl(url))
                            .submit(size.getWidth(), size.getHeight()).get(10, TimeUnit.SECONDS);
                    callback.onLoaded(drawable);
                    return;
                }
                // Reached only when there is no URL. A local file without an embedded picture
                // falls through to onFailed.
                if (item.isLocalFile()) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(item.getLocalFilePath());
                        byte[] picture = retriever.getEmbeddedPicture();
                        if (picture != null) {
                            callback.onLoaded(new BitmapDrawable(context.getResources(),
                                    BitmapFactory.decodeByteArray(picture, 0, picture.length)));
                            return;
                        }
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource
                        // throws.
                        retriever.release();
                    }
                }
            } catch (Exception e) {
                // falls through to the failure
            }
            // Reached on every path that did not return: no URL and no picture, a non-local item,
            // or any exception.
            callback.onFailed(url);
        });
    }

    /**
     * Reads the video metadata of a local file in the background into the item; streams have
     * none.
     */
    public static void loadMetadata(MusicItemInfo item) {
        // Null and non-local items return at once without queuing a task.
        if (item == null || !item.isLocalFile()) {
            return;
        }
        TaskExecutor.execute(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.getLocalFilePath());
                PlayingVideoInfo info = new PlayingVideoInfo();
                info.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                info.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                info.bitRate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                info.codec = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                // Written only when every read succeeded. Missing numeric keys become 0 rather
                // than failing, and the codec may be null.
                item.metadataInfo = VideoMetadataInfo.valueOf(info);
            } catch (Exception e) {
                // unreadable files have no metadata
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Missing, blank or non-numeric metadata gives 0 instead of throwing. For example, " 1920 "
     * gives 1920, " " trims to empty and gives 0, and "abc" gives 0.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
