/*
 * Trending tab that lists music categories, with a search entry and a mode button that shows or
 * hides a category list inflated from a ViewStub. Categories are fetched through TrendingHelper
 * when the view is created and again on each local broadcast of the category-changed action. The
 * receiver lives from onCreate to onDestroy, so it can outlast a view. Results arrive through the
 * main thread, are kept in categories, and go to the adapter in online mode or to the category
 * list in local mode. onResume sets the search hint and, after 500 ms, may start a breathing guide
 * on the search box until the first search.
 */
package com.galvalia.music.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.thirdapi.TCategory;
import com.galvalia.music.base.ui.view.CategoryListView;
import com.galvalia.music.base.util.TrendingHelper;
import com.dalmelia.lib.widget.BreatheView;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import res.ColorRes;
import res.IdRes;
import res.LayoutIds;
import res.StringIds;

import toast.ToastUtils;

import app.AppContext;

import adapter.CategoryAdapter;

import utils.AppUtils;
import utils.DensityUtil;
import utils.PrefsHelper;

public class TrendingTabFragment extends BaseFragment {
    @BindView
    protected RecyclerView mRecyclerView;

    @BindView
    TextView mInputTV;

    @BindView
    ImageView mModeIV;

    @BindView
    ViewStub mCategoryListVS;

    @BindView
    ViewGroup mProgressBarVG;

    @BindView
    protected BreatheView mBreatheView;

    private CategoryAdapter categoryAdapter;

    /**
     * It stays null until setupCategoryList runs; onViewCreated resets it so a recreated view
     * finds its own list.
     */
    CategoryListView categoryListView;

    private CategoryChangeReceiver categoryReceiver;

    /**
     * Holds the last fetched list and is reused when onModeClicked first sets up the list; it is
     * null before any load succeeds.
     */
    private List<TCategory> categories;

    private class CategoryChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadCategories();
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.TRENDING_TAB, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryReceiver = new CategoryChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.category.changed");
        // Registered once per fragment instance and paired with the unregister in onDestroy; a
        // broadcast may arrive while no view exists, which the load callback guards against.
        LocalBroadcastManager.getInstance(AppContext.getApplicationContext()).registerReceiver(categoryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (categoryReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getApplicationContext()).unregisterReceiver(categoryReceiver);
            categoryReceiver = null;
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        categoryListView = null;
        showProgressBar();
        loadCategories();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        categoryAdapter = new CategoryAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(categoryAdapter);
        // Local mode hides the button but keeps its space, since that mode sets up the category
        // list on every load.
        mModeIV.setVisibility(AppContext.getAppState().isLocalMode() ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick
    public void onModeClicked() {
        // The list is set up lazily on the first tap if no load has done it yet.
        if (categoryListView == null) {
            setupCategoryList();
        }

        // The selected state doubles as the list's visibility: selected shows it, unselected hides
        // it.
        mModeIV.setSelected(!mModeIV.isSelected());
        categoryListView.setVisibility(mModeIV.isSelected() ? View.VISIBLE : View.GONE);
    }

    @OnLongClick
    public void onModeLongClicked() {
        // A long press marks categories 0 and 1 visible again in TrendingHelper and confirms this
        // with a toast.
        TrendingHelper.setCategoryVisible(0, true);
        TrendingHelper.setCategoryVisible(1, true);
        ToastUtils.makeToast(getContext(), StringIds.CATEGORIES_RESET).show();
    }

    @OnClick
    public void onSearchItemClicked() {
        if (AppContext.getAppState().isLocalMode()) {
            startActivity(new Intent(getContext(), LibMediaSearchActivity.class));
        } else {
            startActivity(new Intent(getContext(), MusicSearchActivity.class));
            // Searching while the guide shows turns the guide preference off for good and stops
            // its animation.
            if (mBreatheView.isShown()) {
                PrefsHelper.putBoolean("key_show_music_search_guide", false);
                mBreatheView.onStop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mInputTV.setText(AppContext.getAppState().isLocalMode() ? StringIds.SEARCH_HINT_LOCAL : StringIds.SEARCH_HINT);
        AppUtils.runOnMainThreadDelayed(() -> refreshSearchGuide(), 500);
    }

    private void refreshSearchGuide() {
        showSearchGuide();
    }

    private void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void loadCategories() {
        TrendingHelper.fetchCategories(getContext(), new TApiListener<List<TCategory>>() {
            private void onCategoriesReceived(List<TCategory> list) {
                if (mRecyclerView == null) {
                    return;
                }
                onCategoriesLoaded(list);
            }

            private void onCategoriesFailed() {
                // A failure only hides the progress bar; the list keeps its previous contents,
                // empty on first load, with no message.
                hideProgressBar();
            }

            @Override
            public void onSuccess(List<TCategory> list) {
                AppUtils.runOnMainThread(() -> onCategoriesReceived(list));
            }

            @Override
            public void onError(String url, int code, String errorString) {
                AppUtils.runOnMainThread(() -> onCategoriesFailed());
            }
        });
    }

    private void onCategoriesLoaded(List<TCategory> categories) {
        // hideProgressBar checks for a null view itself, so it runs before the mRecyclerView
        // guard.
        hideProgressBar();
        if (mRecyclerView == null) {
            return;
        }
        this.categories = categories;
        // In local mode the adapter is not updated; the category list is set up on every load
        // instead.
        if (AppContext.getAppState().isLocalMode()) {
            setupCategoryList();
        } else {
            categoryAdapter.setCategories(categories);
            if (categoryListView != null) {
                categoryListView.updateData(categories);
            }
        }
    }

    private void setupCategoryList() {
        // The first call inflates the stub; later calls set the visibility of the inflated view,
        // which is then found again by id.
        mCategoryListVS.setVisibility(View.VISIBLE);
        categoryListView = (CategoryListView) getView().findViewById(IdRes.CATEGORY_LIST);
        categoryListView.updateData(categories);
    }

    private void showSearchGuide() {
        // The guide shows only in online mode and only while the preference keeps its default of
        // true.
        if (!AppContext.getAppState().isLocalMode() && PrefsHelper.getBoolean("key_show_music_search_guide", true)) {
            if (mBreatheView == null) {
                return;
            }
            // The interval is 3000 ms, and the 20 dp diffusion width is converted to pixels for
            // this screen.
            mBreatheView.setInterval(3 * 1000)
                    .setCoreRadius(5)
                    .setDiffusMaxWidth(DensityUtil.dp2px(getContext(), 20))
                    .setDiffusColor(getContext().getResources().getColor(ColorRes.PRIMARY_COLOR))
                    .setCoreColor(Color.TRANSPARENT)
                    .onStart();
            mBreatheView.setVisibility(View.VISIBLE);
            // The hint is reset to the online text while the guide runs.
            mInputTV.setText(StringIds.SEARCH_HINT);
        }
    }
}
