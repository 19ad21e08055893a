package A9;

import com.dalmelia.lib.image.glide.CustomCoverModel;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes the image of a custom cover; CustomCoverModelLoader takes one provider.
 */
public interface CustomCoverProvider {
    /** The cover's encoded image at about the requested size, or null if there is none. */
    InputStream openCover(CustomCoverModel model, int width, int height) throws IOException;
}
