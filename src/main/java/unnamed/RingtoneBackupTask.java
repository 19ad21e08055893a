package unnamed;

import android.database.Cursor;
import android.view.View;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.music.base.ui.RingtoneBackupActivity;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import account.AccountManager;

/**
 * Work of the ringtone backup screen. Run (code 1 at start): counts the ringtones and shows the
 * count, or the empty view. As a content callback (code 0): counts again, and backs the ringtones
 * up when the cloud switch is on and an account is signed in.
 */
public class RingtoneBackupTask implements Runnable, ContentObserverManager.Callback {
    private final RingtoneBackupActivity activity;
    private final int code;

    public RingtoneBackupTask(RingtoneBackupActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        int count = 0;
        try (Cursor c = activity.getContentResolver().query(RingtoneContentUris.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            if (c != null) {
                count = c.getCount();
            }
        }
        int ringtones = count;
        ThreadUtils.runOnUiThread(() -> {
            if (activity.isDestroyed()) {
                return;
            }
            activity.titleItem.setData(ringtones);
            activity.emptyView.setVisibility(ringtones == 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onContentChanged() {
        if (code != 0 || activity.isDestroyed()) {
            return;
        }
        TaskExecutor.execute(this, true);
        if (activity.cloudSwitch.isChecked() && AccountManager.getInstance().isLoggedIn()) {
            SyncManager.sync(RingtoneSyncSource.GROUP, false, null);
        }
    }
}
