package com.wellara.core;

import android.text.TextUtils;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The external media sources (folders and servers) whose music the external library shows, kept
 * as ids under "key_media_source_ids"; the screen that adds them is not in this version.
 */
public class MediaSourceManager {
    static final String KEY_SOURCE_IDS = "key_media_source_ids";
    private static final MediaSourceManager INSTANCE = new MediaSourceManager();

    public static MediaSourceManager getInstance() {
        return INSTANCE;
    }

    public List<Long> getMediaSourceIds() {
        List<Long> ids = new ArrayList<>();
        String stored = SharePreferenceManager.getString(KEY_SOURCE_IDS, "");
        for (String id : TextUtils.split(stored, ",")) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }
}
