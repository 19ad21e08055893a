/*
 * GlideUrlModel under another name, with the same constructor.
 */
package unnamed;

/**
 * See GlideUrlModel.
 */
public class ImageSource extends GlideUrlModel {
    public ImageSource(String url, int type) {
        super(url, type);
    }
}
