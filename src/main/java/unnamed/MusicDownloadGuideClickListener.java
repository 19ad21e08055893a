package unnamed;

import android.view.View;

import com.galvalia.music.base.ui.MusicDownloadGuideActivity;

/**
 * The step guide's buttons: 0 (next) turns to the next page and closes the guide after the last;
 * 1 (skip) closes it.
 */
public class MusicDownloadGuideClickListener implements View.OnClickListener {
    private final MusicDownloadGuideActivity activity;
    private final int code;

    public MusicDownloadGuideClickListener(MusicDownloadGuideActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        int next = activity.viewPager.getCurrentItem() + 1;
        if (code == 0 && activity.viewPager.getAdapter() != null && next < activity.viewPager.getAdapter().getCount()) {
            activity.viewPager.setCurrentItem(next);
            return;
        }
        activity.finish();
    }
}
