package unnamed;

import android.view.View;

import com.dalmelia.lib.uitls.AppUtils;
import com.galvalia.music.base.ui.MusicReviewActivity;

import common.ReviewUtils;

/**
 * The review prompt's buttons: 0 rates the app in the store, 1 is "later". Either answers the
 * prompt and closes it.
 */
public class MusicReviewClickListener implements View.OnClickListener {
    private final MusicReviewActivity activity;
    private final int code;

    public MusicReviewClickListener(MusicReviewActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        ReviewUtils.setReviewAnswered();
        if (code == 0) {
            AppUtils.rateApp(activity);
        }
        activity.finish();
    }
}
