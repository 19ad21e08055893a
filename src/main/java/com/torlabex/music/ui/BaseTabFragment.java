package com.torlabex.music.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The music section's tab host: {@link com.torlabex.whatsapp.sticker.ui.BaseTabFragment}, with the
 * page list also named fragments and the tab row switch named isTabBarVisible.
 */
public abstract class BaseTabFragment extends com.torlabex.whatsapp.sticker.ui.BaseTabFragment {
    protected final List<Fragment> fragments = mFragments;

    @Override
    protected boolean shouldShowTabLayout() {
        return isTabBarVisible();
    }

    protected boolean isTabBarVisible() {
        return super.shouldShowTabLayout();
    }
}
