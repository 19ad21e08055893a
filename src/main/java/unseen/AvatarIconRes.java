/*
 * Exposes ten colour resource ids as constants named by digit, 0 to 9. The class has no instances
 * and no lookup of its own, so callers make the choice of colour by digit.
 */
package unseen;

import com.mp4mp3.R;

/**
 * Avatar initial colours, one per last digit of a contact's key.
 */
public final class AvatarIconRes {
    public static final int ICON_0 = R.color.unseen_avatar_icon_0;
    public static final int ICON_1 = R.color.unseen_avatar_icon_1;
    public static final int ICON_2 = R.color.unseen_avatar_icon_2;
    public static final int ICON_3 = R.color.unseen_avatar_icon_3;
    public static final int ICON_4 = R.color.unseen_avatar_icon_4;
    public static final int ICON_5 = R.color.unseen_avatar_icon_5;
    public static final int ICON_6 = R.color.unseen_avatar_icon_6;
    public static final int ICON_7 = R.color.unseen_avatar_icon_7;
    public static final int ICON_8 = R.color.unseen_avatar_icon_8;
    public static final int ICON_9 = R.color.unseen_avatar_icon_9;

    private AvatarIconRes() {
    }
}
