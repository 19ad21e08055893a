package unnamed;

import com.dalmelia.lib.logger.SLogger;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * Logs the outcome of an action sent to YouTube; the screen already shows the new state.
 */
public class ResponseCallback implements YTReqListener<Object> {
    private final int action;

    public ResponseCallback(int action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Object result) {
        SLogger.d("[YT] action " + action + " done");
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        SLogger.w("[YT] action " + action + " failed: " + errCode + " " + errMsg);
    }
}
