/*
 * Drawable ids for an avatar placeholder and the two sync states, as constants in a class that
 * cannot be instantiated.
 */
package wd;

import com.mp4mp3.R;

/**
 * Drawables of the GIF backup screen.
 */
public final class DrawableIds {
    public static final int avatarPlaceholder = R.drawable.gif_avatar_placeholder;
    public static final int syncOffIcon = R.drawable.gif_sync_off;
    public static final int syncOnIcon = R.drawable.gif_sync_on;

    private DrawableIds() {
    }
}
