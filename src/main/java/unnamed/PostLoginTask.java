package unnamed;

import android.app.Activity;

/** Steps posted after a login screen opens, by tag. */
public class PostLoginTask implements Runnable {
    private final Activity mActivity;
    private final int mTag;
    private final String mUrl;
    private final String mLoginUrl;

    public PostLoginTask(Activity activity, int tag, String url, String loginUrl) {
        mActivity = activity;
        mTag = tag;
        mUrl = url;
        mLoginUrl = loginUrl;
    }

    @Override
    public void run() {
        if (mTag == 26 && LoginChecks.isValid(AppVersion.current())) {
            // Already signed in: the tip is skipped.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }
}
