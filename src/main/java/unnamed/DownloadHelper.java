/*
 * Downloads media from page URLs into the app's download folder. parseAndDownload resolves a URL
 * to its formats and then either picks one by resolution or lets the user choose in a dialog.
 * download writes the file while showing progress in a notification. On completion the item is
 * marked done and inserted into the download provider; parse failures show a toast, while download
 * failures only log and clear the notification.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadProviderDao;
import com.torlabex.download.engine.db.DownloadProviderInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.download.DownloadInfo;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.util.DownloadNotification;
import com.torlabex.download.engine.util.FormatPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import downloader.DownloadListener;
import downloader.DownloaderFactory;
import parser.UrlParser;
import storage.StorageUtil;

/**
 * Downloads videos into the library: each page is read for its formats, the one for the quality
 * is saved under the root folder's "download" folder and added to the library with its
 * progress in a notification.
 */
public final class DownloadHelper {
    /** The download type of a file the user downloaded. */
    private static final int DOWNLOAD_TYPE_USER = 1;

    private DownloadHelper() {
    }

    /**
     * Each item's page is parsed and downloaded separately, with the track name replacing the
     * parsed title and no quality dialog.
     */
    public static void startDownload(Context context, List<MusicItemInfo> items, Resolution resolution) {
        for (MusicItemInfo item : items) {
            parseAndDownload(context, item.sourceWebsiteUrl, item.getTrack(), resolution, false);
        }
    }

    /**
     * With chooseQuality set, the user picks the quality among those the page offers.
     */
    public static void startDownload(Context context, String url, boolean chooseQuality) {
        // P720 is only a fallback here: with chooseQuality the dialog's choice is used instead,
        // and the null title keeps the page's own title.
        parseAndDownload(context, url, null, Resolution.P720, chooseQuality);
    }

    public static void showFeatureUnavailable(Context context) {
        toast.ToastUtils.makeText(context, R.string.download_unsupported).show();
    }

    private static void parseAndDownload(Context context, String url, String title, Resolution resolution, boolean choose) {
        // An empty or null URL is dropped without any message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UrlParser.parse(context, url, new UrlParser.ParseCallback() {
            @Override
            public void onParseSuccess(String url, SourceInfo sourceInfo) {
                super.onParseSuccess(url, sourceInfo);
                // A given title replaces the page's, and the saved file name is later built from
                // it.
                if (!TextUtils.isEmpty(title)) {
                    sourceInfo.title = title;
                }
                if (choose) {
                    // The dialog is built on the UI thread, because ThreadUtils moves it there
                    // from the parse callback's thread.
                    ThreadUtils.runOnUiThread(() -> chooseFormat(context, sourceInfo));
                } else {
                    MediaFormat format = FormatPicker.pickFormat(sourceInfo, resolution);
                    if (format == null) {
                        // Nothing of the wanted kind (a media file is audio or video only): the other kind.
                        format = FormatPicker.pickFormat(sourceInfo, resolution.isAudioFormat() ? Resolution.P720 : Resolution.AUDIO_320K);
                    }
                    // When neither kind is found, the URL is skipped without telling the user.
                    if (format != null) {
                        download(context, new DownloadItem(sourceInfo, format));
                    }
                }
            }

            @Override
            public void onParseError(String url, Exception e) {
                super.onParseError(url, e);
                // The toast is shown through ThreadUtils on the UI thread.
                ThreadUtils.runOnUiThread(() -> toast.ToastUtils.makeText(context, R.string.parse_error).show());
            }
        });
    }

    private static void chooseFormat(Context context, SourceInfo sourceInfo) {
        // The formats are copied into a list so the dialog's row index maps straight to the chosen
        // format.
        List<MediaFormat> formats = new ArrayList<>(sourceInfo.getAllMediaFormat());
        String[] names = new String[formats.size()];
        for (int i = 0; i < formats.size(); i++) {
            MediaFormat format = formats.get(i);
            // Each row is the resolution, plus a space and the extension when one is set.
            names[i] = format.resolution + (TextUtils.isEmpty(format.ext) ? "" : " " + format.ext);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.download_choose_quality)
                .setItems(names, (dialog, which) -> download(context, new DownloadItem(sourceInfo, formats.get(which))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static void download(Context context, DownloadItem item) {
        // The mkdirs result is not checked; a folder that already exists is fine.
        File dir = new File(StorageUtil.getRootDir(), "download");
        dir.mkdirs();
        // The characters \ / : * ? " < > | each become "_", so "AC/DC: Live?" becomes "AC_DC_
        // Live_". An empty title falls back to the current time in milliseconds.
        String name = (TextUtils.isEmpty(item.title) ? String.valueOf(System.currentTimeMillis()) : item.title)
                .replaceAll("[\\\\/:*?\"<>|]", "_");
        // No extension is added when the item reports none.
        File dest = new File(dir, name + (TextUtils.isEmpty(item.getExtension()) ? "" : "." + item.getExtension()));
        item.started = true;
        // An empty DownloadInfo puts up the notification before the first progress report arrives.
        DownloadNotification.updateProgress(context, item, new DownloadInfo());
        DownloaderFactory.create(context, item).start(dest, new DownloadListener() {
            @Override
            public void onProgress(String src, DownloadInfo info) {
                // Progress of 100 is not shown; onCompleted removes the notification instead.
                if (info.progress < 100) {
                    DownloadNotification.updateProgress(context, item, info);
                }
            }

            @Override
            public void onCompleted(String src, File file) {
                // These fields are set before parseFromDownloadItem, so the inserted row is built
                // from the finished state.
                item.downloadMediaFormat.localFilePath = file.getAbsolutePath();
                item.downloadProgress = 100;
                item.downloadType = DOWNLOAD_TYPE_USER;
                DownloadNotification.cancel(context, item);
                DownloadProviderDao.insert(context, context.getPackageName(), DownloadProviderInfo.parseFromDownloadItem(item));
                ThreadUtils.runOnUiThread(() -> toast.ToastUtils.makeText(context, R.string.download_completed).show());
            }

            @Override
            public void onFailed(String src, Throwable e) {
                // A failure shows no toast; the user only sees the notification disappear.
                SLogger.w("[DownloadHelper] download failed: " + e.getMessage());
                DownloadNotification.cancel(context, item);
            }
        });
    }
}
