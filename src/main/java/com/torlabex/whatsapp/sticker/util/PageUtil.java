package com.torlabex.whatsapp.sticker.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

import config.RemoteConfig;

/**
 * Opens the app's pages in its web view screen.
 */
public final class PageUtil {
    private PageUtil() {
    }

    /**
     * The privacy policy's address is the setting "privacy_url" of the "privacy" section; with
     * none set, nothing opens.
     */
    public static void openPrivacyPage(Context context) {
        String url = RemoteConfig.getString(context, "", "privacy", "privacy_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(BaseConstants.getWebViewAction());
        intent.setPackage(context.getPackageName());
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
