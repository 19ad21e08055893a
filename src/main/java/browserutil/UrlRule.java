package browserutil;

import java.util.regex.Pattern;

/** A site's rule: the host it is for, and the floating download button's state there. */
public class UrlRule {
    public final String host;
    /** No floating download button anywhere on the site. */
    public final boolean blockFloatDownload;
    /** Pages of the site without the button; null for none. */
    private final Pattern mPattern;

    public UrlRule(String host, boolean blockFloatDownload, String pattern) {
        this.host = host;
        this.blockFloatDownload = blockFloatDownload;
        mPattern = pattern == null ? null : Pattern.compile(pattern);
    }

    public boolean matches(String url) {
        return mPattern != null && url != null && mPattern.matcher(url).find();
    }
}
