/*
 * Hosts a browser page and a home page in one container, showing one and hiding the other, with a
 * bottom navigation bar wired to the browser page's back and forward. Both fragments are looked up
 * by tag first, so a recreated activity reuses the instances the fragment manager restored instead
 * of adding duplicates. Each incoming intent, at creation and again through onNewIntent, decides
 * which page is shown and may load an address.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.view.NavigationBarView;

import base.BaseActivity;

/**
 * The in-app browser: BrowserFragment with the bottom navigation bar. Started with the extra
 * "url" it loads that address; without it, it shows the home page (HomePageFragment).
 */
public class BrowserMainActivity extends BaseActivity {
    @BindView
    NavigationBarView mNavigationBarView;

    private BrowserFragment mBrowserFragment;
    private HomePageFragment mHomePageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_main);
        // The tags "browser" and "home" must match the ones used in the add transaction below.
        mBrowserFragment = (BrowserFragment) getSupportFragmentManager().findFragmentByTag("browser");
        mHomePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("home");
        // Only the browser fragment is checked, because both fragments are added together in one
        // transaction and are expected back together after a restore.
        if (mBrowserFragment == null) {
            mBrowserFragment = new BrowserFragment();
            mHomePageFragment = new HomePageFragment();
            // commitNow runs the adds at once, so both fragments exist before the navigation bar
            // is bound and before show or hide is called.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentVG, mBrowserFragment, "browser")
                    .add(R.id.contentVG, mHomePageFragment, "home")
                    .commitNow();
        }
        mNavigationBarView.bindCurrentBrowserFragment(mBrowserFragment);
        mNavigationBarView.setNavigationListener(new NavigationBarView.NavigationListener() {
            @Override
            public void goForward() {
                mBrowserFragment.goForward();
            }

            @Override
            public void goBack() {
                mBrowserFragment.goBack();
            }
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that started
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // An absent extra and an empty one both count as no address: null or "" both lead to the
        // home page.
        if (TextUtils.isEmpty(url)) {
            show(mHomePageFragment, mBrowserFragment);
            return;
        }
        show(mBrowserFragment, mHomePageFragment);
        mBrowserFragment.loadUrl(url);
    }

    private void show(Fragment shown, Fragment hidden) {
        // commitNow applies the visibility change before handleIntent goes on to loadUrl.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
    }

    @Override
    protected boolean isToolbarShown() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean canGoBack() {
        // Delegates to the browser fragment, so it relies on onCreate having set mBrowserFragment.
        return mBrowserFragment.canGoBack();
    }

    public void setBottomBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its space in the layout.
        mNavigationBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideBottomBars() {
        setBottomBarVisible(false);
    }

    public void showBottomBars() {
        setBottomBarVisible(true);
    }
}
