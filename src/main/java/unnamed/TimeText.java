package unnamed;

import com.dalmelia.lib.uitls.TimeFormatUtil;

/**
 * Positions in milliseconds as "mm:ss" or "h:mm:ss".
 */
public class TimeText extends TimeFormatUtil {
    protected TimeText() {
    }

    public static String formatMillis(long millis) {
        return formatSeconds(millis / 1000);
    }
}
