/*
 * Drives playback on the shared player container. It looks up the container and its internal
 * player through PlayerManager on every call instead of keeping them. playItem records the item,
 * picks a format with pickFormat and starts the internal player at a position. reload,
 * setResolution and prepareNext replay the recorded item along that same path, so they need an
 * earlier playItem. The requested resolution lasts across items and steers pickFormat. Aspect
 * ratio, audio track and subtitle track choices are kept in fields and returned by the getters.
 */
package com.torlabex.download.engine.player;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.player.AudioTrack;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.SubtitleTrack;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;

import java.util.ArrayList;
import java.util.List;

import container.PlayerContainer;
import playback.PlayerManager;

/**
 * Plays items on the app's player container. A stream plays the format of the chosen resolution,
 * else the best one for the play type: audio for music, video for video.
 */
class DefaultPlayerDelegate implements IPlayerDelegate {
    /**
     * The item last passed to playItem. It is null before the first play and after release, and
     * while it is null, reload, setResolution's replay and prepareNext do nothing.
     */
    private MusicItemInfo mItem;
    /**
     * The format playItem chose for mItem, or null when the item offered no formats and plays from
     * its local file path.
     */
    private MediaFormat mFormat;
    /**
     * The resolution the user asked for. pickFormat returns the first format with exactly this
     * value, and release leaves it set.
     */
    private Resolution mResolution;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private final List<AudioTrack> mAudioTracks = new ArrayList<>();
    private AudioTrack mAudioTrack;
    private SubtitleTrack mSubtitleTrack;
    private boolean mPlayInBackground;

    /**
     * Fetched on each call, so the delegate follows whatever container PlayerManager holds at that
     * moment.
     */
    private PlayerContainer container() {
        return PlayerManager.getInstance().getContainer();
    }

    private BaseInternalPlayer player() {
        return container().getInternalPlayer();
    }

    @Override
    public void setPlayMode(PlayMode playMode, ViewGroup parent, MediaPlayer.PlayTypeMode playTypeMode) {
        if (parent != null) {
            container().showInGroup(parent, true);
        }
    }

    @Override
    public void play() {
        player().resume();
    }

    @Override
    public void pause() {
        player().pause();
    }

    @Override
    public boolean isPlaying() {
        return player().isPlaying();
    }

    @Override
    public void stop() {
        player().stop();
    }

    @Override
    public void release() {
        player().reset();
        mItem = null;
        mFormat = null;
    }

    @Override
    public int getDuration() {
        return player().getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player().getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        player().seekTo(position);
    }

    /**
     * Loads the current item again at the position it reached, which also restores the volume.
     */
    @Override
    public void reload() {
        if (mItem != null) {
            // The position is read before playItem swaps the data source, and the new source then
            // starts from it.
            playItem(mItem, player().getCurrentPosition(), false);
        }
    }

    /**
     * Takes the video out of its screen so a floating window can show it.
     */
    @Override
    public void prepare() {
        container().detach();
    }

    @Override
    public int getBufferPercentage() {
        return player().getBufferPercentage();
    }

    @Override
    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio, float ratio) {
        mAspectRatio = aspectRatio;
        container().getRenderSurface().updateAspectRatio(aspectRatio);
    }

    @Override
    public void selectAudioTrack(AudioTrack audioTrack) {
        mAudioTrack = audioTrack;
    }

    @Override
    public List<AudioTrack> getAudioTracks() {
        // Returns a copy, so callers cannot change the delegate's list.
        return new ArrayList<>(mAudioTracks);
    }

    @Override
    public AudioTrack getAudioTrack() {
        return mAudioTrack;
    }

    @Override
    public void selectSubtitleTrack(SubtitleTrack subtitleTrack) {
        mSubtitleTrack = subtitleTrack;
    }

    @Override
    public SubtitleTrack getSubtitleTrack() {
        return mSubtitleTrack;
    }

    @Override
    public List<SubtitleTrack> getSubtitleTracks() {
        // Lists at most the one selected subtitle track; with none selected the list is empty.
        List<SubtitleTrack> tracks = new ArrayList<>();
        if (mSubtitleTrack != null) {
            tracks.add(mSubtitleTrack);
        }
        return tracks;
    }

    @Override
    public void setLooping(boolean looping) {
        player().setLooping(looping);
    }

    @Override
    public void mute() {
        player().setVolume(0f, 0f);
    }

    @Override
    public void resume() {
        player().resume();
    }

    @Override
    public void setSpeed(float newSpeed) {
        player().setSpeed(newSpeed);
    }

    @Override
    public Resolution getResolution() {
        // Reports the resolution of the format actually playing, which differs from the requested
        // one when no format matched it. It is null when playing from a local path.
        return mFormat == null ? null : mFormat.resolution;
    }

    /**
     * Switches the stream to the format of that resolution, at the position reached.
     */
    @Override
    public void setResolution(Resolution resolution) {
        // Stored before the replay, because pickFormat reads this field while playItem runs.
        mResolution = resolution;
        // A local file has a single source, so only streams are reloaded. For streams the value
        // also applies to items played later.
        if (mItem != null && !mItem.isLocalFile()) {
            playItem(mItem, player().getCurrentPosition(), false);
        }
    }

    @Override
    public int getAudioSessionId() {
        return player().getAudioSessionId();
    }

    @Override
    public void setPlayInBackground(boolean playInBackground) {
        mPlayInBackground = playInBackground;
    }

    /**
     * The item starts at once; autoPlay only concerns what follows it, which the player's queue
     * handles.
     */
    @Override
    public void playItem(MusicItemInfo item, int position, boolean autoPlay) {
        mItem = item;
        // pickFormat returns null when the item has no source info or no formats, which sends
        // playback to the local file path below.
        mFormat = pickFormat(item);
        String path = mFormat == null ? item.getLocalFilePath() : mFormat.url;
        // When there is neither a URL nor a local path, error code -1 is reported with no bundle,
        // and the player is left on its previous source.
        if (TextUtils.isEmpty(path)) {
            MediaPlayer.dispatchError(MediaPlayer.getInstance(), -1, null);
            return;
        }
        // The data source has to be set before start, which begins at the given position.
        player().setDataSource(path);
        player().start(position);
    }

    /**
     * Plays the finished item again from the start.
     */
    @Override
    public void prepareNext() {
        if (mItem != null) {
            // Position 0 restarts the item from its beginning, with the same format choice.
            playItem(mItem, 0, false);
        }
    }

    /**
     * The first format whose resolution equals mResolution wins at once. Otherwise the result is
     * the best format whose audio-only flag matches the play type, where music wants audio-only.
     * Example in music mode with formats video V, audio A1, audio A2: V is best as the first
     * format, A1 replaces it because V does not match, and A2 replaces A1 only if A2.compareTo(A1)
     * > 0. If no format matches the type, the first format is returned.
     */
    private MediaFormat pickFormat(MusicItemInfo item) {
        SourceInfo sourceInfo = item.getSourceInfo();
        if (sourceInfo == null || sourceInfo.getAllMediaFormat().isEmpty()) {
            return null;
        }
        boolean audio = MediaPlayer.getInstance().getPlayTypeMode() == MediaPlayer.PlayTypeMode.MUSIC;
        MediaFormat best = null;
        for (MediaFormat format : sourceInfo.getAllMediaFormat()) {
            if (mResolution != null && mResolution == format.resolution) {
                return format;
            }
            if (best == null || (format.isOnlyAudio() == audio && (best.isOnlyAudio() != audio || format.compareTo(best) > 0))) {
                best = format;
            }
        }
        return best;
    }
}
