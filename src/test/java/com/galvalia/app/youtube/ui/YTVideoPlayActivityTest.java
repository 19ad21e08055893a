/*
 * Covers the video player screen under Robolectric. serve() stubs the player response, media,
 * comments and watch page on a YTTestServer and registers the media with ShadowMediaPlayer, and
 * open() launches the screen for vid1. The tests check playback through the MediaPlayer singleton,
 * the details and related list from the watch page, the header actions, reloading on a new intent,
 * and a forced download started by an implicit action. Default tests expect a hidden channel row,
 * blocked sharing and no details dialog; others set "fake_status" to "false" in RemoteConfig.
 * tearDown releases the player, clears YtVideoHelper's entry for vid1 and closes the server
 * serve() stored.
 */
package com.galvalia.app.youtube.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.playerResponse;
import static com.galvalia.app.youtube.YTTestServer.text;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.api.model.YTItem;
import com.dalmelia.lib.uitls.KeyValueStore;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.util.YtVideoHelper;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import config.RemoteConfig;
import unnamed.CommentDialog;
import unnamed.LikeStatusHelper;

@RunWith(RobolectricTestRunner.class)
public class YTVideoPlayActivityTest {
    /**
     * The primary info supplies the title, date and view count. The secondary info supplies
     * channel "Chan A", with browseId "UCa", and the description. The comment section carries the
     * continuation token "comments1". The secondary results hold two compact videos, vid2 and
     * vid3.
     */
    private static final String WATCH = "{\"contents\":{\"twoColumnWatchNextResults\":{\"results\":{\"results\":{\"contents\":["
            + "{\"videoPrimaryInfoRenderer\":{\"title\":" + text("First video") + ",\"dateText\":" + text("Jan 1, 2024")
            + ",\"viewCount\":{\"videoViewCountRenderer\":{\"viewCount\":" + text("1,000 views") + "}}}},"
            + "{\"videoSecondaryInfoRenderer\":{\"owner\":{\"videoOwnerRenderer\":{\"title\":{\"runs\":[{\"text\":\"Chan A\","
            + "\"navigationEndpoint\":{\"browseEndpoint\":{\"browseId\":\"UCa\"}}}]}}},\"description\":" + text("About it") + "}},"
            + "{\"itemSectionRenderer\":{\"sectionIdentifier\":\"comment-item-section\",\"contents\":[{\"continuationItemRenderer\":"
            + "{\"continuationEndpoint\":{\"continuationCommand\":{\"token\":\"comments1\"}}}}]}}]}},"
            + "\"secondaryResults\":{\"secondaryResults\":" + page(null, video("compactVideoRenderer", "vid2", "Second", "Chan B"),
            video("compactVideoRenderer", "vid3", "Third", "Chan C")) + "}}}}";
    /**
     * This is the answer to the "comments1" continuation: one comment thread, by Bob, with the
     * text "Nice".
     */
    private static final String COMMENTS = "{\"onResponseReceivedEndpoints\":[{\"continuationItems\":[{\"commentThreadRenderer\":"
            + "{\"comment\":{\"commentRenderer\":{\"authorText\":" + text("Bob") + ",\"contentText\":{\"runs\":[{\"text\":\"Nice\"}]}}}}}]}]}";

    /**
     * serve() sets this so tearDown can close the server; the tests never close the server
     * themselves.
     */
    private YTTestServer server;

