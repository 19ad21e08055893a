/*
 * Base screen that shows posts in a three-column grid. Subclasses supply the toolbar title, the
 * adapter's post type and loadPosts. onCreate sets the layout and title, then builds the grid with
 * an empty adapter and the empty view. It then runs loadPosts off the UI thread with the id from
 * UserIdProvider. The result is handed to the adapter on the UI thread, and the progress view is
 * then hidden.
 */
package com.torlabex.instagram.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.AppUtils;
import common.BackgroundExecutor;

import core.BaseActivity;

import insadapter.PostsAdapter;

import insres.InsIds;
import insres.InsLayouts;

import java.util.ArrayList;
import java.util.List;

import service.UserIdProvider;

public abstract class InsBasePostsActivity extends BaseActivity {

    @BindView(InsIds.recyclerView)
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView(InsIds.progress)
    ViewGroup mProgressBarVG;

    private PostsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(InsLayouts.activity_ins_base_posts);
        setToolbarTitle(getScreenTitle());
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        // The adapter starts empty and is given the subclass's post type.
        mAdapter = new PostsAdapter(this, new ArrayList<>(), getPostType());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The empty view is attached before loading starts.
        View emptyView = LayoutInflater.from(getContext()).inflate(InsLayouts.layout_empty_igtv, null);
        mRecyclerView.setEmptyView(emptyView);

        BackgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so subclasses' loadPosts is never called on the UI
                // thread here.
                List<InsItemWrapper> wrapperList = loadPosts(UserIdProvider.getUserId());
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setItems(wrapperList);
                        hideProgressBar();
                    }
                });
            }
        }, true);
    }

    private void hideProgressBar() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    protected abstract String getScreenTitle();

    protected abstract PostsAdapter.PostType getPostType();

    protected abstract List<InsItemWrapper> loadPosts(String userId);

}
