package com.torlabex.download.engine.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The region the app serves: the one given, else the device's country.
 */
public final class RegionUtil {
    private RegionUtil() {
    }

    public static String getRegion(String region) {
        if (!TextUtils.isEmpty(region)) {
            return region.toUpperCase(Locale.US);
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }
}
