/*
 * Passes each account query straight to the account.AccountManager singleton, and registers every
 * added Listener there through a wrapping AccountListener. The map from each Listener to its
 * wrapper is shared by addListener and removeListener. Removal looks up the exact wrapper object
 * that was registered, because a newly made wrapper would not match the one the target holds.
 */
package ie;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in account under the names the GIF backup uses; it hands on to
 * account.AccountManager. A sign-in reaches listeners as onLoginSuccess, a sign-out as
 * onLoginFailed.
 */
public class AccountManager {
    private static final AccountManager sInstance = new AccountManager();

    /**
     * Holds one wrapper per caller listener. ConcurrentHashMap rejects null keys, which the null
     * checks in addListener and removeListener keep away.
     */
    private final Map<Listener, account.AccountManager.AccountListener> adapters = new ConcurrentHashMap<>();

    public interface Listener {
        void onLoginSuccess();

        void onLoginFailed();
    }

    public static AccountManager getInstance() {
        return sInstance;
    }

    private static account.AccountManager target() {
        return account.AccountManager.getInstance();
    }

    public boolean isLoggedIn() {
        return target().isLoggedIn();
    }

    public String getName() {
        return target().getName();
    }

    public String getEmail() {
        return target().getEmail();
    }

    public String getAvatarUrl() {
        return target().getAvatarUrl();
    }

    public void addListener(Listener listener) {
        // A null listener, or one already added, is ignored, so adding the same listener again
        // does not register a second wrapper with the target.
        if (listener == null || adapters.containsKey(listener)) {
            return;
        }
        account.AccountManager.AccountListener adapter = new account.AccountManager.AccountListener() {
            @Override
            public void onLoggedIn() {
                listener.onLoginSuccess();
            }

            @Override
            public void onLoggedOut() {
                listener.onLoginFailed();
            }
        };
        adapters.put(listener, adapter);
        target().addListener(adapter);
    }

    public void removeListener(Listener listener) {
        // A null or unknown listener removes nothing and leaves the target untouched.
        account.AccountManager.AccountListener adapter = listener == null ? null : adapters.remove(listener);
        if (adapter != null) {
            target().removeListener(adapter);
        }
    }
}
