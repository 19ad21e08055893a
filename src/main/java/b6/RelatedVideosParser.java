/*
 * Parses a watch-page body. First, fillDetails copies the video's details, its like parameters and
 * its comment token into the YTItem given at construction. Then the related list is read and that
 * item is removed from it. The related items come from secondaryResults when the body has it,
 * otherwise from the whole root. The page is built from that same object. With a null item,
 * nothing is filled in and nothing is removed.
 */
package b6;

import android.text.TextUtils;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * A video's watch page: its related videos (without the video itself), and the details it gives
 * of the video, which fill in the item: views, date, description, channel, likes and the tokens of
 * its comments and like actions.
 */
public class RelatedVideosParser extends YTApiRequests.Parser {
    private final YTItem item;

    public RelatedVideosParser(YTItem item) {
        this.item = item;
    }

    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        fillDetails(root);
        JSONObject secondary = first(root, "secondaryResults");
        Object related = secondary == null ? root : secondary;
        List<Object> items = items(related, true, false, false, false);
        for (Iterator<Object> it = items.iterator(); it.hasNext(); ) {
            Object next = it.next();
            // Removal depends on YTItem.equals. Every matching entry is removed, and a list with
            // no match is left unchanged.
            if (item != null && item.equals(next)) {
                it.remove();
            }
        }
        return page(items, related);
    }

    private void fillDetails(JSONObject root) {
        if (item == null) {
            return;
        }
        JSONObject primary = first(root, "videoPrimaryInfoRenderer");
        if (primary != null) {
            // The title is replaced only when the page gives a non-empty one.
            item.title = TextUtils.isEmpty(text(primary, "title")) ? item.title : text(primary, "title");
            JSONObject views = first(primary, "videoViewCountRenderer");
            if (views != null) {
                // shortViewCount is preferred when the key exists; otherwise the full viewCount
                // text is used.
                item.viewCount = views.has("shortViewCount") ? text(views, "shortViewCount") : text(views, "viewCount");
            }
            // Unlike the title, publishDate is overwritten with whatever text returns, without an
            // emptiness check.
            item.publishDate = text(primary, "dateText");
            JSONObject like = first(primary, "likeButtonRenderer");
            if (like != null) {
                // likeCountText wins when present. Otherwise likeCount is read as a plain string,
                // which is null when absent.
                item.likeCount = like.has("likeCountText") ? text(like, "likeCountText") : like.optString("likeCount", null);
                JSONObject likeEndpoint = first(like, "likeEndpoint");
                if (likeEndpoint != null) {
                    item.action.likeParams = likeEndpoint.optString("likeParams", null);
                    item.action.removeLikeParams = likeEndpoint.optString("removeLikeParams", null);
                }
            }
        }
        JSONObject secondary = first(root, "videoSecondaryInfoRenderer");
        if (secondary != null) {
            // With attributedDescription, only its content string is used, and a missing content
            // yields an empty string. Only without that key is description read through text.
            String description = secondary.has("attributedDescription")
                    ? secondary.optJSONObject("attributedDescription").optString("content") : text(secondary, "description");
            item.description = description;
            JSONObject owner = first(secondary, "videoOwnerRenderer");
            if (owner != null) {
                // An existing channel is updated in place, so anyone holding item.channel sees the
                // new values.
                YTChannel channel = item.channel == null ? new YTChannel() : item.channel;
                channel.title = text(owner, "title");
                channel.avatar = thumbnail(owner, "thumbnail");
                channel.subCount = text(owner, "subscriberCountText");
                JSONObject browse = first(owner, "browseEndpoint");
                if (browse != null) {
                    channel.browseId = browse.optString("browseId", null);
                    // channelId is simply a copy of browseId, so both are null when browseId is
                    // absent.
                    channel.channelId = channel.browseId;
                    channel.canonicalBaseUrl = browse.optString("canonicalBaseUrl", null);
                }
                // The subscribe button is searched across the whole secondary info, not just the
                // owner. A missing button counts as not subscribed.
                JSONObject subscribe = first(secondary, "subscribeButtonRenderer");
                channel.subscribed = subscribe != null && subscribe.optBoolean("subscribed");
                item.channel = channel;
            }
        }
        JSONObject comments = first(root, "itemSectionRenderer");
        JSONObject token = comments == null ? null : first(comments, "continuationCommand");
        // The continuation token becomes the comment token only when that section's JSON text
        // contains "comment" somewhere. A section without it leaves commentToken untouched.
        if (token != null && comments.toString().contains("comment")) {
            item.action.commentToken = token.optString("token", null);
        }
    }
}
