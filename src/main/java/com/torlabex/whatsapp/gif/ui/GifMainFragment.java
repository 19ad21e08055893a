/*
 * Fragment showing trending GIFs from a TenorTrendingRecyclerView. That list lives inside a
 * ViewStub and is inflated in onViewReady. Load results drive the UI. On success, the loading view
 * is hidden, and so is the empty view if one exists. On failure with no GIFs, a second stub is
 * inflated as an empty view with a retry button. On failure with GIFs already shown, a storage tip
 * toast may appear. A scroll listener shows a top shadow only while the list scrolls down.
 */
package com.torlabex.whatsapp.gif.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;

import ij.BaseFragment;

import jf.ActivityTracker;

import ki.Logger;

import qj.ToastUtils;

import re.AppContext;

import si.AppUtils;
import si.ShadowFactory;

import wd.LayoutRes;
import wd.StringRes;
import wd.ViewIds;

import wi.PermissionUtils;

public class GifMainFragment extends BaseFragment {
    @BindView
    ViewStub mGifContentViewStub;
    @BindView
    ViewStub mEmptyViewStub;
    @BindView
    View mShadowView;
    @BindView
    View mLoadingVG;
    private TenorTrendingRecyclerView gifRecyclerView;

    /**
     * Stays null until the first failed load with zero GIFs inflates the empty stub; onLoadSuccess
     * checks for null before hiding it.
     */
    ViewGroup emptyStateView;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.gifMainFragment, container, false);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Making a ViewStub visible inflates its layout. The recycler view with
        // ViewIds.recyclerView exists only after this, so the lookup on the next line depends on
        // this order.
        mGifContentViewStub.setVisibility(View.VISIBLE);
        gifRecyclerView = (TenorTrendingRecyclerView) getView().findViewById(ViewIds.recyclerView);
        gifRecyclerView.setOnLoadListener(new TenorTrendingRecyclerView.OnLoadListener() {
            @Override
            public void onLoadSuccess(int gifNum) {
                // Results can arrive after the activity is gone; both callbacks then return
                // without touching views.
                if (!AppUtils.isActivityValid(getActivity())) {
                    return;
                }

                // The empty view is hidden only when at least one GIF loaded and the empty view
                // was inflated earlier; gifNum 0 leaves it as is.
                if (gifNum > 0 && emptyStateView != null) {
                    emptyStateView.setVisibility(View.GONE);
                }
                mLoadingVG.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(int gifNum) {
                if (!AppUtils.isActivityValid(getActivity())) {
                    return;
                }

                try {
                    // With no GIFs, the empty view and its retry button are shown. The early
                    // return leaves mLoadingVG's visibility unchanged.
                    if (gifNum == 0) {
                        mEmptyViewStub.setVisibility(View.VISIBLE);
                        emptyStateView = (ViewGroup) getView().findViewById(ViewIds.emptyStateView);
                        emptyStateView.findViewById(ViewIds.retryButton).setOnClickListener(v -> onRetryClicked(v));
                        return;
                    } else {
                        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                        // The toast appears only when the top activity's class name contains
                        // "MainActivity" and both storage permissions are granted.
                        if (topActivity != null && topActivity.getClass().getName().contains("MainActivity") && hasStoragePermission()) {
                            ToastUtils.makeText(AppContext.getContext(), StringRes.storagePermissionTip).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookups or the toast is logged, and execution still
                    // reaches the line that hides the loading view.
                    Logger.error("Load gif fail");
                }

                mLoadingVG.setVisibility(View.GONE);
            }

            private void onRetryClicked(View v) {
                // Passes true to loadData to reload the trending list.
                gifRecyclerView.loadData(true);
            }
        });
        mShadowView.setBackground(ShadowFactory.createShadow(0x0f000000, 1, 48));
        // dy is the vertical change for this scroll step. For example, dy 12 shows the shadow,
        // while dy -5 or 0 hides it.
        gifRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mShadowView.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Returns true only if both write and read external storage permissions are held.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.hasPermissions(AppContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
