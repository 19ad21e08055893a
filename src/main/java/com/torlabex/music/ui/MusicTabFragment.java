/*
 * Hosts the music library's swipeable tabs and a status line that follows an ongoing analysis.
 * onCreate registers a receiver for the analyze-item-completed action, and onDestroy unregisters
 * it. The receiver therefore lives for the whole fragment lifecycle, not just while its views
 * exist. Each broadcast carries a remaining count. That count rewrites the status text and decides
 * whether the status group is shown. The matching view-binding class fills and clears the two
 * status views, which is why the receiver checks them for null.
 */
package com.torlabex.music.ui;

import ad.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torlabex.music.ui.album.LibAlbumFragment;
import com.torlabex.music.ui.artist.LibArtistFragment;
import com.torlabex.music.ui.song.LibGenresFragment;
import com.torlabex.music.ui.song.LibSongsTabFragment;
import com.torlabex.whatsapp.sticker.ui.BaseTabFragment;

import java.util.List;

import ij.BaseFragment;
import si.AppUtils;

public class MusicTabFragment extends BaseTabFragment {
    @BindView
    TextView mAnalysisTV;

    @BindView
    View mAnalysisVG;

    /**
     * Held so that onDestroy unregisters the same instance onCreate registered. It is nulled
     * afterwards so a repeated onDestroy does not unregister it a second time, which Android
     * rejects with an IllegalArgumentException.
     */
    private AnalysisReceiver analysisReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torlabex.action.analyze.item.completed");
        analysisReceiver = new AnalysisReceiver();
        // Registered on the context rather than tied to the views, so broadcasts can still arrive
        // after the views are unbound or the fragment is detached.
        getContext().registerReceiver(analysisReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (analysisReceiver != null) {
            getContext().unregisterReceiver(analysisReceiver);
            analysisReceiver = null;
        }
    }

    @Override
    protected void setupFragments(List<BaseFragment> fragments) {
        // Tabs are added in this order: playlists, songs, albums, artists, genres. Each fragment
        // gets its own empty arguments bundle.
        Bundle bundle = new Bundle();
        Fragment fragment = new PlaylistTabFragment();
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        Bundle bundle2 = new Bundle();
        Fragment fragment2 = new LibSongsTabFragment();
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment2);

        Bundle bundle3 = new Bundle();
        Fragment fragment3 = new LibAlbumFragment();
        fragment3.setArguments(bundle3);
        fragmentList.add(fragment3);

        Bundle bundle4 = new Bundle();
        Fragment fragment4 = new LibArtistFragment();
        fragment4.setArguments(bundle4);
        fragmentList.add(fragment4);

        Bundle bundle5 = new Bundle();
        Fragment fragment5 = new LibGenresFragment();
        fragment5.setArguments(bundle5);
        fragmentList.add(fragment5);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected int getTabLayoutId() {
        return R.layout.fragment_music_tab;
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.tab_titles);
    }

    @Override
    protected boolean showTabIndicator() {
        return true;
    }

    /**
     * An inner class, so that it can reach the fragment's bound status views and its getString.
     */
    private class AnalysisReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, count is 0, which hides the status group.
            int count = intent.getIntExtra("remainCount", 0);
            // The broadcast can arrive after the fragment is detached. getString needs an attached
            // fragment, so the update is skipped then. It is also skipped while the views are unbound.
            if (AppUtils.isAttached(getContext()) && mAnalysisTV != null && mAnalysisVG != null) {
                String analyzing = getString(R.string.analyzing);
                String analyzedCount = getString(R.string.analyzed_count, count);

                mAnalysisTV.setText(getString(R.string.analysis_status, analyzing, analyzedCount));
                // The group is shown only when more than five remain. A count of 6 shows it, while
                // 5 or 0 hides it. The text is set in both cases.
                mAnalysisVG.setVisibility(count <= 5 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
