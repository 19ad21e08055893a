package si;

/**
 * Runtime permission checks; see permission.PermissionUtils.
 */
public class PermissionUtils extends permission.PermissionUtils {
    protected PermissionUtils() {
    }
}
