/*
 * Receives the result of parsing a source URL and turns it into one DownloadItem for a waiting
 * thread. The caller supplies a one-element array and a latch. On success, FormatPicker chooses a
 * MediaFormat for the requested Resolution, the item is titled with the track name and stored in
 * items[0], and the latch is released. When parsing fails or no format matches, items[0] stays
 * unset, the latch is released, and a parse-error toast is posted to the UI thread.
 */
package com.torlabex.download.engine.util;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.parse.exception.ParseWithErrorUrlException;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.ThreadUtils;

import parser.UrlParser;
import resources.R;
import widget.ToastUtils;

import java.util.concurrent.CountDownLatch;

class ResolveCallback extends UrlParser.ParseCallback {
    final Resolution resolution;
    final MusicItemInfo info;
    final DownloadItem[] items;
    final CountDownLatch latch;

    ResolveCallback(Resolution resolution, MusicItemInfo info, DownloadItem[] items, CountDownLatch latch) {
        this.resolution = resolution;
        this.info = info;
        this.items = items;
        this.latch = latch;
    }

    @Override
    public void onParseError(String url, Exception e) {
        super.onParseError(url, e);
        latch.countDown();
        ThreadUtils.runOnUiThread(ResolveCallback::showParseErrorDialog);
    }

    @Override
    public void onParseSuccess(String url, SourceInfo sourceInfo) {
        super.onParseSuccess(url, sourceInfo);
        MediaFormat mediaFormat = FormatPicker.pickFormat(sourceInfo, resolution);
        if (mediaFormat == null) {
            // A missing format is routed through the error path, which counts the latch down and
            // shows the toast. Returning here keeps items[0] empty and avoids a second countDown.
            onParseError(url, new ParseWithErrorUrlException(url));
            return;
        }

        sourceInfo.title = info.getTrack();
        DownloadItem item = new DownloadItem(sourceInfo, mediaFormat);
        item.title = info.getTrack();
        items[0] = item;
        SLogger.d("[SmartDownloadManager] pickup download resolution, target: " + resolution + ", result: " + mediaFormat.resolution);
        latch.countDown();
    }

    public static void showParseErrorDialog() {
        ToastUtils.makeText(Framework.getContext(), R.string.parse_error).show();
    }
}
