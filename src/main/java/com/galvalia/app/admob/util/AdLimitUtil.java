/*
 * Enforces per-day caps on three ad events: app-open shows, interstitial shows and ad clicks. Each
 * event keeps an AdCountInfo of {date, count}, stored as JSON in CacheStore under its own key. The
 * on* methods bump that day's count, the is*Limited methods compare it with a cap from
 * RemoteConfig, and the mark*Limited methods jump straight to the cap. A record dated on an
 * earlier day counts as no usage, so every cap resets when the local date changes.
 */
package com.galvalia.app.admob.util;

import android.text.TextUtils;

import com.galvalia.app.admob.AdConstants;
import com.google.gson.Gson;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;

import java.io.Serializable;
import java.time.LocalDate;

import prefs.CacheStore;
import remoteconfig.RemoteConfig;

public class AdLimitUtil {

    /**
     * Writes today's date with count equal to the current cap, so isAppOnLimited reports true for
     * the rest of the day. If the remote cap is later raised, the record falls below it again.
     * This method has no try block, so store or config errors reach the caller.
     */
    public static void markAppOnLimited() {
        AdCountInfo appOnInfo = new AdCountInfo();
        appOnInfo.date = getToday();
        appOnInfo.count = getMaxAppOnShowCount();
        saveAppOnInfo(appOnInfo);
    }

    /**
     * AppOn ad action log
     */
    public static void onAppOnShow() {
        try {
            AdCountInfo appOnInfo = getAppOnInfo();
            if (appOnInfo == null) {
                appOnInfo = new AdCountInfo();
                appOnInfo.date = getToday();
            }
            // A fresh record starts at count 0 and becomes 1 here. A stale record, such as
            // {yesterday, 6}, is reset to {today, 1} rather than incremented.
            if (getToday().equals(appOnInfo.date)) {
                ++appOnInfo.count;
            } else {
                appOnInfo.date = getToday();
                appOnInfo.count = 1;
            }

            saveAppOnInfo(appOnInfo);
        } catch (Exception e) {
            SLogger.e("onAppOnShow error", e);
        }
    }

    /**
     * When promptShow is true, the AdShowPolicy check can block before any stored count is read.
     * Otherwise, with a cap of 6 and a stored count of 6 for today, the result is true. A missing
     * record, a stale date or a read error all give false.
     */
    public static boolean isAppOnLimited(boolean promptShow) {
        try {
            if (promptShow && AdShowPolicy.shouldBlockAppOn()) {
                return true;
            }
            AdCountInfo appOnInfo = getAppOnInfo();
            if (appOnInfo != null) {
                if (getToday().equals(appOnInfo.date)) {
                    return appOnInfo.count >= getMaxAppOnShowCount();
                }
            }
        } catch (Exception e) {
            SLogger.e("AppOn isLimited error", e);
        }
        return false;
    }

    /**
     * marks inter ads as limited for today
     */
    public static void markInterLimited() {
        AdCountInfo interAdInfo = new AdCountInfo();
        interAdInfo.date = getToday();
        interAdInfo.count = getMaxInterShowCount();
        saveInterInfo(interAdInfo);
    }

    /**
     * inter ad action log
     */
    public static void onInterShow() {
        try {
            AdCountInfo interAdInfo = getInterInfo();
            if (interAdInfo == null) {
                interAdInfo = new AdCountInfo();
                interAdInfo.date = getToday();
            }
            if (getToday().equals(interAdInfo.date)) {
                ++interAdInfo.count;
            } else {
                interAdInfo.date = getToday();
                interAdInfo.count = 1;
            }

            saveInterInfo(interAdInfo);
        } catch (Exception e) {
            SLogger.e("onInterShow error", e);
        }
    }

    public static boolean isInterLimited(AdConstants.AdUnit adUnit) {
        // Play-completed interstitials are exempt from the daily cap, though onInterShow still
        // counts them if the caller reports them. adUnit must be non-null, because it is
        // dereferenced before the try.
        if (adUnit.getPosition() == AdConstants.AdUnit.PLAY_COMPLETED_INTER.getPosition()) {
            return false;
        }
        try {
            AdCountInfo interAdInfo = getInterInfo();
            if (interAdInfo != null) {
                if (getToday().equals(interAdInfo.date)) {
                    return interAdInfo.count >= getMaxInterShowCount();
                }
            }
        } catch (Exception e) {
            SLogger.e("Inter ad isLimited error", e);
        }
        return false;
    }

