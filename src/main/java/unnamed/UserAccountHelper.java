/*
 * Keeps one process-wide instance that registers a single AccountManager listener when it is
 * built. That listener passes each sign-in or sign-out to every entry of listeners, with true or
 * false. The getters read the account state on each call instead of caching it. While signed out
 * they fall back to string resources, or to null for the avatar.
 */
package unnamed;

import com.dalmelia.lib.uitls.AppHolder;
import com.mp4mp3.R;

import java.util.concurrent.CopyOnWriteArrayList;

import account.AccountManager;

/**
 * The account header of the backup screens: who is signed in, and the listeners told when that
 * changes.
 */
public final class UserAccountHelper {
    /**
     * Built eagerly with the class, so the AccountManager listener is registered once and stays
     * for the life of the process.
     */
    private static final UserAccountHelper sInstance = new UserAccountHelper();

    /**
     * Copy-on-write, so a listener can add or remove itself inside onAccountChanged without
     * disturbing the loop in progress. Callers change the list directly because the field is
     * public.
     */
    public final CopyOnWriteArrayList<AccountChangeListener> listeners = new CopyOnWriteArrayList<>();

    private UserAccountHelper() {
        AccountManager.getInstance().addListener(new AccountManager.AccountListener() {
            @Override
            public void onLoggedIn() {
                for (AccountChangeListener listener : listeners) {
                    listener.onAccountChanged(true);
                }
            }

            @Override
            public void onLoggedOut() {
                for (AccountChangeListener listener : listeners) {
                    listener.onAccountChanged(false);
                }
            }
        });
    }

    public static UserAccountHelper getInstance() {
        return sInstance;
    }

    /** The account's name, or a sign-in prompt. */
    public String getTitle() {
        AccountManager manager = AccountManager.getInstance();
        return manager.isLoggedIn() ? manager.getName() : AppHolder.getContext().getString(R.string.music_account_signed_out);
    }

    public String getSubtitle() {
        AccountManager manager = AccountManager.getInstance();
        return manager.isLoggedIn() ? manager.getEmail() : AppHolder.getContext().getString(R.string.music_account_sign_in_tip);
    }

    public String getAvatarUrl() {
        return AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance().getAvatarUrl() : null;
    }
}
