/*
 * Robolectric tests for user lists, post grids, the story fragment and the IGTV fragment.
 * FollowersActivity and IgtvPostsActivity plug fixed data into the base list activities. The
 * static Source.users list is shared state: each test sets it before building its screen, and one
 * test adds to it to make the list reload. The fragments are hosted by host() with user id "42"
 * and fetch from a local Waits.Server, whose pages map gives JSON for each path once
 * RemoteConfig's base_url points at it. The lists fill after setup returns, so each check first
 * waits with Waits.until for the expected item count.
 */
package com.torlabex.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.Waits;
import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.torlabex.download.engine.parse.ins.model.User;
import com.torlabex.download.engine.parse.ins.model.Users;
import com.torlabex.instagram.db.InsDBHelper;
import com.torlabex.instagram.ui.IGTVFragment;
import com.torlabex.instagram.ui.InsBasePostsActivity;
import com.torlabex.instagram.ui.InsBaseUserActivity;
import com.torlabex.instagram.ui.InsHelperActivity;
import com.torlabex.instagram.ui.SearchUserActivity;
import com.torlabex.instagram.ui.StoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activity.StoryActivity;
import activity.UserProfileActivity;
import config.RemoteConfig;
import insadapter.PostsAdapter;
import insdata.UserDataSource;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /** A user list screen as the app's lists make them: per-day groups from a data source. */
    public static class FollowersActivity extends InsBaseUserActivity {
        @Override
        protected String getScreenTitle() {
            return "Followers";
        }

        @Override
        protected UserDataSource getDataSource() {
            return new Source();
        }

        @Override
        protected boolean shouldGroupByDate() {
            return true;
        }
    }

    static class Source implements UserDataSource {
        /**
         * Static, so every Source instance and every test share it. loadUsers returns a copy, so a
         * user added here appears only on the next load.
         */
        static List<Users> users = new ArrayList<>();

        @Override
        public List<Users> loadUsers(Context context, String userId) {
            return new ArrayList<>(users);
        }
    }

    /**
     * A posts screen that always shows the same two posts, "a" and "b", as IGTV items, with no
     * network.
     */
    public static class IgtvPostsActivity extends InsBasePostsActivity {
        @Override
        protected String getScreenTitle() {
            return "IGTV";
        }

        @Override
        protected PostsAdapter.PostType getPostType() {
            return PostsAdapter.PostType.IGTV;
        }

        @Override
        protected List<InsItemWrapper> loadPosts(String userId) {
            return Arrays.asList(post("a"), post("b"));
        }
    }

    /**
     * The full name is the username in upper case, so the profile check can tell the two apart
     * ("alice" in the list, "ALICE" on the profile). The time argument becomes changedTime, which
     * decides the day group the user falls in.
     */
    private static Users user(String pk, String name, long time) {
        Users u = new Users();
        u.pk = pk;
        u.username = name;
        u.full_name = name.toUpperCase();
        u.changedTime = time;
        return u;
    }

    /**
     * Each post gets one default MediaItem in its media list.
     */
    private static InsItemWrapper post(String id) {
        InsItemWrapper item = new InsItemWrapper();
        item.id = id;
        item.mediaItemList.add(new InsItemWrapper.MediaItem());
        return item;
    }

    /**
     * Measures and lays out the list at an exact 1080×1920 so the RecyclerView binds view holders.
     * Without this, findViewHolderForAdapterPosition has no holder to return and .itemView throws.
     * The position must fall inside the laid-out area.
     */
    private static View child(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Users changed on two days make two groups; follow, open and search work on the rows. */
    @Test
    public void userListGroupsByDayFollowsOpensAndSearches() {
        long today = System.currentTimeMillis();
        // Alice and Bob are in today's group and Carol is two days back. That makes two day
        // headers and three rows, five items in all.
        Source.users = new ArrayList<>(Arrays.asList(user("1", "alice", today), user("2", "bob", today), user("3", "carol", today - 2 * DAY)));
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // two headers and three rows
        Waits.until(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        View header = child(list, 0);
        // The first header's title is today's date as formatted by ContentLoader.format.
        assertEquals(com.dalmelia.lib.uitls.ContentLoader.format(today), ((TextView) header.findViewById(R.id.title)).getText().toString());
        View alice = child(list, 1);
        assertEquals("alice", ((TextView) alice.findViewById(R.id.username)).getText().toString());

        alice.findViewById(R.id.followButton).performClick();
        // Following records the user's pk ("1") in the database and marks the button as selected.
        assertTrue(InsDBHelper.exists("1"));
        assertTrue(alice.findViewById(R.id.followButton).isSelected());
        // the change reloads the list
        Source.users.add(user("4", "dave", today - 2 * DAY));
        // Dave joins Carol's day, so it stays two headers but now four rows, six items in all.
        Waits.until(() -> list.getAdapter().getItemCount() == 6);

        // Position 1 is still Alice after the reload, because today's group comes first. The
        // layout is redone in child() before the tap.
        child(list, 1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
        assertEquals("ALICE", ((TextView) screen.findViewById(R.id.fullNameTV)).getText().toString());

        // The search menu item starts the search screen, which is then built from the recorded
        // intent.
        shadowOf(activity).clickMenuItem(R.id.search_user);
        Intent search = shadowOf(activity).getNextStartedActivity();
        SearchUserActivity searchScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup().get();
        RecyclerView found = searchScreen.findViewById(R.id.recyclerView);
        ((EditText) searchScreen.findViewById(R.id.inputET)).setText("CAR");
        // one (hidden) header and the match
        Waits.until(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("carol", ((TextView) child(found, 1).findViewById(R.id.username)).getText().toString());
        // Clearing the query empties the results straight away, with no wait needed.
        searchScreen.findViewById(R.id.deleteView).performClick();
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void emptyUserListLeadsToTheHelp() {
        // An empty source makes the screen show the help entry (try_now). The test waits for that
        // view because it appears only after loading.
        Source.users = new ArrayList<>();
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class).setup().get();
        Waits.until(() -> activity.findViewById(R.id.try_now) != null);
        activity.findViewById(R.id.try_now).performClick();
        assertEquals(InsHelperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The posts grid shows the loaded posts; a tap opens that item. */
    @Test
    public void postsGridOpensTheTappedPost() {
        IgtvPostsActivity activity = Robolectric.buildActivity(IgtvPostsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        Waits.until(() -> grid.getAdapter().getItemCount() == 2);
        child(grid, 1).findViewById(R.id.poster).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class, open).setup().get();
        // The tap was on the second of two posts, so the story screen shows a 1-based position out
        // of the total: "2/2".
        assertEquals("2/2", ((TextView) story.findViewById(R.id.positionTV)).getText().toString());
    }

    /**
     * Sets the "user" argument (user id "42", the same id as in the server paths) before attaching
     * the fragment. commitNow attaches it at once, so getView() is non-null when this returns.
     */
    private static InsHelperActivity host(Fragment fragment) {
        User user = new User();
        user.userId = "42";
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        fragment.setArguments(args);
        InsHelperActivity host = Robolectric.buildActivity(InsHelperActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Stories fill the grid and the highlights tray goes above them. */
    @Test
    public void storiesShowWithTheHighlightsTray() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            // Two stories, the first marked as video, and one highlight in the tray. The grid then
            // has 3 items: the tray row at position 0 and the two stories after it.
            server.pages.put("/api/v1/feed/user/42/story/", "{\"items\":[{\"id\":\"s1\",\"mediaItemList\":[{\"video\":true}]},{\"id\":\"s2\",\"mediaItemList\":[{}]}]}");
            server.pages.put("/api/v1/highlights/42/highlights_tray/", "{\"tray\":[{\"id\":\"h1\",\"title\":\"Trip\"}]}");
            // Points the fragments' requests at the local server. After the try block closes the
            // server, later requests to this address fail.
            RemoteConfig.put(null, "http", "base_url", server.url(""));
            StoryFragment fragment = new StoryFragment();
            host(fragment);
            RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
            Waits.until(() -> grid.getAdapter().getItemCount() == 3);
            RecyclerView tray = child(grid, 0).findViewById(R.id.recyclerView);
            assertEquals(1, tray.getAdapter().getItemCount());
            // Only the video story shows its type icon.
            assertEquals(View.VISIBLE, child(grid, 1).findViewById(R.id.typeIcon).getVisibility());
            assertEquals(View.GONE, child(grid, 2).findViewById(R.id.typeIcon).getVisibility());
        }
    }

    /** IGTV items fill the grid; a failed request says so and stops the progress. */
    @Test
    public void igtvLoadsAndReportsFailure() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            RemoteConfig.put(null, "http", "base_url", server.url(""));
            // No page is registered yet, so the request fails. The fragment hides its progress
            // view and shows the load_failed toast.
            IGTVFragment failing = new IGTVFragment();
            host(failing);
            View progress = failing.getView().findViewById(R.id.progress);
            Waits.until(() -> progress.getVisibility() == View.GONE);
            assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());

            // Once the channel page exists, a new fragment loads its one item. The toast count
            // stays at 1, so a successful load adds no toast.
            server.pages.put("/api/v1/igtv/channel/", "{\"items\":[{\"id\":\"v1\",\"mediaItemList\":[{\"video\":true}]}]}");
            IGTVFragment fragment = new IGTVFragment();
            host(fragment);
            RecyclerView grid = fragment.getView().findViewById(R.id.recyclerView);
            Waits.until(() -> grid.getAdapter().getItemCount() == 1);
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }
}
