package b6;

import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * A tab of a channel: its videos and playlists.
 */
public class ChannelTabParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        return page(items(root, true, true, false, false), root);
    }
}
