/*
 * Gives Java names to the layout ids of the sticker feature, all taken from the R class of package
 * res, which needs no import. The names mix upper-case, camel-case and snake-case styles but all
 * work the same way: each constant is just the id of one layout. Two fields never share a layout,
 * so changing one mapping affects only the screens that use that constant.
 */
package res;

/**
 * Layouts of the sticker screens, views and editor.
 */
public final class AppLayouts {
    /**
     * The editor's panel and list-item layouts follow: action, brush and text panels, and the
     * colour, filter, font and shape items.
     */
    public static final int ACTION_PANEL = R.layout.sticker_action_panel;
    public static final int ADD_PACK_LAYOUT = R.layout.sticker_add_pack;
    public static final int BACKUP_LAYOUT = R.layout.sticker_backup_activity;
    public static final int BRUSH_PANEL = R.layout.sticker_brush_panel;
    public static final int COLOR_ITEM = R.layout.sticker_color_item;
    public static final int DETAIL_LAYOUT = R.layout.sticker_set_detail_activity;
    public static final int EDIT_STICKER = R.layout.sticker_edit_activity;
    public static final int FILTER_ITEM = R.layout.sticker_filter_item;
    public static final int FONT_ITEM = R.layout.sticker_font_item;
    public static final int MAIN_LAYOUT = R.layout.stickers_main_activity;
    public static final int SHAPE_ITEM = R.layout.sticker_shape_item;
    public static final int TEXT_PANEL = R.layout.sticker_text_panel;
    public static final int createPackBtnLayout = R.layout.sticker_create_pack_btn;
    /**
     * Maps data_item_view, one of only two layouts here whose name has no sticker prefix
     * (t_sticker_view is the other).
     */
    public static final int dataItemLayout = R.layout.data_item_view;
    /**
     * downloadRes is the download screen's activity layout, and downloadResLayout is the separate
     * view layout of the same feature; they are easy to mix up.
     */
    public static final int downloadRes = R.layout.sticker_download_res_activity;
    public static final int downloadResLayout = R.layout.sticker_download_res_view;
    public static final int editOrCreatePackFolder = R.layout.sticker_edit_folder_activity;
    public static final int editPackInfo = R.layout.sticker_edit_pack_activity;
    /**
     * Three separate empty-state layouts follow: for the folder list, for my stickers, and for a
     * single pack folder.
     */
    public static final int emptyFolderListLayout = R.layout.sticker_empty_folders;
    public static final int emptyMyStickersLayoutId = R.layout.sticker_empty_my_stickers;
    public static final int emptyPackFolderLayoutId = R.layout.sticker_empty_folder;
    public static final int folderItemLayout = R.layout.sticker_folder_item;
    public static final int folderListLayout = R.layout.sticker_folder_list_activity;
    public static final int folderPackListLayoutId = R.layout.sticker_folder_packs_activity;
    public static final int myStickersLayoutId = R.layout.sticker_my_stickers;
    public static final int packFolderCoverLayout = R.layout.sticker_folder_cover;
    public static final int packItemLayout = R.layout.sticker_pack_item;
    public static final int searchByEmojiLayout = R.layout.sticker_search_emoji_activity;
    public static final int searchByNameLayout = R.layout.sticker_search_name_activity;
    /**
     * This and the last three fields use the layout's own snake-case name instead of a new one.
     */
    public static final int search_empty_view = R.layout.sticker_search_empty;
    public static final int selectEmojiPanelLayout = R.layout.sticker_select_emoji_panel;
    public static final int setStickerItemLayout = R.layout.sticker_set_sticker_item;
    public static final int stickerCoverLayout = R.layout.sticker_cover_view;
    public static final int stickerPreviewLayout = R.layout.sticker_preview;
    public static final int stickerSetItemLayout = R.layout.sticker_set_item;
    public static final int sticker_search_result_panel = R.layout.sticker_search_result_panel;
    public static final int sticker_view = R.layout.sticker_view;
    /**
     * A different layout from sticker_view just above, despite the similar name.
     */
    public static final int t_sticker_view = R.layout.t_sticker_view;

    private AppLayouts() {
    }
}
