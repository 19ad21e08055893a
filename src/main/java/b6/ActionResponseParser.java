package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

/**
 * The response of an action (like, save, edit): its body as it came.
 */
public class ActionResponseParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) {
        return body;
    }
}
