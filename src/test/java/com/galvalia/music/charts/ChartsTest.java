/*
 * Robolectric tests for the charts screens, each run against a LocalServer that answers chart JSON
 * for the country "us". setUp sets that country and tearDown resets it to "global". Chart bodies
 * are written with single quotes, which json() turns into double quotes. start builds an activity
 * from an intent retargeted to the given class, nextStarted idles the main looper before reading
 * the next started intent, and rows reads the list adapter's count. The tests walk the home
 * summary, the song, album, artist and genre charts, the weekly artist list and the country
 * picker, checking what each click starts and what it saves.
 */
package com.galvalia.music.charts;

import static com.galvalia.music.LocalServer.click;
import static com.galvalia.music.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.KeyValueStore;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.music.LocalServer;
import com.galvalia.music.base.api.IChartService;
import com.galvalia.music.base.ui.BatchSelectSongActivity;
import com.galvalia.music.base.ui.MusicSearchActivity;
import com.galvalia.music.base.ui.ThirdPlaylistSongsActivity;
import com.galvalia.music.base.ui.view.LibrarySongView;
import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.ui.ArtistChartActivity;
import com.galvalia.music.charts.ui.ChartsActivity;
import com.galvalia.music.charts.ui.ChartsAlbumsActivity;
import com.galvalia.music.charts.ui.ChartsGenreListActivity;
import com.galvalia.music.charts.ui.ChartsGenreSongsActivity;
import com.galvalia.music.charts.ui.ChartsSongsActivity;
import com.galvalia.music.charts.ui.CountrySelectActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.music.MusicTestSupport;
import com.torlabex.whatsapp.sticker.base.Framework;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import core.DataHolder;
import unnamed.ChartSettings;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Two tracks shared by the song and genre tests. The first has an empty ytVideoId and the
     * second has v2.
     */
    private static final String TRACKS = "{'chartDate':'2024-05-03','likeCount':1200,'items':["
            + "{'id':'t1','trackName':'Song A','artistName':'Singer A','ytVideoId':''},"
            + "{'id':'t2','trackName':'Song B','artistName':'Singer B','ytVideoId':'v2'}]}";
    /**
     * The first artist carries both a spotifyArtistId and an appleArtistId; the second carries
     * only a spotifyArtistId, which the id-mapping check relies on.
     */
    private static final String ARTISTS = "{'items':[{'spotifyArtistId':'s1','appleArtistId':'a1',"
            + "'artistName':'Top Singer','artworkUrl':'','updateTime':'2024-05-03'},"
            + "{'spotifyArtistId':'s2','artistName':'Second Singer'}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        ChartSettings.setCountry("us");
    }

    @After
    public void tearDown() {
        server.close();
        ChartSettings.setCountry("global");
    }

    private static String json(String s) {
        // Every single quote becomes a double quote, so chart data written this way cannot contain
        // an apostrophe.
        return s.replace('\'', '"');
    }

    private static TChartCategory category(String chartType) {
        TChartCategory category = new TChartCategory();
        category.chartType = chartType;
        category.local = "us";
        // isMusicVideo is true only for the "music_videos" chart type.
        category.isMusicVideo = "music_videos".equals(chartType);
        return category;
    }

    private <T extends Activity> T start(Class<T> clazz, Intent intent) {
        // setClass replaces the intent's component and changes the intent passed in, so an intent
        // captured from a click can be started as the named class.
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent.setClass(app, clazz));
        return controller.setup().get();
    }

    private Intent nextStarted() {
        // Idling runs main-thread work posted by a click before the started intent is read. When
        // nothing was started, the result is null, as the empty artist chart test expects.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static int rows(Activity activity) {
        // Every chart screen and the country picker use R.id.list_view for their list.
        RecyclerView list = activity.findViewById(R.id.list_view);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void chartsHomeShowsACardPerChartAndSeeAllOpensTheChart() {
        server.answer("/charts/summary/us.json", json("{'updateTime':'2024-05-03','items':["
                + "{'chartType':'track','items':[{'trackName':'Song A'}]},"
                + "{'chartType':'music_videos','items':[{'trackName':'Video A','ytVideoId':'v1'}]},"
                + "{'chartType':'album','items':[{'name':'Album A','id':'al1'}]},"
                + "{'chartType':'artist','items':[{'artistName':'Top Singer'}]},"
                + "{'chartType':'genre','items':[{'name':'Pop','genreId':'pop'}]}]}"));
        ((IChartService) Framework.getServiceByName("CHART")).jumpChartsMainActivity(app);
        Intent intent = nextStarted();
        ChartsActivity charts = start(ChartsActivity.class, intent);

        ViewGroup container = charts.findViewById(R.id.charts_container);
        // The summary holds five chart types, which become five cards in summary order: index 0 is
        // the track chart and index 4 is the genre chart.
        waitFor(() -> container.getChildCount() == 5);
        assertEquals(View.GONE, charts.loadingView.getVisibility());
        // The header shows the selected country's name, "United States" for us.
        assertEquals("United States", ((TextView) charts.headerView.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.GONE, charts.emptyView.getVisibility());

        click(container.getChildAt(0).findViewById(R.id.see_all_tv));
        Intent songs = nextStarted();
        assertEquals(ChartsSongsActivity.class.getName(), songs.getComponent().getClassName());
        TChartCategory category = (TChartCategory) songs.getSerializableExtra("chartCategory");
        assertEquals("track", category.chartType);
        // The track category's title comes out as "Top songs".
        assertEquals("Top songs", category.getTitle());

        click(container.getChildAt(4).findViewById(R.id.chart_see_all));
        Intent genres = nextStarted();
        assertEquals(ChartsGenreListActivity.class.getName(), genres.getComponent().getClassName());
        ChartsGenreListActivity list = start(ChartsGenreListActivity.class, genres);
        RecyclerView grid = list.findViewById(R.id.list_view);
        // The RecyclerView creates child views only after it is measured and laid out at a real
        // size; without this, getChildAt(0) would be null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        click(grid.getChildAt(0));
        Intent genre = nextStarted();
        assertEquals(ChartsGenreSongsActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("pop", ((TGenreCategory) genre.getSerializableExtra("chartCategory")).genreId);
    }

    @Test
    public void chartsHomeWithoutChartsShowsTheEmptyView() {
        // No summary answer is set here, so loading ends with the empty view, and the request for
        // the us summary must still have been made.
        ChartsActivity charts = start(ChartsActivity.class, new Intent());
        waitFor(() -> charts.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, charts.emptyView.getVisibility());
        assertTrue(server.requests.contains("/charts/summary/us.json"));
    }

    @Test
    public void songChartPlaysAllMarksLibrarySongsAndKeepsDownloadClosed() {
        // Song A is put in the library, so the library view lists just that one of the two chart
        // songs.
        MusicTestSupport.addSong("Song A", -1, "u1", "");
        server.answer("/charts/track/us/track.json", json(TRACKS));
        ChartsSongsActivity songs = start(ChartsSongsActivity.class, new Intent().putExtra("chartCategory", category("track")));
        waitFor(() -> rows(songs) == 2);

        LibrarySongView library = songs.headerView.findViewById(R.id.songs_library_view);
        waitFor(() -> library.getVisibility() == View.VISIBLE);
        assertEquals(1, library.getItems().size());
        assertEquals("Song A", library.getItems().get(0).getTrack());

        // No YouTube Music parameters: downloading stays off.
        assertFalse(songs.headerView.findViewById(R.id.download_all_iv).isEnabled());

        // Play all opens YTVideoPlayActivity.
        click(songs.headerView.findViewById(R.id.play_items));
        Intent play = nextStarted();
        assertEquals(YTVideoPlayActivity.class.getName(), play.getComponent().getClassName());

        // With them, download all hands the songs not yet on the phone to the batch picker.
        KeyValueStore.getInstance().putString("key_ytm_api_params", "{\"apiKey\":\"k\",\"clientVersion\":\"1\"}");
        // A fresh screen is built after the parameters are stored, and its download button leads
        // to BatchSelectSongActivity.
        ChartsSongsActivity again = start(ChartsSongsActivity.class, new Intent().putExtra("chartCategory", category("track")));
        waitFor(() -> rows(again) == 2);
        click(again.headerView.findViewById(R.id.download_all_iv));
        Intent batch = nextStarted();
        assertEquals(BatchSelectSongActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals(1, batch.getIntExtra("targetAction", 0));
        // The picked songs travel through DataHolder under "batchSelectData" rather than in the
        // intent; both chart songs are in the list.
        List<MusicItemInfo> handed = DataHolder.take("batchSelectData");
        assertEquals(2, handed.size());
        // The parameters and the library are reset so later tests see neither.
        KeyValueStore.getInstance().remove("key_ytm_api_params");
        MusicTestSupport.clearLibrary();
    }

    @Test
    public void albumChartOpensAnAlbumsSongs() {
        server.answer("/charts/album/us/album.json", json("{'chartDate':'2024-05-03','items':["
                + "{'id':'al1','name':'Album A','artist':{'artistName':'Singer A','spotifyArtistId':'s1'}}]}"));
        ChartsAlbumsActivity albums = start(ChartsAlbumsActivity.class, new Intent().putExtra("chartCategory", category("album")));
        waitFor(() -> rows(albums) == 1);
        RecyclerView list = albums.findViewById(R.id.list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0));
        Intent intent = nextStarted();
        assertEquals(ThirdPlaylistSongsActivity.class.getName(), intent.getComponent().getClassName());
        TPlaylistInfo playlist = (TPlaylistInfo) intent.getSerializableExtra("playlistInfo");
        // Chart ids get an "sp_" prefix: album al1 becomes sp_al1, and its artist s1 becomes
        // sp_s1.
        assertEquals("sp_al1", playlist.thirdId);
        assertEquals("sp_s1", playlist.artistInfo.thirdArtistId);
    }

    @Test
    public void artistChartOpensItsTopArtistAndMapsArtistIds() {
        server.answer("/charts/artist/us/artist.json", json(ARTISTS));
        ArtistChartActivity artists = start(ArtistChartActivity.class, new Intent().putExtra("chartCategory", category("artist")));
        waitFor(() -> rows(artists) == 2);
        assertEquals("Top Singer", ((TextView) artists.headerView.findViewById(R.id.name_view)).getText().toString());

        // Tapping the cover opens MusicSearchActivity with the top artist's name as the keyword.
        click(artists.coverImage);
        Intent intent = nextStarted();
        assertEquals(MusicSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Top Singer", intent.getStringExtra("keyword"));

        // Only an artist with both ids gets a mapping.
        waitFor(() -> "a1".equals(SharePreferenceManager.getString(app, "artist_id_map", "s1", null)));
        assertNull(SharePreferenceManager.getString(app, "artist_id_map", "s2", null));
    }

    /** With no artist chart to show, a tap on the header's cover does nothing. */
    @Test
    public void emptyArtistChartIgnoresTheHeaderCover() {
        ArtistChartActivity artists = start(ArtistChartActivity.class, new Intent().putExtra("chartCategory", category("artist")));
        waitFor(() -> artists.loadingView.getVisibility() == View.GONE);
        // With no artists loaded, the cover tap starts nothing, so nextStarted returns null.
        click(artists.headerView.findViewById(R.id.artist_cover_iv));
        assertNull(nextStarted());
    }

    @Test
    public void weeklyArtistListComesFromTheArtistChart() throws Exception {
        IChartService service = (IChartService) Framework.getServiceByName("CHART");
        // With no chart answer the weekly list is empty. Once ARTISTS is served, it holds both
        // artists in chart order.
        assertTrue(MusicTestSupport.call(() -> service.getWeeklyArtistList(app)).isEmpty());

        server.answer("/charts/artist/us/artist.json", json(ARTISTS));
        List<ArtistInfo> list = MusicTestSupport.call(() -> service.getWeeklyArtistList(app));
        assertEquals(2, list.size());
        assertEquals("Top Singer", list.get(0).name);
    }

    @Test
    public void genreChartLoadsTheGenresSongs() {
        server.answer("/charts/genre/us/rock.json", json(TRACKS));
        TGenreCategory rock = new TGenreCategory();
        rock.chartType = "genre";
        rock.genreId = "rock";
        rock.name = "Rock";
        // The request path is built from genreId, so "rock" reads /charts/genre/us/rock.json, and
        // the header shows the name "Rock".
        ChartsGenreSongsActivity genre = start(ChartsGenreSongsActivity.class, new Intent().putExtra("chartCategory", rock));
        waitFor(() -> rows(genre) == 2);
        assertEquals("Rock", ((TextView) genre.headerView.findViewById(R.id.name_view)).getText().toString());
    }

    @Test
    public void countryPickerSearchesAndSavesTheCountry() {
        CountrySelectActivity picker = start(CountrySelectActivity.class, new Intent());
        // The unfiltered picker lists more than fifty countries.
        assertTrue(rows(picker) > 50);

        EditText search = picker.findViewById(R.id.search_input);
        search.setText("japan");
        // The filter runs on the main looper after the text changes; advancing the clock 400 ms
        // lets it run, and "japan" leaves a single row.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(1, rows(picker));

        RecyclerView list = picker.findViewById(R.id.list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0));
        // Picking Japan sets ChartSettings.country to "jp" and saves "jp" under the preference
        // key_charts_country.
        assertEquals("jp", ChartSettings.country);
        assertEquals("jp", SharePreferenceManager.getString("key_charts_country", null));

        // Clearing the search brings back the full list after the same 400 ms wait.
        click(picker.findViewById(R.id.clear_btn));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(rows(picker) > 50);

        // The back button finishes the picker.
        click(picker.findViewById(R.id.back_btn));
        assertTrue(picker.isFinishing());
    }
}
