package unnamed;

import com.mp4mp3.R;

/**
 * The name shown for a song whose artist is not known.
 */
public final class ArtistNameUtil {
    private ArtistNameUtil() {
    }

    public static String getPlaceholderName() {
        return AppContext.get().getString(R.string.unknown_artist);
    }
}
