/*
 * Builds a YTChannelDetail from a channel page body in two passes. First, the first header
 * renderer and the first channel metadata renderer fill one YTChannel; metadata supplies the id
 * and title only where the header left them null. Then each shelf renderer becomes a
 * FeatureCategory, and its items are split by runtime type into videos and playlists. Shelves left
 * with neither are dropped, so categories holds only non-empty ones.
 */
package b6;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTChannelDetail;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONObject;

/**
 * A channel's page: the header (name, pictures, counts, subscription) and the titled shelves of
 * videos and playlists.
 */
public class ChannelParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        YTChannelDetail detail = new YTChannelDetail();
        YTChannel channel = new YTChannel();
        JSONObject header = first(root, "c4TabbedHeaderRenderer");
        if (header != null) {
            channel.channelId = header.optString("channelId", null);
            channel.title = text(header, "title");
            channel.avatar = thumbnail(header, "avatar");
            channel.header = thumbnail(header, "banner");
            channel.subCount = text(header, "subscriberCountText");
            channel.videoCount = text(header, "videosCountText");
            JSONObject subscribe = first(header, "subscribeButtonRenderer");
            // A missing subscribe button counts as not subscribed.
            channel.subscribed = subscribe != null && subscribe.optBoolean("subscribed");
        }
        JSONObject metadata = first(root, "channelMetadataRenderer");
        if (metadata != null) {
            channel.description = metadata.optString("description", null);
            channel.channelId = channel.channelId == null ? metadata.optString("externalId", null) : channel.channelId;
            channel.title = channel.title == null ? metadata.optString("title", null) : channel.title;
            String vanity = metadata.optString("vanityChannelUrl", "");
            int slash = vanity.lastIndexOf('/');
            // This keeps the last path segment of the vanity address, so a/b/@name gives @name. No
            // slash, or a trailing slash, gives null.
            channel.canonicalBaseUrl = slash >= 0 && slash < vanity.length() - 1 ? vanity.substring(slash + 1) : null;
        }
        // browseId copies channelId after the fallback, so it is null when neither renderer
        // supplied an id.
        channel.browseId = channel.channelId;
        detail.channel = channel;
        for (JSONObject shelf : findAll(root, "shelfRenderer")) {
            YTChannelDetail.FeatureCategory category = new YTChannelDetail.FeatureCategory();
            category.title = text(shelf, "title");
            for (Object item : items(shelf, true, true, false, false)) {
                if (item instanceof YTItem) {
                    category.ytItemList.add((YTItem) item);
                } else {
                    // Anything that is not a YTItem is cast to YTPlaylist, so items must return
                    // only these two types or the cast throws.
                    category.ytPlaylistList.add((YTPlaylist) item);
                }
            }
            // A shelf title with no items is not kept.
            if (!category.ytItemList.isEmpty() || !category.ytPlaylistList.isEmpty()) {
                detail.categories.add(category);
            }
        }
        return detail;
    }
}
