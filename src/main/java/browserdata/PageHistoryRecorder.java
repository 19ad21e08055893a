package browserdata;

import android.app.Activity;

import analytics.EventReporter;
import browserutil.UrlUtils;

/** Reports each page the browser finishes loading, by host, as a usage event. */
public final class PageHistoryRecorder {
    private PageHistoryRecorder() {
    }

    public static void record(Activity activity, String url) {
        String host = UrlUtils.getHost(url);
        if (activity != null && host != null) {
            EventReporter.report("browser_page", "host", host);
        }
    }
}
