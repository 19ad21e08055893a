package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.torlabex.browser.ui.BrowserMainActivity;

import java.text.DecimalFormat;

/**
 * Media helpers.
 */
public final class MediaUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private MediaUtils() {
    }

    /**
     * Splits a byte count into a number and its unit, in steps of 1024 with at most one decimal:
     * 1,048,576,000 gives ("1000", "MB") and 1536 gives ("1.5", "KB").
     */
    public static Pair<String, String> estimateSize(long bytes) {
        double value = Math.max(0L, bytes);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new Pair<>(new DecimalFormat("#.#").format(value), UNITS[unit]);
    }

    /** Opens the media page in the in-app browser; an empty address opens nothing. */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserMainActivity.class).putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
