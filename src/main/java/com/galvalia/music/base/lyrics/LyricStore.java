package com.galvalia.music.base.lyrics;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.download.engine.lyric.Lyric;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

import storage.StorageDirs;

/**
 * The lyric chosen for each track, kept as LRC files under "<files>/lyrics", named by the track's
 * key.
 */
public final class LyricStore {
    private LyricStore() {
    }

    /**
     * Null when none was chosen for the track.
     */
    public static Lyric get(Metadata metadata) {
        if (metadata == null) {
            return null;
        }
        String body = FileIO.readString(file(metadata));
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        Lyric lyric = new Lyric(body);
        lyric.offset(getOffset(metadata));
        return lyric.isEmpty() ? null : lyric;
    }

    /**
     * Keeps the lyric for the track, with no offset, and tells the lyric views.
     */
    public static void save(Metadata metadata, Lyric lyric) {
        FileIO.writeString(file(metadata), lyric.lineBody);
        SharePreferenceManager.remove(Framework.getContext(), "lyric_offset", metadata.getKey());
        LyricsManager.getInstance().notifyLyricChanged();
    }

    /**
     * How much earlier (ms) the track's lyric is shown than its time tags say.
     */
    public static long getOffset(Metadata metadata) {
        return SharePreferenceManager.getLong(Framework.getContext(), "lyric_offset", metadata.getKey(), 0);
    }

    public static void saveOffset(Metadata metadata, long offset) {
        SharePreferenceManager.putLong(Framework.getContext(), "lyric_offset", metadata.getKey(), offset);
        LyricsManager.getInstance().notifyLyricChanged();
    }

    private static File file(Metadata metadata) {
        File dir = new File(StorageDirs.getFilesDir(), "lyrics");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, metadata.getKey() + ".lrc");
    }
}
