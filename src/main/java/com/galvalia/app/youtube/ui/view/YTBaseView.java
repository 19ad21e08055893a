/*
 * Base layout that, while attached to a window, listens for local broadcasts about sign-in,
 * sign-out, channel change and account change. A new YTStatusReceiver is created and registered on
 * each attach and unregistered on detach. The four empty hooks are for subclasses to override.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.LocalBroadcaster;
import unnamed.YTStatusReceiver;

public class YTBaseView extends LinearLayout {

    private YTStatusReceiver mStatusReceiver;

    public YTBaseView(Context context) {
        super(context);
    }

    public YTBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mStatusReceiver = new YTStatusReceiver(this);
        // One filter covers all four actions; the login action matches the string
        // YTWebLoginActivity sends on success.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvalia.action.yt.login");
        filter.addAction("com.galvalia.action.yt.logout");
        filter.addAction("com.galvalia.action.yt.channel.changed");
        filter.addAction("com.galvalia.action.yt.account.changed");
        LocalBroadcaster.getInstance(getContext()).register(mStatusReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach without an attach; clearing the field prevents a second
        // unregister.
        if (mStatusReceiver != null) {
            LocalBroadcaster.getInstance(getContext()).unregister(mStatusReceiver);
            mStatusReceiver = null;
        }
    }

    public void onYTLogin() {
        // To be implemented in sub-classes
    }

    public void onYTLoginOut() {
        // To be implemented in sub-classes
    }

    public void onChannelChanged() {
        // To be implemented in sub-classes
    }

    public void onAccountChanged() {
        // To be implemented in sub-classes
    }
}
