package jf;

import android.util.Pair;

import java.util.Currency;
import java.util.Locale;

import app.AppContext;
import config.RemoteConfig;

/**
 * The membership price as the member dialogs show it.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The currency symbol of the locale and the price from the remote config ("vip", "price"); this
     * build has no billing service to ask, so the price is empty unless the config sets it.
     */
    public static Pair<String, String> getPriceParts(Locale locale) {
        String symbol;
        try {
            symbol = Currency.getInstance(locale).getSymbol(locale);
        } catch (IllegalArgumentException e) {
            symbol = "";
        }
        return new Pair<>(symbol, RemoteConfig.getString(AppContext.get(), "", "vip", "price"));
    }
}
