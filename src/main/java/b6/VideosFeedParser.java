package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * A feed of videos, e.g. the watch history.
 */
public class VideosFeedParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, true, false, false, false), root);
    }
}
