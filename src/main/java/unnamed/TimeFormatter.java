package unnamed;

import com.dalmelia.lib.uitls.TimeFormatUtil;

/**
 * Durations as "mm:ss" or "h:mm:ss"; see TimeFormatUtil.
 */
public class TimeFormatter extends TimeFormatUtil {
    protected TimeFormatter() {
    }
}
