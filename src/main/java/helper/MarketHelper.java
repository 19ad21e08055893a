package helper;

import android.content.Context;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Play Store links to the sibling apps.
 */
public final class MarketHelper {
    private MarketHelper() {
    }

    public static String buildMarketUrl(String packageName) {
        return "market://details?id=" + packageName;
    }

    /** The sibling app to offer: the primary app, or the preferred one when this is the primary. */
    public static String getTargetPackage(Context context) {
        String primary = BaseConstants.Package.PRIMARY_APP;
        return primary.equals(context.getPackageName()) ? BaseConstants.Package.PREFERRED_APP : primary;
    }
}
