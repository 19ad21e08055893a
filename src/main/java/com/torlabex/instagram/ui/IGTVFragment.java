/*
 * Shows one user's posts in a three-column grid. onViewCreated first builds the grid with an empty
 * PostsAdapter, then loadIgtv shows the progress view and requests the feed through FeedApi for
 * the id of the User passed as the "user" argument. Both callbacks return early once the context
 * is no longer alive. Otherwise they hide the progress view and either show a toast and log the
 * status code, or pass the response to showHighlights, which installs the empty view and fills the
 * adapter.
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
import com.torlabex.download.engine.parse.ins.model.User;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.AppUtils;

import core.AppContext;

import insadapter.PostsAdapter;

import insapi.FeedApi;

import insres.InsIds;
import insres.InsLayouts;
import insres.InsStrings;

import insui.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import toast.ToastUtils;

public class IGTVFragment extends BaseFragment {

    private PostsAdapter mAdapter;

    @BindView(InsIds.recyclerView)
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView(InsIds.progress)
    ViewGroup mProgressBarVG;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(InsLayouts.fragment_igtv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        loadIgtv();
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mAdapter = new PostsAdapter(getActivity(), new ArrayList<>(), PostsAdapter.PostType.IGTV);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadIgtv() {
        showProgressBar();

        // The fragment must be created with a "user" argument holding a serializable User; its id
        // selects which feed is requested.
        String userId = ((User) getArguments().getSerializable("user")).getUserId();
        FeedApi.requestIgtv(userId, new FeedApi.FeedCallback<HighlightsResponse>() {
            @Override
            public Type getType() {
                // Reports HighlightsResponse as the response type this callback expects.
                return HighlightsResponse.class;
            }

            @Override
            public void onFailure(String userId, int statusCode, String errorMsg) {
                // Once the context is gone, the failure is neither shown nor logged.
                if (!AppUtils.isAlive(getContext())) return;

                hideProgressBar();
                // Uses the application context, so the toast does not depend on the fragment's own
                // context.
                ToastUtils.makeText(AppContext.getContext(), InsStrings.load_failed).show();
                Logger.e("load IGTV error, statusCode: " + statusCode + ", errorMsg: " + errorMsg);
            }

            @Override
            public void onSuccess(String userId, HighlightsResponse data, String tag) {
                if (!AppUtils.isAlive(getContext())) return;

                hideProgressBar();

                showHighlights(data);
            }
        });
    }

    private void showHighlights(HighlightsResponse highlightsResponse) {
        // Guards against a response arriving after the list view field has been cleared.
        if (mRecyclerView == null) {
            return;
        }

        // The empty view is attached only once a response arrives.
        View emptyView = LayoutInflater.from(AppContext.getContext()).inflate(InsLayouts.layout_empty_igtv, null);
        mRecyclerView.setEmptyView(emptyView);

        List<InsItemWrapper> results = highlightsResponse.wrapper();
        // Only a non-empty result replaces the adapter's items; a null or empty list leaves the
        // initially empty adapter in place beside the empty view.
        if (results != null && results.size() > 0) {
            mAdapter.setItems(results);
        }
    }

    private void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }
}
