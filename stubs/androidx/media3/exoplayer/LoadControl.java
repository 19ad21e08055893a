/*
 * Stand-in for media3's LoadControl (media3 is not served by a registry): the buffering policy
 * that a player asks whether to keep loading and whether to start playing. Only the members that
 * the app calls.
 */
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

public interface LoadControl {

    /** The player's state when it asks. */
    final class Parameters {
        public final PlayerId playerId;
        public final long playbackPositionUs;
        public final long bufferedDurationUs;
        public final float playbackSpeed;
        public final boolean playWhenReady;
        public final boolean rebuffering;

        public Parameters(PlayerId playerId, long playbackPositionUs, long bufferedDurationUs,
                float playbackSpeed, boolean playWhenReady, boolean rebuffering) {
            this.playerId = playerId;
            this.playbackPositionUs = playbackPositionUs;
            this.bufferedDurationUs = bufferedDurationUs;
            this.playbackSpeed = playbackSpeed;
            this.playWhenReady = playWhenReady;
            this.rebuffering = rebuffering;
        }
    }

    void onPrepared(PlayerId playerId);

    void onTracksSelected(Parameters parameters, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections);

    void onStopped(PlayerId playerId);

    void onReleased(PlayerId playerId);

    Allocator getAllocator(PlayerId playerId);

    long getBackBufferDurationUs(PlayerId playerId);

    boolean retainBackBufferFromKeyframe(PlayerId playerId);

    boolean shouldContinueLoading(Parameters parameters);

    boolean shouldStartPlayback(Parameters parameters);
}
