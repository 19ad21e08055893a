package unnamed;

/**
 * Runtime permission checks and requests; see permission.PermissionUtils.
 */
public class PermissionHelper extends permission.PermissionUtils {
    protected PermissionHelper() {
    }
}
