package config;

/**
 * Server addresses of the download engine; see RemoteConfig.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getVideoUrlFormat() {
        return RemoteConfig.getVideoUrlFormat();
    }
}
