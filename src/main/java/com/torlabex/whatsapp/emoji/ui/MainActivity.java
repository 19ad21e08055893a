/*
 * Builds the home screen. setupFragments fills the page list, a ViewPager2 adapter serves pages
 * from that list, and a TabLayoutMediator labels each tab with the string at the same index in the
 * title array. The music button starts the music screen with an implicit intent that is limited to
 * this app's package.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.GifMainFragment;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/**
 * The app's home: the top-level pages in a ViewPager2 under a tab bar, and a music button that
 * opens the music section.
 */
public class MainActivity extends BaseActivity {
    @BindView
    View mShadowView;
    @BindView
    ViewPager2 mViewPager;
    @BindView
    TabLayout mTabLayout;
    @BindView
    View mMusicView;

    /**
     * One page per title in R.array.wa_main_tab_titles, in the same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_main_activity);

        // The pages must be in the list before the adapter is set, because getItemCount reads its
        // size. The title array needs at least as many entries as there are pages, or
        // titles[position] throws ArrayIndexOutOfBoundsException.
        setupFragments();
        mViewPager.setAdapter(new MainPagerAdapter(this));
        String[] titles = getResources().getStringArray(R.array.wa_main_tab_titles);
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    /**
     * The home stays open on an edge swipe.
     */
    @Override
    protected boolean isSwipeEnabledDefault() {
        return false;
    }

    private void setupFragments() {
        fragments.add(new GifMainFragment());
        fragments.add(new MyFilesTabFragment());
    }

    @OnClick
    public void onMusicClicked() {
        Intent intent = new Intent(BaseConstants.getMusicMainActivityAction());
        // Setting the package means the action can only resolve to an activity of this app, never
        // to another app that declares it.
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    private class MainPagerAdapter extends FragmentStateAdapter {
        MainPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
