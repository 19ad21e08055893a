package playback;

import com.kk.taurus.playerbase.render.IRender;
import com.torlabex.download.engine.player.MediaPlayer;

import container.PlayerContainer;

/**
 * Applies the player's video scale and aspect ratio to a new render view.
 */
public class ContainerEventListener implements PlayerContainer.OnRenderListener {
    private final MediaPlayer player;

    public ContainerEventListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onRenderReady(IRender render) {
        render.updateAspectRatio(player.getAspectRatio());
        player.setVideoScale(player.getVideoScale());
    }
}
