/*
 * Offers the places where the chosen songs can go and hands them to ConvertYTActivity with the
 * chosen target playlist. The list is built in a fixed order: a new playlist named after the
 * source list, then the liked songs, then each normal playlist from the database. The tapped
 * position is mapped back to a target playlist. A new playlist is first inserted through the
 * content provider, and its id is read from the returned Uri. Every tap dismisses the dialog,
 * whether or not a conversion was started.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalia.music.base.ui.ConvertYTActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListType;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

import constants.ActionConstants;
import playlist.PlaylistInfo;

/**
 * Where to add the chosen songs: a new playlist named after their source list, the liked songs, or
 * one of the user's playlists. The choice converts the songs into it.
 */
public class Add2SelectDialog extends Dialog {
    private final Activity activity;
    private final List<TSongInfo> songs;
    /**
     * Serves both as the label of the first choice and as the name stored for a newly created
     * playlist.
     */
    private final String name;

    public Add2SelectDialog(Activity activity, List<TSongInfo> songs, String name) {
        super(activity);
        this.activity = activity;
        this.songs = songs;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_add_to_dialog);
        ((TextView) findViewById(R.id.title_tv)).setText(getContext().getString(R.string.music_add_to_title, songs.size()));

        // Only playlists of type NORMAL are offered; other types such as the liked songs are left
        // out.
        List<PlayListInfo> playlists = DownloadMusicQuery.queryPlaylists(getContext(), "playlist_type=?",
                new String[]{String.valueOf(PlayListType.NORMAL)});
        // Labels and targets share their indices: 0 is the new playlist, 1 is liked songs, and 2
        // and up are playlists[position - 2]. For example, position 3 gives playlists.get(1).
        List<String> labels = new ArrayList<>();
        labels.add(getContext().getString(R.string.music_new_playlist, name));
        labels.add(getContext().getString(R.string.music_liked_songs));
        for (PlayListInfo playlist : playlists) {
            labels.add(playlist.name);
        }
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PlaylistInfo target;
            if (position == 0) {
                target = createPlaylist();
            } else if (position == 1) {
                // Built in memory from the fixed favorite id; no database lookup is made for it.
                target = new PlaylistInfo();
                target.id = PlayListInfo.FAVORITE_PLAYLIST_ID;
                target.type = PlaylistInfo.TYPE_FAVORITE_MUSIC;
                target.name = labels.get(1);
            } else {
                target = PlaylistInfo.of(playlists.get(position - 2));
            }
            // Null means the insert returned no Uri; then nothing is started, but the dialog still
            // closes.
            if (target != null) {
                Intent intent = new Intent(activity, ConvertYTActivity.class);
                // Copied into an ArrayList so the songs travel as a Serializable extra whatever
                // list type was passed in.
                intent.putExtra("tSongInfoList", new ArrayList<>(songs));
                intent.putExtra("action", ActionConstants.NO_PROGRESS_ACTION);
                intent.putExtra("targetPlaylist", target);
                activity.startActivity(intent);
            }
            dismiss();
        });
    }

    /**
     * Inserts a row with name, type NORMAL and the current time as creation time. It returns null
     * when the provider gives back no Uri.
     */
    private PlaylistInfo createPlaylist() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("playlist_type", PlayListType.NORMAL);
        values.put("create_time", System.currentTimeMillis());
        Uri uri = getContext().getContentResolver().insert(PlayListContract.CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        PlaylistInfo info = new PlaylistInfo();
        // The new row's id is the Uri's last path segment; a Uri ending in 42 gives id 42. A
        // non-numeric segment makes parseLong throw.
        info.id = Long.parseLong(uri.getLastPathSegment());
        info.name = name;
        return info;
    }
}
