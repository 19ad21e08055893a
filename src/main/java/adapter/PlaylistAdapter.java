/*
 * Reuses the catalogue playlist grid unchanged, adding a constructor-set click listener that
 * starts the playlist songs screen with the tapped TPlaylistInfo under the extra "playlistInfo".
 */
package adapter;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.ui.ThirdPlaylistSongsActivity;
import com.torlabex.download.engine.model.TPlaylistInfo;

import java.util.List;

/** {@link adapters.PlaylistAdapter} whose tap opens the playlist's songs. */
public class PlaylistAdapter extends adapters.PlaylistAdapter {
    public PlaylistAdapter(Context context, List<TPlaylistInfo> data) {
        super(context, data);
        // A later setOnItemClickListener call on this adapter replaces this listener.
        setOnItemClickListener(item -> {
            Intent intent = new Intent(context, ThirdPlaylistSongsActivity.class);
            intent.putExtra("playlistInfo", item);
            context.startActivity(intent);
        });
    }
}
