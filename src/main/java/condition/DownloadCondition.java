package condition;

import storage.StorageUtil;

/**
 * Whether the device can take a background download now: enough free space in the root folder.
 */
public final class DownloadCondition {
    /** Free space a download needs at least: 100 MB. */
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    private DownloadCondition() {
    }

    public static boolean isSatisfied() {
        return StorageUtil.getRootDir().getUsableSpace() >= MIN_FREE_BYTES;
    }
}
