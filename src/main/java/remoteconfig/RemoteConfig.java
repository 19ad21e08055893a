package remoteconfig;

/**
 * The values of config.RemoteConfig, whose static getters it inherits.
 */
public class RemoteConfig extends config.RemoteConfig {
    protected RemoteConfig() {
    }
}
