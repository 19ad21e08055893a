/*
 * Shows the page title and a running-downloads badge, and routes taps on its buttons. The
 * downloads button opens the download manager directly, while refresh and the host button call
 * whatever listener the owner set. The badge count is read each time the view attaches to a
 * window, so it shows the count at that moment and does not update afterward.
 */
package com.torlabex.browser.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mp4mp3.R;
import com.torlabex.fb.download.ui.DownloadManagerActivity;

import download.DownloadCounter;

/**
 * The browser's address bar: the page title (tapped, it opens the address entry), the download
 * list with the running downloads count, the host button that leaves the browser, and the
 * refresh button.
 */
public class BrowserTopBarView extends LinearLayout {
    @BindView
    TextView mUrlTV;
    @BindView
    TextView mRedPointTV;

    private OnTopBarActionListener mListener;

    public interface OnTopBarActionListener {
        void onRefresh();

        void onBack();
    }

    public BrowserTopBarView(Context context) {
        this(context, null);
    }

    public BrowserTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root and then binding means the @BindView fields are set by
        // the end of the constructor.
        LayoutInflater.from(context).inflate(R.layout.view_browser_top_bar, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int count = DownloadCounter.getDownloadingCount(getContext());
        // The badge is hidden at zero, and a positive count shows as its number: 3 shows "3".
        mRedPointTV.setVisibility(count > 0 ? VISIBLE : GONE);
        mRedPointTV.setText(String.valueOf(count));
    }

    public void setOnTopBarActionListener(OnTopBarActionListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mUrlTV.setText(title);
    }

    public String getTitle() {
        // Returns the displayed text, which is whatever setTitle last set or the layout's initial
        // text.
        return mUrlTV.getText().toString();
    }

    @OnClick
    public void onDownloadItemClicked() {
        getContext().startActivity(new Intent(getContext(), DownloadManagerActivity.class));
    }

    @OnClick
    public void onHostBtnClicked() {
        // With no listener set, the tap does nothing.
        if (mListener != null) {
            mListener.onBack();
        }
    }

    @OnClick
    public void onRefreshClicked() {
        if (mListener != null) {
            mListener.onRefresh();
        }
    }
}
