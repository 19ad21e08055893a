package config;

/**
 * Feature switches; the values of RemoteConfig.
 */
public class FeatureConfig extends RemoteConfig {
    protected FeatureConfig() {
    }
}
