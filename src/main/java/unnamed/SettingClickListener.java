/*
 * One click listener class serves rows of two settings screens: the target's type picks
 * AppSettingActivity or DownloadSettingActivity, and the case number given at construction picks
 * the action on that screen. Actions open single-choice dialogs that save the choice and refresh
 * the screen, toggle a view, or start another screen. Other target types and unknown numbers do
 * nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;
import com.torlabex.music.ui.DownloadSettingActivity;
import com.torlabex.whatsapp.emoji.ui.AppSettingActivity;
import com.torlabex.whatsapp.lock.PasswordSetActivity;

/**
 * The click on a settings row, handed to its screen's action by the row's number.
 */
public final class SettingClickListener implements View.OnClickListener {
    private final Object target;
    private final int caseNumber;

    public SettingClickListener(Object target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public void onClick(View v) {
        // A target of any other type is ignored.
        if (target instanceof AppSettingActivity) {
            onAppSettingClick((AppSettingActivity) target);
        } else if (target instanceof DownloadSettingActivity) {
            onDownloadSettingClick((DownloadSettingActivity) target);
        }
    }

    /**
     * 0: pick the smart-download quality; 1: show or hide the item-count bar.
     */
    private void onDownloadSettingClick(DownloadSettingActivity activity) {
        switch (caseNumber) {
            case 0:
                // names and values are paired by index, so the two arrays must have the same
                // length and order.
                String[] names = activity.getResources().getStringArray(R.array.smart_download_quality_name);
                int[] values = activity.getResources().getIntArray(R.array.smart_download_quality_value);
                // When the stored quality matches none of the values, the second entry (index 1)
                // is preselected.
                int checked = 1;
                // The loop doesn't stop at a match, so the last matching index wins; if the stored
                // value equals values[2], the third name is preselected.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] == DownloadSettings.getQualityValue()) {
                        checked = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(names, checked, (dialog, which) -> {
                            DownloadSettings.setQualityValue(values[which]);
                            dialog.dismiss();
                            // After saving, the screen's quality description is refreshed and its
                            // hint view hidden.
                            activity.updateQualityDescription();
                            activity.hintView.setVisibility(View.GONE);
                        })
                        .show();
                break;
            case 1:
                // Toggles between VISIBLE and GONE; INVISIBLE counts as not visible, so it becomes
                // VISIBLE.
                activity.itemCountSeekBar.setVisibility(activity.itemCountSeekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 0: pick the lock type; 1: set the code of the current type (result under request code 1000);
     * 2: the battery-optimisation white list.
     */
    private void onAppSettingClick(AppSettingActivity activity) {
        // Maps lockType to the stored string: 0 is "Pattern" and 1 is "PIN"; the dialog names
        // follow the same order, and lockType must be 0 or 1 or the array access throws.
        String[] types = {"Pattern", "PIN"};
        switch (caseNumber) {
            case 0:
                String[] names = {activity.getString(R.string.lock_type_pattern), activity.getString(R.string.lock_type_pin)};
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(names, activity.lockType, (dialog, which) -> {
                            // Saves the chosen type's string, then asks the screen to refresh its
                            // lock state.
                            SharePreferenceManager.putString(LockSettings.KEY_LOCK_TYPE, types[which]);
                            dialog.dismiss();
                            activity.refreshLockState();
                        })
                        .show();
                break;
            case 1:
                Intent intent = new Intent(activity, PasswordSetActivity.class);
                // Passes the current type's string as "key_type"; the result returns to the
                // activity under request code 1000.
                intent.putExtra("key_type", types[activity.lockType]);
                activity.startActivityForResult(intent, 1000);
                break;
            case 2:
                activity.openPermissionSettings();
                break;
            default:
                break;
        }
    }
}
