/*
 * Gives Java names to the string ids of the sticker screens, taken from the R class of package
 * res, which needs no import. Each constant is an int id, not the text itself; the text comes from
 * resolving the id against the app's resources, so the wording can change in the resources without
 * touching this class. Names mix upper-case and camel-case styles with no difference in use.
 */
package res;

/**
 * Strings of the sticker screens.
 */
public final class AppStrings {
    /**
     * By its resource name a format string; the code that resolves it must pass the arguments it
     * expects.
     */
    public static final int ADDED_STATUS_FORMAT = R.string.sticker_added_status_format;
    public static final int ADD_PACK_TITLE = R.string.sticker_add_pack_title;
    public static final int BACKUP_TITLE = R.string.sticker_backup_title;
    public static final int CONFIRM = R.string.sticker_confirm;
    public static final int EVENT_NAME = R.string.sticker_event_name;
    public static final int NOT_ADDED = R.string.sticker_not_added;
    public static final int PACKS_TITLE = R.string.sticker_packs_title;
    /**
     * Four status strings form a set: a default, a first and a second status, and one that takes a
     * prefix.
     */
    public static final int STATUS_DEFAULT = R.string.sticker_status_default;
    public static final int STATUS_FIRST = R.string.sticker_status_first;
    public static final int STATUS_SECOND = R.string.sticker_status_second;
    public static final int STATUS_WITH_PREFIX = R.string.sticker_status_with_prefix;
    public static final int STICKERS_TITLE = R.string.stickers_title;
    /**
     * Like nameLimitFormat and packCountFormat below, named as a format, so it is resolved with
     * arguments.
     */
    public static final int STICKER_COUNT_FORMAT = R.string.sticker_count_format;
    public static final int addToWhatsAppMessage = R.string.sticker_add_to_whats_app_message;
    /**
     * The delete confirmation uses three ids: deleteTitleText for the title, this message, and
     * deleteText for the button.
     */
    public static final int deleteMessageText = R.string.sticker_delete_message_text;
    public static final int deleteText = R.string.sticker_delete_text;
    public static final int deleteTitleText = R.string.sticker_delete_title_text;
    public static final int downloadFailed = R.string.sticker_download_failed;
    public static final int emptyFolderHintText = R.string.sticker_empty_folder_hint_text;
    public static final int fieldEmpty = R.string.sticker_field_empty;
    public static final int filterTitle = R.string.sticker_filter_title;
    /**
     * Three import states follow in order: importFailedText, importedText and importingText.
     */
    public static final int importFailedText = R.string.sticker_import_failed_text;
    public static final int importedText = R.string.sticker_imported_text;
    public static final int importingText = R.string.sticker_importing_text;
    public static final int loadFailedText = R.string.sticker_load_failed_text;
    public static final int moveText = R.string.sticker_move_text;
    public static final int movedToFolderText = R.string.sticker_moved_to_folder_text;
    public static final int nameLimitFormat = R.string.sticker_name_limit_format;
    public static final int newFolderText = R.string.sticker_new_folder_text;
    public static final int noTrayImages = R.string.sticker_no_tray_images;
    public static final int packCountFormat = R.string.sticker_pack_count_format;
    public static final int packTypeTitle = R.string.sticker_pack_type_title;
    public static final int packsLabelText = R.string.sticker_packs_label_text;
    public static final int publishMessage = R.string.sticker_publish_message;
    public static final int publishText = R.string.sticker_publish_text;
    public static final int releaseTipText = R.string.sticker_release_tip_text;
    public static final int removedText = R.string.sticker_removed_text;
    public static final int searchByEmojiTitle = R.string.sticker_search_by_emoji_title;
    public static final int searchStickersTitle = R.string.sticker_search_stickers_title;
    public static final int selectFromPackTitle = R.string.sticker_select_from_pack_title;
    /**
     * stickerAddFailed and stickerAdded are the failure and success results of adding a sticker.
     */
    public static final int stickerAddFailed = R.string.sticker_add_failed;
    public static final int stickerAdded = R.string.sticker_added;
    public static final int telegramFolderName = R.string.sticker_telegram_folder_name;
    public static final int thirdAppFoldersTitle = R.string.sticker_third_app_folders_title;
    public static final int trayTitle = R.string.sticker_tray_title;

    private AppStrings() {
    }
}
