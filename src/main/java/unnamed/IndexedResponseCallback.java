/*
 * Turns a Giphy JSON reply into Tenor Result objects and gives them to a GifDetailRecyclerView as
 * one page of related GIFs. Only index 15 acts. Any parse error drops the whole reply and is
 * passed to the case 17 error logger instead.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A Giphy reply for a view; case 15: related GIFs for the detail grid. Giphy's "data" entries
 * become results (source "giphy") with their original image, preview and title; there are no
 * further pages.
 */
public class IndexedResponseCallback implements GiphyApi.ResponseListener {
    private final Object target;
    private final int index;

    public IndexedResponseCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onResponse(String body) {
        // Replies for any other index are ignored.
        if (index != 15) {
            return;
        }
        // Filled in full before it is handed on, so the grid never gets half of a reply.
        List<Result> results = new ArrayList<>();
        // A body that is not JSON, a missing "data", "images", "original", "id" or "url", or a
        // value of the wrong type all throw a RuntimeException that ends up in the catch below.
        try {
            JsonArray data = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
            for (JsonElement element : data) {
                JsonObject gif = element.getAsJsonObject();
                JsonObject images = gif.getAsJsonObject("images");
                JsonObject original = images.getAsJsonObject("original");
                Result result = new Result();
                result.id = gif.get("id").getAsString();
                result.sourceType = "giphy";
                // A missing title becomes the empty string, so title is never null.
                result.title = gif.has("title") ? gif.get("title").getAsString() : "";
                result.url = original.get("url").getAsString();
                // Without a fixed_width image, previewUrl is left as Result sets it by default.
                if (images.has("fixed_width")) {
                    result.previewUrl = images.getAsJsonObject("fixed_width").get("url").getAsString();
                }
                // A missing width or height counts as 0, which the next line treats as unknown.
                float width = original.has("width") ? original.get("width").getAsFloat() : 0;
                float height = original.has("height") ? original.get("height").getAsFloat() : 0;
                // For example, 480 by 270 gives about 1.78; if either side is 0 or less the ratio
                // falls back to 1, a square.
                result.aspectRatio = width > 0 && height > 0 ? width / height : 1f;
                results.add(result);
            }
        } catch (RuntimeException e) {
            // Goes to the same logger as a failed request.
            new IndexedErrorCallback(17).onError("bad reply: " + e.getMessage());
            return;
        }
        ((GifDetailRecyclerView) target).onReceiveSearchResultsSucceed(results, "0");
    }
}
