/*
 * Forwards a POST with its headers, body, listener and parser straight to
 * YTApiRequests.postWithHeaders; the class keeps no state and has no instances.
 */
package unnamed;

import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import java.util.Map;

/**
 * The YouTube data client under another name; see YTApiRequests.
 */
public final class YTApiClient {
    private YTApiClient() {
    }

    public static void post(String url, Map headers, Map body, YTReqListener listener, YTApiRequests.Parser parser) {
        YTApiRequests.postWithHeaders(url, headers, body, listener, parser);
    }
}
