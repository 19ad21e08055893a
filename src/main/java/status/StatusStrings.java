/*
 * Holds the string ids of the status screens: titles, the five chat row names and the parts of the
 * tip.
 */
package status;

import com.mp4mp3.R;

/**
 * Texts of the status screens.
 */
public final class StatusStrings {
    public static final int SETTING_TITLE = R.string.status_setting_title;
    public static final int SYNC_DIALOG_TITLE = R.string.status_sync_dialog_title;
    /**
     * Numbered like CHAT_ITEM_1 to CHAT_ITEM_5 in StatusIds, one title per row.
     */
    public static final int CHAT_ITEM_1_TITLE = R.string.status_chat_whatsapp;
    public static final int CHAT_ITEM_2_TITLE = R.string.status_chat_whatsapp_business;
    public static final int CHAT_ITEM_3_TITLE = R.string.status_chat_gbwhatsapp;
    public static final int CHAT_ITEM_4_TITLE = R.string.status_chat_parallel_whatsapp;
    public static final int CHAT_ITEM_5_TITLE = R.string.status_chat_parallel_whatsapp_business;
    /** The tip, with TIP_ARG_1 and TIP_ARG_2 filled in. */
    public static final int TIP_FORMAT = R.string.status_tip_format;
    public static final int TIP_ARG_1 = R.string.status_tip_arg_1;
    public static final int TIP_ARG_2 = R.string.status_tip_arg_2;

    private StatusStrings() {
    }
}
