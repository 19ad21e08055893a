/*
 * Parses the body as JSON and returns a page built from the root and the items gathered with only
 * the third item flag set.
 */
package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * Channel search results.
 */
public class ChannelSearchParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, false, false, true, false), root);
    }
}
