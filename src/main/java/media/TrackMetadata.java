package media;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.Serializable;

/**
 * The track a player reports or a lookup asks for. duration and position are in milliseconds.
 */
public class TrackMetadata implements Serializable {
    public String title;
    public String track;
    public String artist;
    public String album;
    public long duration;
    public long position;
    /** A recognized track: its artwork, where in it the recording started (s), and when (elapsedRealtime). */
    public String artWorkUrl;
    public int offsetSeconds;
    public long timestamp;

    public TrackMetadata() {
    }

    public TrackMetadata(String artist, String track) {
        this.artist = artist;
        this.track = track;
        this.title = track;
    }

    public TrackMetadata(MusicItemInfo musicItemInfo) {
        this.title = musicItemInfo.title;
        this.track = musicItemInfo.getTrack();
        this.artist = musicItemInfo.getArtist();
        this.album = musicItemInfo.albumName;
        this.duration = musicItemInfo.getDurationOfMilliseconds();
    }
}
