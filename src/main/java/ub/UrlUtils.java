package ub;

/** The address helpers under this package's name: {@link browserutil.UrlUtils}. */
public class UrlUtils extends browserutil.UrlUtils {
    protected UrlUtils() {
    }
}
