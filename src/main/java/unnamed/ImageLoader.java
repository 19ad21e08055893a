/*
 * Picks one Glide model for a music item and starts a Glide request for it in the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Loads an item's cover: its poster, else its video's thumbnail, else its local file's picture.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Only context and item decide the result; the other two arguments are not read.
     */
    public static RequestBuilder<Drawable> load(int type, Context context, Object options, MusicItemInfo item) {
        Object model = null;
        if (item != null && !TextUtils.isEmpty(item.poster)) {
            model = new GlideUrlModel(item.poster, 1);
        } else if (item != null && !TextUtils.isEmpty(item.ytVideoId)
                && !TextUtils.isEmpty(ServerConfig.getThumbnailUrlFormat())) {
            // The server's format string gets the video id in place of its specifier to give the
            // thumbnail address.
            model = new GlideUrlModel(String.format(ServerConfig.getThumbnailUrlFormat(), item.ytVideoId), 1);
        } else if (item != null && item.isLocalFile()) {
            model = item.getLocalFilePath();
        }
        // If item is null or no case matches, model is still null and Glide is handed a null
        // model.
        return Glide.with(context).load(model);
    }
}
