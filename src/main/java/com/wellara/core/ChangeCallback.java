package com.wellara.core;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.music.ui.ExternalMusicActivity;

/**
 * A change of the external sources: 21 the external music screen looks at its sources again.
 */
public class ChangeCallback implements Runnable {
    private final Object target;
    private final int action;

    public ChangeCallback(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 21) {
            boolean hasSource = !CollectionUtils.isEmpty(MediaSourceManager.getInstance().getMediaSourceIds());
            AppUtils.execute(new SourceStateTask(6, target, hasSource));
        }
    }
}
