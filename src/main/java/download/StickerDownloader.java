package download;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import config.RemoteConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import storage.AppDirectory;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * Downloads the sticker editor's resources (shape masks, fonts) into the app's resource folder
 * (storage.AppDirectory). The resource server's base address is the setting "sticker"/"res_url"
 * of RemoteConfig; its index.json lists the files as paths under the base, e.g. "shape/0.png".
 * The callback hears the outcome on the main thread.
 */
public class StickerDownloader {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static DownloadCallback sCallback;

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    private final Context context;

    public StickerDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setCallback(DownloadCallback callback) {
        sCallback = callback;
    }

    /**
     * Files already on the device are kept unless force is set.
     */
    public void start(boolean force) {
        BackgroundExecutor.execute(() -> {
            boolean ok = download(force);
            AppUtils.runOnUiThread(() -> {
                DownloadCallback callback = sCallback;
                if (callback != null) {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            });
        });
    }

    private boolean download(boolean force) {
        String base = RemoteConfig.getString(null, "", "sticker", "res_url");
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        try {
            String[] files = new Gson().fromJson(fetchText(base + "/index.json"), String[].class);
            File root = AppDirectory.getRootDir(context);
            for (String path : files) {
                File target = new File(root, path);
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (force || !target.isFile()) {
                    fetchFile(base + "/" + path, target);
                }
            }
            return true;
        } catch (Exception e) {
            SLogger.w("[SK]download resources error: " + e);
            return false;
        }
    }

    private static String fetchText(String url) throws Exception {
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    private static void fetchFile(String url, File target) throws Exception {
        try (Response response = sClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code() + " " + url);
            }
            target.getParentFile().mkdirs();
            File tmp = new File(target.getPath() + ".tmp");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (!tmp.renameTo(target)) {
                throw new IllegalStateException("cannot write " + target);
            }
        }
    }
}
