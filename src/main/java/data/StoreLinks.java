/*
 * Builds the app's Play Store listing address by appending its package name to the store's details
 * address.
 */
package data;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Store pages of the app.
 */
public final class StoreLinks {
    public static final String androidPlayStoreLink =
            "https://play.google.com/store/apps/details?id=" + BaseConstants.packageName;

    private StoreLinks() {
    }
}
