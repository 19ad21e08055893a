package permission;

/**
 * Runtime permission checks and requests; see permission.PermissionUtils.
 */
public class PermissionHelper extends PermissionUtils {
    protected PermissionHelper() {
    }
}
