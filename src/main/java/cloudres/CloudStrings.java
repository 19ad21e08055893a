/*
 * Gives the device-music and favorites playlist name resource ids their own constants, copied from
 * R.string.
 */
package cloudres;

import com.mp4mp3.R;

/**
 * String ids of the cloud sync.
 */
public final class CloudStrings {
    public static final int device_music_playlist_name = R.string.device_music_playlist_name;
    public static final int favorites_playlist_name = R.string.favorites_playlist_name;

    private CloudStrings() {
    }
}
