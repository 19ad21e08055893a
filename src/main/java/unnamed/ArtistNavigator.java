package unnamed;

import android.content.Context;

import com.torlabex.download.engine.db.ArtistInfo;

import model.OpenTarget;
import router.Navigator;

/**
 * Opens an artist the way a search result does; see Navigator.
 */
public final class ArtistNavigator {
    private ArtistNavigator() {
    }

    public static void open(Context context, ArtistInfo artistInfo) {
        OpenTarget target = new OpenTarget();
        target.type = "artists";
        target.artist = artistInfo;
        Navigator.open(context, "artists", target);
    }
}
