package com.dalmelia.lib.uitls;

import android.app.AlertDialog;

/**
 * Shows dialogs only while their screen is alive; the dialog helpers of the other packages extend
 * this class.
 */
public class DialogUtils {
    protected DialogUtils() {
    }

    /**
     * The shown dialog, or null (nothing shown) when the builder's activity is finishing or
     * destroyed.
     */
    public static AlertDialog show(AlertDialog.Builder builder) {
        if (!AppUtils.isAlive(builder.getContext())) {
            return null;
        }
        return builder.show();
    }

    public static AlertDialog showDialog(AlertDialog.Builder builder) {
        return show(builder);
    }
}
