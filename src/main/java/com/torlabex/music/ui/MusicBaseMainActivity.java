/*
 * Hosts four fixed pages in a ViewPager2 that is joined to a bottom TabLayout. Tab icons come from
 * the subclass and tab titles from a string array, and both are indexed by page position.
 * Subclasses supply getTabIcons, may hide the back arrow through shouldShowBackArrow, and may
 * change the settings item in onMenuItemPrepared. Tapping the settings item opens
 * MusicSettingActivity.
 */
package com.torlabex.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galvalia.music.base.ui.TrendingTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mp4mp3.R;
import com.torlabex.whatsapp.emoji.ui.MusicTabFragment;
import com.torlabex.whatsapp.emoji.ui.StationTabWrapperFragment;
import com.torlabex.whatsapp.emoji.ui.VideoTabFragment;

import base.BaseActivity;

/**
 * The music section: the music library, trending, radio and video pages under a bottom tab row,
 * one icon per tab from getTabIcons, and a settings action in the toolbar.
 */
public abstract class MusicBaseMainActivity extends BaseActivity {
    protected ViewPager2 mViewPager;
    protected TabLayout mTabLayout;

    /**
     * The page instances are created with the activity and returned by position, so this order is
     * the tab order: position 0 is MusicTabFragment and position 3 is VideoTabFragment.
     */
    private final Fragment[] fragments = new Fragment[]{
            new MusicTabFragment(),
            new TrendingTabFragment(),
            new StationTabWrapperFragment(),
            new VideoTabFragment()
    };

    /** One icon per tab, in tab order. */
    protected abstract int[] getTabIcons();

    /**
     * Defaults to true; shouldShowNavigation returns this value.
     */
    protected boolean shouldShowBackArrow() {
        return true;
    }

    /** The toolbar's settings item, each time the menu is prepared. */
    protected void onMenuItemPrepared(MenuItem menuItem) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_base_main_activity);
        setToolbarTitle(R.string.music);

        mViewPager = findViewById(R.id.music_view_pager);
        mTabLayout = findViewById(R.id.music_tab_layout);
        // Swiping is turned off, so pages change only through the tabs.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        // Icons and titles are both read by tab position, so each array needs at least four
        // entries; a shorter array throws when the mediator sets up that tab.
        int[] icons = getTabIcons();
        String[] titles = getResources().getStringArray(R.array.music_main_tab_titles);
        // attach() creates one tab per adapter item and keeps the selected tab and the page
        // position in step.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setIcon(icons[position]).setText(titles[position])).attach();
    }

    @Override
    protected boolean shouldShowNavigation() {
        return shouldShowBackArrow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.music_main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        onMenuItemPrepared(menu.findItem(R.id.action_setting));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_setting) {
            startActivity(new Intent(this, MusicSettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
