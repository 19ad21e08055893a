/*
 * Parses a continuation body into one page. It first takes the items with the first three flags
 * on, then appends one YTComment per commentRenderer, and builds the page from that list and the
 * root.
 */
package b6;

import com.galvalia.app.youtube.api.model.YTComment;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

import java.util.List;

/**
 * The next page of any list: its videos, playlists and channels, and its comments.
 */
public class ContinuationParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        List<Object> items = items(root, true, true, true, false);
        // Comments always come after the other items, in the order findAll returns them. A body
        // without any commentRenderer adds no comments.
        for (JSONObject r : findAll(root, "commentRenderer")) {
            YTComment comment = new YTComment();
            comment.author = text(r, "authorText");
            comment.content = text(r, "contentText");
            comment.authorAvatar = thumbnail(r, "authorThumbnail");
            comment.publishedTime = text(r, "publishedTimeText");
            comment.likeCount = text(r, "voteCount");
            items.add(comment);
        }
        return page(items, root);
    }
}
