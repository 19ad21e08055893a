/*
 * Runs a device search for a keyword off the main thread and shows the matches in a list. search
 * shows the progress bar and hands the lookup to BackgroundExecutor; loadDevices queries
 * DeviceSearcher there and posts the list back to the UI thread, where showResults gives it to the
 * adapter and hides the progress bar. onViewCreated must have created the adapter first, because
 * results that arrive while mAdapter is null are dropped. An empty result leaves the list to the
 * empty view set on the recycler view.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import bb.BaseSearchFragment;
import cb.DeviceAdapter;
import gb.DeviceSearcher;
import re.AppContext;
import si.AppUtils;
import si.BackgroundExecutor;
import wa.LayoutIds;

import java.util.List;

public class DeviceSearchResultFragment extends BaseSearchFragment {
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Created in onViewCreated and null before it, so showResults checks it.
     */
    private DeviceAdapter mAdapter;

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    /**
     * Without an adapter the list is discarded and the progress bar stays visible, since
     * hideProgressBar is only reached inside the check.
     */
    private void showResults(List deviceInfoList) {
        if (mAdapter != null) {
            mAdapter.setDevices(deviceInfoList);
            hideProgressBar();
        }

    }

    private void loadDevices(String keyword) {
        // Runs on the background thread started by search, so the lookup never blocks the UI.
        List deviceInfoList = DeviceSearcher.searchDevices(AppContext.get(), keyword);
        // The list is captured in the lambda and applied on the UI thread, because adapter and
        // views may only be changed there.
        AppUtils.runOnUiThread(() -> showResults(deviceInfoList));
    }

    private void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.D2(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DeviceAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Shown by RecyclerViewForEmpty when the adapter has no devices.
        mRecyclerView.setEmptyView(LayoutInflater.from(getActivity()).inflate(LayoutIds.emptyView, null));
    }

    @Override
    public void search(String keyword) {
        // Shown before the background work starts, so it is visible until showResults runs.
        showProgressBar();
        BackgroundExecutor.execute(() -> {
            loadDevices(keyword);
        }, true);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.deviceSearchResult, container, false);
    }
}
