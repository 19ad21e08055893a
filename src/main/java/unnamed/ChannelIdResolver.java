package unnamed;

import android.content.Context;

import config.RemoteConfig;

/**
 * A channel id that a remote setting may replace.
 */
public final class ChannelIdResolver {
    private ChannelIdResolver() {
    }

    public static String resolve(Context context, String defaultId, String group, String key) {
        return RemoteConfig.getString(context, defaultId, group, key);
    }
}
