/*
 * Handles the download guide's buttons by code: 0 first opens the step-by-step guide screen, and
 * every code then closes this screen, so 1 or any other code just closes it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galvalia.music.base.ui.DownloadMusicGuideActivity;
import com.galvalia.music.base.ui.MusicDownloadGuideActivity;

/**
 * The download guide's buttons: 0 (next) shows how to download, step by step; 1 (skip) closes it.
 */
public class DownloadMusicGuideClickListener implements View.OnClickListener {
    private final DownloadMusicGuideActivity activity;
    private final int code;

    public DownloadMusicGuideClickListener(DownloadMusicGuideActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 0) {
            activity.startActivity(new Intent(activity, MusicDownloadGuideActivity.class));
        }
        activity.finish();
    }
}