    /** Serves vid1: its player response and media, its comments and its related videos. */
    private void serve(YTTestServer server) {
        // The server is stored before any stub is registered, so tearDown closes it even if a
        // later line in serve() throws.
        this.server = server;
        // /watch returns a player response pointing at /media/vid1.mp4. /media/ returns 4096 bytes
        // typed video/mp4. The comments stub is keyed on the continuation token, and the watch
        // page is keyed on videoId vid1.
        server.json("/watch", "", playerResponse("First video", server.base() + "/media/vid1.mp4"))
                .bytes("/media/", "video/mp4", new byte[4096])
                .json("/", "\"continuation\":\"comments1\"", COMMENTS)
                .json("/", "\"videoId\":\"vid1\"", WATCH);
        // Registering the media URL with a 5000 ms duration and zero preparation delay gives the
        // shadow player a known entry for that source, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/media/vid1.mp4"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private YTVideoPlayActivity open(YTTestServer server) throws Exception {
        serve(server);
        YTItem item = new YTItem();
        item.videoId = "vid1";
        item.title = "First video";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTVideoPlayActivity.class)
                .putExtra("musicInfo", item.convert2MusicItemInfo());
        ActivityController<YTVideoPlayActivity> controller = Robolectric.buildActivity(YTVideoPlayActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Releasing the shared player stops a later test from finding a track already playing.
        MediaPlayer.getInstance().release();
        YtVideoHelper.invalidate("vid1");
        // The server is null when a test never called serve().
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void playsTheVideoAndShowsItsDetailsAndRelatedVideos() throws Exception {
        YTVideoPlayActivity activity = open(new YTTestServer());
        // Playback starts after the player response is fetched asynchronously, so it is polled.
        waitFor(() -> MediaPlayer.getInstance().isPlaying());
        assertEquals("vid1", MediaPlayer.getInstance().getCurrentMusic().ytVideoId);
        // The two compact videos, vid2 and vid3, become the related items, with "Second" first.
        waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("Second", ((YTItem) activity.adapter.items.get(0)).title);
        TextView title = activity.detailTopView.findViewById(R.id.title_tv);
        TextView channel = activity.detailTopView.findViewById(R.id.channel_tv);
        assertEquals("First video", title.getText().toString());
        assertEquals("Chan A", channel.getText().toString());
        // in fake status the channel row stays hidden
        assertEquals(View.GONE, activity.detailTopView.findViewById(R.id.channel_vg).getVisibility());

        // a related video plays on the same screen
        activity.detailList.measure(1080, 1920);
        // Position 1 in detailList opens vid2 even though adapter.items.get(0) is vid2, so the
        // list holds one row before the related videos. Laying out the list creates that view
        // holder.
        activity.detailList.layout(0, 0, 1080, 1920);
        activity.detailList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A related video starts the same screen class with the new item's musicInfo.
        assertEquals(YTVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("vid2", ((MusicItemInfo) next.getSerializableExtra("musicInfo")).ytVideoId);
    }

    @Test
    public void outsideFakeModeTheChannelRowShows() throws Exception {
        // With fake status off, the channel row is shown.
        RemoteConfig.put(RuntimeEnvironment.getApplication(), "app_config", "fake_status", "false");
        YTVideoPlayActivity activity = open(new YTTestServer());
        assertEquals(View.VISIBLE, activity.detailTopView.findViewById(R.id.channel_vg).getVisibility());
    }

    /** A signed-in user subscribes from the details dialog while the video's page has not come. */
    @Test
    public void subscribeBeforeTheVideoPageArrivesKeepsTheDialog() throws Exception {
        // Fake status is off and a value is stored under "yt_account", which puts the screen in
        // the signed-in case this test needs.
        RemoteConfig.put(RuntimeEnvironment.getApplication(), "app_config", "fake_status", "false");
        KeyValueStore.getInstance().putString("yt_account", "{}");
        try {
            // Only vid1 is stubbed. The screen opens for vid4, so no video page has loaded when
            // subscribe is tapped.
            serve(new YTTestServer());
            YTItem item = new YTItem();
            item.videoId = "vid4";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTVideoPlayActivity.class)
                    .putExtra("musicInfo", item.convert2MusicItemInfo());
            YTVideoPlayActivity activity = Robolectric.buildActivity(YTVideoPlayActivity.class, intent).setup().get();
            activity.detailTopView.findViewById(R.id.info_vg).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.subscribe_tv).performClick();
            // Tapping subscribe with no page data must leave the details dialog open.
            assertTrue(dialog.isShowing());
        } finally {
            // The account entry is removed in finally, so later tests run signed out even if an
            // assertion fails.
            KeyValueStore.getInstance().remove("yt_account");
        }
    }

