/*
 * Shows a user's stories as a three-column grid, with that user's highlights as a header above it.
 * When the view is created the grid is set up first, then the stories are requested. The
 * highlights are requested only after the stories arrive, so the header is added to an adapter
 * that already holds them. Each callback returns early if the context is no longer alive, and a
 * failure or an empty result swaps in the empty layout.
 */
package com.torlabex.instagram.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.torlabex.download.engine.parse.ins.model.HighlightsResponse;
import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.torlabex.download.engine.parse.ins.model.StoryResponse;
import com.torlabex.download.engine.parse.ins.model.User;
import com.torlabex.instagram.ui.view.StoryTrayView;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import res.InsLayouts;

import logging.Logger;

import base.BaseFragment;

import adapter.PostsAdapter;

import api.FeedApi;

import util.AppUtils;

import recycler.WrapperAdapter;

public class StoryFragment extends BaseFragment {
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Holds the story items; storyAdapter wraps it so that a header view can sit above the grid.
     */
    private PostsAdapter adapter;
    private WrapperAdapter storyAdapter;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(InsLayouts.storyFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before loadStories, since the callbacks write into adapter and storyAdapter.
        setupRecyclerView();
        loadStories();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3, GridLayoutManager.VERTICAL, false);
        adapter = new PostsAdapter(this.getActivity(), new ArrayList<>(), PostsAdapter.PostType.STORY);
        storyAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(storyAdapter);
    }

    private void loadStories() {
        showProgressBar();
        // Requires the fragment arguments to hold a serialized User under the key "user";
        // otherwise this line throws.
        FeedApi.getStories(((User)getArguments().getSerializable("user")).getUserId(), new FeedApi.FeedCallback<StoryResponse>() {
            @Override
            public void onFailure(String requestUrl, int statusCode, String errorMsg) {
                // Returns before touching any view if the fragment's context is gone, so a reply
                // that lands after the screen has closed does nothing.
                if (!AppUtils.isContextAlive(getContext())) {
                    return;
                }

                Logger.e("load story error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
                hideProgressBar();
                View rootView = LayoutInflater.from(getContext()).inflate(InsLayouts.emptyLayout, null);
                mRecyclerView.setEmptyView(rootView);
            }

            @Override
            public void onSuccess(String requestUrl, StoryResponse object, String payload) {
                if (!AppUtils.isContextAlive(getContext())) {
                    return;
                }

                hideProgressBar();
                showStories(object);
            }

            @Override
            public Type getResponseType() {
                return StoryResponse.class;
            }
        });
    }

    private void showStories(StoryResponse response) {
        // Items are added only when the list is non-null and non-empty, but the highlights request
        // below is made either way.
        List<InsItemWrapper> sections = response.wrapper();
        if (sections != null && sections.size() > 0) {
            adapter.addItems(sections);
        }

        FeedApi.getHighlights(((User)getArguments().getSerializable("user")).getUserId(), new FeedApi.FeedCallback<HighlightsResponse>() {
            @Override
            public void onFailure(String requestUrl, int statusCode, String errorMsg) {
                if (AppUtils.isContextAlive(getContext())) {
                    View rootView = LayoutInflater.from(getContext()).inflate(InsLayouts.emptyLayout, null);
                    mRecyclerView.setEmptyView(rootView);
                }
            }

            @Override
            public void onSuccess(String requestUrl, HighlightsResponse object, String payload) {
                if (!AppUtils.isContextAlive(getContext())) {
                    return;
                }

                // A null or empty tray leads to the same empty layout as a failed request; a
                // non-empty tray becomes a single header view built from the whole list.
                if (object.getTray() != null && object.getTray().size() > 0) {
                    StoryTrayView headerView = new StoryTrayView(getActivity(), object.getTray());
                    storyAdapter.addHeaderView(headerView);
                } else {
                    View rootView = LayoutInflater.from(getContext()).inflate(InsLayouts.emptyLayout, null);
                    mRecyclerView.setEmptyView(rootView);
                }
            }

            @Override
            public Type getResponseType() {
                return HighlightsResponse.class;
            }
        });
    }

    /**
     * mProgressBarVG is null once the binding has been cleared, so a late callback just skips it.
     */
    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }
}
