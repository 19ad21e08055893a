package res;

import com.mp4mp3.R;

/**
 * Strings of the music screens.
 */
public final class Strings {
    public static final int storage_usage = R.string.storage_usage;
    public static final int confirm = R.string.cache_manage_confirm;
    public static final int cache_clean_msg = R.string.cache_clean_msg;
    public static final int clear = R.string.cache_manage_clear;
    public static final int delete_finished = R.string.delete_finished;
    public static final int items_count = R.string.items_count;
    public static final int app_storage_usage = R.string.app_storage_usage;
    public static final int app_status_available_storage = R.string.app_status_available_storage;
    public static final int app_premium_sub_desc_good = R.string.app_premium_sub_desc_good;
    public static final int ad_free = R.string.ad_free;

    private Strings() {
    }
}
