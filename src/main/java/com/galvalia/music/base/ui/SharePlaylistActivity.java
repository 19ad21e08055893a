/*
 * Shows a share card for a list: the title from the "title" extra, the text that the ShareProvider
 * extra produces, and the artwork from "artworkUrl" when one is given. The share button sends that
 * text as plain text through the system chooser. A missing provider closes the screen at once.
 */
package com.galvalia.music.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mp4mp3.R;

import base.BaseActivity;
import image.ImageLoader;
import share.ShareProvider;

/**
 * The card of a list to share: its artwork and title, and a button that sends the list's text
 * with an app of the user's choice. Extras: artworkUrl, title, shareProvider.
 */
public class SharePlaylistActivity extends BaseActivity {
    private ShareProvider shareProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_share_playlist_activity);

        // The provider is the only required extra; the title and artwork may be absent.
        shareProvider = (ShareProvider) getIntent().getSerializableExtra("shareProvider");
        if (shareProvider == null) {
            finish();
            return;
        }
        setToolbarTitle(getIntent().getStringExtra("title"));
        TextView textTV = findViewById(R.id.share_text_tv);
        textTV.setText(shareProvider.getShareText(this));
        String artworkUrl = getIntent().getStringExtra("artworkUrl");
        // A null or empty URL skips loading, so the cover keeps whatever the layout sets.
        if (!TextUtils.isEmpty(artworkUrl)) {
            ImageLoader.with(this).load(artworkUrl).placeholder(R.drawable.core_cover_placeholder)
                    .into((ImageView) findViewById(R.id.cover_iv));
        }
        findViewById(R.id.share_btn).setOnClickListener(v -> share());
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is asked for again at share time rather than taken from the TextView.
        intent.putExtra(Intent.EXTRA_TEXT, shareProvider.getShareText(this));
        // The chooser reuses the card's title extra as its heading.
        startActivity(Intent.createChooser(intent, getIntent().getStringExtra("title")));
    }
}
