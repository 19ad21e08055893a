package playback;

import com.torlabex.download.engine.player.PIPHelper;

/**
 * Rebuilds the picture-in-picture actions of the top activity.
 */
public class PipUpdateTask implements Runnable {
    @Override
    public void run() {
        PIPHelper.updatePipParams();
    }
}
