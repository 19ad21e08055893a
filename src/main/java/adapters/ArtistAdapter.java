/*
 * Maps artists onto the shared grid cell, with the name as title, the avatar URL as cover and an
 * always empty subtitle.
 */
package adapters;

import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.List;

/** Grid cells of artists: avatar and name. */
public class ArtistAdapter extends CoverItemAdapter<ArtistInfo> {
    public ArtistAdapter(Context context, List<ArtistInfo> data) {
        super(context, data, R.layout.music_ui_item_grid);
    }

    @Override
    protected String getTitle(ArtistInfo item, int position) {
        return item.name;
    }

    @Override
    protected String getSubtitle(ArtistInfo item) {
        // An empty subtitle leaves the second line blank in every cell.
        return "";
    }

    @Override
    protected String getArtworkUrl(ArtistInfo item) {
        return item.avatarUrl;
    }
}
