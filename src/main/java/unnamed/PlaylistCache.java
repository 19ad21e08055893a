package unnamed;

import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The items picked for one target playlist while its add screens are open, kept by the playlist
 * id. The add screen drops the entry when it closes. Each change is told under key through
 * PlaylistRegistry.
 */
public class PlaylistCache {
    public static final Map<String, PlaylistCache> cache = new HashMap<>();

    public final PlayListInfo info;
    public final String key;
    private final Map<String, MusicItemInfo> selected = new LinkedHashMap<>();

    private PlaylistCache(PlayListInfo info) {
        this.info = info;
        this.key = "playlist_selection_" + info.id;
    }

    /** The entry of the playlist, made on first use; no playlist gives the entry of id 0. */
    public static synchronized PlaylistCache get(PlayListInfo info) {
        if (info == null) {
            info = new PlayListInfo();
        }
        String id = String.valueOf(info.id);
        PlaylistCache entry = cache.get(id);
        if (entry == null) {
            entry = new PlaylistCache(info);
            cache.put(id, entry);
        }
        return entry;
    }

    /** An item is the same as another with its video id, else its address, file or row id. */
    static String keyOf(MusicItemInfo item) {
        if (!TextUtils.isEmpty(item.ytVideoId)) {
            return "yt:" + item.ytVideoId;
        }
        if (!TextUtils.isEmpty(item.sourceWebsiteUrl)) {
            return "url:" + item.sourceWebsiteUrl;
        }
        if (!TextUtils.isEmpty(item.localFilePath)) {
            return "file:" + item.localFilePath;
        }
        return "id:" + item.id;
    }

    public synchronized boolean isSelected(MusicItemInfo item) {
        return selected.containsKey(keyOf(item));
    }

    public void toggle(MusicItemInfo item) {
        synchronized (this) {
            String itemKey = keyOf(item);
            if (selected.remove(itemKey) == null) {
                selected.put(itemKey, item);
            }
        }
        PlaylistRegistry.getInstance().notifyChanged(key);
    }

    public synchronized List<MusicItemInfo> getSelected() {
        return new ArrayList<>(selected.values());
    }
}
