package com.dalmelia.lib.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import appconfig.AppConstants;

/**
 * The app's key-value store. The key-only methods use one shared-preferences file (
 * AppConstants.prefsName), so every prefs helper of the app (PrefsHelper, PrefStore, CacheStore,
 * CounterPrefs, KeyValueStore, ...) reads back what any other one wrote under the same key. The
 * methods that take a file name use that file instead.
 */
public class SharePreferenceManager {
    private static final String EXPIRE_SUFFIX = "#expire";

    protected SharePreferenceManager() {
    }

    public static SharedPreferences getPrefs() {
        return AppHolder.getContext().getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the value under the type it has; a type other than boolean, int, long, float and
     * String is stored as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
    }

    /**
     * True until markGuide stores false for the key (or defValue when nothing is stored).
     */
    public static boolean showGuide(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void markGuide(String key, boolean show) {
        putBoolean(key, show);
    }

    /**
     * The JSON stored under the key, parsed to the type; null when nothing is stored.
     */
    public static <T> T getObject(String key, Type type) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, type);
    }

    /**
     * Stores JSON that stops being returned expireSeconds from now.
     */
    public static void putCache(String key, String json, int expireSeconds) {
        getPrefs().edit()
                .putString(key, json)
                .putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expireSeconds * 1000L)
                .apply();
    }

    /**
     * The JSON stored by putCache, parsed to the type; null when absent or expired (an expired
     * entry is removed).
     */
    public static <T> T getCache(String key, Type type) {
        long expireAt = getLong(key + EXPIRE_SUFFIX, 0L);
        if (expireAt != 0L && System.currentTimeMillis() >= expireAt) {
            remove(key);
            return null;
        }
        return getObject(key, type);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return getPrefs(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getPrefs(context, fileName).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key, long defValue) {
        return getPrefs(context, fileName).getLong(key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        getPrefs(context, fileName).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String fileName, String key) {
        getPrefs(context, fileName).edit().remove(key).apply();
    }

    public static void clear(Context context, String fileName) {
        getPrefs(context, fileName).edit().clear().apply();
    }
}
