package unnamed;

import com.torlabex.whatsapp.sticker.sync.SyncManager;

/** After a sign-in, the account's ringtones come down from the cloud. */
public class AccountChangeListener {
    public AccountChangeListener() {
    }

    public void onAccountChanged(boolean loggedIn) {
        if (loggedIn) {
            SyncManager.sync(RingtoneSyncSource.GROUP, false, null);
        }
    }
}
