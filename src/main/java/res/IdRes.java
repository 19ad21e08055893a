package res;

import com.mp4mp3.R;

/** Resource ids that several screens look up. */
public final class IdRes {
    public static final int ACTION = R.id.ACTION;
    public static final int ACTION_BTN = R.id.ACTION_BTN;
    public static final int actionBtn = R.id.actionBtn;
    public static final int actionIV = R.id.actionIV;
    public static final int adjustTimeTV = R.id.adjustTimeTV;
    public static final int advanceBtn = R.id.advanceBtn;
    public static final int APP_BAR_LAYOUT = R.id.APP_BAR_LAYOUT;
    public static final int artistET = R.id.artistET;
    public static final int artistTV = R.id.artistTV;
    public static final int autoScroll = R.id.autoScroll;
    public static final int avatarIV = R.id.avatarIV;
    public static final int back_btn = R.id.back_btn;
    public static final int backButton = R.id.backButton;
    public static final int bgIV = R.id.bgIV;
    public static final int boomMenuBtn = R.id.boomMenuBtn;
    public static final int bottomVG = R.id.bottomVG;
    public static final int closeBtn = R.id.closeBtn;
    public static final int closeItem = R.id.closeItem;
    public static final int closeIV = R.id.closeIV;
    public static final int COLLAPSING_TOOLBAR = R.id.COLLAPSING_TOOLBAR;
    public static final int colorView = R.id.colorView;
    public static final int confirmBtn = R.id.confirmBtn;
    public static final int controlView = R.id.controlView;
    public static final int coverIV = R.id.coverIV;
    public static final int CUSTOM_TOOLBAR = R.id.CUSTOM_TOOLBAR;
    public static final int delayBtn = R.id.delayBtn;
    public static final int delete_view = R.id.delete_view;
    public static final int deleteButton = R.id.deleteButton;
    public static final int desktopItem = R.id.desktopItem;
    public static final int detailArtistTV = R.id.detailArtistTV;
    public static final int detailTrackTV = R.id.detailTrackTV;
    public static final int emptyText = R.id.emptyText;
    public static final int FLAG_IV = R.id.FLAG_IV;
    public static final int floatingLyricsItem = R.id.floatingLyricsItem;
    public static final int indicator = R.id.indicator;
    public static final int input_et = R.id.input_et;
    public static final int inputText = R.id.inputText;
    public static final int lockItem = R.id.lockItem;
    public static final int lrcView = R.id.lrcView;
    public static final int lyricNotFound = R.id.lyricNotFound;
    public static final int lyricView = R.id.lyricView;
    public static final int maskView = R.id.maskView;
    public static final int minView = R.id.minView;
    public static final int moreBtn = R.id.moreBtn;
    public static final int moreItem = R.id.moreItem;
    public static final int MUSIC_HEADER_VIEW = R.id.MUSIC_HEADER_VIEW;
    public static final int notFound = R.id.notFound;
    public static final int playNextBtn = R.id.playNextBtn;
    public static final int playOrPauseBtn = R.id.playOrPauseBtn;
    public static final int playPreviousBtn = R.id.playPreviousBtn;
    public static final int progress = R.id.progress;
    public static final int progress_bar_vg = R.id.progress_bar_vg;
    public static final int PROGRESS_BAR_VG = R.id.PROGRESS_BAR_VG;
    public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
    public static final int recyclerView = R.id.recyclerView;
    public static final int restoreTimeBtn = R.id.restoreTimeBtn;
    public static final int screenLockItem = R.id.screenLockItem;
    public static final int search_history_view = R.id.search_history_view;
    public static final int searchBtn = R.id.searchBtn;
    public static final int searchIV = R.id.searchIV;
    public static final int SELECT_ALL_ITEM = R.id.SELECT_ALL_ITEM;
    public static final int settingItem = R.id.settingItem;
    public static final int snapshot = R.id.snapshot;
    public static final int snapshotIV = R.id.snapshotIV;
    public static final int subscribe = R.id.subscribe;
    public static final int subscribeLockScreen = R.id.subscribeLockScreen;
    public static final int subscribeLockScreenText = R.id.subscribeLockScreenText;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tipCloseItem = R.id.tipCloseItem;
    public static final int tipTV = R.id.tipTV;
    public static final int trackCoverIV = R.id.trackCoverIV;
    public static final int trackET = R.id.trackET;
    public static final int trackTV = R.id.trackTV;
    public static final int view_pager = R.id.view_pager;

    private IdRes() {
    }
}
