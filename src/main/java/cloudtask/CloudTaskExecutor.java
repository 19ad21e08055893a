package cloudtask;

import com.dalmelia.lib.uitls.JsonUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import account.AccountManager;

/**
 * Runs cloud tasks for the signed-in account: the callback gets the account's root folder in the
 * cloud, or an error while nobody is signed in.
 */
public class CloudTaskExecutor {
    /**
     * One cloud task at a time, in order.
     */
    public static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final CloudTaskExecutor sInstance = new CloudTaskExecutor();

    public interface CloudTaskCallback {
        void onSuccess(String rootFolderId);

        void onError(Exception e);
    }

    public static CloudTaskExecutor getInstance() {
        return sInstance;
    }

    public void execute(CloudTaskCallback callback, Executor executor) {
        executor.execute(() -> {
            AccountManager.AccountInfo account = AccountManager.getInstance().getAccountInfo();
            if (account == null) {
                callback.onError(new IllegalStateException("not signed in"));
                return;
            }
            callback.onSuccess("music_" + JsonUtils.md5(account.getAccountType() + ":" + account.getAccountId()));
        });
    }
}
