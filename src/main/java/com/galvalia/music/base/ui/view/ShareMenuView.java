package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

/**
 * The player page's share step: offers the song's title and address to the apps that share text.
 */
public class ShareMenuView extends FrameLayout {
    public ShareMenuView(Context context) {
        super(context);
    }

    public ShareMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void share(MusicItemInfo item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, item.getTrack() + " " + item.sourceWebsiteUrl);
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.music_share_to)));
    }
}
