/*
 * Shows a compact summary of the play queue: a title line and an info line built from
 * PlayerManager and PlayQueueManager state. The constructor inflates the layout, binds the views
 * and fills them once through updateUI, and a tap on the root view opens a QueueDialog. Nothing
 * here listens for playback or queue changes, so callers must call updateUI again whenever either
 * changes.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.PlayQueueManager;
import unnamed.PlayerManager;
import com.torlabex.download.engine.player.queue.QueueSource;
import unnamed.QueueDialog;

public class YTQueueView extends LinearLayout {
    private TextView titleTV;
    private TextView infoTV;
    private View mRootView;

    public YTQueueView(Context context) {
        this(context, null);
    }

    public YTQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_queue_view, this);

        bindView(this);
        updateUI();
    }

    private void bindView(View rootView) {
        titleTV = rootView.findViewById(R.id.title_tv);
        infoTV = rootView.findViewById(R.id.info_tv);

        mRootView = rootView.findViewById(R.id.root_view);
        mRootView.setOnClickListener(this::handleClick);
    }

    /**
     * Builds the info line from two parts joined by a bullet. The first part is the queue source
     * name when the queue has a source, otherwise the given artist; the second is the 1-based
     * position out of the list size. For example, source "Mix", current index 2 and 10 items give
     * "Mix • " followed by the resource formatted with "3" and "10".
     */
    private String createInfo(String artist) {
        List<String> sources = new ArrayList<>();

        QueueSource info = PlayQueueManager.getInstance().getPlayQueue().source;
        if (info != null) {
            sources.add(info.getName());
        } else {
            sources.add(artist);
        }

        sources.add(AppUtils.getAppContext().getString(R.string.playlist_index_info,
                String.valueOf(PlayQueueManager.getInstance().getCurrentIndex() + 1),
                String.valueOf(PlayQueueManager.getInstance().getPlayList().size())));
        return String.join(" \u2022 ", sources);
    }

    private void handleClick(View view) {
        onItemClicked();
    }

    private void onItemClicked() {
        new QueueDialog(getContext()).show();
    }

    public void updateUI() {
        MusicItemInfo musicItemInfo = PlayerManager.getInstance().getCurrentMusic();
        // With no current track the method returns early and the views keep whatever text they
        // last showed.
        if (musicItemInfo == null) {
            return;
        }

        MusicItemInfo info = PlayQueueManager.getInstance().getPlayQueue().currentItem;
        if (info != null) {
            // The formatted string goes through Html.fromHtml, so markup in the resource or the
            // track name is rendered rather than shown as literal text.
            titleTV.setText(Html.fromHtml(getContext().getString(NPFog.d(2115183620), info.getTrack())));
        } else {
            titleTV.setText(getContext().getString(NPFog.d(2115183118)));
        }
        // The artist comes from the player's current track, while the title above comes from the
        // queue's currentItem.
        infoTV.setText(createInfo(musicItemInfo.getArtist()));
    }
}
