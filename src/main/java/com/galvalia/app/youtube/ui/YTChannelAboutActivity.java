/*
 * Shows a channel's about page from the YTChannel passed as the "channel" intent extra. The title
 * and any description are set at once. An HTTP GET for the about data is then sent, and its
 * response goes through ChannelAboutParser to a ChannelAboutCallback that holds this activity. All
 * view fields are public and are bound before the request is sent, so they already exist whenever
 * that callback runs.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.mp4mp3.R;

import java.util.HashMap;

import unnamed.ChannelAboutCallback;
import unnamed.ChannelAboutParser;
import unnamed.HttpHelper;
import unnamed.ToolbarActivity;

public class YTChannelAboutActivity extends ToolbarActivity {

    public TextView descriptionView;
    public TextView subscriberCountView;
    public TextView viewCountView;
    public TextView videoCountView;
    public TextView joinedDateView;
    public RecyclerView linksRecyclerView;

    public YTChannel channel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (YTChannel) getIntent().getSerializableExtra("channel");
        // With no channel extra the activity finishes before the layout is inflated, so every view
        // field stays null and no request is sent.
        if (channel == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_yt_channel_about);
        descriptionView = findViewById(R.id.description_view);
        subscriberCountView = findViewById(R.id.subscriber_count_view);
        viewCountView = findViewById(R.id.view_count_view);
        videoCountView = findViewById(R.id.video_count_view);
        joinedDateView = findViewById(R.id.joined_date_view);
        linksRecyclerView = findViewById(R.id.recyclerview);

        setTitle(channel.title);
        // The description is set only when it is non-empty; otherwise the view keeps whatever text
        // the layout gives it.
        if (!TextUtils.isEmpty(channel.getDescription())) {
            descriptionView.setText(channel.getDescription());
        }

        String canonicalBaseUrl = channel.getCanonicalBaseUrl();
        ChannelAboutCallback callback = new ChannelAboutCallback(this);
        HashMap headers = new HashMap<>();
        headers.put("Referer", "https://m.youtube.com/" + canonicalBaseUrl);
        headers.put("x-youtube-client-name", YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version", YTApiParams.get().getClientVersion());
        // The identity token header is added only when a token is present, so the request goes out
        // without it when there is none.
        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token", YTApiParams.get().idToken);
        }
        // The canonical base URL is the single format argument for CHANNEL_ABOUT_URL.
        HttpHelper.get(String.format(YTApiEndpoints.CHANNEL_ABOUT_URL, canonicalBaseUrl), headers, callback,
                new ChannelAboutParser());
    }

}
