package unnamed;

/** A screen that explains a permission before sending the user to grant it. */
public interface PermissionTipCallback {
}
