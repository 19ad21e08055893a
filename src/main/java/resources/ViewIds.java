/*
 * Renames three login_ view ids from R to shorter names for the sign-in screen.
 */
package resources;

import com.mp4mp3.R;

/** View ids of the sign-in screen. */
public final class ViewIds {
    public static final int guideButton = R.id.login_guide_btn;
    public static final int privacyView = R.id.login_privacy_tv;
    public static final int backButton = R.id.login_back_btn;

    private ViewIds() {
    }
}
