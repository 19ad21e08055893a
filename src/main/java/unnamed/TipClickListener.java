package unnamed;

import android.view.View;

import com.torlabex.download.engine.ui.WiFiOnlyTipActivity;
import com.torlabex.download.engine.util.PreferenceHelper;

/**
 * The buttons of the Wi-Fi-only tip: 0 confirms playing over mobile data, which turns Wi-Fi-only
 * off; 1 cancels. Both close the tip.
 */
public class TipClickListener implements View.OnClickListener {
    private final WiFiOnlyTipActivity activity;
    private final int action;

    public TipClickListener(WiFiOnlyTipActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            PreferenceHelper.setWifiOnly(false);
        }
        activity.finish();
    }
}
