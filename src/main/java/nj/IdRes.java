/*
 * Holds view ids as int constants, each copied from the generated R.id class under the same name,
 * so code that imports this holder can refer to them without importing R. The values are read when
 * the class initializes, and renaming or removing an id in the layouts breaks compilation here.
 */
package nj;

import com.mp4mp3.R;

/**
 * View ids of the *_ViewBinding classes that import this holder.
 */
public final class IdRes {
    /**
     * The fields are sorted by their lowercased names, with an underscore sorting before letters
     * (color_view before colorView). Keeping that order makes a duplicate or a missing id easy to
     * spot when one is added.
     */
    public static final int actionBtn = R.id.actionBtn;
    public static final int adjust_lyric_view = R.id.adjust_lyric_view;
    public static final int adjustItem = R.id.adjustItem;
    public static final int bgImage = R.id.bgImage;
    public static final int bottomVG = R.id.bottomVG;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_ok = R.id.btn_ok;
    public static final int closeItem = R.id.closeItem;
    public static final int color_view = R.id.color_view;
    /**
     * colorView and color_view, like maskView and mask_view or bottomVG and vg_bottom, are
     * separate ids with their own values in R.id. Each field name must match the id it reads, so
     * the spellings cannot be merged.
     */
    public static final int colorView = R.id.colorView;
    public static final int controlBar = R.id.controlBar;
    public static final int copyrightTV = R.id.copyrightTV;
    public static final int enableItem = R.id.enableItem;
    public static final int et_input = R.id.et_input;
    public static final int fl_play_btn = R.id.fl_play_btn;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_background = R.id.iv_background;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_lock_like = R.id.iv_lock_like;
    public static final int iv_next = R.id.iv_next;
    public static final int iv_playlist = R.id.iv_playlist;
    public static final int iv_previous = R.id.iv_previous;
    public static final int iv_snapshot = R.id.iv_snapshot;
    public static final int likeBtn = R.id.likeBtn;
    public static final int ll_control_bar = R.id.ll_control_bar;
    public static final int lockAdjustLyricView = R.id.lockAdjustLyricView;
    public static final int lockArtistName = R.id.lockArtistName;
    public static final int lockDate = R.id.lockDate;
    public static final int lockMusicName = R.id.lockMusicName;
    public static final int lockTime = R.id.lockTime;
    public static final int lyric_content = R.id.lyric_content;
    public static final int lyricView = R.id.lyricView;
    public static final int mask_view = R.id.mask_view;
    public static final int maskView = R.id.maskView;
    public static final int nextBtn = R.id.nextBtn;
    public static final int playBtn = R.id.playBtn;
    public static final int previousBtn = R.id.previousBtn;
    public static final int progressbar_search = R.id.progressbar_search;
    public static final int recycle_view = R.id.recycle_view;
    public static final int sliding_layout = R.id.sliding_layout;
    public static final int slidingFinish = R.id.slidingFinish;
    public static final int snapshot = R.id.snapshot;
    public static final int spotifyBtn = R.id.spotifyBtn;
    public static final int tipTV = R.id.tipTV;
    public static final int titleTV = R.id.titleTV;
    public static final int tv_artist_name = R.id.tv_artist_name;
    public static final int tv_empty_tip = R.id.tv_empty_tip;
    public static final int tv_lock_date = R.id.tv_lock_date;
    public static final int tv_lock_time = R.id.tv_lock_time;
    public static final int tv_music_name = R.id.tv_music_name;
    public static final int tv_tip = R.id.tv_tip;
    public static final int vg_bottom = R.id.vg_bottom;
    public static final int video_container = R.id.video_container;

    /**
     * A second block, sorted the same way on its own. The two blocks do not share one order, so a
     * search for a name has to cover both.
     */
    public static final int btn_member = R.id.btn_member;
    public static final int iv_close = R.id.iv_close;
    public static final int lyric_play_view = R.id.lyric_play_view;
    public static final int music_content_view = R.id.music_content_view;
    public static final int music_play_control_view = R.id.music_play_control_view;
    public static final int music_play_header_view = R.id.music_play_header_view;
    public static final int tv_member_tip = R.id.tv_member_tip;
    public static final int video_play_header_view = R.id.video_play_header_view;

    /**
     * The private constructor keeps the holder from being instantiated; only its static fields are
     * used.
     */
    private IdRes() {
    }
}
