/*
 * Wraps one translation load as a Runnable so an executor can run it; run passes the lyric,
 * callback and language given at construction straight to LyricTranslateHelper.loadTranslation.
 */
package com.galvalia.music.base.lyrics.request;

import com.torlabex.download.engine.lyric.Lyric;

/**
 * Loads a lyric's translation off the main thread.
 */
class TranslateTask implements Runnable {
    private final Lyric mLyric;
    private final LyricTranslateHelper.LyricTranslateCallback mCallback;
    private final String mLang;

    TranslateTask(Lyric lyric, LyricTranslateHelper.LyricTranslateCallback callback, String lang) {
        mLyric = lyric;
        mCallback = callback;
        mLang = lang;
    }

    @Override
    public void run() {
        LyricTranslateHelper.loadTranslation(mLyric, mCallback, mLang);
    }
}
