package w2;

import com.dalmelia.lib.uitls.AppUtils;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * The track of this app's player that a lyric search starts from.
 */
public class LyricSearchMetadata extends LyricMetadata {
    public LyricSearchMetadata() {
    }

    public LyricSearchMetadata(MusicItemInfo musicItemInfo) {
        title = musicItemInfo.getTrack();
        artist = musicItemInfo.getArtist();
        album = musicItemInfo.albumName;
        duration = musicItemInfo.getDurationOfMilliseconds();
        coverPath = musicItemInfo.getPosterUrl();
        packageName = AppUtils.getAppContext().getPackageName();
    }
}
