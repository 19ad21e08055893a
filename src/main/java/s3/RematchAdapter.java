/*
 * Lists candidate songs through the playlist song adapter. When one is tapped, it writes that
 * song's track, artist and, if present, artwork and video id into the library row of the given
 * item. It then stamps the update time, shows a toast and closes the host screen when the context
 * is an activity.
 */
package s3;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

import adapters.PlaylistSongAdapter;
import config.RemoteConfig;
import toast.ToastUtils;

/**
 * Songs found for a library item. Tapping one makes it the item's source and track, and closes
 * the screen.
 */
public class RematchAdapter extends PlaylistSongAdapter {
    private final MusicItemInfo musicInfo;

    public RematchAdapter(Context context, List<TSongInfo> data, MusicItemInfo musicInfo) {
        super(context, data, false, "");
        this.musicInfo = musicInfo;
        setOnItemClickListener(this::rematch);
    }

    public void setItems(List<TSongInfo> items) {
        setData(items);
    }

    private void rematch(TSongInfo song) {
        ContentValues values = new ContentValues();
        values.put("track", song.trackName);
        values.put("singer", song.artistName);
        // Empty artwork leaves the stored poster as it was instead of clearing it.
        if (!TextUtils.isEmpty(song.artworkUrl)) {
            values.put("poster", song.artworkUrl);
        }
        if (!TextUtils.isEmpty(song.ytVideoId)) {
            values.put("yt_video_id", song.ytVideoId);
            // The source URL is the remote video URL format filled with the video id; both keys
            // are written together so they stay consistent.
            values.put("source_website_url", String.format(RemoteConfig.getVideoUrlFormat(), song.ytVideoId));
        }
        values.put("update_time", System.currentTimeMillis());
        DownloadMusicQuery.updateById(context, musicInfo.id, values);
        ToastUtils.makeToast(context, R.string.music_rematched).show();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
