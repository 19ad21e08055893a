/*
 * Inflates an error layout with search, retry and back buttons. Search and retry are passed to an
 * ActionListener, and back finishes the hosting Activity. The back button starts hidden, and only
 * setCanBack(true) shows it.
 */
package com.galvalia.music.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mp4mp3.R;

/**
 * Shown when no song could be converted: search for the songs by hand, or try again. With
 * setCanBack(true) it also offers to close the screen.
 */
public class MusicErrorView extends FrameLayout {
    public interface ActionListener {
        void onSearch();

        void onRetry();
    }

    private ActionListener mListener;

    public MusicErrorView(Context context) {
        this(context, null);
    }

    public MusicErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_error_view, this);
        // Taps made before setOnActionListener, or after the listener is set to null, do nothing.
        findViewById(R.id.search_btn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSearch();
            }
        });
        findViewById(R.id.retry_btn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRetry();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(v -> {
            // Finishing needs an Activity context. With any other context, such as a wrapper, the
            // tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        // The back button is hidden by default.
        setCanBack(false);
    }

    public void setCanBack(boolean canBack) {
        findViewById(R.id.back_iv).setVisibility(canBack ? VISIBLE : GONE);
    }

    public void setOnActionListener(ActionListener listener) {
        mListener = listener;
    }
}
