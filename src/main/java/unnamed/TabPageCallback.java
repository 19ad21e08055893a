package unnamed;

import com.galvalia.app.youtube.ui.YTSearchResultActivity;

/**
 * The result screen follows the shown result page (13): the result button shows on the video
 * page.
 */
public class TabPageCallback extends SearchPageChangeCallback {
    private final YTSearchResultActivity activity;

    public TabPageCallback(YTSearchResultActivity activity, int index) {
        super(activity, index);
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateBrowseVisibility(position);
    }
}
