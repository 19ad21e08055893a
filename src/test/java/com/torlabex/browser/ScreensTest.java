/*
 * Covers single-purpose screens. The intro and support guides keep seen flags in
 * SharePreferenceManager. The overlay permission screen forwards its url once the permission is
 * granted. The test also covers the copy screen, the single-page browser, and the download confirm
 * dialog's save-to-phone path. The asserts read showGuide as false for a guide marked seen, and
 * the flags carry across activities created within one test, so the order of steps matters.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserGuideActivity;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.OfflineSupportActivity;
import com.torlabex.browser.ui.SingleBrowserActivity;
import com.torlabex.browser.ui.YBLDownloadSupportActivity;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;
import com.torlabex.download.engine.model.WillDownloadItem;
import com.torlabex.fb.download.ui.CopyContentActivity;
import com.torlabex.fb.download.ui.DownloadManagerActivity;
import com.torlabex.fb.download.ui.FloatWindowPermissionActivity;
import com.torlabex.fb.download.ui.dialog.DownloadConfirmDlg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import database.DownloadDao;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /** The browser intro screens mark themselves seen and lead to the browser. */
    @Test
    public void introScreensLeadToBrowser() {
        BrowserGuideActivity guide = Robolectric.buildActivity(BrowserGuideActivity.class).setup().get();
        // Creating the browser intro alone marks it seen: showGuide already returns false before
        // any click.
        assertFalse(SharePreferenceManager.showGuide("key_show_browser_guide", true));
        guide.findViewById(R.id.next_button).performClick();
        assertEquals(BrowserMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SharePreferenceManager.markGuide("key_show_browser_guide", true);
        OfflineSupportActivity offline = Robolectric.buildActivity(OfflineSupportActivity.class).setup().get();
        // The later button only dismisses: the offline guide still reads as pending afterwards.
        offline.findViewById(R.id.later_button).performClick();
        assertTrue(SharePreferenceManager.showGuide("key_show_offline_support_guide", true));
        offline.findViewById(R.id.settings_button).performClick();
        assertEquals(BrowserMainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        // Only the settings button marks the offline guide seen, and the browser intro also reads
        // as seen at this point.
        assertFalse(SharePreferenceManager.showGuide("key_show_offline_support_guide", true));
        assertFalse(SharePreferenceManager.showGuide("key_show_browser_guide", true));

        YBLDownloadSupportActivity support = Robolectric.buildActivity(YBLDownloadSupportActivity.class).setup().get();
        // Like the browser intro, this support screen marks its guide seen on creation.
        assertFalse(SharePreferenceManager.showGuide("key_show_ytb_download_guide", true));
        support.findViewById(R.id.settings_button).performClick();
        // Its settings button only closes the screen.
        assertTrue(support.isFinishing());
    }

    /** Allowing the overlay opens the system page; once granted the page opens in the browser. */
    @Test
    public void overlayPermissionOpensPage() {
        // The controller is kept so the activity can be paused and resumed later, as it would be
        // on returning from system settings.
        ActivityController<FloatWindowPermissionActivity> controller = Robolectric.buildActivity(FloatWindowPermissionActivity.class,
                new Intent().putExtra("url", "http://video.test/v")).setup();
        FloatWindowPermissionActivity activity = controller.get();
        activity.findViewById(R.id.positive_btn).performClick();
        // With the overlay not yet granted, the click opens the system overlay settings action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Granting the overlay and then pausing and resuming mimics coming back from settings; the
        // grant is picked up on resume.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        // After the grant, the url extra is passed on to the next started activity, the result is
        // RESULT_OK and the screen finishes.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://video.test/v", browser.getStringExtra("url"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** The text screen shows its "title" and copies it. */
    @Test
    public void copiesContent() {
        CopyContentActivity activity = Robolectric.buildActivity(CopyContentActivity.class,
                new Intent().putExtra("title", "some caption")).setup().get();
        assertEquals("some caption", ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        // Copy puts the title text into the clipboard as the first item of the primary clip.
        activity.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("some caption", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The single page screen loads its "url"; without one it closes. */
    @Test
    public void singleBrowserLoadsUrl() {
        SingleBrowserActivity activity = Robolectric.buildActivity(SingleBrowserActivity.class,
                new Intent().putExtra("url", "http://page.test/p").putExtra("title", "Terms")).setup().get();
        // As in the browser, the page loads after a short delay, so 100 ms of looper time runs
        // first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView));
        assertEquals("http://page.test/p", web.getLastLoadedUrl());
        // The title extra becomes the activity title.
        assertEquals("Terms", activity.getTitle().toString());
        // Built with no url extra, the screen is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(SingleBrowserActivity.class).setup().get().isFinishing());
    }

    /** "Save to phone" downloads into the phone's Download folder and opens the download list. */
    @Test
    public void savesToPhone() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            server.pages.put("/a.mp4", "clip");
            DownloadItem item = new DownloadItem();
            item.title = "clip";
            item.downloadMediaFormat = new MediaFormat();
            item.downloadMediaFormat.url = server.url("/a.mp4");
            item.downloadMediaFormat.ext = "mp4";
            WillDownloadItem will = new WillDownloadItem();
            will.mustDownloadInfoList.add(item);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The dialog is shown over a bare Activity, with one item in mustDownloadInfoList.
            DownloadConfirmDlg dialog = new DownloadConfirmDlg(host, will);
            dialog.show();
            dialog.findViewById(R.id.saveToPhoneBtn).performClick();
            // Save to phone opens the download list right away, before the download completes.
            assertEquals(DownloadManagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // Waits for the single item's background download to reach progress 100.
            Waits.until(() -> DownloadDao.queryAll(host).get(0).downloadProgress == 100);
            File file = new File(DownloadDao.queryAll(host).get(0).getDownloadedFilePath());
            // The file lands in a directory named Download.
            assertEquals("Download", file.getParentFile().getName());
            // The file holds the 4 bytes of "clip".
            assertEquals(4, file.length());
        }
    }
}
