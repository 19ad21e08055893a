package device;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.UUID;

/** This install's device id: made once at random and kept in the app's store. */
public final class DeviceInfo {
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final DeviceInfo sInstance = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return sInstance;
    }

    public synchronized String getDeviceId() {
        String id = SharePreferenceManager.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharePreferenceManager.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
