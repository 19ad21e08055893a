/*
 * Keeps the user's media sources as one JSON array string in shared preferences. Every read parses
 * the whole array, and every write replaces it, then notifies observers of MediaUris.CONTENT_URI
 * and posts a TmdbDataChangedEvent. The class lock keeps the read, merge and write in setFolders
 * from interleaving with another getAll or setFolders call.
 */
package unnamed;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.seltarex.tmdb.event.TmdbDataChangedEvent;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;
import com.wellara.core.MediaUris;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.AppContext;

/**
 * The media sources the user picked, kept as JSON under "key_tmdb_media_sources". A change is told
 * on MediaUris.CONTENT_URI and with a TmdbDataChangedEvent.
 */
public final class TmdbSourceStore {
    static final String KEY_SOURCES = "key_tmdb_media_sources";

    private TmdbSourceStore() {
    }

    public static synchronized List<TmdbMediaSourceInfo> getAll() {
        List<TmdbMediaSourceInfo> sources = new ArrayList<>();
        try {
            // A missing key reads as an empty array. id and srcType must be present, since getLong
            // and getInt throw; name and path fall back to empty strings.
            JSONArray array = new JSONArray(SharePreferenceManager.getString(KEY_SOURCES, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TmdbMediaSourceInfo info = new TmdbMediaSourceInfo();
                info.id = item.getLong("id");
                info.srcType = item.getInt("srcType");
                info.name = item.optString("name");
                info.path = item.optString("path");
                sources.add(info);
            }
        } catch (JSONException e) {
            // an unreadable store holds no sources
        }
        // If the text is not a JSON array, nothing is returned; a bad entry stops reading there,
        // and the entries before it are still returned.
        return sources;
    }

    /**
     * Reads and parses the whole store on each call; returns null when no source has the id.
     */
    public static TmdbMediaSourceInfo findById(long id) {
        for (TmdbMediaSourceInfo info : getAll()) {
            if (info.id == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * Makes the local folders directly under root exactly the given ones: folders already kept
     * keep their ids, new ones get the next id, and sources elsewhere stay.
     */
    public static synchronized void setFolders(String root, List<String> folders) {
        List<TmdbMediaSourceInfo> old = getAll();
        List<TmdbMediaSourceInfo> sources = new ArrayList<>();
        long nextId = 1;
        for (TmdbMediaSourceInfo info : old) {
            // The next id is one past the largest stored id, and at least 1, counting sources that
            // are dropped below: ids 2 and 5 give 6, so new folders get 6, 7 and so on.
            nextId = Math.max(nextId, info.id + 1);
            // A source is under root only if its srcType is below 10 and its parent path equals
            // root. With root "/sdcard", "/sdcard/Music" is under it but "/sdcard/Music/Rock" is
            // not. Such sources are kept only if still listed.
            boolean underRoot = info.srcType < 10 && root.equals(new File(info.path).getParent());
            if (!underRoot || folders.contains(info.path)) {
                sources.add(info);
            }
        }
        for (String folder : folders) {
            // Checking the list being built also collapses duplicate entries in folders into one
            // new source.
            if (findByPath(sources, folder) == null) {
                TmdbMediaSourceInfo info = new TmdbMediaSourceInfo();
                info.id = nextId++;
                info.srcType = TmdbMediaSourceInfo.TYPE_LOCAL;
                info.name = new File(folder).getName();
                info.path = folder;
                sources.add(info);
            }
        }
        save(sources);
    }

    private static TmdbMediaSourceInfo findByPath(List<TmdbMediaSourceInfo> sources, String path) {
        for (TmdbMediaSourceInfo info : sources) {
            if (path.equals(info.path)) {
                return info;
            }
        }
        return null;
    }

    private static void save(List<TmdbMediaSourceInfo> sources) {
        JSONArray array = new JSONArray();
        try {
            for (TmdbMediaSourceInfo info : sources) {
                array.put(new JSONObject().put("id", info.id).put("srcType", info.srcType)
                        .put("name", info.name).put("path", info.path));
            }
        } catch (JSONException e) {
            // If any entry fails to serialize, nothing is written and no one is notified.
            return;
        }
        SharePreferenceManager.putString(KEY_SOURCES, array.toString());
        Context context = AppContext.get();
        context.getContentResolver().notifyChange(MediaUris.CONTENT_URI, null);
        EventBus.getDefault().post(new TmdbDataChangedEvent(0));
    }
}
