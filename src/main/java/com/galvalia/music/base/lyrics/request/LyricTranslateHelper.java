/*
 * Manages lyric translations. Parsed lines are cached as JSON files named from the MD5 of the
 * lyric body plus a language code, and the lyrics with translation switched on are kept as a
 * comma-joined key set in the lyric_translate preferences. loadTranslation uses the cache file for
 * the device language before calling LyricTranslateRequest, and translateAsync hands the lyric,
 * callback and language to a TranslateTask on TaskExecutor. setTranslateEnabled saves the key set
 * first and then broadcasts the change within the app's package.
 */
package com.galvalia.music.base.lyrics.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvalia.music.base.lyrics.Metadata;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.download.engine.lyric.Lyric;
import com.torlabex.download.engine.util.LyricParser;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import storage.StorageDirs;

public abstract class LyricTranslateHelper {

    public interface LyricTranslateCallback {
        void onResult(List<Lyric.Line> lines, boolean show, boolean fromLocal);
    }

    /**
     * Cached lines for the device language take priority and skip the request; a null result
     * reports no lines with show set to false.
     */
    public static void loadTranslation(Lyric lyric, LyricTranslateCallback callback, String lang) {
        List<Lyric.Line> localTranslation = readTranslation(lyric.lineBody);
        if (!CollectionUtils.isEmpty(localTranslation)) {
            callback.onResult(localTranslation, true, false);
            return;
        }

        LyricTranslateRequest.TranslateResult result = LyricTranslateRequest.requestTranslation(lyric.lineBody, lang);
        if (result == null) {
            callback.onResult(null, false, false);
            return;
        }

        boolean systemLang = currentLanguage().equals(result.language);
        if (!systemLang) {
            saveTranslation(lyric.lineBody, LyricParser.parseLines(result.text));
        }
        callback.onResult(LyricParser.parseLines(result.text), true, systemLang);
    }


    /**
     * Shifts the time of every cached line back by time and writes the list back, so a negative
     * time moves lines later. Does nothing when there is no cache file for the device language.
     */
    public static void offsetTranslationTime(Lyric lyric, long time) {
        List<Lyric.Line> translateLines = LyricTranslateHelper.readTranslation(lyric.lineBody);
        if (CollectionUtils.isEmpty(translateLines)) {
            return;
        }

        for (Lyric.Line line : translateLines) {
            line.time -= time;
        }

        LyricTranslateHelper.saveTranslation(lyric.lineBody, translateLines);
    }

    /**
     * Clears transLineList when translation is off for this metadata. When it is on, an existing
     * list is kept, and the cache file is read only when the list is empty, which can leave it
     * null.
     */
    public static void refreshTranslation(Metadata m, Lyric l) {
        if (!isTranslateEnabled(m)) {
            l.transLineList = null;
            return;
        }
        if (!CollectionUtils.isEmpty(l.transLineList)) {
            return;
        }

        l.transLineList = readTranslation(l.lineBody);
    }

    /**
     * Drops only the enabled-key set; translation files under the translate directory stay on
     * disk.
     */
    public static void clearTranslationCache() {
        SharePreferenceManager.clear(Framework.getContext(), "lyric_translate");
    }

    /**
     * For example, lang en gives "<md5>_en", so the same lyric body gets one file per language.
     */
    private static String translationFileName(String lyricBody, String lang) {
        String md5 = JsonUtils.md5(lyricBody);
        return md5 + "_" + lang;
    }

    private static String translationDir() {
        // Created on demand so that saveTranslationForLanguage can write into it.
        File dir = new File(StorageDirs.getFilesDir().getAbsolutePath(), "translate");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static File translationFile(String lyricBody, String lang) {
        return new File(translationDir(), translationFileName(lyricBody, lang));
    }

    private static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isTranslateEnabled(Metadata metadata) {
        return getTranslatedKeys().contains(metadata.getKey());
    }

    public static boolean hasTranslation(String lyricBody) {
        File f = translationFile(lyricBody, Locale.getDefault().getLanguage());
        return f.exists();
    }

    /**
     * Returns null when the file is missing or empty, which callers check with
     * CollectionUtils.isEmpty.
     */
    private static List<Lyric.Line> readTranslation(String lyricBody) {
        File f = translationFile(lyricBody, Locale.getDefault().getLanguage());
        String body = FileIO.readString(f);
        if (!TextUtils.isEmpty(body)) {
            return JsonUtils.fromJson(body, new TypeToken<ArrayList<Lyric.Line>>() {
            }.getType());
        }

        return null;
    }

    private static Set<String> getTranslatedKeys() {
        // Keys must not contain commas, because the stored string is split on commas; an empty or
        // missing entry gives an empty mutable set.
        String keys = SharePreferenceManager.getString(Framework.getContext(), "lyric_translate", "data", "");
        if (!TextUtils.isEmpty(keys)) {
            String[] split = keys.split(",");
            return new HashSet<>(Arrays.asList(split));
        }

        return new HashSet<>();
    }

    public static void sendChangedBroadcast(Context context, Metadata metadata, boolean isTranslate) {
        final Intent i = new Intent();
        i.setAction("com.torlabex.action.lyric.translate.changed");
        i.putExtra("metadata", metadata);
        i.putExtra("isTranslate", isTranslate);
        // Setting the package limits delivery to receivers inside this app.
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * A null callback schedules nothing; an empty lang falls back to the device language.
     */
    public static void translateAsync(Lyric lyric, String lang, LyricTranslateCallback callback) {
        if (callback == null) {

            return;
        }

        if (TextUtils.isEmpty(lang)) {
            lang = currentLanguage();
        }

        TaskExecutor.execute(new TranslateTask(lyric, callback, lang));
    }

    public static void saveTranslation(String lyricBody, List<Lyric.Line> lines) {
        saveTranslationForLanguage(lyricBody, lines, currentLanguage());
    }

    public static void saveTranslationForLanguage(String lyricBody, List<Lyric.Line> lines, String lang) {
        // Null or empty lines are not written, so an existing file is never overwritten with an
        // empty list.
        if (CollectionUtils.isEmpty(lines)) {
            return;
        }

        File f = LyricTranslateHelper.translationFile(lyricBody, lang);
        FileIO.writeString(f, new Gson().toJson(lines));
    }

    private static void updateTranslatedKeys(Metadata metadata, boolean enable) {
        Set<String> translations = getTranslatedKeys();
        if (enable) {
            translations.add(metadata.getKey());
        } else {
            translations.remove(metadata.getKey());
        }
        saveTranslatedKeys(translations);
    }

    private static void saveTranslatedKeys(Set<String> keys) {
        // An empty set removes the preference entry rather than storing an empty string.
        if (CollectionUtils.isEmpty(keys)) {

            SharePreferenceManager.remove(Framework.getContext(), "lyric_translate", "data");
        } else {

            String keyStr = String.join(",", keys);
            SharePreferenceManager.putString(Framework.getContext(), "lyric_translate", "data", keyStr);
        }
    }

    public static void setTranslateEnabled(Metadata metadata, boolean isTranslate) {
        // The key set is saved before the broadcast, so receivers that call isTranslateEnabled see
        // the new state; with null metadata nothing is saved, but the broadcast is still sent.
        updateTranslateState(metadata, isTranslate);
        sendChangedBroadcast(Framework.getContext(), metadata, isTranslate);
    }

    private static void updateTranslateState(Metadata metadata, boolean isTranslate) {
        if (metadata == null) {
            return;
        }

        updateTranslatedKeys(metadata, isTranslate);
    }
}
