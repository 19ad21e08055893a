package com.torlabex.download.engine.player.cover;

/**
 * The resources of the player covers.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int layout_empty_tip = com.mp4mp3.R.layout.layout_empty_tip;
        public static final int layout_select_audio_track = com.mp4mp3.R.layout.layout_select_audio_track;
        public static final int layout_select_subtitle = com.mp4mp3.R.layout.layout_select_subtitle;
        public static final int layout_track_select_item = com.mp4mp3.R.layout.layout_track_select_item;

        private layout() {
        }
    }

    public static final class id {
        public static final int button_delay = com.mp4mp3.R.id.button_delay;
        public static final int button_style = com.mp4mp3.R.id.button_style;
        public static final int image_change_visible_1 = com.mp4mp3.R.id.image_change_visible_1;
        public static final int image_change_visible_2 = com.mp4mp3.R.id.image_change_visible_2;
        public static final int image_delete_1 = com.mp4mp3.R.id.image_delete_1;
        public static final int image_delete_2 = com.mp4mp3.R.id.image_delete_2;
        public static final int image_select = com.mp4mp3.R.id.image_select;
        public static final int recycler_view = com.mp4mp3.R.id.recycler_view;
        public static final int text_subtitle_1 = com.mp4mp3.R.id.text_subtitle_1;
        public static final int text_subtitle_2 = com.mp4mp3.R.id.text_subtitle_2;
        public static final int text_title = com.mp4mp3.R.id.text_title;
        public static final int vg_add_subtitle = com.mp4mp3.R.id.vg_add_subtitle;
        public static final int vg_external_subtitle1 = com.mp4mp3.R.id.vg_external_subtitle1;
        public static final int vg_external_subtitle_2 = com.mp4mp3.R.id.vg_external_subtitle_2;
        public static final int vg_search_subtitle = com.mp4mp3.R.id.vg_search_subtitle;
        public static final int view_root = com.mp4mp3.R.id.view_root;

        private id() {
        }
    }

    public static final class string {
        public static final int external_subtitle = com.mp4mp3.R.string.external_subtitle;
        public static final int format = com.mp4mp3.R.string.format;
        public static final int image_based_sub_unsupport_style_hint = com.mp4mp3.R.string.image_based_sub_unsupport_style_hint;
        public static final int local_file = com.mp4mp3.R.string.local_file;
        public static final int select_sub_tip = com.mp4mp3.R.string.select_sub_tip;
        public static final int sp_function_coming = com.mp4mp3.R.string.sp_function_coming;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_subtitle_invisible = com.mp4mp3.R.drawable.ic_subtitle_invisible;
        public static final int ic_subtitle_visible = com.mp4mp3.R.drawable.ic_subtitle_visible;

        private drawable() {
        }
    }
}
