/*
 * Passes a thumbnail address and type unchanged to GlideUrlModel's constructor.
 */
package unnamed;

/**
 * See GlideUrlModel.
 */
public class YTThumbnailModel extends GlideUrlModel {
    public YTThumbnailModel(String url, int type) {
        super(url, type);
    }
}
