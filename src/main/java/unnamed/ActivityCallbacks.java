package unnamed;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.ui.YTVideoSelectActivity;
import com.galvalia.app.youtube.ui.YTWebLoginActivity;

import java.util.List;

/**
 * Callbacks into screens: 22 the video selection enables its confirm button while something is
 * picked; 23 the sign-in help dialog's "try again" reloads the sign-in page.
 */
public class ActivityCallbacks implements VideoSelectAdapter.OnSelectionChangedListener, LoginInfoDialog.OnActionListener {
    private final YTVideoSelectActivity selectActivity;
    private final YTWebLoginActivity loginActivity;

    public ActivityCallbacks(YTVideoSelectActivity activity, int action) {
        this.selectActivity = activity;
        this.loginActivity = null;
    }

    public ActivityCallbacks(YTWebLoginActivity activity, int action) {
        this.selectActivity = null;
        this.loginActivity = activity;
    }

    @Override
    public void onSelectionChanged(List<YTItem> selected) {
        selectActivity.confirmView.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onRetry() {
        loginActivity.webView.reload();
    }
}
