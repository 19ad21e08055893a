package unnamed;

import android.content.Context;
import android.view.View;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.music.base.ui.RingtoneBackupActivity;
import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.sync.SyncListener;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import app.AppContext;
import toast.ToastUtils;

/**
 * The backup button (code 8): after a sign-in when needed, backs the ringtones up to the cloud
 * and says when it is done.
 */
public class RingtoneBackupClickListener implements View.OnClickListener {
    private final RingtoneBackupActivity activity;
    private final int code;

    public RingtoneBackupClickListener(RingtoneBackupActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code != 8) {
            return;
        }
        Context context = activity.getApplicationContext();
        // Registered for the group, so a sync that a sign-in has already started reports here too.
        SyncManager.register(RingtoneSyncSource.GROUP, new SyncListener() {
            @Override
            public void onSyncComplete(String subType) {
                SyncManager.unregister(RingtoneSyncSource.GROUP);
                ThreadUtils.runOnUiThread(() -> ToastUtils.makeToast(context, R.string.music_ringtone_backed_up).show());
            }

            @Override
            public void onSyncError(String subType) {
                SyncManager.unregister(RingtoneSyncSource.GROUP);
                ThreadUtils.runOnUiThread(() -> ToastUtils.makeToast(context, R.string.music_ringtone_backup_failed).show());
            }
        });
        AppContext.getLoginManager().requireLogin(() -> SyncManager.sync(RingtoneSyncSource.GROUP, true, null));
    }
}
