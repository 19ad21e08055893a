package app;

import com.torlabex.whatsapp.sticker.base.BaseConstants;

/**
 * Build constants of the sticker part.
 */
public final class AppConfig {
    /**
     * The app's package name, as BaseConstants holds it.
     */
    public static final String packageName = BaseConstants.packageName;

    private AppConfig() {
    }
}
