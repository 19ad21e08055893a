/*
 * Static get and post calls that pass their arguments unchanged to YTApiRequests.
 */
package unnamed;

import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import java.util.Map;

/**
 * The YouTube data client under another name; see YTApiRequests.
 */
public final class HttpHelper {
    /**
     * Only static calls are offered, so there are no instances.
     */
    private HttpHelper() {
    }

    public static void get(String url, Map headers, YTReqListener listener, YTApiRequests.Parser parser) {
        YTApiRequests.get(url, headers, listener, parser);
    }

    /**
     * Posts go through the variant that also sends the given headers.
     */
    public static void post(String url, Map headers, Map body, YTReqListener listener, YTApiRequests.Parser parser) {
        YTApiRequests.postWithHeaders(url, headers, body, listener, parser);
    }
}
