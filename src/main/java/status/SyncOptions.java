package status;

import com.mp4mp3.R;

/**
 * The auto-sync intervals: labels and minutes, in the same order.
 */
public final class SyncOptions {
    public static final int LABELS = R.array.status_sync_labels;
    public static final int VALUES = R.array.status_sync_values;

    private SyncOptions() {
    }
}
