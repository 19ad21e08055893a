/*
 * Holds the layouts of the status settings and tip screens.
 */
package status;

import com.mp4mp3.R;

/**
 * Layouts of the status screens.
 */
public final class StatusLayouts {
    public static final int SETTING = R.layout.status_setting_activity;
    public static final int TIP = R.layout.status_tip_activity;

    private StatusLayouts() {
    }
}