    /**
     * Counts clicks with the same same-day-increment, new-day-reset rule as the show counters.
     */
    public static void onAdClicked() {
        try {
            AdCountInfo clickInfo = getClickInfo();
            if (clickInfo == null) {
                clickInfo = new AdCountInfo();
                clickInfo.date = getToday();
            }

            if (getToday().equals(clickInfo.date)) {
                ++clickInfo.count;
            } else {
                clickInfo.date = getToday();
                clickInfo.count = 1;
            }
            saveClickInfo(clickInfo);
        } catch (Exception e) {
            SLogger.e("onAdClicked error", e);
        }
    }

    /**
     * With the cap passed as 5, the sixth click check after five recorded clicks today returns
     * true.
     */
    public static boolean isClickLimited() {
        try {
            AdCountInfo clickInfo = getClickInfo();
            if (clickInfo != null) {
                if (getToday().equals(clickInfo.date)) {
                    return clickInfo.count >= getMaxClickCount();
                }
            }
        } catch (Exception e) {
            SLogger.e("isLimited error", e);
        }
        return false;
    }

    /**
     * A null record is ignored. The JSON written here is the only state the counters keep between
     * calls.
     */
    private static void saveAppOnInfo(AdCountInfo appOnInfo) {
        if (appOnInfo != null) {
            CacheStore.putString("key_ad_app_on_info", new Gson().toJson(appOnInfo));
            SLogger.d("save AppOn ad show info, AppOn data: " + appOnInfo);
        }
    }

    /**
     * An empty or absent value means no record. Malformed JSON makes Gson throw, which the calling
     * try blocks log and treat as not limited.
     */
    private static AdCountInfo getAppOnInfo() {
        String json = CacheStore.getString("key_ad_app_on_info", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, AdCountInfo.class);
    }

    private static void saveInterInfo(AdCountInfo interAdData) {
        if (interAdData != null) {
            CacheStore.putString("key_ad_inter_info", new Gson().toJson(interAdData));
            SLogger.d("save ad action info, inter ad data: " + interAdData);
        }

    }

    private static AdCountInfo getInterInfo() {
        String json = CacheStore.getString("key_ad_inter_info", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, AdCountInfo.class);
    }

    private static void saveClickInfo(AdCountInfo clickData) {
        if (clickData != null) {
            CacheStore.putString("key_ad_click_info", new Gson().toJson(clickData));
            SLogger.d("save ad action info, click data: " + clickData);
        }
    }

    private static AdCountInfo getClickInfo() {
        String json = CacheStore.getString("key_ad_click_info", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return new Gson().fromJson(json, AdCountInfo.class);
    }

    /**
     * Gives the ISO yyyy-MM-dd date in the device's default time zone. The day boundary is
     * therefore local midnight, and dates are compared as plain strings.
     */
    private static String getToday() {
        return LocalDate.now().toString();
    }

    /**
     * Each cap is read fresh from RemoteConfig's "admob" group on every check, so a remote change
     * applies right away. The number passed alongside the key is 5 here and for inter shows, and 6
     * for app-open shows.
     */
    private static int getMaxClickCount() {
        return RemoteConfig.getInt(Framework.getContext(), 5, "admob", "max_click_count");
    }

    private static int getMaxInterShowCount() {
        return RemoteConfig.getInt(Framework.getContext(), 5, "admob", "max_inter_show_count");
    }

    private static int getMaxAppOnShowCount() {
        return RemoteConfig.getInt(Framework.getContext(), 6, "admob", "max_app_on_show_count");
    }

    /**
     * The persisted counter shape, shared by all three keys. A count left unset deserialises as 0.
     */
    private static class AdCountInfo implements Serializable {
        public String date;
        public int count;

        @Override
        public String toString() {
            return "AdCountInfo{" +
                    "date='" + date + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

}
