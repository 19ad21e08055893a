/*
 * Inflates a download prompt in which tapping the action view hides it, shows a progress view, and
 * then notifies an optional listener set through setDownloadActionListener.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import res.AppIds;
import res.AppLayouts;

public class DownloadResView extends LinearLayout {
    private OnClickListener mActionListener;

    public DownloadResView(Context context) {
        this(context, null);
    }

    public DownloadResView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppLayouts.downloadResLayout, this, true);

        View progressView = findViewById(AppIds.progressView);
        // Visibility is swapped before the listener runs, so the progress view is already visible
        // if the listener checks it.
        findViewById(AppIds.downloadActionView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);

                if (mActionListener != null) {
                    // The listener receives the progress view rather than the tapped action view,
                    // so its callback can update or hide the progress indicator directly.
                    mActionListener.onClick(progressView);
                }
            }
        });
    }

    /**
     * A null listener is allowed; the click then only swaps visibility.
     */
    public void setDownloadActionListener(OnClickListener l) {
        mActionListener = l;
    }
}
