package account;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account. This build has no sign-in service: the app starts signed out, and only
 * a test's own call to signIn puts a local account in place. Listeners hear of both changes on
 * the caller's thread.
 */
public class AccountManager {
    private static final AccountManager sInstance = new AccountManager();

    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private volatile AccountInfo accountInfo;

    protected AccountManager() {
    }

    public static AccountManager getInstance() {
        return sInstance;
    }

    /**
     * The screens listen under two sets of names; the manager calls onLoggedIn/onLoggedOut, which
     * hand on to onLogin/onLogout unless a listener overrides them.
     */
    public interface AccountListener {
        default void onLoggedIn() {
            onLogin();
        }

        default void onLoggedOut() {
            onLogout();
        }

        default void onLogin() {
        }

        default void onLogout() {
        }
    }

    /**
     * A signed-in account: its id and type name it for the backup store.
     */
    public static class AccountInfo {
        public String accountId;
        public String accountType;
        public String name;
        public String email;
        public String avatarUrl;

        public String getAccountId() {
            return accountId;
        }

        public String getAccountType() {
            return accountType;
        }
    }

    /**
     * Signs in a local account. Only tests call this.
     */
    public void signIn(AccountInfo info) {
        accountInfo = info;
        for (AccountListener listener : listeners) {
            listener.onLoggedIn();
        }
    }

    /**
     * Signs out; listeners hear of it only when an account was signed in.
     */
    public void clearAccount() {
        if (accountInfo == null) {
            return;
        }
        accountInfo = null;
        for (AccountListener listener : listeners) {
            listener.onLoggedOut();
        }
    }

    /**
     * Null while signed out.
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public boolean isLoggedIn() {
        AccountInfo info = accountInfo;
        return info != null && !TextUtils.isEmpty(info.accountId);
    }

    public String getName() {
        AccountInfo info = accountInfo;
        return info == null ? null : info.name;
    }

    public String getNickname() {
        return getName();
    }

    public String getEmail() {
        AccountInfo info = accountInfo;
        return info == null ? null : info.email;
    }

    public String getAvatarUrl() {
        AccountInfo info = accountInfo;
        return info == null ? null : info.avatarUrl;
    }

    public String getAvatar() {
        return getAvatarUrl();
    }

    public void addListener(AccountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }
}
