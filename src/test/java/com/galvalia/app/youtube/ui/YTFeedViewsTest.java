/*
 * Tests feed views by building them directly on a bare host Activity, clicking their controls and
 * reading the intents Robolectric records as started. Reel views send a YTReelAnchor to the reel
 * web page. The feature card sends a MusicItemInfo built from its YTItem. The search filter view
 * reports the params of tapped tags through its listener. No server is used: the checks are on
 * views, recorded intents and listener calls.
 */
package com.galvalia.app.youtube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.galvalia.app.youtube.api.model.YTSearchGroupFilter;
import com.galvalia.app.youtube.ui.view.YTFeatureVideoView;
import com.galvalia.app.youtube.ui.view.YTRecommendChannelView;
import com.galvalia.app.youtube.ui.view.YTReelGroupView;
import com.galvalia.app.youtube.ui.view.YTSearchGroupFilterView;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YTFeedViewsTest {
    @Test
    public void feedViewsOpenShortsAndVideos() {
        // A plain Activity is enough as a host, because the views start screens through its
        // context and shadowOf(host) records them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YTRecommendChannelView channels = new YTRecommendChannelView(host);
        channels.findViewById(R.id.shorts_iv).performClick();
        assertEquals(YTReelWebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        YTReelGroupView reels = new YTReelGroupView(host);
        YTReelAnchor anchor = new YTReelAnchor();
        anchor.videoId = "r1";
        // The anchor list has to be set before View all is clicked. With one anchor, the intent
        // carries "r1" under "anchor".
        reels.updateData(Arrays.asList(anchor));
        reels.findViewById(R.id.view_all_tv).performClick();
        Intent reel = shadowOf(host).getNextStartedActivity();
        assertEquals("r1", ((YTReelAnchor) reel.getSerializableExtra("anchor")).videoId);

        // the shorts page's address is hidden and empty in this version
        YTReelWebViewActivity page = Robolectric.buildActivity(YTReelWebViewActivity.class, reel).setup().get();
        assertEquals("", shadowOf(page.webView).getLastLoadedUrl());
        page.backButton.performClick();
        assertTrue(page.isFinishing());

        YTFeatureVideoView card = new YTFeatureVideoView(host);
        YTItem item = new YTItem();
        item.videoId = "f1";
        item.title = "Feature";
        // The card's click builds a MusicItemInfo from the item, so ytVideoId comes out as the
        // item's videoId "f1".
        card.updateData(item);
        card.performClick();
        assertEquals("f1", ((MusicItemInfo) shadowOf(host).getNextStartedActivity().getSerializableExtra("musicInfo")).ytVideoId);
    }

    /** "View all" before any reels arrive opens nothing. */
    @Test
    public void viewAllWithoutReelsOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // updateData is never called, so the reel list is empty; the click must neither start a
        // screen nor throw.
        new YTReelGroupView(host).findViewById(R.id.view_all_tv).performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void searchFilterTagsReportTheirParamsUnlessDisabled() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YTSearchGroupFilterView view = new YTSearchGroupFilterView(host);
        // A real size lets the flow layout create and place its tag children before they are
        // clicked.
        host.setContentView(view, new ViewGroup.LayoutParams(1080, 400));
        YTSearchGroupFilter group = new YTSearchGroupFilter();
        group.name = "Upload date";
        for (String name : new String[]{"Today", "This week"}) {
            YTSearchGroupFilter.YTSearchFilterItem filter = new YTSearchGroupFilter.YTSearchFilterItem();
            filter.name = name;
            filter.params = "p-" + name;
            group.items.add(filter);
        }
        // The second tag is disabled and the first is preselected, so the view has to render a
        // selection and refuse a click.
        group.items.get(1).isDisabled = true;
        group.items.get(0).isSelected = true;
        List<String> picked = new ArrayList<>();
        // Each params string the view reports is appended to picked.
        view.setOnSearchFilterListener(picked::add);
        view.update(group);
        TagFlowLayout tags = view.findViewById(R.id.tag_flow_layout);
        assertTrue(tags.getChildAt(0).isSelected());
        // A click on the disabled "This week" tag must report nothing.
        tags.getChildAt(1).performClick();
        assertTrue(picked.isEmpty());
        // Clicking the enabled tag reports its params, "p-Today".
        tags.getChildAt(0).performClick();
        assertEquals(Arrays.asList("p-Today"), picked);
        // The selected list is empty afterwards, so the click that reported "Today" also cleared
        // its preset selection.
        assertNull(tags.getSelectedList().isEmpty() ? null : "selection toggled off");
    }
}
