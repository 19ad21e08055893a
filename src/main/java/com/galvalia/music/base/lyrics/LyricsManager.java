/*
 * A single per-process instance that tracks the now-playing track from two sources. This app's
 * player pushes reports through updatePlayState. For other apps, attachMediaControllers registers
 * a SessionCallback on each MediaController, and every change those callbacks see goes through
 * onSessionChanged. Both paths end in dispatch, which replaces mCurrentMetadata and tells each
 * listener, flagging when playback has just begun. mCurrentController is the session that
 * play/pause and skip act on; an own-player report clears it, so those methods then do nothing.
 */
package com.galvalia.music.base.lyrics;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fj.NotificationListenerUtils;
import media.TrackMetadata;
import w2.LyricMetadata;

/**
 * Knows the track that is playing now, whether this app's player reports it (updatePlayState) or
 * another app's media session does (attachMediaControllers), and tells the listeners when it
 * changes. A session that starts playing takes over from the others.
 */
public class LyricsManager {
    /**
     * The setting of lyrics for other apps' music (the lyric service); on until turned off.
     */
    public static final String KEY_LYRIC_ENABLED = "lyric_float_enabled";

    /**
     * Created eagerly, so all the state below is shared by every caller of getInstance.
     */
    private static final LyricsManager sInstance = new LyricsManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener can register or unregister from inside onMetadataChanged
     * without breaking the loop over the list.
     */
    private final List<MetadataListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * mControllers and mCallbacks are parallel lists: index i of one pairs with index i of the
     * other. detachControllers relies on this to unregister each callback from its own controller.
     */
    private final List<MediaController> mControllers = new ArrayList<>();
    private final List<MediaController.Callback> mCallbacks = new ArrayList<>();
    /**
     * Volatile, so a thread calling getCurrentMetadata sees the latest value written by dispatch
     * or release.
     */
    private volatile LyricMetadata mCurrentMetadata;
    private MediaController mCurrentController;

    public interface MetadataListener {
        /**
         * beganPlaying is true when the track was not playing before this report.
         */
        void onMetadataChanged(LyricMetadata metadata, boolean beganPlaying);
    }

    public static LyricsManager getInstance() {
        return sInstance;
    }

    /**
     * Starts the lyric service, which follows other apps' media sessions, when the user has granted
     * notification access and left lyrics for other apps on.
     */
    public static void startServiceIfAllowed(Context context) {
        if (NotificationListenerUtils.isEnabled(context) && SharePreferenceManager.getBoolean(KEY_LYRIC_ENABLED, true)) {
            ContextCompat.startForegroundService(context, new Intent(context, MediaMetadataService.class));
        }
    }

    public LyricMetadata getCurrentMetadata() {
        return mCurrentMetadata;
    }

    public void register(MetadataListener listener) {
        // Null and duplicate registrations are ignored, so each listener is told once per change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(MetadataListener listener) {
        mListeners.remove(listener);
    }

    /**
     * A report of this app's own player.
     */
    public void updatePlayState(TrackMetadata track, boolean isPlaying) {
        LyricMetadata metadata = new LyricMetadata();
        metadata.packageName = AppUtils.getAppContext().getPackageName();
        // An empty track field falls back to the title: track "" and title "Song.mp3" gives
        // "Song.mp3".
        metadata.title = TextUtils.isEmpty(track.track) ? track.title : track.track;
        metadata.artist = track.artist;
        metadata.album = track.album;
        metadata.duration = track.duration;
        metadata.position = track.position;
        // Uses the elapsed-realtime clock, the same clock PlaybackState position update times use,
        // so both sources stamp positions on one clock.
        metadata.timestamp = SystemClock.elapsedRealtime();
        metadata.isPlaying = isPlaying;
        mCurrentController = null;
        dispatch(metadata);
    }

    /**
     * Follows these sessions from now on, in place of those attached before. The first playing
     * one gives the current track at once.
     */
    public void attachMediaControllers(Context context, List<MediaController> controllers) {
        // Posted, so the controller lists change only on the main thread, which is also the thread
        // the callbacks are registered to run on.
        mMainHandler.post(() -> {
            // Old sessions are unregistered first so they stop reporting; a null list therefore
            // just detaches everything.
            detachControllers();
            if (controllers == null) {
                return;
            }
            MediaController first = null;
            for (MediaController controller : controllers) {
                MediaController.Callback callback = new SessionCallback(controller);
                controller.registerCallback(callback, mMainHandler);
                mControllers.add(controller);
                mCallbacks.add(callback);
                // Picks the first playing controller, else the first in the list. For [A paused, B
                // playing, C playing] this picks B, and for [A paused, B paused] it picks A. An
                // empty list picks none and leaves the current track as it is.
                if (first == null && isPlaying(controller.getPlaybackState())) {
                    first = controller;
                }
            }
            if (first == null && !controllers.isEmpty()) {
                first = controllers.get(0);
            }
            if (first != null) {
                // This still passes through the paused-session rule, so a paused pick may be
                // ignored.
                onSessionChanged(first);
            }
        });
    }

