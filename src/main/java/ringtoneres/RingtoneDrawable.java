package ringtoneres;

import com.mp4mp3.R;

/** Drawables of the ringtone dialogs. */
public final class RingtoneDrawable {
    public static final int dialogBackground = R.drawable.music_dialog_bg;

    private RingtoneDrawable() {
    }
}
