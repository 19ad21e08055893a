package unnamed;

import android.app.Activity;

import com.torlabex.fb.download.ui.FloatWindowPermissionActivity;

/** Deferred steps of an activity, by tag. */
public class ActivityRunnable implements Runnable {
    private final Activity mActivity;
    private final int mTag;

    public ActivityRunnable(Activity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void run() {
        switch (mTag) {
            case 9:
                if (mActivity instanceof FloatWindowPermissionActivity && FloatPermissionChecker.isGranted(mActivity)) {
                    // The overlay permission was just granted: open the page and report success.
                    MediaUtils.openUrl(mActivity, mActivity.getIntent().getStringExtra("url"));
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
    }
}
