package com.dalmelia.lib.image.glide;

/**
 * A cover that the registered provider makes (for example for a song without artwork); the key
 * names it in Glide's caches.
 */
public class CustomCoverModel {
    private final String key;

    public CustomCoverModel(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
