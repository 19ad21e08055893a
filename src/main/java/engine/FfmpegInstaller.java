package engine;

import com.dalmelia.linux.LinuxEnvironment;

import java.io.File;

/**
 * Installs the ffmpeg binary of the engine into the environment's bin folder.
 */
public final class FfmpegInstaller {
    static final String FFMPEG_PATH = "engine/ffmpeg";

    private FfmpegInstaller() {
    }

    public static File getFfmpegFile() {
        return new File(LinuxEnvironment.binDir, "ffmpeg");
    }

    public static boolean isReady() {
        File file = getFfmpegFile();
        return file.isFile() && file.canExecute();
    }

    /** Runs on the calling thread; reports progress 0..100 and the result to the request. */
    public static void install(DownloadRequest request) {
        try {
            if (download(request, 0, 100)) {
                request.callback.onCompleted();
            }
        } catch (Throwable t) {
            request.callback.onError(t);
        }
    }

    /** Downloads ffmpeg with progress mapped onto from..to; false after onFailed. */
    static boolean download(DownloadRequest request, int from, int to) throws Exception {
        File target = getFfmpegFile();
        if (!LinuxEngine.fetch(FFMPEG_PATH, target, request, from, to)) {
            return false;
        }
        target.setExecutable(true, false);
        request.callback.onResourceCompleted(target.getAbsolutePath());
        return true;
    }
}
