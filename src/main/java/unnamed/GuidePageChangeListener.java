package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.galvalia.music.base.ui.MusicDownloadGuideActivity;
import com.mp4mp3.R;

/**
 * Follows the step guide's pages: the next button says "Done" on the last of the pages.
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MusicDownloadGuideActivity activity;
    private final int pageCount;

    public GuidePageChangeListener(MusicDownloadGuideActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        activity.nextText.setText(position >= pageCount - 1 ? R.string.music_guide_done : R.string.music_guide_next);
    }
}
