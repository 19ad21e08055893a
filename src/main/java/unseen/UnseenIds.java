/*
 * Gathers nine view ids from the alert's layouts as constants, so code that looks up the avatar
 * parts, the time, the info text and the two buttons shares one set of names.
 */
package unseen;

import com.mp4mp3.R;

/**
 * View ids of the recalled-message alert.
 */
public final class UnseenIds {
    public static final int AVATAR_BG = R.id.avatarBgIV;
    public static final int AVATAR_TEXT = R.id.avatarTextTV;
    public static final int AVATAR_ICON = R.id.avatarIconIV;
    public static final int AVATAR_PHOTO = R.id.avatarPhotoIV;
    public static final int AVATAR_IMAGE = R.id.avatarIV;
    public static final int TIME_TV = R.id.timeTV;
    public static final int DELETED_INFO_TV = R.id.deletedInfoTV;
    public static final int OK_BUTTON = R.id.okBtn;
    public static final int CANCEL_BUTTON = R.id.cancelBtn;

    private UnseenIds() {
    }
}
