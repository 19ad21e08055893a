/*
 * install downloads the environment zip next to LinuxEnvironment.rootDir and unpacks it there. It
 * then deletes the zip and writes the marker file that isLinuxReady looks for. Last, it downloads
 * ffmpeg through FfmpegInstaller unless ffmpeg is already in place. fetch streams each resource
 * into a ".part" file, renames it to the target and maps byte progress onto the range the caller
 * gives. Every failure ends in onFailed or onError on the request's callback, and success ends in
 * onCompleted, all on the calling thread.
 */
package engine;

import com.dalmelia.linux.LinuxEnvironment;
import com.torlabex.whatsapp.sticker.util.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import config.RemoteConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The embedded Linux environment of the download engine: a zip of files unpacked into
 * LinuxEnvironment.rootDir, then ffmpeg. Both come from the resource server (ResourceUtil).
 */
public final class LinuxEngine {
    static final String ENV_PATH = "engine/linux-env.zip";
    /**
     * An empty file in rootDir whose presence means the environment was fully unpacked.
     */
    private static final String READY_MARK = ".linux_ready";
    private static final OkHttpClient client = new OkHttpClient();

    private LinuxEngine() {
    }

    public static boolean isLinuxReady() {
        return new File(LinuxEnvironment.rootDir, READY_MARK).exists();
    }

    public static boolean isFfmpegReady() {
        return FfmpegInstaller.isReady();
    }

    /** A remote switch that stops engine downloads; off by default. */
    public static boolean isDownloadDisabled() {
        return RemoteConfig.getBoolean(null, false, "engine", "download_disabled");
    }

    /** Installs the environment (progress 0..80), then ffmpeg (80..100), on the calling thread. */
    public static void install(DownloadRequest request) {
        try {
            // The zip is kept in rootDir's parent, so it stays outside the folder being unpacked.
            File archive = new File(LinuxEnvironment.rootDir.getParentFile(), "linux-env.zip");
            if (!fetch(ENV_PATH, archive, request, 0, 80)) {
                return;
            }
            unzip(archive, LinuxEnvironment.rootDir);
            archive.delete();
            // The marker is created only after unzip returns, so an interrupted install leaves
            // isLinuxReady false.
            new File(LinuxEnvironment.rootDir, READY_MARK).createNewFile();
            request.callback.onResourceCompleted(LinuxEnvironment.rootDir.getAbsolutePath());
            // When ffmpeg is already executable, no request is made and onCompleted follows at
            // progress 80.
            if (!FfmpegInstaller.isReady() && !FfmpegInstaller.download(request, 80, 100)) {
                return;
            }
            request.callback.onCompleted();
        } catch (Throwable t) {
            request.callback.onError(t);
        }
    }

    /** Downloads a resource into target; false (after onFailed) when the server refuses it. */
    static boolean fetch(String path, File target, DownloadRequest request, int from, int to) throws IOException {
        Request httpRequest = new Request.Builder().url(ResourceUtil.getResourceUrl(path)).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            // On refusal the callback gets a message such as "HTTP 404 for engine/ffmpeg", and the
            // caller stops without throwing.
            if (!response.isSuccessful() || response.body() == null) {
                request.callback.onFailed("HTTP " + response.code() + " for " + path);
                return false;
            }
            long total = response.body().contentLength();
            target.getParentFile().mkdirs();
            // The target path appears only through the rename below, so a broken transfer never
            // leaves a half-written target.
            File part = new File(target.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // With from 80, to 100 and 5 MB of 10 MB done, this reports 80 + 20 * 5/10
                        // = 90; multiplying before dividing in long keeps the precision.
                        request.callback.onProgress(from + (int) ((to - from) * done / total));
                    }
                }
            }
            // A failed rename becomes an IOException, which install turns into onError.
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
            // Reporting to closes the range even when the content length was unknown and no
            // progress was sent in the loop.
            request.callback.onProgress(to);
            return true;
        }
    }

    private static void unzip(File archive, File dir) throws IOException {
        // The trailing separator keeps a sibling folder whose name starts with the root's name
        // from passing the prefix check.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buf = new byte[64 * 1024];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // An entry such as "../x" that resolves outside dir stops the whole install with
                // an IOException.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // zip.read returns -1 at the end of the current entry, so each file gets only
                    // its own bytes.
                    while ((n = zip.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                // Files under bin/ are made executable for every user, not just the owner.
                if (entry.getName().startsWith("bin/")) {
                    file.setExecutable(true, false);
                }
            }
        }
    }
}
