package helper;

import android.net.Uri;

import java.util.Map;

/**
 * App-wide helpers.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /** The url with the params added to its query. */
    public static String appendUrlParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
