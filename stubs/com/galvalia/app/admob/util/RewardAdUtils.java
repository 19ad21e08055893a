/*
 * Stand-in for the rewarded-ad service (com.galvalia.app.admob.util.RewardAdUtils): this build
 * has no ad service, so no ad ever loads. A load fails at once, and show() shows nothing and
 * reports nothing, so no ad is watched and nothing is granted.
 */
package com.galvalia.app.admob.util;

import android.content.Context;

import com.galvalia.app.admob.AdConstants;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import reward.RewardAdCallback;

public final class RewardAdUtils {
    private static final Set<AdConstants.AdUnit> sFailed = Collections.synchronizedSet(new HashSet<>());

    private RewardAdUtils() {
    }

    public static void preload(Context context, AdConstants.AdUnit unit) {
        sFailed.add(unit);
    }

    public static boolean isLoaded(AdConstants.AdUnit unit) {
        return false;
    }

    public static boolean isLoadFailed(AdConstants.AdUnit unit) {
        return sFailed.contains(unit);
    }

    public static void show(Context context, AdConstants.AdUnit unit, RewardAdCallback callback) {
    }
}
