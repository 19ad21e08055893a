package service;

import com.torlabex.download.engine.util.AccountUtils;

/**
 * The id of the user whose lists and posts the Instagram screens show: the signed-in account's.
 */
public class UserIdProvider {
    public static String getUserId() {
        return AccountUtils.getCurrentAccount();
    }
}
