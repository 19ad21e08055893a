package res;

import com.mp4mp3.R;

/**
 * View ids of the music screens (cache manager, downloaded tab, analysis, stop-free dialog).
 */
public final class Ids {
    public static final int recycler_view = R.id.recycler_view;
    public static final int vg_progress_bar = R.id.vg_progress_bar;
    public static final int v_top = R.id.v_top;
    public static final int delete_vg = R.id.delete_vg;
    public static final int tv_size = R.id.tv_size;
    public static final int check_box = R.id.check_box;
    public static final int vg_top_item = R.id.vg_top_item;
    public static final int vg_subscribe = R.id.vg_subscribe;
    public static final int tv_sub_content = R.id.tv_sub_content;
    public static final int clean_guide_vg = R.id.clean_guide_vg;
    public static final int tv_available_storage = R.id.tv_available_storage;

    private Ids() {
    }
}
