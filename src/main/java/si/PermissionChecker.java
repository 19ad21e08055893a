package si;

/**
 * Runtime permission checks; see permission.PermissionUtils.
 */
public class PermissionChecker extends permission.PermissionUtils {
    protected PermissionChecker() {
    }
}
