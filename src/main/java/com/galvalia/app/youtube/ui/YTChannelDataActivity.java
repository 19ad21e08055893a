/*
 * Loads data for one channel by its channel id. onCreate binds the content container and status
 * view, reads the "ytChannel" extra and attaches a RetryListener built with this activity and code
 * 23. Only then does it call loadChannelData. That method shows the loading state and sends a GET
 * whose response goes through ChannelDataParser into a ChannelDataCallback holding this activity.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.mp4mp3.R;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ChannelDataCallback;
import unnamed.ChannelDataParser;
import unnamed.HttpHelper;
import unnamed.RetryListener;
import unnamed.ToastUtils;
import unnamed.ToolbarActivity;

public class YTChannelDataActivity extends ToolbarActivity {

    public static final int defaultFlag;
    public ViewGroup contentContainer;
    public YTStatusView statusView;

    public YTChannel channel;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_channel_data);
        contentContainer = findViewById(R.id.content_container);
        statusView = findViewById(R.id.result_status_view);
        channel = (YTChannel) getIntent().getSerializableExtra("ytChannel");
        // The layout is already inflated at this point, so a missing channel shows a generic error
        // toast through the application context and then finishes.
        if (channel == null) {
            ToastUtils.makeText(AppUtils.getAppContext(), R.string.something_wrong).show();
            finish();
            return;
        }

        setTitle(channel.title);
        statusView.setOnRetryListener(new RetryListener(this, 23));
        loadChannelData();
    }

    /**
     * Each call rebuilds the headers from the current YTApiParams values, so a token that becomes
     * available after onCreate is sent on the next call.
     */
    public final void loadChannelData() {
        statusView.showLoading();
        String channelId = channel.channelId;
        ChannelDataCallback callback = new ChannelDataCallback(this);
        HashMap headers = new HashMap<>();
        headers.put("x-youtube-client-name", YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version", YTApiParams.get().getClientVersion());
        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token", YTApiParams.get().idToken);
        }
        // The channel id is the only format argument for CHANNEL_DATA_URL.
        HttpHelper.get(String.format(YTApiEndpoints.CHANNEL_DATA_URL, channelId), headers, callback,
                new ChannelDataParser());
    }

}
