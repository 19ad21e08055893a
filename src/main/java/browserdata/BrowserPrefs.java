package browserdata;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.util.WebsiteMediaManager;

import java.util.Calendar;

import broadcast.BroadcastSender;
import history.HistoryManager;
import parser.UrlParser;

/** The browser's settings and records. */
public class BrowserPrefs {
    /** Sent when media is added to a page's list in WebsiteMediaManager. */
    public static final String ACTION_MEDIA_CHANGED = "com.torlabex.action.media.changed";
    public static final String KEY_USER_AGENT = "browser_user_agent";
    public static final String KEY_LAST_URL = "browser_last_url";
    /** Plain words typed in the address bar are searched on YouTube (else on the web). */
    public static final String KEY_YOUTUBE_SEARCH = "browser_youtube_search";
    /** The browser closes after opening the YouTube results. */
    public static final String KEY_FINISH_AFTER_SEARCH = "browser_finish_after_search";

    protected BrowserPrefs() {
    }

    public static void saveUserAgent(Context context, String userAgent) {
        SharePreferenceManager.putString(KEY_USER_AGENT, userAgent);
    }

    public static String getUserAgent() {
        return SharePreferenceManager.getString(KEY_USER_AGENT, null);
    }

    public static void saveLastUrl(String url) {
        SharePreferenceManager.putString(KEY_LAST_URL, url);
    }

    public static String getLastUrl() {
        return SharePreferenceManager.getString(KEY_LAST_URL, null);
    }

    public static boolean isFinishAfterSearch() {
        return SharePreferenceManager.getBoolean(KEY_FINISH_AFTER_SEARCH, false);
    }

    public static boolean isYoutubeSearchEnabled() {
        return SharePreferenceManager.getBoolean(KEY_YOUTUBE_SEARCH, true);
    }

    /**
     * Adds a picture or video found on the page (pageUrl) to the page's media in
     * WebsiteMediaManager, and sends ACTION_MEDIA_CHANGED.
     */
    public static void saveDownload(Context context, String mimeType, String pageUrl, String url) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return;
        }
        SourceInfo info = new SourceInfo();
        info.sourceWebsiteUrl = url;
        info.title = UrlParser.titleOf(url);
        MediaFormat format = new MediaFormat();
        format.url = url;
        String ext = mimeType == null ? "" : mimeType.substring(mimeType.indexOf('/') + 1);
        format.ext = "jpeg".equals(ext) ? "jpg" : ext;
        info.mediaFormats.add(format);
        if (mimeType != null && mimeType.startsWith("video")) {
            WebsiteMediaManager.putDetectedVideoInfo(pageUrl, info);
        }
        WebsiteMediaManager.addImageInfo(pageUrl, info);
        BroadcastSender.getInstance(context).sendBroadcast(new Intent(ACTION_MEDIA_CHANGED));
    }

    /** How many days ago the address was last visited: 0 today, 1 yesterday, 2 earlier. */
    public static int getUrlType(String url) {
        long time = HistoryManager.getVisitTime(com.dalmelia.lib.uitls.AppHolder.getContext(), url);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (time >= today.getTimeInMillis()) {
            return 0;
        }
        return time >= today.getTimeInMillis() - 24L * 3600 * 1000 ? 1 : 2;
    }
}