    @Test
    public void likeCommentsAndDownloadFromTheDetailHeader() throws Exception {
        YTVideoPlayActivity activity = open(new YTTestServer());
        waitFor(() -> activity.adapter.getItemCount() == 2);
        // The like state is checked against a MusicItemInfo built from the screen's current item.
        MusicItemInfo info = activity.currentItem.convert2MusicItemInfo();

        // Two taps on like must switch it on and then off again.
        activity.detailTopView.findViewById(R.id.like_iv).performClick();
        assertTrue(LikeStatusHelper.isLiked(activity, info));
        activity.detailTopView.findViewById(R.id.like_iv).performClick();
        assertFalse(LikeStatusHelper.isLiked(activity, info));

        // fake status blocks sharing and the details dialog
        activity.detailTopView.findViewById(R.id.share_vg).performClick();
        // In fake status, share shows the something_wrong_1 toast and does not share.
        assertEquals(activity.getString(R.string.something_wrong_1), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        activity.detailTopView.findViewById(R.id.info_vg).performClick();
        // A null latest dialog means the info tap opened no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        activity.detailTopView.findViewById(R.id.comment_vg).performClick();
        // The comment dialog loads through the "comments1" continuation, which yields one comment,
        // "Nice".
        CommentDialog comments = (CommentDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> comments.adapter.getItemCount() == 1);
        assertEquals("Nice", comments.adapter.items.get(0).content);
        // The comment dialog is dismissed before download is tapped.
        comments.dismiss();

        // download: the page's qualities are offered, the picked one is saved to the library
        activity.detailTopView.findViewById(R.id.download_vg).performClick();
        // The quality dialog appears only after the player response arrives, so it is polled.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog qualities = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(qualities).clickOnItem(0);
        // The download runs in the background. The row for vid1 must end up with a local file path
        // and be marked as a local file.
        waitFor(() -> !DownloadMusicQuery.queryMusicItems(activity, "yt_video_id=?", new String[]{"vid1"}).isEmpty());
        List<MusicItemInfo> rows = DownloadMusicQuery.queryMusicItems(activity, "yt_video_id=?", new String[]{"vid1"});
        assertNotNull(rows.get(0).localFilePath);
        assertTrue(rows.get(0).isLocalFile());
    }

    /** After the queue moved on to another video, reopening the screen for the first one loads it again. */
    @Test
    public void reopeningForTheFirstVideoAfterTheQueueMovedOnLoadsItAgain() throws Exception {
        YTVideoPlayActivity activity = open(new YTTestServer());
        YTItem second = new YTItem();
        second.videoId = "vid2";
        second.title = "Second";
        // The screen first moves on to vid2, so the later intent for vid1 no longer matches the
        // item being shown.
        activity.onPlayNext(second.convert2MusicItemInfo(), true);
        YTItem first = new YTItem();
        first.videoId = "vid1";
        // Calling onNewIntent with vid1 must point the loader back at vid1.
        activity.onNewIntent(new Intent(activity, YTVideoPlayActivity.class).putExtra("musicInfo", first.convert2MusicItemInfo()));
        assertEquals("vid1", activity.loader.item.videoId);
    }

    /** The engine installer asks for the download action with forceDownload: no choice, the download starts. */
    @Test
    public void forcedDownloadActionDownloadsWithoutTheChoice() throws Exception {
        serve(new YTTestServer());
        // This implicit intent carries the download action, the default category, a watch URL for
        // vid1 and forceDownload set to true.
        Intent intent = new Intent(BaseConstants.getDownloadAction()).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("url", "https://www.youtube.com/watch?v=vid1").putExtra("forceDownload", true);
        // The manifest must resolve this action to the player screen.
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(YTVideoPlayActivity.class.getName(), info.activityInfo.name);
        YTVideoPlayActivity activity = Robolectric.buildActivity(YTVideoPlayActivity.class, intent).setup().get();
        // The current item's videoId, "vid1", is taken from the v parameter of the watch URL.
        assertEquals("vid1", activity.currentItem.videoId);
        waitFor(() -> !DownloadMusicQuery.queryMusicItems(activity, "yt_video_id=?", new String[]{"vid1"}).isEmpty());
        // The download row appears with no quality dialog ever shown, so no choice was offered.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
