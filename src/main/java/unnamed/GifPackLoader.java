/*
 * Copies the result of queryPacks for every pack, items included, into a fresh ArrayList, leaving
 * the packs cache untouched.
 */
package unnamed;

import android.content.Context;

import com.torlabex.whatsapp.gif.db.GifPackInfo;

import java.util.ArrayList;

/**
 * Loads every favorite pack; see GifFavoriteStore.
 */
public class GifPackLoader extends GifFavoriteStore {
    protected GifPackLoader() {
    }

    public static ArrayList<GifPackInfo> loadAll(Context context) {
        return new ArrayList<>(queryPacks(context, null, null));
    }
}
