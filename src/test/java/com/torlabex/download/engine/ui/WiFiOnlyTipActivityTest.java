/*
 * Robolectric tests for two screens. On the Wi-Fi-only tip screen, both buttons close it, but only
 * the confirm button turns the Wi-Fi-only preference off. The robot-check screen loads the URL
 * from its "url" extra into its web view and closes from its close button.
 */
package com.torlabex.download.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mp4mp3.R;
import com.torlabex.download.engine.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiOnlyTipActivityTest {
    /**
     * Each call builds a new tip activity and runs it through its full start-up with setup(), so a
     * test can open the screen again after an earlier instance has finished.
     */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiFiOnlyTipActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return Robolectric.buildActivity(WiFiOnlyTipActivity.class, intent).setup().get();
    }

    @Test
    public void confirmAllowsMobileDataAndCancelKeepsWifiOnly() {
        // The preference must start as Wi-Fi only. The cancel pass has to come first, because the
        // confirm pass turns the preference off and nothing here turns it back on.
        assertTrue(PreferenceHelper.isWifiOnly());
        Activity tip = open();
        tip.findViewById(R.id.action_btn).performClick();
        assertTrue(tip.isFinishing());
        assertTrue(PreferenceHelper.isWifiOnly());

        // A second instance is needed because the first is already finishing.
        tip = open();
        tip.findViewById(R.id.confirm_btn).performClick();
        assertTrue(tip.isFinishing());
        assertFalse(PreferenceHelper.isWifiOnly());
    }

    @Test
    public void robotCheckShowsThePageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotCheckActivity.class).putExtra("url", "https://example.org/check");
        Activity check = Robolectric.buildActivity(RobotCheckActivity.class, intent).setup().get();
        android.webkit.WebView web = check.findViewById(R.id.web_view);
        assertEquals("https://example.org/check", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        check.findViewById(R.id.close_btn).performClick();
        assertTrue(check.isFinishing());
        // This one is built with no intent extras, so there is no URL to load, and the screen
        // finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(RobotCheckActivity.class).setup().get().isFinishing());
    }
}
