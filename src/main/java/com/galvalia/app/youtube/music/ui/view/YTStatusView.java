/*
 * Shows one of three child views (loading, error or empty) over other content, and starts hidden.
 * Each show method goes through show(), which makes the overlay visible with exactly one child
 * shown. dismiss hides only the overlay. Tapping the error view switches back to loading before
 * calling the retry listener, so isLoading is already true while the retry runs.
 */
package com.galvalia.app.youtube.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mp4mp3.R;

/**
 * Covers a list while it loads, fails or is empty. A tap on the failure retries.
 */
public class YTStatusView extends FrameLayout {
    public interface OnRetryListener {
        void onRetry();
    }

    private final View mLoadingView;
    private final View mErrorView;
    private final TextView mEmptyView;
    private OnRetryListener mOnRetryListener;

    public YTStatusView(Context context) {
        this(context, null);
    }

    public YTStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_status_view, this);
        mLoadingView = findViewById(R.id.status_loading);
        mErrorView = findViewById(R.id.status_error);
        mEmptyView = findViewById(R.id.status_empty);
        // With no listener set, a tap does nothing and the view stays on the error state.
        mErrorView.setOnClickListener(v -> {
            if (mOnRetryListener != null) {
                showLoading();
                mOnRetryListener.onRetry();
            }
        });
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    private void show(View shown) {
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(shown == mLoadingView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? VISIBLE : GONE);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public boolean isLoading() {
        // Checks the overlay too, because dismiss leaves the loading child visible: after
        // showLoading then dismiss, this returns false.
        return getVisibility() == VISIBLE && mLoadingView.getVisibility() == VISIBLE;
    }
}
