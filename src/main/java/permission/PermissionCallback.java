package permission;

/**
 * Told when requested runtime permissions are granted: onGranted() once all of them are (the
 * request form of PermissionUtils), onGranted(String) for each one (the requestPermission form).
 */
public abstract class PermissionCallback {
    public void onGranted() {
    }

    public void onGranted(String permission) {
    }
}
