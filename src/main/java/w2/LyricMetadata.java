package w2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galvalia.music.base.lyrics.Metadata;

import java.util.Objects;

/**
 * The track a player reports: its package, the play state and the position read at timestamp
 * (elapsed-realtime clock). Two reports are equal when they name the same track of the same
 * package in the same play state.
 */
public class LyricMetadata extends Metadata {
    public String packageName;
    public String album;
    public long duration;
    public long position;
    public long timestamp;
    public boolean isPlaying;
    public String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * The position now: while playing it has moved on since timestamp.
     */
    public long getCurrentPosition() {
        if (!isPlaying || timestamp <= 0) {
            return position;
        }
        return position + SystemClock.elapsedRealtime() - timestamp;
    }

    public boolean hasTrack() {
        return !TextUtils.isEmpty(title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LyricMetadata)) {
            return false;
        }
        LyricMetadata that = (LyricMetadata) o;
        return isPlaying == that.isPlaying && Objects.equals(packageName, that.packageName)
                && Objects.equals(title, that.title) && Objects.equals(artist, that.artist);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, artist, isPlaying);
    }
}
