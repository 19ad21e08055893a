package unnamed;

/** Told when a permission asked through PermissionManager may have changed. */
public interface PermissionResultListener {
    void onPermissionChanged(int requestCode);
}
