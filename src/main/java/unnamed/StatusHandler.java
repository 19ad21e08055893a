package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvalia.app.youtube.ui.view.YTPlayStatusView;

/**
 * Shows the player's loading state when its delayed message comes.
 */
public class StatusHandler extends Handler {
    private final YTPlayStatusView view;

    public StatusHandler(YTPlayStatusView view, Looper looper, int action) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.innerShowLoading();
    }
}
