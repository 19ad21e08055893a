/*
 * Stand-in for media3's DefaultLoadControl (media3 is not served by a registry): loads until the
 * buffer holds the maximum, resumes below the minimum, and starts playback once the buffer holds
 * the playback (or after-rebuffer) duration at the current speed.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

public class DefaultLoadControl implements LoadControl {
    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;
    /**
     * This allocator has no members of its own, while media3's DefaultLoadControl hands out a
     * DefaultAllocator that pools the buffer memory.
     */
    private final Allocator allocator = new Allocator() {
    };
    private boolean loading;

    private DefaultLoadControl(Builder builder) {
        minBufferUs = builder.minBufferMs * 1000L;
        maxBufferUs = builder.maxBufferMs * 1000L;
        bufferForPlaybackUs = builder.bufferForPlaybackMs * 1000L;
        bufferForPlaybackAfterRebufferUs = builder.bufferForPlaybackAfterRebufferMs * 1000L;
    }

    public static final class Builder {
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int bufferForPlaybackAfterRebufferMs = 5000;

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            check(bufferForPlaybackMs >= 0 && bufferForPlaybackAfterRebufferMs >= 0, "negative buffer");
            check(bufferForPlaybackMs <= minBufferMs, "bufferForPlaybackMs above minBufferMs");
            check(bufferForPlaybackAfterRebufferMs <= minBufferMs, "bufferForPlaybackAfterRebufferMs above minBufferMs");
            check(minBufferMs <= maxBufferMs, "minBufferMs above maxBufferMs");
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        private static void check(boolean ok, String message) {
            if (!ok) {
                throw new IllegalArgumentException(message);
            }
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(this);
        }
    }

    @Override
    public void onPrepared(PlayerId playerId) {
        loading = false;
    }

    @Override
    public void onTracksSelected(Parameters parameters, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
    }

    @Override
    public void onStopped(PlayerId playerId) {
        loading = false;
    }

    @Override
    public void onReleased(PlayerId playerId) {
        loading = false;
    }

    @Override
    public Allocator getAllocator(PlayerId playerId) {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs(PlayerId playerId) {
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe(PlayerId playerId) {
        return false;
    }

    /**
     * Decides by buffered duration alone, keeping its on or off state between calls; media3 also
     * stops loading once a target number of buffered bytes is reached.
     */
    @Override
    public boolean shouldContinueLoading(Parameters parameters) {
        if (parameters.bufferedDurationUs < minBufferUs) {
            loading = true;
        } else if (parameters.bufferedDurationUs >= maxBufferUs) {
            loading = false;
        }
        return loading;
    }

    @Override
    public boolean shouldStartPlayback(Parameters parameters) {
        long needed = parameters.rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        long buffered = (long) (parameters.bufferedDurationUs / Math.max(parameters.playbackSpeed, 0.01f));
        return needed <= 0 || buffered >= needed;
    }
}
