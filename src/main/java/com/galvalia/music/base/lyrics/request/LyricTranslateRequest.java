package com.galvalia.music.base.lyrics.request;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.JsonUtils;
import com.torlabex.whatsapp.sticker.util.PathBuilder;

import java.io.IOException;

import http.HttpManager;

/**
 * Asks the translation server of the resource host ("lyrics/translate") to translate LRC text into
 * a language. Blocking; call it off the main thread.
 */
public final class LyricTranslateRequest {
    private LyricTranslateRequest() {
    }

    /**
     * The server's answer: the language it detected for the source text, and the translated LRC
     * text with the same time tags.
     */
    public static class TranslateResult {
        public String language;
        public String text;
    }

    /**
     * Null when the server cannot be reached or gives no text.
     */
    public static TranslateResult requestTranslation(String lyricBody, String lang) {
        try {
            String body = HttpManager.getInstance().newRequest()
                    .url(PathBuilder.buildUrl("lyrics/translate"))
                    .addParam("text", lyricBody)
                    .addParam("lang", lang)
                    .executeSync();
            TranslateResult result = JsonUtils.fromJson(body, TranslateResult.class);
            return result == null || result.text == null ? null : result;
        } catch (IOException e) {
            SLogger.e("translate lyric error", e);
            return null;
        }
    }
}
