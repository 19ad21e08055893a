package downloader;

import com.torlabex.download.engine.download.DownloadInfo;

import java.io.File;

/**
 * Progress and outcome of one download; src is the address downloaded.
 */
public interface DownloadListener {
    void onProgress(String src, DownloadInfo info);

    void onCompleted(String src, File dest);

    void onFailed(String src, Throwable e);
}
