package browserutil;

import java.util.Arrays;
import java.util.List;

/** The built-in site rules, looked up by host. */
public final class SiteRuleManager {
    private static final List<UrlRule> RULES = Arrays.asList(
            new UrlRule(config.AppConfig.getYoutubeDomain(), true, null),
            new UrlRule("google.com", false, "/search"));

    private SiteRuleManager() {
    }

    /** The rule of the address's host or of a parent domain, or null. */
    public static UrlRule getRule(String url) {
        String host = UrlUtils.getHost(url);
        if (host == null) {
            return null;
        }
        for (UrlRule rule : RULES) {
            if (host.equals(rule.host) || host.endsWith("." + rule.host)) {
                return rule;
            }
        }
        return null;
    }
}
