package unnamed;

import com.galvalia.app.youtube.api.request.YTReqListener;

import org.json.JSONObject;

/**
 * Reads an action's response as JSON before handing it on; a response that is not JSON is an
 * error.
 */
public class JsonResultCallback implements YTReqListener<Object> {
    private final YTReqListener<Object> callback;

    public JsonResultCallback(YTReqListener<Object> callback, int action) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            callback.onSuccess(new JSONObject(String.valueOf(result)));
        } catch (Exception e) {
            callback.onError(null, -1, "not JSON: " + e.getMessage());
        }
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        callback.onError(url, errCode, errMsg);
    }
}
