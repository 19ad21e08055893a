package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvalia.app.youtube.ui.YTLoginGuideActivity;
import com.galvalia.app.youtube.ui.YTWebLoginActivity;

/**
 * The sign-in button of the sign-in promo (1): opens the web sign-in, and closes the promo once
 * signing in succeeded.
 */
public class LoginGuideClickListener implements View.OnClickListener {
    private final YTLoginGuideActivity activity;

    public LoginGuideClickListener(YTLoginGuideActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startForResult(new Intent(activity, YTWebLoginActivity.class), (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                activity.finish();
            }
        });
    }
}
