/*
 * Checks the platform guide screens. FacebookGuideActivity shows different options depending on
 * whether an app package is installed, and each option starts its own target. The video download
 * guide's help item opens help, and its home arrow finishes the guide. installApp fakes an
 * installed app by registering a package and a launcher activity with Robolectric's package
 * manager, so guides built after the call see the app.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.FacebookGuideActivity;
import com.torlabex.browser.ui.FacebookStoriesGuideActivity;
import com.torlabex.browser.ui.YTDownloadGuideActivity;
import com.torlabex.download.engine.ui.HowPlayYTActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.GuidePlatformKeys;
import unnamed.PlatformGuides;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /**
     * Without the app the guide offers the website in the browser; with it, opening the app. The
     * third button leads to the Facebook stories guide.
     */
    @Test
    public void facebookGuideOpensSiteAppOrStories() {
        // Built with no app installed, so the site option shows and the app option is gone.
        FacebookGuideActivity guide = Robolectric.buildActivity(FacebookGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.site_option).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.app_option).getVisibility());
        assertEquals("guide_26da facebook_guide_204d", ((TextView) guide.findViewById(R.id.action_btn)).getText().toString());
        guide.findViewById(R.id.site_option).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(BrowserMainActivity.class.getName(), next.getComponent().getClassName());
        // The site option opens the browser with PlatformGuides.FACEBOOK_SITE as the url extra.
        assertEquals(PlatformGuides.FACEBOOK_SITE, next.getStringExtra("url"));
        guide.findViewById(R.id.stories_option).performClick();
        assertEquals(FacebookStoriesGuideActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Installing only affects guides created afterwards, so a new guide is built, this time
        // with isOnlyGuide set; the confirm view is then gone.
        installApp(GuidePlatformKeys.FACEBOOK_ALT);
        guide = Robolectric.buildActivity(FacebookGuideActivity.class, new Intent().putExtra("isOnlyGuide", true)).setup().get();
        assertEquals(View.GONE, guide.findViewById(R.id.site_option).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.confirm_view).getVisibility());
        guide.findViewById(R.id.app_option).performClick();
        // The app option launches the installed package through the launcher intent that
        // installApp made resolvable.
        assertEquals(GuidePlatformKeys.FACEBOOK_ALT, shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
    }

    /** The guide's menu item opens the YouTube help; its close arrow closes the guide. */
    @Test
    public void youtubeGuideMenu() {
        YTDownloadGuideActivity guide = Robolectric.buildActivity(YTDownloadGuideActivity.class).setup().get();
        // Menu items go straight to onOptionsItemSelected as RoboMenuItem objects, without
        // inflating the menu.
        guide.onOptionsItemSelected(new RoboMenuItem(R.id.helpItem));
        assertEquals(HowPlayYTActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(guide.isFinishing());
    }

    /**
     * Registers pkg as installed and makes a MAIN/LAUNCHER intent for it resolve to an activity
     * named pkg + ".Main". After this, both a package lookup and a launch-intent lookup for pkg
     * succeed.
     */
    private static void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }
}
