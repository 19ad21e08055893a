/*
 * Hosts a single trending fragment in a non-swipeable ViewPager2 under a toolbar with a back arrow
 * and a download menu. onCreate sets the layout, then the pager, then the toolbar, and finally
 * calls TrendingHelper.init.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.galvalia.music.base.ui.DownloadMusicGuideActivity;
import com.galvalia.music.base.ui.TrendingTabFragment;
import com.mp4mp3.R;

import base.BaseActivity;

import trending.TrendingHelper;

import core.AppContext;

import utils.AppUtils;

public class MusicTrendingActivity extends BaseActivity {
    @BindView
    protected ViewPager2 mViewPager;
    @BindView
    Toolbar mToolbar;
    @BindView
    View mTopVG;

    private TrendingPagerAdapter pagerAdapter;

    /**
     * The fragment instances are created with the activity and handed out by the adapter by
     * position. The array's length is the pager's page count, here 1.
     */
    private final Fragment[] fragments = new Fragment[]{
            new TrendingTabFragment()
    };

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected boolean shouldShowNavigation() {
        return false;
    }

    @Override
    protected boolean shouldShowNavigationIcon() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabledDefault() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_music_trending_activity);

        setupViewPager();
        setupToolbar();

        TrendingHelper.init();
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.download_music);

        mToolbar.setNavigationIcon(R.drawable.base_ic_arrow_back);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);

        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.wa_music_trending);
        // The download item is hidden for premium users and shown otherwise.
        mToolbar.getMenu().findItem(R.id.action_download).setVisible(!AppContext.getInstance().isPremium());

        // Any menu item opens the download guide, because the handler does not look at the item
        // id.
        mToolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
    }

    private void setupViewPager() {
        pagerAdapter = new TrendingPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // With one page and user input off, the pager only displays the trending fragment.
        mViewPager.setUserInputEnabled(false);

        // The top padding is set to the status bar height so the top container's content sits
        // below the status bar.
        mTopVG.setPadding(mTopVG.getLeft(), AppUtils.getStatusBarHeight(this), mTopVG.getRight(), mTopVG.getBottom());
    }

    private boolean onToolbarMenuItemClick(MenuItem item) {
        startActivity(new Intent(this, DownloadMusicGuideActivity.class));
        return true;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private class TrendingPagerAdapter extends FragmentStateAdapter {
        public TrendingPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            return fragments.length;
        }
    }
}
