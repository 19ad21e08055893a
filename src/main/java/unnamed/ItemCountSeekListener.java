package unnamed;

import android.widget.SeekBar;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.music.ui.DownloadSettingActivity;

/**
 * A seek bar's moves, handed to its screen's action by number. 1: the smart-download item count
 * of DownloadSettingActivity (saved and shown as the bar moves).
 */
public final class ItemCountSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Object target;
    private final int caseNumber;

    public ItemCountSeekListener(Object target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (caseNumber == 1 && target instanceof DownloadSettingActivity) {
            SharePreferenceManager.putInt("key_smart_download_item_count", progress);
            ((DownloadSettingActivity) target).updateItemCountInfo();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