    /**
     * Tells the listeners again about the current track, e.g. after its lyric was chosen.
     */
    public void notifyLyricChanged() {
        mMainHandler.post(() -> {
            LyricMetadata metadata = mCurrentMetadata;
            for (MetadataListener listener : mListeners) {
                // beganPlaying is false because playback did not change. The metadata is null
                // after release or before any report.
                listener.onMetadataChanged(metadata, false);
            }
        });
    }

    public void playOrPause() {
        MediaController controller = mCurrentController;
        if (controller == null) {
            return;
        }
        if (isPlaying(controller.getPlaybackState())) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }

    public void skipToNext() {
        if (mCurrentController != null) {
            mCurrentController.getTransportControls().skipToNext();
        }
    }

    public void skipToPrevious() {
        if (mCurrentController != null) {
            mCurrentController.getTransportControls().skipToPrevious();
        }
    }

    /**
     * Stops following the sessions and forgets the track.
     */
    public void release() {
        // Detaching is posted, like attaching, so the controller lists change only on the main
        // thread.
        mMainHandler.post(this::detachControllers);
        mCurrentController = null;
        mCurrentMetadata = null;
    }

    private void detachControllers() {
        for (int i = 0; i < mControllers.size(); i++) {
            mControllers.get(i).unregisterCallback(mCallbacks.get(i));
        }
        mControllers.clear();
        mCallbacks.clear();
    }

    private void onSessionChanged(MediaController controller) {
        LyricMetadata metadata = fromSession(controller);
        // A session with no metadata yet is skipped, and the previous track stays current.
        if (metadata == null) {
            return;
        }
        // A paused session does not take the place of another app's playing track.
        LyricMetadata current = mCurrentMetadata;
        // A pause from the same package still passes: if app X is playing and X pauses, the paused
        // track is dispatched, but a pause from app Y is dropped.
        if (!metadata.isPlaying && current != null && current.isPlaying
                && !TextUtils.equals(current.packageName, metadata.packageName)) {
            return;
        }
        mCurrentController = controller;
        dispatch(metadata);
    }

    private void dispatch(LyricMetadata metadata) {
        LyricMetadata previous = mCurrentMetadata;
        mCurrentMetadata = metadata;
        // True only on a not-playing to playing edge. A null previous followed by a playing track
        // gives true; a playing track followed by another playing one, even a new track, gives
        // false.
        boolean beganPlaying = metadata.isPlaying && (previous == null || !previous.isPlaying);
        for (MetadataListener listener : mListeners) {
            listener.onMetadataChanged(metadata, beganPlaying);
        }
    }

    private static LyricMetadata fromSession(MediaController controller) {
        MediaMetadata mediaMetadata = controller.getMetadata();
        if (mediaMetadata == null) {
            return null;
        }
        LyricMetadata metadata = new LyricMetadata();
        metadata.packageName = controller.getPackageName();
        metadata.title = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        metadata.artist = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        metadata.album = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
        // MediaMetadata.getLong returns 0 when the session gives no duration.
        metadata.duration = mediaMetadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
        metadata.coverPath = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
        PlaybackState state = controller.getPlaybackState();
        metadata.isPlaying = isPlaying(state);
        // Without a playback state, position and timestamp keep LyricMetadata's defaults and
        // isPlaying is false.
        if (state != null) {
            metadata.position = state.getPosition();
            metadata.timestamp = state.getLastPositionUpdateTime();
        }
        return metadata;
    }

    private static boolean isPlaying(PlaybackState state) {
        // Buffering, paused and every other state count as not playing.
        return state != null && state.getState() == PlaybackState.STATE_PLAYING;
    }

    /**
     * Both callbacks ignore their arguments and re-read the whole state from the stored
     * controller, so metadata and playback changes take the same path through onSessionChanged.
     */
    private class SessionCallback extends MediaController.Callback {
        private final MediaController mController;

        SessionCallback(MediaController controller) {
            mController = controller;
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            onSessionChanged(mController);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            onSessionChanged(mController);
        }
    }
}
