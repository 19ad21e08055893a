package unnamed;

import account.AccountManager;

/** Whether the user is signed in; one sign-in serves every app version. */
public final class LoginChecks {
    private LoginChecks() {
    }

    public static boolean isValid(int appVersion) {
        return AccountManager.getInstance().isLoggedIn();
    }
}
