package unnamed;

import android.view.View;

import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.torlabex.download.engine.player.MediaPlayer;

/**
 * Taps on the video screen: 0 the cover plays or pauses, 1 back closes the screen.
 */
public class PlayClickHandler implements View.OnClickListener {
    private final YTVideoPlayActivity activity;
    private final int action;

    public PlayClickHandler(YTVideoPlayActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            MediaPlayer.getInstance().togglePlayPause();
        } else {
            activity.finish();
        }
    }
}
