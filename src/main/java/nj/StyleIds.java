package nj;

import com.mp4mp3.R;

/** Styles of the player page's dialogs. */
public final class StyleIds {
    public static final int CustomAlertDialog = R.style.MusicUiAlertDialog;

    private StyleIds() {
    }
}
