package nj;

import com.mp4mp3.R;

/**
 * View ids of the *_ViewBinding classes that import this holder.
 */
public final class IdRes {
    public static final int actionBtn = R.id.actionBtn;
    public static final int adjustItem = R.id.adjustItem;
    public static final int bgImage = R.id.bgImage;
    public static final int bottomVG = R.id.bottomVG;
    public static final int closeItem = R.id.closeItem;
    public static final int colorView = R.id.colorView;
    public static final int controlBar = R.id.controlBar;
    public static final int copyrightTV = R.id.copyrightTV;
    public static final int enableItem = R.id.enableItem;
    public static final int likeBtn = R.id.likeBtn;
    public static final int lockAdjustLyricView = R.id.lockAdjustLyricView;
    public static final int lockArtistName = R.id.lockArtistName;
    public static final int lockDate = R.id.lockDate;
    public static final int lockMusicName = R.id.lockMusicName;
    public static final int lockTime = R.id.lockTime;
    public static final int lyricView = R.id.lyricView;
    public static final int maskView = R.id.maskView;
    public static final int nextBtn = R.id.nextBtn;
    public static final int playBtn = R.id.playBtn;
    public static final int previousBtn = R.id.previousBtn;
    public static final int slidingFinish = R.id.slidingFinish;
    public static final int snapshot = R.id.snapshot;
    public static final int spotifyBtn = R.id.spotifyBtn;
    public static final int tipTV = R.id.tipTV;
    public static final int titleTV = R.id.titleTV;

    private IdRes() {
    }
}
