package unnamed;

import android.widget.CompoundButton;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.download.engine.util.SmartDownloadManager;
import com.torlabex.music.ui.DownloadSettingActivity;

/**
 * A switch's changes, handed to its screen's action by number. 1: smart download on or off
 * (DownloadSettingActivity); turning it on schedules the smart download.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;
    private final int caseNumber;

    public SwitchCheckListener(Object target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (caseNumber == 1 && target instanceof DownloadSettingActivity) {
            SharePreferenceManager.putBoolean("key_smart_download_enabled", isChecked);
            if (isChecked) {
                SmartDownloadManager.scheduleWork(buttonView.getContext());
            }
        }
    }
}
