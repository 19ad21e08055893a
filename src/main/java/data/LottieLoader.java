package data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.torlabex.whatsapp.sticker.base.Framework;

import org.telegram.ui.Components.RLottieDrawable;

import java.io.File;

import config.RemoteConfig;
import unnamed.GifDownloader;

/**
 * Loads animated (Lottie) stickers from the sticker CDN into RLottie drawables. Sticker addresses
 * that are paths on the CDN get its base address, the setting "sticker"/"cdn_url" of RemoteConfig.
 * Lists pause their animations while they fling.
 */
public class LottieLoader {
    private static final LottieLoader sInstance = new LottieLoader();

    private volatile boolean paused;

    public interface LottieLoadCallback {
        void onFailed(String url);

        void onLoaded(String url, RLottieDrawable lottieDrawable, File cacheFile);
    }

    protected LottieLoader() {
    }

    public static LottieLoader getInstance() {
        return sInstance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * A full address for a sticker address: http(s) addresses stay as they are.
     */
    public String toCdnUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("/")) {
            return url;
        }
        String base = RemoteConfig.getString(null, "", "sticker", "cdn_url");
        return Uri.parse(base).buildUpon().appendEncodedPath(url).build().toString();
    }

    /**
     * Downloads (once) and opens the animation off the main thread; the callback runs there too.
     */
    public void load(String url, LottieLoadCallback callback) {
        Context context = Framework.getContext();
        TaskExecutor.execute(() -> {
            File file = GifDownloader.download(context, toCdnUrl(url));
            if (file == null) {
                callback.onFailed(url);
                return;
            }
            try {
                callback.onLoaded(url, new RLottieDrawable(file), file);
            } catch (Exception e) {
                callback.onFailed(url);
            }
        });
    }
}
