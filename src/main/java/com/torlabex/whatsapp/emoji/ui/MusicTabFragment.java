/*
 * Music library tab with a toolbar, swipeable sub-tabs for playlists, songs, albums, artists and
 * genres, and a menu for search, identify, import and settings. While the fragment exists, it
 * listens for a broadcast that an analyzed item has completed and shows a banner with the
 * remaining count. The receiver is registered in onCreate and removed in onDestroy, so it can
 * outlive the fragment's views. That is why onReceive checks the bound views for null before using
 * them.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galvalia.music.base.ui.IdentifyActivity;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.galvalia.music.base.util.MusicUtils;
import com.mp4mp3.R;
import com.torlabex.music.ui.ImportPlaylistActivity;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.ui.PlaylistTabFragment;
import com.torlabex.music.ui.album.LibAlbumFragment;
import com.torlabex.music.ui.artist.LibArtistFragment;
import com.torlabex.music.ui.song.LibGenresFragment;
import com.torlabex.music.ui.song.LibSongsTabFragment;

import base.BaseFragment;

import java.util.List;

import utils.AppUtils;

public class MusicTabFragment extends MediaTabFragment {
    @BindView
    View mAnalysisVG;
    @BindView
    TextView mAnalysisTV;

    /**
     * Created in onCreate, and the same instance is passed to unregisterReceiver in onDestroy. A
     * new instance would not be registered and could not be unregistered.
     */
    private AnalysisReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.analyze.item.completed");
        receiver = new AnalysisReceiver();
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected boolean isTabSwipeable() {
        return true;
    }

    @Override
    protected String[] getTabTitles() {
        // The titles array pairs with the five fragments below, so its length and order must match
        // playlists, songs, albums, artists and genres.
        return getResources().getStringArray(R.array.wa_tab_music_titles);
    }

    // Tabs go into the inherited fragment list, not the passed list
    @Override
    protected void createTabFragments(List<BaseFragment> fragments) {
        Bundle playlistBundle = new Bundle();
        PlaylistTabFragment playlistTabFragment = new PlaylistTabFragment();
        playlistTabFragment.setArguments(playlistBundle);
        mFragmentList.add(playlistTabFragment);

        Bundle songBundle = new Bundle();
        LibSongsTabFragment libSongsTabFragment = new LibSongsTabFragment();
        libSongsTabFragment.setArguments(songBundle);
        mFragmentList.add(libSongsTabFragment);

        Bundle albumBundle = new Bundle();
        LibAlbumFragment libAlbumFragment = new LibAlbumFragment();
        libAlbumFragment.setArguments(albumBundle);
        mFragmentList.add(libAlbumFragment);

        Bundle artistBundle = new Bundle();
        LibArtistFragment libArtistFragment = new LibArtistFragment();
        libArtistFragment.setArguments(artistBundle);
        mFragmentList.add(libArtistFragment);

        Bundle genresBundle = new Bundle();
        LibGenresFragment libGenresFragment = new LibGenresFragment();
        libGenresFragment.setArguments(genresBundle);
        mFragmentList.add(libGenresFragment);
    }

    /**
     * Search, identify and import are skipped while music is blocked, but settings always opens.
     * Every item, matched or not, is reported as handled by returning true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            if (!MusicUtils.isBlocked(getContext())) {
                startActivity(new Intent(getActivity(), LibMediaSearchActivity.class));
            }
        } else if (item.getItemId() == R.id.action_identify) {
            if (!MusicUtils.isBlocked(getContext())) {
                startActivity(new Intent(getActivity(), IdentifyActivity.class));
            }
        } else if (item.getItemId() == R.id.action_import) {
            if (!MusicUtils.isBlocked(getContext())) {
                startActivity(new Intent(getActivity(), ImportPlaylistActivity.class));
            }
        } else if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(getActivity(), MusicSettingActivity.class));
        }
        return true;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // This resource supplies the menu items that onMenuItemClick matches by id.
        mToolbar.inflateMenu(R.menu.wa_music_menu);
    }

    private class AnalysisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which hides the banner.
            int remainCount = intent.getIntExtra("remainCount", 0);
            // Without a network connection the broadcast changes nothing, and the previous text
            // and visibility stay as they were.
            if (mAnalysisTV != null && mAnalysisVG != null && AppUtils.isNetworkConnected(getContext())) {
                String smartAnalysisString = getString(R.string.smart_analysis);
                String metaAnalysisString = getString(R.string.smart_analysis_remain, remainCount);
                mAnalysisTV.setText(getString(R.string.base_two_info, smartAnalysisString, metaAnalysisString));
                // The banner shows only when more than five items remain: a remainCount of 6 shows
                // it, and 5 or less hides it. The text is updated either way.
                mAnalysisVG.setVisibility(remainCount > 5 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
