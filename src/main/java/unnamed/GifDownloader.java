package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.tenor.android.core.model.impl.Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches GIFs into the app's cache (cache/gif). A download runs off the main thread; its
 * callback runs on the main thread with the file, or with null when it failed.
 */
public class GifDownloader {
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface Callback {
        void onDownloaded(File file);
    }

    protected GifDownloader() {
    }

    /**
     * The result's image, full size unless small is set; a local copy is used as it is.
     */
    public static void downloadResult(Context context, Result result, boolean fullSize, Callback callback) {
        downloadUrl(context, result.getImageUrl(context, !fullSize), callback);
    }

    public static void downloadUrl(Context context, String url, Callback callback) {
        Context appContext = context.getApplicationContext();
        TaskExecutor.execute(() -> {
            File file = download(appContext, url);
            AppUtils.runOnUiThread(() -> callback.onDownloaded(file));
        });
    }

    /**
     * Blocks; null when the address is empty or the download failed.
     */
    public static File download(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "gif");
        dir.mkdirs();
        File target = new File(dir, Integer.toHexString(url.hashCode()) + ".gif");
        File tmp = new File(dir, target.getName() + ".tmp");
        try {
            if (!url.startsWith("http")) {
                // A local file, e.g. a favorite restored from a backup.
                try (InputStream in = new FileInputStream(url)) {
                    copy(in, tmp);
                }
            } else {
                Request request = new Request.Builder().url(url).build();
                try (Response response = sClient.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    copy(response.body().byteStream(), tmp);
                }
            }
            return tmp.renameTo(target) ? target : null;
        } catch (Exception e) {
            SLogger.w("[GIF]download error: " + url + ", " + e);
            return null;
        } finally {
            tmp.delete();
        }
    }

    private static void copy(InputStream in, File file) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
