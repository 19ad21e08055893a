/*
 * Holds string resource ids as int constants copied from R.string under the same names, so callers
 * can resolve texts through Context.getString without importing R. The private constructor
 * prevents instances.
 */
package nj;

import com.mp4mp3.R;

/**
 * String ids of the lyric notification.
 */
public final class StringIds {
    public static final int appName = R.string.appName;
    public static final int lyricEnabled = R.string.lyricEnabled;
    public static final int lyricDisabled = R.string.lyricDisabled;
    public static final int no_data_tip = R.string.no_data_tip;
    public static final int searchLyric = R.string.searchLyric;
    public static final int lyricNowPlaying = R.string.lyricNowPlaying;

    public static final int support_svip_discount = R.string.support_svip_discount;
    public static final int tip_swipe_to_switch = R.string.tip_swipe_to_switch;

    private StringIds() {
    }
}
