package unnamed;

import com.galvalia.app.youtube.api.model.YTItem;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * Picks or drops an item of a source playlist for the target playlist's entry: 2 and 3 a library
 * item, 4 and 5 a YouTube Music song, 6 and 7 a YouTube video (the row and its check box).
 */
public class PlaylistItemAction {
    private final PlaylistCache cache;
    private final int action;

    public PlaylistItemAction(PlaylistCache cache, int action) {
        this.cache = cache;
        this.action = action;
    }

    /** The library item that the row's item stands for. */
    MusicItemInfo toMusicItem(Object item) {
        switch (action) {
            case 4:
            case 5: {
                MusicItemInfo song = ((YTItem) item).convert2MusicItemInfo();
                song.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
                return song;
            }
            case 6:
            case 7:
                return ((YTItem) item).convert2MusicItemInfo();
            default:
                return (MusicItemInfo) item;
        }
    }

    public boolean isSelected(Object item) {
        return cache.isSelected(toMusicItem(item));
    }

    public void run(Object item) {
        cache.toggle(toMusicItem(item));
    }
}
