package com.galvalia.app.admob.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.galvalia.app.admob.AdConstants;
import com.google.android.gms.ads.AdView;

/**
 * The app's AdMob facade. The ad SDK is not in this build (its AdView is a stand-in), so no unit
 * is enabled and no ad loads; a banner's onLoaded never runs.
 */
public final class AdUtil {
    private AdUtil() {
    }

    public static boolean isAdEnabled(AdConstants.AdUnit unit) {
        return false;
    }

    public static void preloadInterAd(Activity activity, AdConstants.AdUnit unit) {
    }

    public static void loadBannerAd(Context context, ViewGroup container, AdConstants.AdUnit unit, int width, int height,
                                    Runnable onLoaded) {
    }

    public static void showAppOnAdIfAvailable(Activity activity) {
    }

    public static void destroyAdView(AdView adView) {
        adView.destroy();
    }
}
