package lockres;

import com.mp4mp3.R;

/**
 * Colours of the pattern screen's prompt.
 */
public final class Colors {
    public static final int patternInfoColor = R.color.lock_pattern_info_color;
    public static final int patternErrorColor = R.color.lock_pattern_error_color;

    private Colors() {
    }
}
