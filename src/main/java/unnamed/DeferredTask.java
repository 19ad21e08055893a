package unnamed;

import com.torlabex.download.engine.player.cover.GestureCover;

/**
 * The seek a gesture asked for, run once the gesture ended; timer updates resume after it.
 */
public class DeferredTask implements Runnable {
    private final GestureCover cover;

    public DeferredTask(GestureCover cover, int action) {
        this.cover = cover;
    }

    @Override
    public void run() {
        if (cover.pendingSeekPosition >= 0) {
            PlayerManager.getInstance().seekTo(cover.pendingSeekPosition);
            cover.pendingSeekPosition = -1;
        }
        if (cover.receiverGroup != null) {
            cover.receiverGroup.sharedValues.putBoolean("timer_update_enable", true);
        }
    }
}
