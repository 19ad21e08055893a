/*
 * Exposes ten background drawable ids, named by digit, and one placeholder id as constants. The
 * class has no instances and no lookup, so choosing a background by digit is left to callers, and
 * PLACEHOLDER sits outside that digit range.
 */
package unseen;

import com.mp4mp3.R;

/**
 * Avatar backgrounds, one per last digit of a contact's key, and the photo placeholder.
 */
public final class AvatarRes {
    public static final int BG_0 = R.drawable.unseen_avatar_bg_0;
    public static final int BG_1 = R.drawable.unseen_avatar_bg_1;
    public static final int BG_2 = R.drawable.unseen_avatar_bg_2;
    public static final int BG_3 = R.drawable.unseen_avatar_bg_3;
    public static final int BG_4 = R.drawable.unseen_avatar_bg_4;
    public static final int BG_5 = R.drawable.unseen_avatar_bg_5;
    public static final int BG_6 = R.drawable.unseen_avatar_bg_6;
    public static final int BG_7 = R.drawable.unseen_avatar_bg_7;
    public static final int BG_8 = R.drawable.unseen_avatar_bg_8;
    public static final int BG_9 = R.drawable.unseen_avatar_bg_9;
    public static final int PLACEHOLDER = R.drawable.unseen_avatar_placeholder;

    private AvatarRes() {
    }
}
