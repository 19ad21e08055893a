package res;

import com.mp4mp3.R;

/** Styles of the music screens. */
public final class ThemeIds {
    public static final int ALERT_DIALOG = R.style.MusicUiAlertDialog;

    private ThemeIds() {
    }
}
