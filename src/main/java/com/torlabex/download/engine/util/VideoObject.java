package com.torlabex.download.engine.util;

import android.webkit.JavascriptInterface;

import browserutil.VideoSniffer;

/** The page scripts' bridge ("AEVideoObj"): they report each picture or video that the page shows. */
public class VideoObject {
    private final VideoSniffer mSniffer;

    public VideoObject(VideoSniffer sniffer) {
        mSniffer = sniffer;
    }

    /** mimeType: "image/..." or "video/..."; src: the media address. */
    @JavascriptInterface
    public void onMediaFound(String mimeType, String src) {
        mSniffer.onMediaFound(mimeType, src);
    }
}
