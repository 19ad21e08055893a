package res;

import com.mp4mp3.R;

/** Styles of the music sheets. */
public final class Styles {
    public static final int TransparentBottomSheet = R.style.MusicUiTransparentBottomSheet;

    private Styles() {
    }
}
