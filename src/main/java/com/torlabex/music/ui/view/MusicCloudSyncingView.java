/*
 * Inflates a syncing indicator that is hidden by default and shown only while a cloud sync is
 * running. Between attach and detach it listens on the event bus, and each MusicCloudSyncingEvent
 * makes it visible unless the event reports that the sync has finished.
 */
package com.torlabex.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mp4mp3.R;
import com.torlabex.music.event.MusicCloudSyncingEvent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusManager;
import unnamed.EventSubscribe;

public class MusicCloudSyncingView extends LinearLayout {

    public MusicCloudSyncingView(Context context) {
        this(context, null);
    }

    public MusicCloudSyncingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_cloud_syncing_view, this);
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
        // Hiding on detach means a reattached view stays hidden until the next event, even if a
        // sync is still running.
        setVisibility(GONE);
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onCloudSyncingEvent(MusicCloudSyncingEvent event) {
        setVisibility(event.isFinished() ? GONE : VISIBLE);
    }
}
