/*
 * Queries the playlists of the normal type and lists their names in a multi-choice dialog. Ticks
 * are kept in a boolean array parallel to the query result. OK gathers the ticked playlists in
 * list order for the listener. With no playlists, the dialog shows a message and only a cancel
 * button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListType;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks some of the user's own playlists; the listener gets those picked.
 */
public class PlaylistSelectDialog {
    public interface OnPlaylistSelectedListener {
        void onSelected(List list);
    }

    private final Context context;
    /**
     * Must be set before OK is pressed; while it is null, the picks are dropped.
     */
    public OnPlaylistSelectedListener listener;

    public PlaylistSelectDialog(Context context, Object selected, int mode) {
        this.context = context;
    }

    public void show() {
        List<PlayListInfo> playlists = DownloadMusicQuery.queryPlaylists(context, "playlist_type=?",
                new String[]{String.valueOf(PlayListType.NORMAL)});
        String[] names = new String[playlists.size()];
        // All entries start unticked; index i matches names[i] and playlists.get(i).
        boolean[] checked = new boolean[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) {
            names[i] = playlists.get(i).name;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.add_to_playlist);
        if (playlists.isEmpty()) {
            builder.setMessage(R.string.no_playlist);
        } else {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                List<PlayListInfo> picked = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        picked.add(playlists.get(i));
                    }
                }
                // Ticking and then unticking the only playlist leaves picked empty, so OK closes
                // the dialog without a callback.
                if (listener != null && !picked.isEmpty()) {
                    listener.onSelected(picked);
                }
            });
        }
        builder.setNegativeButton(android.R.string.cancel, null).show();
    }
}
