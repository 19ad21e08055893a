/*
 * Exercises the in-app browser against a local test server. A page is loaded from the launch
 * intent's url extra and then finishes loading, which records it in history. Its media are
 * reported either through the JavaScript bridge object registered as AEVideoObj or through the
 * WebView's download listener. Either path shows the media badge; the image list button then
 * starts the selection screen, whose download button and vault choice enqueue a download.
 * Completion is observed through DownloadDao until the first stored item reaches progress 100, and
 * the saved file is read back from disk.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.util.VideoObject;
import com.torlabex.fb.download.ui.DownloadSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import database.DownloadDao;
import history.HistoryItem;
import history.HistoryManager;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /** Opens a page, finds its picture through the page bridge, and downloads it into the vault. */
    @Test
    public void browsesPageAndDownloadsItsMedia() throws Exception {
        // The server lives only inside this block and is closed when it ends, so every download
        // must finish within it.
        try (Waits.Server server = new Waits.Server()) {
            server.pages.put("/page.html", "<html><img src='/pic.jpg'></html>");
            server.pages.put("/pic.jpg", "picture bytes");
            String page = server.url("/page.html");
            BrowserMainActivity activity = Robolectric.buildActivity(BrowserMainActivity.class,
                    new Intent().putExtra("url", page)).setup().get();
            // the page loads once the fragment's view exists (it retries every 50 ms until then)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            WebView webView = activity.findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(webView);
            // The shadow records the last loaded URL; page progress and media events are then
            // driven by hand through the shadow's clients.
            assertEquals(page, shadow.getLastLoadedUrl());
            assertEquals(page.substring(7), ((TextView) activity.findViewById(R.id.urlTV)).getText().toString());

            // the page finishes loading: it is recorded in the history
            shadow.getWebChromeClient().onProgressChanged(webView, 100);
            // Progress 100 is what records the visit; the test expects it at index 0 of the
            // TYPE_PAGE query.
            List<HistoryItem> visits = HistoryManager.query(activity, HistoryItem.TYPE_PAGE);
            assertEquals(page, visits.get(0).url);

            // the page script reports its picture: the media badge shows, and the media list has it
            ((VideoObject) shadow.getJavascriptInterface("AEVideoObj")).onMediaFound("image/jpeg", server.url("/pic.jpg"));
            // The badge is updated after the bridge call returns, hence the wait rather than a
            // direct assert.
            Waits.until(() -> activity.findViewById(R.id.mediaRedPointIV).getVisibility() == View.VISIBLE);
            activity.findViewById(R.id.imageListBtn).performClick();
            Intent select = shadowOf(activity).getNextStartedActivity();
            // The image list button starts the selection screen; its intent is replayed so the
            // found media reach that screen's list.
            assertEquals(DownloadSelectActivity.class.getName(), select.getComponent().getClassName());

            DownloadSelectActivity selectActivity = Robolectric.buildActivity(DownloadSelectActivity.class, select).setup().get();
            RecyclerView list = selectActivity.findViewById(R.id.recyclerView);
            // One media report gives one selectable row.
            assertEquals(1, list.getAdapter().getItemCount());
            selectActivity.findViewById(R.id.downloadBtn).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.saveToVaultBtn).performClick();
            // Choosing the vault closes the selection screen right away, before the download
            // finishes.
            assertTrue(selectActivity.isFinishing());
            // Both conditions are needed, because get(0) on a still-empty list would throw.
            Waits.until(() -> !DownloadDao.queryAll(activity).isEmpty()
                    && DownloadDao.queryAll(activity).get(0).downloadProgress == 100);
            DownloadItem saved = DownloadDao.queryAll(activity).get(0);
            // The file body equals the served text, so the bytes came from the server.
            assertEquals("picture bytes", new String(Files.readAllBytes(new File(saved.getDownloadedFilePath()).toPath())));
        }
    }

    /** A picture that a page's link downloads is saved under its own name. */
    @Test
    public void downloadedPictureKeepsItsName() throws Exception {
        // Only the picture is served, and /page.html is not; the media reach the screen through
        // the download listener alone.
        try (Waits.Server server = new Waits.Server()) {
            server.pages.put("/kea.jpg", "kea bytes");
            BrowserMainActivity activity = Robolectric.buildActivity(BrowserMainActivity.class,
                    new Intent().putExtra("url", server.url("/page.html"))).setup().get();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            WebView webView = activity.findViewById(R.id.webView);
            // a link on the page gives the picture as a download
            shadowOf(webView).getDownloadListener().onDownloadStart(server.url("/kea.jpg"), "", "", "image/jpeg", 9);
            // The download is reported with type image/jpeg and content length 9, the length of
            // "kea bytes", and it shows the badge like a bridge report.
            Waits.until(() -> activity.findViewById(R.id.mediaRedPointIV).getVisibility() == View.VISIBLE);
            activity.findViewById(R.id.imageListBtn).performClick();
            DownloadSelectActivity select = Robolectric.buildActivity(DownloadSelectActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            select.findViewById(R.id.downloadBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.saveToVaultBtn).performClick();
            Waits.until(() -> !DownloadDao.queryAll(activity).isEmpty()
                    && DownloadDao.queryAll(activity).get(0).downloadProgress == 100);
            // The content disposition passed is empty, yet the file takes the URL's last path
            // segment, kea.jpg, as its name.
            assertEquals("kea.jpg", new File(DownloadDao.queryAll(activity).get(0).getDownloadedFilePath()).getName());
        }
    }
}
