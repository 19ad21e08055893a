package com.torlabex.fb.download.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.util.WebsiteMediaManager;
import com.torlabex.fb.download.ui.DownloadSelectActivity;

/** The floating download button over a page: it opens the list of the page's media to download. */
public class FloatDownloadView extends AppCompatTextView {
    private String mUrl;

    public FloatDownloadView(Context context) {
        this(context, null);
    }

    public FloatDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.download);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DownloadSelectActivity.class);
            intent.putExtra("sources", WebsiteMediaManager.getImageInfo(mUrl));
            intent.putExtra("isFromBrowser", true);
            getContext().startActivity(intent);
        });
    }

    /** Shows the button for the page at url. */
    public void show(String url) {
        mUrl = url;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
