package com.galvalia.app.admob.util;

import com.galvalia.app.admob.AdConstants;

/**
 * The banners inside lists, per ad unit. No banner loads in this build (see AdUtil), so there are
 * none to pause, resume or destroy.
 */
public final class RecyclerBannerAdHelper {
    private RecyclerBannerAdHelper() {
    }

    public static void pauseAdViews(AdConstants.AdUnit unit) {
    }

    public static void resumeAdViews(AdConstants.AdUnit unit) {
    }

    public static void destroyAdViews(AdConstants.AdUnit unit) {
    }
}
