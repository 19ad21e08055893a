/*
 * Hosts a HomePageView and gives it this fragment as owner once the view is bound. It also
 * registers itself with EventBusHelper in onCreate. A key press is consumed only to leave the
 * view's edit mode.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torlabex.browser.ui.view.HomePageView;

import ij.BaseFragment;

import ne.EventBusHelper;

import wa.LayoutIds;

public class HomePageFragment extends BaseFragment {
    @BindView
    HomePageView mHomePageView;

    @Override
    public boolean onKeyDown(KeyEvent event) {
        // Returns true to consume the key only when edit mode was active and has been left. In
        // every other case, including before binding, it returns false so the caller handles the
        // key.
        if (mHomePageView != null
                && mHomePageView.isEditMode()) {
            mHomePageView.exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so mHomePageView is set by the time it receives its owner.
        mHomePageView.setOwner(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.homePage, container, false);
    }
}
