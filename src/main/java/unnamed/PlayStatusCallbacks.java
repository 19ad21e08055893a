/*
 * Mirrors the player's state on an audio playing view. Play starts the view's status animation,
 * while pause and stop both pause it, so the animation holds its current frame.
 */
package unnamed;

import com.galvalia.app.youtube.ui.view.AudioPlayingView;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Runs the audio view's animation while the player plays.
 */
public class PlayStatusCallbacks implements PlayStatusChangedListener {
    private final AudioPlayingView view;

    public PlayStatusCallbacks(AudioPlayingView view, int action) {
        this.view = view;
    }

    @Override
    public void onPlay(MusicItemInfo musicItem) {
        // The animation view is looked up from the playing view on each notice rather than stored.
        AudioPlayingView.getPlayStatusAnimationView(view).playAnimation();
    }

    @Override
    public void onPause(MusicItemInfo musicItem) {
        AudioPlayingView.getPlayStatusAnimationView(view).pauseAnimation();
    }

    @Override
    public void onStop(MusicItemInfo musicItem) {
        AudioPlayingView.getPlayStatusAnimationView(view).pauseAnimation();
    }
}
