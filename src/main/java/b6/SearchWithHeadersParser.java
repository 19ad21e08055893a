/*
 * Parses a search body as JSON and returns one page of its items, with the first three item flags
 * on.
 */
package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * Search results: videos, playlists and channels.
 */
public class SearchWithHeadersParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, true, true, true, false), root);
    }
}
