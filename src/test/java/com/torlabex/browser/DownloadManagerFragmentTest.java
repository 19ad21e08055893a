/*
 * Seeds the download database with two items: one whose URL the test server serves and one it does
 * not. DownloadEngine runs them until they reach progress 100 and STATUS_FAILED.
 * DownloadManagerFragment is then hosted in a bare FragmentActivity, and the test checks the order
 * of its rows, their state labels and which banner views show.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.DownloadManagerFragment;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.MediaFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DownloadDao;
import engine.DownloadEngine;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerFragmentTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /**
     * Builds an unsaved item with a title and a media format holding the URL and the mp4
     * extension; other fields keep DownloadItem's defaults.
     */
    private static DownloadItem item(String title, String url) {
        DownloadItem item = new DownloadItem();
        item.title = title;
        item.downloadMediaFormat = new MediaFormat();
        item.downloadMediaFormat.url = url;
        item.downloadMediaFormat.ext = "mp4";
        return item;
    }

    /** A finished download and an unfinished one: the list shows the unfinished one first. */
    @Test
    public void listsDownloadsUnfinishedFirst() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            server.pages.put("/v.mp4", "video bytes");
            DownloadItem done = item("Clip one", server.url("/v.mp4"));
            DownloadDao.insert(RuntimeEnvironment.getApplication(), done);
            // Started after the insert, so the engine updates the stored row that the following
            // wait reads at index 0.
            DownloadEngine.getInstance().startDownload(RuntimeEnvironment.getApplication(), done, null, true);
            Waits.until(() -> DownloadDao.queryAll(RuntimeEnvironment.getApplication()).get(0).downloadProgress == 100);
            // /missing.mp4 has no entry in the server's pages, so this download is expected to end
            // in STATUS_FAILED.
            DownloadItem broken = item("Clip two", server.url("/missing.mp4"));
            DownloadDao.insert(RuntimeEnvironment.getApplication(), broken);
            DownloadEngine.getInstance().startDownload(RuntimeEnvironment.getApplication(), broken, null, true);
            // The wait reads index 1 as the second item inserted.
            Waits.until(() -> DownloadDao.queryAll(RuntimeEnvironment.getApplication()).get(1).downloadStatus == DownloadEngine.STATUS_FAILED);
        }

        // A plain FragmentActivity hosts the fragment in android.R.id.content; commitNow attaches
        // it synchronously, so its views can be found right away.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DownloadManagerFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both the adapter count and the bound child count must reach 2, since items can be
        // counted before their rows are laid out.
        Waits.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The failed item comes first even though it was inserted second.
        assertEquals("Clip two", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals(activity.getString(R.string.download_failed), ((TextView) list.getChildAt(0).findViewById(R.id.stateTV)).getText().toString());
        assertEquals(activity.getString(R.string.download_done), ((TextView) list.getChildAt(1).findViewById(R.id.stateTV)).getText().toString());
        // overlay permission missing and the service on: the banner shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permissionView).getVisibility());
        // With two items, the empty-state view is not shown.
        assertTrue(activity.findViewById(R.id.noDataView).getVisibility() != View.VISIBLE);
    }
}
