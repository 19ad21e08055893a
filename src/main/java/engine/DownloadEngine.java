/*
 * startDownload checks the item, claims its id in mRunning and writes a started, running record to
 * DownloadDao. It then hands the transfer to a ThreadUtils worker. On that worker, download
 * streams the HTTP body to a file and saves progress whenever the whole percent changes. When the
 * transfer ends, the worker stores the final status, frees the id and broadcasts. Only after that
 * does it call the Listener. mRunning is the only state shared across threads, and isDownloading
 * and getDownloadingCount read it.
 */
package engine;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torlabex.download.engine.model.DownloadItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import broadcast.BroadcastSender;
import com.dalmelia.lib.uitls.ThreadUtils;
import database.DownloadDao;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads DownloadItems one file each, in the background: the item's format url is fetched into
 * the app's download folder, and the item's progress and status are written to DownloadDao as it
 * goes. ACTION_CHANGED is sent after each change.
 */
public class DownloadEngine {
    public static final String ACTION_CHANGED = "com.torlabex.action.download.changed";
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_FAILED = 2;

    /**
     * The single shared instance; the protected constructor still lets subclasses exist.
     */
    private static final DownloadEngine sInstance = new DownloadEngine();

    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Ids of items whose transfer is in flight; the set is synchronized because callers add ids
     * while workers remove them.
     */
    private final Set<Long> mRunning = Collections.synchronizedSet(new HashSet<>());

    /** Told when a download ends. */
    public interface Listener {
        void onFinished(DownloadItem item, boolean success);
    }

    protected DownloadEngine() {
    }

    public static DownloadEngine getInstance() {
        return sInstance;
    }

    public boolean isDownloading(DownloadItem item) {
        return item != null && mRunning.contains(item.id);
    }

    public int getDownloadingCount() {
        return mRunning.size();
    }

    /** notify: send ACTION_CHANGED as the download goes. */
    public void startDownload(Context context, DownloadItem item, Listener listener, boolean notify) {
        // Set.add returns false for an id already present, so a second call for a running item
        // does nothing; a null item, a missing format or an empty url also return without calling
        // the listener.
        if (item == null || item.downloadMediaFormat == null || TextUtils.isEmpty(item.downloadMediaFormat.url)
                || !mRunning.add(item.id)) {
            return;
        }
        // The worker keeps the application context, which stays valid after the caller's context
        // is gone.
        Context app = context.getApplicationContext();
        item.started = true;
        item.downloadStatus = STATUS_RUNNING;
        DownloadDao.update(app, item);
        // On the worker, the final status is stored and the id is removed before the broadcast and
        // the listener run, so both already see isDownloading as false.
        ThreadUtils.execute(() -> {
            boolean success = download(app, item, notify);
            item.downloadStatus = success ? STATUS_RUNNING : STATUS_FAILED;
            DownloadDao.update(app, item);
            mRunning.remove(item.id);
            changed(app, notify);
            if (listener != null) {
                listener.onFinished(item, success);
            }
        });
    }

    private boolean download(Context context, DownloadItem item, boolean notify) {
        // A path set beforehand (saving to the phone) is kept; else the file goes to the app's folder.
        String path = item.downloadMediaFormat.localFilePath;
        // A path set beforehand, as when saving to the phone, is kept; otherwise the file goes to
        // the app's download folder under fileName.
        File file = path != null ? new File(path) : new File(getDownloadDir(context), fileName(item));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Request request = new Request.Builder().url(item.downloadMediaFormat.url).build();
        // The try closes the response; any network or file error falls into the catch and fails
        // the download.
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With total 1000 and done 500, progress is 50; done 1000 gives 100, capped to
                    // 99 so that 100 is set only after the loop; an unknown length (-1) leaves
                    // progress at 0.
                    int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    // The record is written and a broadcast sent only when the percent changes,
                    // which is at most about 100 times rather than once per 8 KB buffer.
                    if (progress != item.downloadProgress) {
                        item.downloadProgress = progress;
                        DownloadDao.update(context, item);
                        changed(context, notify);
                    }
                }
            }
            item.downloadMediaFormat.size = done;
            item.downloadMediaFormat.localFilePath = file.getAbsolutePath();
            item.downloadProgress = 100;
            return true;
        } catch (Exception e) {
            // The partial file is removed even when it sits at a path set beforehand.
            file.delete();
            return false;
        }
    }

    public static String fileName(DownloadItem item) {
        // Characters not allowed in file names become underscores, so "a/b:c" becomes "a_b_c"; an
        // empty title for id 42 gives "download_42".
        String name = TextUtils.isEmpty(item.title) ? "download_" + item.id : item.title.replaceAll("[\\\\/:*?\"<>|]", "_");
        String ext = item.getExtension();
        return TextUtils.isEmpty(ext) ? name : name + "." + ext;
    }

    public static File getDownloadDir(Context context) {
        // External storage can be unavailable and return null; the app's internal files folder is
        // then used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "downloads");
        }
        dir.mkdirs();
        return dir;
    }

    private static void changed(Context context, boolean notify) {
        // With notify false, no broadcast is sent, not even the final one after the download ends.
        if (notify) {
            BroadcastSender.getInstance(context).sendBroadcast(new android.content.Intent(ACTION_CHANGED));
        }
    }
}
