package unnamed;

import android.net.Uri;

import com.wellara.core.MediaUris;

/**
 * The changes a media source view follows: those of the media sources.
 */
public final class MediaChangeFilter {
    public static final MediaChangeFilter INSTANCE = new MediaChangeFilter();

    final Uri[] uris = {MediaUris.CONTENT_URI};

    private MediaChangeFilter() {
    }
}
