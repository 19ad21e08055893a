/*
 * Handles clicks on the sign-in tip screen's buttons, with the tag choosing the action.
 */
package unnamed;

import android.view.View;

import com.torlabex.fb.download.ui.LoginTipActivity;

/** The clicks of LoginTipActivity's buttons, by tag. */
public class LoginClickListener implements View.OnClickListener {
    private final LoginTipActivity mActivity;
    private final int mTag;

    public LoginClickListener(LoginTipActivity activity, int tag) {
        mActivity = activity;
        mTag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (mTag) {
            // Tag 13 opens the in-app browser at the address passed to the tip screen as loginUrl,
            // reports RESULT_OK to its caller and closes the tip screen; other tags do nothing.
            case 13:
                mActivity.startActivity(new android.content.Intent(mActivity, com.torlabex.browser.ui.SingleBrowserActivity.class)
                        .putExtra("url", mActivity.getIntent().getStringExtra("loginUrl")));
                mActivity.setResult(android.app.Activity.RESULT_OK);
                mActivity.finish();
                break;
            default:
                break;
        }
    }
}
