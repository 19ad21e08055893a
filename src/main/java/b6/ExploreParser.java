package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * The explore feed: its videos, playlists and shorts.
 */
public class ExploreParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, true, true, false, true), root);
    }
}
