/*
 * Parses the body as JSON and returns one page built from the root and its items, with only the
 * second of the four item flags on.
 */
package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * Playlist search results.
 */
public class ContentLoader extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, false, true, false, false), root);
    }
}
