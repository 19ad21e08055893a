/*
 * Republishes view ids from the generated resource class as constants, so the sibling-app screens
 * find their views through this class; each value is the same id the resource class holds.
 */
package core;

import com.mp4mp3.R;

/**
 * View ids of the sibling-app screens.
 */
public final class Ids {
    public static final int store_tv = R.id.store_tv;
    public static final int store_btn = R.id.store_btn;
    public static final int download_btn = R.id.download_btn;
    public static final int music_item_view = R.id.music_item_view;
    public static final int imusic_item_view = R.id.imusic_item_view;
    public static final int kmusic_item_view = R.id.kmusic_item_view;
    public static final int galvalia_item_view = R.id.galvalia_item_view;
    public static final int tubemate_item_view = R.id.tubemate_item_view;
    public static final int action_menu = R.id.action_menu;

    private Ids() {
    }
}
