/*
 * Decides whether to post a notification promoting another app, and posts it. At class load, a
 * PromotionAppListener is registered with GalvaLiaRegistry for each default app name.
 * handlePromotion takes WorkManager Data holding a JSON PromotionItem. It shows the notification
 * only when the app is not installed, promotion is enabled, the latest showing by any installed
 * sibling app is old enough, and texts exist for that app. After posting, the show time is stored
 * in the "app_promotion" preferences. getLatestShowTime reads those preferences for this package
 * and queries other installed packages through their content providers.
 */
package com.torlabex.whatsapp.sticker.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.work.Data;

import galvalia.GalvaLiaRegistry;

import com.google.gson.Gson;
import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.AppUtil;
import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.io.Serializable;
import java.util.Objects;

import notification.NotificationConfig;
import notification.NotificationPoster;
import resources.Drawables;
import resources.Strings;

public class AppPromotionHelper {

    private static final String APP_PROMOTION_STORE_FILE_NAME = "app_promotion";

    static {
        String[] appNames = BaseConstants.GalvaLiaGroups.defaultAppNames;
        for (String appName : appNames) {
            GalvaLiaRegistry.register(appName, new PromotionAppListener());
        }
    }

    public static void handlePromotion(Data data) {
        showPromotion(data);
    }

    private static String lastShowKey(String appName) {
        return "key_last_show_" + appName;
    }

    public static long getLastShowTime(Context context, String appName) {
        return SharePreferenceManager.getLong(context, APP_PROMOTION_STORE_FILE_NAME, lastShowKey(appName), 0L);
    }

    /**
     * Reads the first column of the first row from the other package's
     * "<pkg>.promotion/show/<appName>" provider. No cursor, no row or any exception gives 0.
     */
    private static long queryLastShowTime(Context context, String promotionPkgName, String appName) {
        long lastShowTime = 0;
        try {
            Uri uri = Uri.parse("content://" + promotionPkgName + ".promotion/show/" + appName);
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"app_last_show_timestamp"}, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    lastShowTime = cursor.getLong(0);
                    SLogger.d("load last show timestamp from GalvaLia, package: " + promotionPkgName + ", value: " + lastShowTime);
                }
                cursor.close();
            }
        } catch (Exception e) {
            SLogger.w("load last show timestamp from GalvaLia error", e);
        }
        return lastShowTime;
    }

    /**
     * Returns the latest show time of appName across every default app: this package's own
     * preferences, plus the provider of each other app that is installed. A result of 0 means no
     * one has recorded a showing.
     */
    public static long getLatestShowTime(Context context, String appName) {
        long latestLastShowTime = 0;

        String[] allAppNames = BaseConstants.GalvaLiaGroups.defaultAppNames;
        for (String an : allAppNames) {
            String pkgName = ContentLoader.getPackageName(an);

            if (context.getPackageName().equals(pkgName)) {
                latestLastShowTime = Math.max(latestLastShowTime, getLastShowTime(context, appName));
            } else {
                if (AppUtil.isPackageInstalled(context, pkgName)) {
                    latestLastShowTime = Math.max(latestLastShowTime, queryLastShowTime(context, pkgName, appName));
                }
            }
        }

        return latestLastShowTime;
    }

    /**
     * Only "epplay", "galvalia" and "okdownload" get texts. "kmusic", "imusic" and any other name
     * yield a pair of nulls, which makes showPromotion stop.
     */
    private static Pair getPromotionTexts(Context context, String appName) {
        String title = null;
        String message = null;
        switch (appName) {
            case "kmusic":
            case "imusic":
                break;
            case "epplay":
            case "galvalia":
            case "okdownload":
                title = context.getString(Strings.promotion_title, context.getString(Strings.app_name));
                message = context.getString(Strings.promotion_message);
                break;
        }
        return new Pair<>(title, message);
    }

    private static void showPromotion(Data data) {
        if (data == null) {
            return;
        }

        String item = data.getString("promotionItem");
        if (TextUtils.isEmpty(item)) {
            return;
        }

        Context context = Framework.getContext();

        // Malformed JSON makes Gson throw here, out of handlePromotion.
        PromotionItem promotionItem = new Gson().fromJson(item, PromotionItem.class);

        if (ContentLoader.isInstalled(context, promotionItem.appName)) {
            return;
        }

        if (!ContentLoader.isPromotionEnabled(context, promotionItem.appName)) {
            return;
        }

        // Example: with a period of 24, the limit is 86,400,000 − 600,000 = 85,800,000 ms. A last
        // showing 23 h 50 min ago (85,800,000 ms) passes, and one 23 h 45 min ago does not. A
        // latest time of 0 always passes.
        long latestLastShowTime = getLatestShowTime(context, promotionItem.appName);
        // allow the promotion up to ten minutes before the period has fully passed
        if (System.currentTimeMillis() - latestLastShowTime < promotionItem.getPeriod() - 10 * 60 * 1000) {
            return;
        }

        Pair pair = getPromotionTexts(context, promotionItem.appName);
        if (TextUtils.isEmpty((String) pair.first) || TextUtils.isEmpty((String) pair.second)) {
            return;
        }

        NotificationConfig.Builder builder = new NotificationConfig.Builder();
        builder.setChannel("whatsapp_channel_MAX", context.getString(Strings.channel_name));
        builder.setTitle((String) pair.first);
        builder.setContent((String) pair.second);
        builder.priority = 5;
        builder.setSmallIcon(Drawables.ic_notification);
        // The icon resource must be a BitmapDrawable for this cast to succeed.
        builder.setLargeIcon(((BitmapDrawable) context.getDrawable(ContentLoader.getIconRes(promotionItem.appName))).getBitmap());
        Intent intent = ContentLoader.getLaunchIntent(context, promotionItem.appName);
        // Without a launch intent, nothing is posted and no show time is stored, so the next call
        // tries again.
        if (intent != null) {
            builder.contentIntent = PendingIntent.getActivity(context, 40000, intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationPoster.of(builder.build()).show(context, 40000);

            SharePreferenceManager.putLong(context, APP_PROMOTION_STORE_FILE_NAME, lastShowKey(promotionItem.appName), System.currentTimeMillis());
        }
    }

    /**
     * Keyed by appName alone: equals and hashCode ignore delay and period, so two items for the
     * same app with different periods are equal.
     */
    @Keep
    public static class PromotionItem implements Serializable {
        @BaseConstants.GalvaLiaGroups
        public String appName;
        public int delay; // hour
        public int period; // hour

        public boolean isValid() {
            // Both hour counts must be non-zero; negative values still pass.
            return 0 != delay && 0 != period;
        }

        public long getDelay() {
            // The hour count is multiplied by 3600 in int before 1000L widens the product to long;
            // e.g. 24 gives 86,400,000.
            return delay * 60 * 60 * 1000L;
        }

        public long getPeriod() {
            return period * 60 * 60 * 1000L;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PromotionItem item = (PromotionItem) o;
            return Objects.equals(appName, item.appName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(appName);
        }
    }
}
