/*
 * Hosts a tabbed screen whose pages are fragments that a subclass supplies through initFragments,
 * with tab titles from getTabTitles. onCreate sets the container layout and optionally inflates a
 * top view. It then fills the shared fragments list and wires a ViewPager2 adapter that serves
 * those fragments by position. When titles exist, a TabLayoutMediator labels each tab from the
 * title array. Tab spacing is adjusted after layout, and swiping between pages stays off unless a
 * subclass enables it.
 */
package com.galvalia.phone.safe.folder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import safefolderres.BaseLayouts;
import safefolderres.ViewIds;

import utils.DensityUtil;

public abstract class BaseTabActivity extends BaseActivity {
    @BindView(ViewIds.viewPager)
    protected ViewPager2 mViewPager;
    @BindView(ViewIds.tabLayout)
    TabLayout mTabLayout;
    @BindView(ViewIds.topContainer)
    ViewGroup mTopContainer;
    private PageAdapter pageAdapter;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Filled once by initFragments in onCreate; its order is the page order, and
     * getCurrentFragment indexes into it.
     */
    protected List<BaseFragment> fragments = new ArrayList<>();
    View topView;

    /**
     * position comes from the mediator, so the title array must have at least as many entries as
     * there are fragments, or the lookup throws.
     */
    private void applyTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(getTabTitles()[position]);
    }

    private class PageAdapter extends FragmentStateAdapter {
        public PageAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already held in the list, so a page position maps directly onto
            // a list index.
            return BaseTabActivity.this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return BaseTabActivity.this.fragments.size();
        }
    }

    protected BaseFragment getCurrentFragment() {
        return this.fragments.get(this.mViewPager.getCurrentItem());
    }

    /**
     * -1 means no top view; a subclass returns a layout resource to place one in the top
     * container.
     */
    protected int getTopLayoutRes() {
        return -1;
    }

    protected boolean isScrollableTab() {
        return false;
    }

    protected void onPrepareViews() {
    }

    protected abstract String[] getTabTitles();

    protected abstract void initFragments(List<BaseFragment> list);

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(BaseLayouts.container);
        int layoutRes = getTopLayoutRes();
        if (layoutRes != -1) {
            // With a non-null root and no attach flag, inflate attaches the layout to
            // mTopContainer and returns that container, so topView holds the container, not the
            // inflated child.
            this.topView = LayoutInflater.from(this).inflate(layoutRes, this.mTopContainer);
        }
        onPrepareViews();
        getToolbar().setElevation(0.0f);
        // The list must be filled before the adapter exists, because the adapter reports its size
        // as the page count.
        initFragments(this.fragments);
        this.pageAdapter = new PageAdapter(this);
        this.mViewPager.setAdapter(this.pageAdapter);
        String[] tabTitles = getTabTitles();
        // Null or empty titles hide the tab strip and skip the mediator entirely.
        if (tabTitles == null || tabTitles.length <= 0) {
            this.mTabLayout.setVisibility(View.GONE);
        } else {
            this.tabLayoutMediator = new TabLayoutMediator(this.mTabLayout, this.mViewPager, (tab, position) -> {
                applyTabTitle(tab, position);
            });
            this.tabLayoutMediator.attach();
            if (isScrollableTab()) {
                // 0 is TabLayout.MODE_SCROLLABLE, so tabs scroll instead of sharing a fixed width.
                this.mTabLayout.setTabMode(0);
            }
            // Posted so it runs once the tab views exist and have been laid out.
            this.mTabLayout.post(() -> {
                adjustTabMargins();
            });
        }
        this.mViewPager.setUserInputEnabled(isUserInputEnabled());
    }

    private void adjustTabMargins() {
        // Treats the TabLayout's first child as the LinearLayout holding one view per tab; each
        // tab gets 4 dp of margin on both sides, converted to pixels for the current density.
        ViewGroup slidingTabStrip = (LinearLayout) this.mTabLayout.getChildAt(0);
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            View tabView = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dpToPx(getActivityContext(), 4.0f);
            layoutParams.rightMargin = DensityUtil.dpToPx(getActivityContext(), 4.0f);
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }

    /**
     * false disables swiping, so pages change only through tab taps or code.
     */
    protected boolean isUserInputEnabled() {
        return false;
    }
}
