package songs;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * The songs of the device's media store that the library holds.
 */
public class DeviceSongsFragment extends DownloadedSongsFragment {
    @Override
    protected String getMediaSelection() {
        return "media_type=" + MusicItemInfo.MEDIA_TYPE_MUSIC + " AND device_media_id>0";
    }
}
