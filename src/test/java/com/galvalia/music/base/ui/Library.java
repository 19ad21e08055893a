package com.galvalia.music.base.ui;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torlabex.download.engine.db.DownloadProvider;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import config.RemoteConfig;
import musicserver.MusicCatalogServer;

/** What the music tests share: the library, the catalogue server, and waiting for the screen. */
final class Library {
    static final Gson GSON = new Gson();

    private Library() {
    }

    static Context context() {
        Context context = RuntimeEnvironment.getApplication();
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(context.getPackageName());
        if (client == null) {
            Robolectric.setupContentProvider(DownloadProvider.class, context.getPackageName());
        } else {
            client.close();
        }
        return context;
    }

    /** Adds a song (media_type 2) or video (0) and returns its row id. */
    static long add(String title, String singer, int mediaType, long updateTime) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("track", title);
        values.put("singer", singer);
        values.put("media_type", mediaType);
        values.put("update_time", updateTime);
        Uri uri = context().getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** A catalogue server on this machine that the app's music setting points at. */
    static MusicCatalogServer server() throws Exception {
        MusicCatalogServer server = new MusicCatalogServer();
        RemoteConfig.put(context(), "music", "api_url", server.start() + "/api");
        return server;
    }

    static TSongInfo song(String track, String artist, String videoId) {
        TSongInfo song = new TSongInfo();
        song.trackName = track;
        song.artistName = artist;
        song.ytVideoId = videoId;
        return song;
    }

    /** A song of the device that the player can play (Robolectric's media player knows its length). */
    static MusicItemInfo localSong(String name, int durationMs) throws Exception {
        File file = new File(context().getFilesDir(), name + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MusicItemInfo item = new MusicItemInfo();
        item.title = name;
        item.track = name;
        item.artist = "Artist " + name;
        item.localFilePath = file.getAbsolutePath();
        item.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        item.sourceWebsiteUrl = "file://" + name;
        return item;
    }

    /** Plays the songs as the queue, from the first. */
    static void play(MusicItemInfo... songs) {
        PlayQueueManager.getInstance().playQueue(songs[0], new DefaultQueueSource(Arrays.asList(songs)));
        settleUntil(() -> PlayQueueManager.getInstance().getPlayList().size() == songs.length);
        MediaPlayer.getInstance().playAt(songs[0], 0);
        settleUntil(() -> MediaPlayer.getInstance().isPlaying());
    }

    /** Runs the main looper while background work finishes. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Runs the main looper until the condition holds, for up to 3 s of background work. */
    static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(i < 20 ? 10 : 50);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view, then runs what the click posted (a bound click is taken once per frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out and taps its row at position. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
