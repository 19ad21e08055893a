/*
 * Keeps four DefaultLoadControl delegates with different buffer sizes and forwards each
 * LoadControl call to the one that is active. setBufferProfile only records the wanted profile.
 * The active delegate changes only in onPrepared, onStopped and onReleased, so a profile set
 * during playback takes effect at the next prepare. onStopped and onReleased reach all four
 * delegates, while every other call reaches only the active one.
 */
package com.torlabex.lib.player.exo;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

/**
 * 自适应 LoadControl 实现。
 * <p>
 * 支持四档缓冲区配置：
 * <ul>
 *   <li>LOCAL - 本地播放，最小缓冲（1.5-10s），快速启动</li>
 *   <li>LAN - 局域网，中等缓冲（4-15s）</li>
 *   <li>REMOTE - 公网范围，大缓冲（8-30s）</li>
 *   <li>REMOTE_HEAVY - 公网范围重型，更大缓冲（10-40s）</li>
 * </ul>
 * <p>
 * 各档均为 DefaultLoadControl，profile 在 onPrepared / onStopped / onReleased 时生效。
 * </p>
 */
public final class AdaptiveLoadControl implements LoadControl {
    public enum BufferProfile {
        LOCAL,
        LAN,
        REMOTE,
        REMOTE_HEAVY
    }

    private final LoadControl localControl;
    private final LoadControl lanControl;
    private final LoadControl remoteControl;
    private final LoadControl remoteHeavyControl;
    /**
     * Volatile, so a profile written on one thread is visible when a lifecycle callback on another
     * thread reads it.
     */
    private volatile BufferProfile currentProfile;
    /**
     * Reassigned only in onPrepared, onStopped and onReleased; every query and callback in between
     * goes to this delegate.
     */
    private LoadControl activeControl;

    public AdaptiveLoadControl() {
        this.currentProfile = BufferProfile.LAN;
        // Arguments are min buffer, max buffer, buffer needed to start playback and buffer needed
        // to resume after a rebuffer, all in ms. For example, LOCAL starts once 250 ms is buffered
        // and resumes after a stall at 500 ms.
        this.localControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1500, 10000, 250, 500)
                .build();
        this.lanControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(4000, 15000, 1000, 2000)
                .build();
        this.remoteControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(8000, 30000, 1500, 4000)
                .build();
        this.remoteHeavyControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(10000, 40000, 2000, 5000)
                .build();
        // Matches the initial LAN profile, so calls made before the first onPrepared use the LAN
        // delegate.
        this.activeControl = lanControl;
    }

    private LoadControl getActiveControl() {
        // Falls back to the LAN delegate if activeControl is null.
        return activeControl != null ? activeControl : lanControl;
    }

    private LoadControl selectControl(BufferProfile profile) {
        // currentProfile cannot be null because setBufferProfile ignores null, so this switch
        // never receives null.
        switch (profile) {
            case LOCAL:
                return localControl;
            case LAN:
                return lanControl;
            case REMOTE:
                return remoteControl;
            case REMOTE_HEAVY:
                return remoteHeavyControl;
            default:
                return lanControl;
        }
    }

    /**
     * Changes no delegate by itself, and a null profile is ignored. For example,
     * setBufferProfile(REMOTE) during playback keeps the current delegate until the player stops
     * or prepares again.
     */
    public void setBufferProfile(BufferProfile profile) {
        if (profile != null) {
            this.currentProfile = profile;
        }
    }

    @Override
    public boolean shouldContinueLoading(Parameters parameters) {
        return getActiveControl().shouldContinueLoading(parameters);
    }

    @Override
    public void onPrepared(PlayerId playerId) {
        // 切换到当前 profile 对应的控制器
        activeControl = selectControl(currentProfile);
        // After setBufferProfile(REMOTE), this prepares remoteControl, which asks for at least 8 s
        // of buffer.
        getActiveControl().onPrepared(playerId);
    }

    @Override
    public boolean retainBackBufferFromKeyframe(PlayerId playerId) {
        return getActiveControl().retainBackBufferFromKeyframe(playerId);
    }

    @Override
    public void onTracksSelected(Parameters parameters, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        getActiveControl().onTracksSelected(parameters, trackGroups, trackSelections);
    }

    @Override
    public void onStopped(PlayerId playerId) {
        // All four are stopped rather than only the active one, so a delegate chosen before a
        // profile change is still reset.
        localControl.onStopped(playerId);
        lanControl.onStopped(playerId);
        remoteControl.onStopped(playerId);
        remoteHeavyControl.onStopped(playerId);
        // Re-selects after stopping so that the next playback uses a profile set in the meantime.
        activeControl = selectControl(currentProfile);
    }

    @Override
    public boolean shouldStartPlayback(Parameters parameters) {
        return getActiveControl().shouldStartPlayback(parameters);
    }

    @Override
    public Allocator getAllocator(PlayerId playerId) {
        // The allocator comes from whichever delegate is active, so it changes along with the
        // delegate.
        return getActiveControl().getAllocator(playerId);
    }

    @Override
    public void onReleased(PlayerId playerId) {
        localControl.onReleased(playerId);
        lanControl.onReleased(playerId);
        remoteControl.onReleased(playerId);
        remoteHeavyControl.onReleased(playerId);
        // Re-selects after release in the same way as onStopped.
        activeControl = selectControl(currentProfile);
    }

    @Override
    public long getBackBufferDurationUs(PlayerId playerId) {
        return getActiveControl().getBackBufferDurationUs(playerId);
    }
}
