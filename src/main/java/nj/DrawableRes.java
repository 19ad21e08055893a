package nj;

import com.mp4mp3.R;

/**
 * Drawable ids of the lyric notification; the large icons are bitmaps.
 */
public final class DrawableRes {
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int lyricOnIcon = R.drawable.lyric_on_icon;
    public static final int lyricOffIcon = R.drawable.lyric_off_icon;

    private DrawableRes() {
    }
}
