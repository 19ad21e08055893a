package unnamed;

import android.app.Activity;
import android.view.View;

import guide.CleanerGuideStore;

/**
 * The install guide's confirm button (code 26): opens the sibling music app, or its store page
 * when it is not installed, and closes the guide.
 */
public class SharedClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int code;

    public SharedClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 26) {
            CleanerGuideStore.openApp(activity, AppIconHelper.getTarget(activity));
            activity.finish();
        }
    }
}
