package unnamed;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;

/**
 * Shows the number of selected items in a screen's title; the case number says which screen.
 */
public class SelectionCountListener implements FavoriteItemAdapter.SelectionListener {
    private final Object target;
    private final int index;

    public SelectionCountListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onSelectedCountChanged(int count) {
        if (index == 13) {
            FavoriteDetailActivity activity = (FavoriteDetailActivity) target;
            if (count > 0) {
                activity.setTitleText(String.valueOf(count));
            } else {
                activity.setTitleRes(R.string.please_select);
            }
        }
    }
}
