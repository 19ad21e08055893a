/*
 * Holds the view ids of the status screens as constants.
 */
package status;

import com.mp4mp3.R;

/**
 * View ids of the status screens.
 */
public final class StatusIds {
    /**
     * The sync row, the five chat rows, the description text and the action button.
     */
    public static final int SYNC_ITEM = R.id.syncItemView;
    public static final int CHAT_ITEM_1 = R.id.chatItem1;
    public static final int CHAT_ITEM_2 = R.id.chatItem2;
    public static final int CHAT_ITEM_3 = R.id.chatItem3;
    public static final int CHAT_ITEM_4 = R.id.chatItem4;
    public static final int CHAT_ITEM_5 = R.id.chatItem5;
    public static final int DESCRIPTION_TV = R.id.descriptionTV;
    public static final int ACTION_BUTTON = R.id.actionBtn;

    private StatusIds() {
    }
}
