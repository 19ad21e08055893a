package util;

import android.content.Context;

import com.dalmelia.lib.uitls.NetUtil;

/**
 * The network state under another name; see NetUtil.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isWifi(Context context) {
        return NetUtil.isWifiConnected(context);
    }
}
