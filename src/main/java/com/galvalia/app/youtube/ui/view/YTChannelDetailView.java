/*
 * Header for a channel page showing banner, avatar, name, info text, description and a
 * subscribe-state label. updateInfo fills every field from a YTChannel and keeps it for the click
 * handlers. Tapping the name, info or description opens YTChannelAboutActivity with the channel.
 * Tapping the action label opens the channel's web page through an ACTION_VIEW intent. Images load
 * with Glide, each with a smaller thumbnail request whose URL getScaleUrl builds by dividing the
 * size number in it by four.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.ui.YTChannelAboutActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mp4mp3.R;
import com.dalmelia.lib.logger.SLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import np.NPFog;

import unnamed.ImageSource;
import unnamed.PatternCache;
import unnamed.Toaster;

public class YTChannelDetailView extends LinearLayout {

    private ImageView mHeaderIV;
    private ImageView mAvatarIV;
    private TextView mNameTV;
    private TextView mInfoTV;
    private TextView mDescriptionTV;
    private TextView mActionTV;

    /**
     * Null until updateInfo runs; onActionClicked shows an error toast in that case.
     */
    private YTChannel mYtChannel;

    public YTChannelDetailView(Context context) {
        this(context, null);
    }

    public YTChannelDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_channel_detail_view, this);
        bindView(this);
    }

    private void bindView(View contentView) {
        mHeaderIV = contentView.findViewById(NPFog.d(2114463998));
        mAvatarIV = contentView.findViewById(NPFog.d(2114462207));
        mNameTV = contentView.findViewById(NPFog.d(2114463185));
        mInfoTV = contentView.findViewById(NPFog.d(2114462472));
        mDescriptionTV = contentView.findViewById(NPFog.d(2114462352));
        mActionTV = contentView.findViewById(NPFog.d(2114461866));

        mDescriptionTV.setOnClickListener(v -> {
            onAboutClicked();
        });

        mNameTV.setOnClickListener(v -> {
            onAboutClicked();
        });

        mInfoTV.setOnClickListener(v -> {
            onAboutClicked();
        });

        mActionTV.setOnClickListener(v -> {
            onActionClicked();
        });
    }

    private void onAboutClicked() {
        Intent intent = new Intent(getContext(), YTChannelAboutActivity.class);
        // The channel goes under the key "channel"; it is null if updateInfo has not run.
        intent.putExtra("channel", mYtChannel);
        getContext().startActivity(intent);
    }

    private void onActionClicked() {
        // Needs a channel with a non-empty id; otherwise a generic error toast is shown.
        if (mYtChannel != null && !TextUtils.isEmpty(mYtChannel.channelId)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + mYtChannel.channelId));
            // resolveActivity checks that some app can handle the URL, since startActivity would
            // otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            } else {
                Toaster.show(R.string.something_wrong);
            }
        } else {
            Toaster.show(R.string.something_wrong);
        }
    }

    /**
     * type is a regex whose group 1 captures the size digits, and sizeFlag is the literal prefix
     * before them. Example: a URL containing "=s800-" with pattern "=s(\\d+?)-" finds 800, and
     * "=s800" becomes "=s200". Only the first match is parsed, but String.replace rewrites every
     * occurrence of that prefix plus number. With no match the URL is returned unchanged.
     */
    private static String getScaleUrl(String url, String type, String sizeFlag) {
        Pattern pattern = PatternCache.get(type);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String match = matcher.group(1);
            try {
                int size = Integer.parseInt(match);
                // Integer division: 801 / 4 gives 200, and sizes below 4 become 0.
                int divide = size / 4;
                url = url.replace(sizeFlag + size, sizeFlag + divide);
            } catch (Exception e) {
                SLogger.e("cale url error", e);
            }
        }

        return url;
    }

    private void updateSubscribeStatus(boolean subscribed) {
        mActionTV.setText(subscribed ? R.string.subscribed : R.string.subscribe);
        mActionTV.setSelected(subscribed);
    }

    /**
     * ytChannel must be non-null, since its fields are read straight away; it is also kept for the
     * click handlers.
     */
    public void updateInfo(YTChannel ytChannel) {
        mYtChannel = ytChannel;
        mNameTV.setText(ytChannel.title);
        mInfoTV.setText(ytChannel.createInfoText());
        // An empty description falls back to a fixed label, so the tappable text is never blank.
        if (!TextUtils.isEmpty(ytChannel.getDescription())) {
            mDescriptionTV.setText(ytChannel.getDescription());
        } else {
            mDescriptionTV.setText(R.string.more_info_label);
        }
        updateSubscribeStatus(ytChannel.subscribed);
        // An empty avatar URL skips loading and leaves the current image in place.
        if (!TextUtils.isEmpty(ytChannel.avatar)) {
            // A quarter-size image is loaded first as thumbnail
            RequestBuilder<Drawable> thumbnail = Glide.with(getContext())
                    .load(new ImageSource(getScaleUrl(ytChannel.avatar, "=s(\\d+?)-", "=s"), 1));
            (Glide.with(getContext()).load(new ImageSource(ytChannel.avatar, 1))
                    .thumbnail(thumbnail).placeholder(R.drawable.base_ic_circle)).into(mAvatarIV);
        }
        // An empty header URL changes neither visibility nor image; only a non-empty one makes the
        // banner visible.
        if (!TextUtils.isEmpty(ytChannel.header)) {
            mHeaderIV.setVisibility(View.VISIBLE);
            // The width thumbnail uses the "=w" prefix with the same quarter scaling as the
            // avatar.
            RequestBuilder<Drawable> thumbnail = Glide.with(getContext())
                    .load(new ImageSource(getScaleUrl(ytChannel.header, "=w(\\d+?)-", "=w"), 1));
            (Glide.with(getContext()).load(new ImageSource(ytChannel.header, 1))
                    .thumbnail(thumbnail).placeholder(R.drawable.default_place_holder_light)).into(mHeaderIV);
        }
    }
}
