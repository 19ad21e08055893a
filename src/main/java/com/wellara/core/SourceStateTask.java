package com.wellara.core;

import android.view.View;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.torlabex.music.ui.ExternalMusicActivity;

/**
 * Shows what the external library has: 6 the external music screen, its music when a source
 * exists, else its empty view.
 */
public class SourceStateTask implements Runnable {
    private final int action;
    private final Object target;
    private final boolean hasSource;

    public SourceStateTask(int action, Object target, boolean hasSource) {
        this.action = action;
        this.target = target;
        this.hasSource = hasSource;
    }

    @Override
    public void run() {
        if (action != 6) {
            return;
        }
        ExternalMusicActivity activity = (ExternalMusicActivity) target;
        ThreadUtils.runOnUiThread(() -> {
            if (activity.isDestroyed()) {
                return;
            }
            activity.emptyView.setVisibility(hasSource ? View.GONE : View.VISIBLE);
            if (hasSource) {
                activity.showContentFragment();
            }
        });
    }
}
