/*
 * Stores each install parameter as a string preference, with the key prefix joined to the
 * parameter's name.
 */
package com.torlabex.whatsapp.sticker.share;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.Map;

/**
 * The install-attribution parameters, kept in the app's store under "key_install_param_<name>".
 */
public final class InstallParamsStore {
    private InstallParamsStore() {
    }

    public static void save(Map<String, String> params) {
        // A null map writes nothing, and a key that is already stored is overwritten.
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            SharePreferenceManager.putString("key_install_param_" + entry.getKey(), entry.getValue());
        }
    }
}
