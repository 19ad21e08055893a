/*
 * Checks the channel screens under Robolectric. Each screen is built from an intent that carries
 * the same YTChannel and is fed a stubbed JSON page by a local YTTestServer. The detail screen
 * turns a header renderer and two shelf renderers into header text and two tabs, and opens the
 * about screen from the name. The about screen maps an aboutChannelViewModel onto its text views
 * and link list. The data screen shows a page of videos as a single list. Each server closes when
 * its try block ends.
 */
package com.galvalia.app.youtube.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.text;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YTChannelScreensTest {
    /**
     * Both browseId and channelId are "UCx", which matches the fragment the detail stub is keyed
     * on and the header's channelId.
     */
    private static YTChannel channel() {
        YTChannel channel = new YTChannel();
        channel.browseId = "UCx";
        channel.channelId = "UCx";
        channel.title = "Chan X";
        return channel;
    }

    @Test
    public void channelPageShowsItsHeaderAndSectionsAndOpensItsAbout() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The stub is keyed on the "browseId":"UCx" fragment. The header supplies the
            // subscriber text. The contents hold two shelves, Uploads with one grid video and
            // Lists with one grid playlist, and these become the two tabs checked below.
            server.json("/", "\"browseId\":\"UCx\"", "{\"header\":{\"c4TabbedHeaderRenderer\":{\"channelId\":\"UCx\",\"title\":\"Chan X\","
                    + "\"subscriberCountText\":" + text("3 subscribers") + "}},\"contents\":["
                    + "{\"shelfRenderer\":{\"title\":" + text("Uploads") + ",\"content\":" + page(null, video("gridVideoRenderer", "u1", "Up", "Chan X")) + "}},"
                    + "{\"shelfRenderer\":{\"title\":" + text("Lists") + ",\"content\":{\"items\":[{\"gridPlaylistRenderer\":{\"playlistId\":\"PLa\",\"title\":" + text("List A") + "}}]}}}]}");
            // The detail and about screens take the channel under "channel"; the data screen test
            // passes it under "ytChannel".
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTChannelDetailActivity.class).putExtra("channel", channel());
            YTChannelDetailActivity activity = Robolectric.buildActivity(YTChannelDetailActivity.class, intent).setup().get();
            // Tabs appear only after the page has been parsed, so the test waits for both shelves.
            waitFor(() -> activity.tabs.size() == 2);
            assertEquals("3 subscribers", ((TextView) activity.detailView.findViewById(R.id.info_view)).getText().toString());
            assertEquals(2, activity.tabLayout.getTabCount());
            // Tab titles follow the shelf titles in page order, so index 1 is the second shelf,
            // "Lists".
            assertEquals("Lists", activity.tabLayout.getTabAt(1).getText().toString());

            // Tapping the channel name must start the about screen.
            activity.detailView.findViewById(R.id.name_view).performClick();
            Intent about = shadowOf(activity).getNextStartedActivity();
            assertEquals(YTChannelAboutActivity.class.getName(), about.getComponent().getClassName());
        }
    }

    @Test
    public void aboutScreenShowsTheChannelsCountsAndLinks() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The counts arrive as plain strings, while joinedDateText and the link arrive wrapped
            // in a "content" object. The assertions show both shapes end up as text.
            server.json("/", "", "{\"aboutChannelViewModel\":{\"description\":\"All about X\",\"subscriberCountText\":\"3 subscribers\","
                    + "\"viewCountText\":\"90 views\",\"videoCountText\":\"7 videos\",\"joinedDateText\":{\"content\":\"Joined 2020\"},"
                    + "\"links\":[{\"channelExternalLinkViewModel\":{\"link\":{\"content\":\"example.org\"}}}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTChannelAboutActivity.class).putExtra("channel", channel());
            YTChannelAboutActivity activity = Robolectric.buildActivity(YTChannelAboutActivity.class, intent).setup().get();
            // The links adapter is set only once the page is parsed, so its presence marks loading
            // as done.
            waitFor(() -> activity.linksRecyclerView.getAdapter() != null);
            assertEquals("All about X", activity.descriptionView.getText().toString());
            assertEquals("7 videos", activity.videoCountView.getText().toString());
            assertEquals("Joined 2020", activity.joinedDateView.getText().toString());
            // One channelExternalLinkViewModel gives one link row.
            assertEquals(1, activity.linksRecyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void dataScreenListsTheChannelsVideos() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // Two grid videos, d1 and d2, make up the whole page.
            server.json("/", "", page(null, video("gridVideoRenderer", "d1", "One", "Chan X"), video("gridVideoRenderer", "d2", "Two", "Chan X")));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTChannelDataActivity.class).putExtra("ytChannel", channel());
            YTChannelDataActivity activity = Robolectric.buildActivity(YTChannelDataActivity.class, intent).setup().get();
            // The list is added to contentContainer after loading. Exactly one child means one
            // list was added, and it holds both videos.
            waitFor(() -> activity.contentContainer.getChildCount() == 1);
            assertEquals(2, ((RecyclerView) activity.contentContainer.getChildAt(0)).getAdapter().getItemCount());
            // Once content is shown, the status view must be gone.
            assertEquals(View.GONE, activity.statusView.getVisibility());
        }
    }
}
