package artist;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.whatsapp.sticker.base.Framework;

/**
 * The Apple Music id of an artist known by its Spotify id, kept in the prefs file "artist_id_map".
 */
public final class ArtistIdMapper {
    private static final String FILE = "artist_id_map";

    private ArtistIdMapper() {
    }

    public static void saveMapping(String appleId, String spotifyId) {
        SharePreferenceManager.putString(Framework.getContext(), FILE, spotifyId, appleId);
    }
}
