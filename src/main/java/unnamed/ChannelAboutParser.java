/*
 * Turns a response body into a YTChannel holding about-page fields. It looks for one about object
 * and falls back to a second name. Each text field is read either as a plain string or through the
 * parent's text helper, depending on the JSON value's type. When neither object is found, an empty
 * channel is returned instead of an error.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.util.YTApiRequests;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A channel's about page: its description, counts, join date and links.
 */
public class ChannelAboutParser extends YTApiRequests.Parser {
    @Override
    public Object parse(String body) throws Exception {
        JSONObject root = json(body);
        YTChannel channel = new YTChannel();
        JSONObject about = first(root, "aboutChannelViewModel");
        if (about == null) {
            about = first(root, "channelAboutFullMetadataRenderer");
        }
        if (about == null) {
            return channel;
        }
        channel.channelId = about.optString("channelId", null);
        // A plain string value is taken directly; any other value, such as an object, is read
        // through the parent's text helper.
        channel.description = about.opt("description") instanceof String ? about.optString("description") : text(about, "description");
        channel.subCount = about.opt("subscriberCountText") instanceof String ? about.optString("subscriberCountText") : text(about, "subscriberCountText");
        channel.viewCount = about.opt("viewCountText") instanceof String ? about.optString("viewCountText") : text(about, "viewCountText");
        channel.videoCount = about.opt("videoCountText") instanceof String ? about.optString("videoCountText") : text(about, "videoCountText");
        JSONObject joined = about.optJSONObject("joinedDateText");
        // An object with a content field yields that field. A missing object falls back to the
        // value as a string, or null when the key is absent.
        channel.joinedDate = joined == null ? about.optString("joinedDateText", null)
                : (joined.has("content") ? joined.optString("content") : text(about, "joinedDateText"));
        channel.links = new ArrayList<>();
        JSONArray links = about.optJSONArray("links");
        // The null test in the loop condition lets a missing array yield an empty, non-null list.
        for (int i = 0; links != null && i < links.length(); i++) {
            JSONObject link = links.optJSONObject(i);
            JSONObject url = first(link, "link");
            // Read from a nested link object's content when present, otherwise from the
            // channelExternalLinkViewModel's link text.
            String value = url != null && url.has("content") ? url.optString("content") : text(first(link, "channelExternalLinkViewModel"), "link");
            // A url field is the last fallback; entries that yield no value are skipped, so the
            // list holds no nulls.
            if (value == null && link != null) {
                value = link.optString("url", null);
            }
            if (value != null) {
                channel.links.add(value);
            }
        }
        return channel;
    }
}
