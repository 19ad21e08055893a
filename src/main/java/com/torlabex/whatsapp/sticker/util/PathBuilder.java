package com.torlabex.whatsapp.sticker.util;

import android.text.TextUtils;

import config.RemoteConfig;

/**
 * Addresses of the app's resource server. Its base address is the setting "res_base_url" of the
 * "server" section; with none set, a path stays relative and reaches no host.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    /**
     * E.g. base "http://host/res" and "a/b.json" give "http://host/res/a/b.json".
     */
    public static String buildUrl(String relPath) {
        String base = RemoteConfig.getString(null, "", "server", "res_base_url");
        if (TextUtils.isEmpty(base)) {
            return relPath;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return relPath.startsWith("/") ? base + relPath : base + "/" + relPath;
    }
}
