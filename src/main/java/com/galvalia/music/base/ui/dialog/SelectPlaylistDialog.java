/*
 * Shows every playlist from PlayListDao as a checkbox list and, on OK, reports the ticked ones to
 * the listener in the order the DAO returned them. The names array, the checked array and the
 * playlists list share one index, so row i in the dialog maps back to playlists.get(i).
 */
package com.galvalia.music.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick the playlists that a song goes into; OK hands the ticked ones to the listener.
 */
public class SelectPlaylistDialog {
    public interface OnPlaylistsSelectedListener {
        void onPlaylistsSelected(List<PlayListInfo> playLists);
    }

    private final Context context;
    private OnPlaylistsSelectedListener listener;

    public SelectPlaylistDialog(Context context) {
        this.context = context;
    }

    public void setOnPlaylistsSelectedListener(OnPlaylistsSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<PlayListInfo> playlists = PlayListDao.getAllPlaylists(context);
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).name;
        }
        // All rows start unticked. The click lambda writes each change into this array and the OK
        // handler reads it back, so it is the only record of the user's choice.
        boolean[] checked = new boolean[names.length];
        new AlertDialog.Builder(context)
                .setTitle(R.string.music_select_playlist)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Example: with three playlists and the second and third ticked, checked is
                    // {false, true, true} and selected holds playlists 1 and 2. With no playlists,
                    // or none ticked, the listener still gets an empty list.
                    List<PlayListInfo> selected = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            selected.add(playlists.get(i));
                        }
                    }
                    // Without a listener, OK just closes the dialog. Cancel also closes it and
                    // reports nothing.
                    if (listener != null) {
                        listener.onPlaylistsSelected(selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
