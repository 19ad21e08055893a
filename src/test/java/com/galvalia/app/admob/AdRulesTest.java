/*
 * Checks the ad unit position mapping and AdLimitUtil's daily caps on interstitial shows, ad
 * clicks and the app-wide limit. The interstitial cap is set through RemoteConfig.
 */
package com.galvalia.app.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvalia.app.admob.util.AdLimitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @Test
    public void everyUnitMapsBackFromItsPosition() {
        // Every unit must map back to itself through valueOf(position), so no two units share a
        // position.
        for (AdConstants.AdUnit unit : AdConstants.AdUnit.values()) {
            assertEquals(unit, AdConstants.AdUnit.valueOf(unit.getPosition()));
        }
    }

    @Test
    public void dailyCapsCountShowsAndClicks() {
        // With a cap of 2, the first check is below the cap and two onInterShow calls reach it.
        RemoteConfig.put(null, "admob", "max_inter_show_count", "2");
        assertFalse(AdLimitUtil.isInterLimited(AdConstants.AdUnit.YT_PLAY_INTER));
        AdLimitUtil.onInterShow();
        AdLimitUtil.onInterShow();
        assertTrue(AdLimitUtil.isInterLimited(AdConstants.AdUnit.YT_PLAY_INTER));
        // the play-completed interstitial has no daily cap
        assertFalse(AdLimitUtil.isInterLimited(AdConstants.AdUnit.PLAY_COMPLETED_INTER));

        // Five clicks are allowed: the limit is off before each of the five onAdClicked calls and
        // on after the fifth.
        for (int i = 0; i < 5; i++) {
            assertFalse(AdLimitUtil.isClickLimited());
            AdLimitUtil.onAdClicked();
        }
        assertTrue(AdLimitUtil.isClickLimited());

        AdLimitUtil.markAppOnLimited();
        // After markAppOnLimited, isAppOnLimited(false) reports the app-wide limit as active.
        assertTrue(AdLimitUtil.isAppOnLimited(false));
    }
}
