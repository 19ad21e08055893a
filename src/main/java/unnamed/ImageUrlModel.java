/*
 * GlideUrlModel under another name, with the same constructor.
 */
package unnamed;

/**
 * See GlideUrlModel.
 */
public class ImageUrlModel extends GlideUrlModel {
    public ImageUrlModel(String url, int type) {
        super(url, type);
    }
}
