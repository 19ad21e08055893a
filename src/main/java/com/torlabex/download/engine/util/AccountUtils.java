package com.torlabex.download.engine.util;

import com.torlabex.whatsapp.sticker.base.Framework;

import account.AccountManager;

/**
 * The signed-in account.
 */
public class AccountUtils {
    /** The signed-in account's id; null while signed out. */
    public static String getCurrentAccount() {
        AccountManager.AccountInfo info = Framework.getAccountInfo();
        return info == null ? null : info.getAccountId();
    }
}
