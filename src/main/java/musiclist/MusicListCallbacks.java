package musiclist;

import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * What song lists hear from the sheets that act on their songs.
 */
public final class MusicListCallbacks {
    private MusicListCallbacks() {
    }

    public interface OnItemDeletedListener {
        void onItemDeleted(MusicItemInfo item);
    }
}
