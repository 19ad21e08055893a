package com.galvalia.music.base.identify.shazam;

import android.os.Handler;
import android.os.Looper;

import com.sytavio.shazamkit.MatchResult;
import com.sytavio.shazamkit.MatchedMediaItem;
import com.torlabex.shazam.Shazam;

import app.AppContext;
import config.RemoteConfig;
import kotlin.Unit;

/**
 * Song recognition by microphone through {@link Shazam}: it listens until a song matches or the
 * time is up, then tells the callback on the main thread. The developer token is the setting
 * "shazam"/"developer_token".
 */
public final class ShazamWrapper {
    /** Told once per recognition. */
    public interface ResultCallback {
        void onResult(ShazamItem item);

        /** No match; networkAvailable tells whether the device was online. */
        void onFailed(boolean networkAvailable);
    }

    /** The song that matched, and where in it the recording started (seconds). */
    public static class ShazamItem {
        public String artist;
        public String track;
        public String artWorkUrl;
        public double startOffset;

        @Override
        public String toString() {
            return track + " - " + artist + " @" + startOffset + "s";
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ShazamWrapper() {
    }

    public static void recognize(ResultCallback callback) {
        String token = RemoteConfig.getString(null, "", "shazam", "developer_token");
        Shazam.INSTANCE.recognize(token, result -> {
            ShazamItem item = toItem(result);
            MAIN.post(() -> {
                if (item != null) {
                    callback.onResult(item);
                } else {
                    callback.onFailed(AppContext.getInstance().isNetworkAvailable());
                }
            });
            return Unit.INSTANCE;
        });
    }

    public static void cancel() {
        Shazam.INSTANCE.stopRecording();
    }

    /** The first matched song, or null for no match or an error. */
    static ShazamItem toItem(MatchResult result) {
        if (!(result instanceof MatchResult.Match) || ((MatchResult.Match) result).getMatchedMediaItems().isEmpty()) {
            return null;
        }
        MatchedMediaItem media = ((MatchResult.Match) result).getMatchedMediaItems().get(0);
        ShazamItem item = new ShazamItem();
        item.artist = media.getArtist();
        item.track = media.getTitle();
        item.artWorkUrl = media.getArtworkURL() == null ? null : media.getArtworkURL().toString();
        item.startOffset = media.getMatchOffsetInMs() / 1000.0;
        return item;
    }
}
