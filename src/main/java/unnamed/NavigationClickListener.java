package unnamed;

import android.view.View;

import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;

/**
 * Toolbar navigation of the favorite pack screen: case 0 leaves select mode, case 1 closes it.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Object target;
    private final int index;

    public NavigationClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        FavoriteDetailActivity activity = (FavoriteDetailActivity) target;
        if (index == 0) {
            activity.exitSelection();
        } else if (index == 1) {
            activity.finish();
        }
    }
}
