package res;

import com.mp4mp3.R;

/** View ids of the music screens. */
public final class IdRes {
    public static final int ACTION = R.id.ACTION;
    public static final int ACTION_BTN = R.id.ACTION_BTN;
    public static final int APP_BAR_LAYOUT = R.id.APP_BAR_LAYOUT;
    public static final int back_btn = R.id.back_btn;
    public static final int backButton = R.id.backButton;
    public static final int COLLAPSING_TOOLBAR = R.id.COLLAPSING_TOOLBAR;
    public static final int CUSTOM_TOOLBAR = R.id.CUSTOM_TOOLBAR;
    public static final int delete_view = R.id.delete_view;
    public static final int deleteButton = R.id.deleteButton;
    public static final int emptyText = R.id.emptyText;
    public static final int FLAG_IV = R.id.FLAG_IV;
    public static final int input_et = R.id.input_et;
    public static final int inputText = R.id.inputText;
    public static final int MUSIC_HEADER_VIEW = R.id.MUSIC_HEADER_VIEW;
    public static final int progress_bar_vg = R.id.progress_bar_vg;
    public static final int PROGRESS_BAR_VG = R.id.PROGRESS_BAR_VG;
    public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
    public static final int recyclerView = R.id.recyclerView;
    public static final int search_history_view = R.id.search_history_view;
    public static final int SELECT_ALL_ITEM = R.id.SELECT_ALL_ITEM;
    public static final int tab_layout = R.id.tab_layout;
    public static final int view_pager = R.id.view_pager;

    private IdRes() {
    }
}
