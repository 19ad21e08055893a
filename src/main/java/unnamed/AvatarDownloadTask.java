/*
 * Meant for a worker thread, since the call blocks. It downloads the account's avatar, streams it
 * to a file in the image cache, decodes that file and posts the bitmap to the callback on the main
 * thread. Any failure, including an unsuccessful response, ends the run without calling back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.app.youtube.api.model.YTAccount;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import http.HttpManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the account's picture into the picture cache, then hands it to the callback on the
 * main thread.
 */
public class AvatarDownloadTask implements Runnable {
    /**
     * One client is shared by all tasks, and the 30 second limit covers the whole call, reading
     * the body included.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();

    private final YTAccount account;
    private final CommentAvatarCallback callback;

    public AvatarDownloadTask(Context context, int action, YTAccount account, CommentAvatarCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The cache file is named from the avatar address, so the same address writes to the same
        // path again.
        String path = FileUtil.getImageCachePath(UrlUtil.toFileName(account.avatar));
        Request request = new Request.Builder().url(HttpManager.resolveUrl(account.avatar)).build();
        try (Response response = sClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // The decoded bitmap is handed over on the main thread, so the callback can touch
            // views.
            ThreadUtils.runOnUiThread(() -> callback.onAvatarLoaded(bitmap));
        } catch (Exception ignore) {
            // the default picture stays
        }
    }
}
