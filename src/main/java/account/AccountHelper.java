package account;

/**
 * The signed-in account's id, from AccountManager.
 */
public final class AccountHelper {
    private static final AccountHelper sInstance = new AccountHelper();

    private AccountHelper() {
    }

    public static AccountHelper getInstance() {
        return sInstance;
    }

    /** The account id, or null while signed out. */
    public String getUserId() {
        AccountManager.AccountInfo info = AccountManager.getInstance().getAccountInfo();
        return info == null ? null : info.getAccountId();
    }
}
