/*
 * Covers the music section's entry points and first-run flows: the home screen tile, the tab
 * picked by an intent's index extra, the delayed player guide, and the home-screen icon offer from
 * the fourth visit. It also covers the launcher entry's shortcut, the three-page guide, the
 * library tab's analysis banner and menu, and the trending screen and tab. Screens are started
 * through Robolectric, and their outgoing intents are drained from the application's shadow with
 * started(). A local server answers the tab pages' requests. reset() closes that server, turns VIP
 * off and removes the preference keys these flows write, so each test starts from a first visit.
 */
package com.torlabex.whatsapp.emoji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalmelia.biz.combine.member.VipManager;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.ui.DownloadMusicGuideActivity;
import com.galvalia.music.base.ui.IdentifyActivity;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.galvalia.music.base.ui.TrendingTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.music.ui.AnalyzingMediaActivity;
import com.torlabex.music.ui.ImportPlaylistActivity;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.whatsapp.emoji.ui.dialog.AddMusicShortcutDialog;
import com.torlabex.whatsapp.emoji.ui.dialog.RemoveMusicShortcutDialog;
import com.torlabex.whatsapp.sticker.ui.dialog.HowPlayYTDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import config.RemoteConfig;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MusicSectionTest {
    /**
     * Opened before each test and closed in reset().
     */
    private LocalServer server;
    private Application app;

    /** The tab pages ask their servers for data: this machine answers. */
    @Before
    public void setUp() throws Exception {
        // Reuses WaScreensTest's click setup before each test.
        new WaScreensTest().enableClicks();
        server = new LocalServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void reset() {
        server.close();
        VipManager.setVip(false);
        // Each listed key is removed together with the entry count key, so the guides, the
        // shortcut offer and the fourth-visit count all start over in the next test.
        for (String key : new String[]{"key_music_shortcut_created", "key_show_music_add_shortcut", "key_show_first_yt_player_guide_1", "key_show_music_guide"}) {
            PrefsHelper.getPrefs().edit().remove(key).remove("key_enter_music_main_activity_count").commit();
        }
    }

    /** The screens started since the last call, by class name (or action). */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // Drains the queue of started intents: explicit intents give their class name and implicit
        // ones, such as the music section's action, give their action. Because each call empties
        // the queue, tests also call it just to discard earlier starts.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return names;
    }

    private int launchState() {
        // The enabled state of the MusicLaunchActivity component, which the offer and removal
        // dialogs switch on and off.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, MusicLaunchActivity.class));
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper lets work posted by the click run before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theLauncherOpensTheMusicSectionWhoseIndexExtraPicksATab() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen starts the music section by action, not by class.
        click(home.findViewById(R.id.musicView));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mp4mp3.action.music.MainActivity", intent.getAction());

        // index 2 selects the Radio tab, and showAnalyzing makes the section start the analyzing
        // screen first.
        MusicMainActivity music = (MusicMainActivity) WaScreensTest.startByAction(intent.putExtra("index", 2).putExtra("showAnalyzing", true));
        ShadowLooper.idleMainLooper();
        assertEquals(AnalyzingMediaActivity.class.getName(), started().get(0));
        TabLayout tabs = music.findViewById(R.id.music_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Radio", tabs.getTabAt(2).getText().toString());
        assertEquals(2, tabs.getSelectedTabPosition());
        // The library page of the first tab holds its five pages.
        Fragment library = music.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MusicTabFragment).findFirst().get();
        assertEquals(5, library.getView().<TabLayout>findViewById(R.id.tab_layout).getTabCount());

        // A later intent switches the tab of the open screen.
        music.onNewIntent(new Intent().putExtra("index", 3));
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getSelectedTabPosition());
        // An intent with no index leaves the current tab selected.
        music.onNewIntent(new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void thePlayerGuideShowsAfterTheStartUntilItIsConfirmed() {
        Robolectric.buildActivity(MusicMainActivity.class).setup();
        // At one second the guide is not yet shown, but by 1.6 seconds it is, so it falls due
        // between those two points.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof HowPlayYTDialog && guide.isShowing());
        // Confirming dismisses the guide, and a second section opened afterwards shows no guide
        // within two seconds.
        click(guide.findViewById(R.id.actionBtn));
        assertFalse(guide.isShowing());

        ShadowDialog.reset();
        Robolectric.buildActivity(MusicMainActivity.class).setup();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMusicSectionClosedBeforeThePlayerGuideIsDueShowsNone() {
        // The section is destroyed at once, and after two seconds of looper time no guide has been
        // shown.
        Robolectric.buildActivity(MusicMainActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fromTheFourthVisitTheMusicIconIsOfferedAndItCanBeAddedAndRemoved() {
        // Each visit creates and destroys the section, with started() drained beforehand so only
        // that visit's starts are checked; only the fourth visit starts the offer screen.
        for (int visit = 1; visit <= 4; visit++) {
            started();
            Robolectric.buildActivity(MusicMainActivity.class).setup().pause().stop().destroy();
            assertEquals(visit == 4, started().contains(AddMusicHomeScreenActivity.class.getName()));
        }

        Activity offer = Robolectric.buildActivity(AddMusicHomeScreenActivity.class).setup().get();
        // The offer's dialog appears after 100 ms of looper time; its action enables the launch
        // component, shows the added toast and finishes the screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddMusicShortcutDialog);
        click(dialog.findViewById(R.id.actionBtn));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launchState());
        assertEquals(app.getString(R.string.tip_added), ShadowToast.getTextOfLatestToast());
        assertTrue(offer.isFinishing());

        // With the icon on (or the offer once made), later visits offer nothing.
        started();
        Robolectric.buildActivity(MusicMainActivity.class).setup().pause().stop().destroy();
        assertFalse(started().contains(AddMusicHomeScreenActivity.class.getName()));

        // The removal screen mirrors the offer: its dialog disables the launch component, shows
        // the deleted toast and finishes.
        Activity removal = Robolectric.buildActivity(RemoveMusicHomeScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoveMusicShortcutDialog);
        click(dialog.findViewById(R.id.actionBtn));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launchState());
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(removal.isFinishing());
    }

    @Test
    public void theHomeScreenEntryPinsItsShortcutOnceThenOpensTheMusicSection() {
        // On the first launch the entry pins exactly one shortcut and finishes without opening the
        // section.
        ActivityController<MusicLaunchActivity> first = Robolectric.buildActivity(MusicLaunchActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(first.get().isFinishing());
        assertEquals(1, first.get().getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().size());
        assertFalse(started().contains(MusicMainActivity.class.getName()));

        // A second launch opens the music section and finishes.
        MusicLaunchActivity second = Robolectric.buildActivity(MusicLaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(second.isFinishing());
        assertTrue(started().contains(MusicMainActivity.class.getName()));

        // Without the music library, the entry opens nothing.
        RemoteConfig.put(app, "app_config", "music_library_support", "false");
        MusicLaunchActivity blocked = Robolectric.buildActivity(MusicLaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(blocked.isFinishing());
        assertTrue(started().isEmpty());
    }

    @Test
    public void theGuideStepsThroughThreePagesIntoTheMusicSection() {
        MusicGuideActivity guide = Robolectric.buildActivity(MusicGuideActivity.class).setup().get();
        TextView action = guide.findViewById(R.id.actionBtn);
        // Two taps reach the last page, whose button reads get started; the guide flag stays set
        // until the final tap.
        click(action);
        click(action);
        assertEquals(app.getString(R.string.get_started), action.getText().toString());
        assertTrue(PrefsHelper.getBoolean("key_show_music_guide", true));
        click(action);
        assertEquals(MusicMainActivity.class.getName(), started().get(0));
        assertTrue(guide.isFinishing());
        // The third tap starts the section, finishes the guide and sets key_show_music_guide to
        // false.
        assertFalse(PrefsHelper.getBoolean("key_show_music_guide", true));
    }

    @Test
    public void theLibraryTabShowsAnalysisProgressAndItsMenuOpensItsScreens() {
        MusicTabFragment library = TabPagesTest.host(new MusicTabFragment());
        View banner = library.getView().findViewById(R.id.analysisVG);
        // Analysis progress arrives as a broadcast carrying remainCount: a count of 6 shows the
        // banner with its number, and the following count of 5 hides it.
        app.sendBroadcast(new Intent("com.torlabex.action.analyze.item.completed").putExtra("remainCount", 6));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(library.<TextView>getView().<TextView>findViewById(R.id.analysisTV).getText().toString().contains("6"));
        app.sendBroadcast(new Intent("com.torlabex.action.analyze.item.completed").putExtra("remainCount", 5));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());

        // menuOpens reports the screen a toolbar item starts, and import, identify and search each
        // open their own screen.
        assertEquals(ImportPlaylistActivity.class.getName(), TabPagesTest.menuOpens(library, R.id.action_import));
        assertEquals(IdentifyActivity.class.getName(), TabPagesTest.menuOpens(library, R.id.action_identify));
        assertEquals(LibMediaSearchActivity.class.getName(), TabPagesTest.menuOpens(library, R.id.action_search));

        // Without the music library only the settings open.
        RemoteConfig.put(app, "app_config", "music_library_support", "false");
        started();
        // With the library flag off, import and search are triggered directly on the toolbar menu
        // and start nothing, while settings still opens.
        Menu menu = library.getView().<Toolbar>findViewById(R.id.tab_toolbar).getMenu();
        menu.performIdentifierAction(R.id.action_import, 0);
        menu.performIdentifierAction(R.id.action_search, 0);
        assertTrue(started().isEmpty());
        assertEquals(MusicSettingActivity.class.getName(), TabPagesTest.menuOpens(library, R.id.action_setting));
    }

    @Test
    public void anAnalysisUpdateWhileTheLibraryTabIsOnTheBackStackIsIgnored() {
        ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        MusicTabFragment library = new MusicTabFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        // Replacing the tab with a back-stack entry destroys its view but keeps the fragment, and
        // the broadcast arrives in that state; the test has no assertion and passes as long as
        // handling it throws nothing.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent("com.torlabex.action.analyze.item.completed").putExtra("remainCount", 6));
        ShadowLooper.idleMainLooper();
        host.destroy();
    }

    @Test
    public void trendingShowsItsPageAndOffersTheDownloadGuideToUnpaidUsersOnly() throws Exception {
        MusicTrendingActivity trending = Robolectric.buildActivity(MusicTrendingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<Fragment> pages = trending.getSupportFragmentManager().getFragments();
        // The trending screen hosts exactly one page, a TrendingTabFragment.
        assertTrue(pages.size() == 1 && pages.get(0) instanceof TrendingTabFragment);
        Menu menu = trending.<Toolbar>findViewById(R.id.musicToolbar).getMenu();
        // For a non-VIP user the download item is shown and opens the download guide; once VIP is
        // on, a new trending screen hides the item.
        assertTrue(menu.findItem(R.id.action_download).isVisible());
        menu.performIdentifierAction(R.id.action_download, 0);
        assertEquals(DownloadMusicGuideActivity.class.getName(), shadowOf(trending).getNextStartedActivity().getComponent().getClassName());

        VipManager.setVip(true);
        trending = Robolectric.buildActivity(MusicTrendingActivity.class).setup().get();
        assertFalse(trending.<Toolbar>findViewById(R.id.musicToolbar).getMenu().findItem(R.id.action_download).isVisible());
    }

    /** The Trending tab, on its first open, shows the categories that the server gives after Home. */
    @Test
    public void theTrendingTabShowsTheServersCategoriesOnFirstOpen() throws Exception {
        // The server offers two categories and no next page.
        server.answer("/v1/browse/categories", "{\"categories\":{\"items\":[{\"id\":\"pop\",\"name\":\"Pop\"},"
                + "{\"id\":\"rock\",\"name\":\"Rock\"}],\"next\":null}}");
        MusicMainActivity music = (MusicMainActivity) WaScreensTest.startByAction(
                new Intent("com.mp4mp3.action.music.MainActivity").putExtra("index", 1));
        ShadowLooper.idleMainLooper();
        Fragment trending = music.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrendingTabFragment).findFirst().get();
        androidx.recyclerview.widget.RecyclerView list = trending.getView().findViewById(R.id.recyclerView);
        // The list holds three items for the two categories, and the first request asks for offset
        // 0 with limit 20.
        LocalServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(server.requests.contains("/v1/browse/categories?offset=0&limit=20"));
    }
}
