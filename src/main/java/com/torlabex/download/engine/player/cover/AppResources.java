/*
 * Re-exports chosen resource ids of the app's R class as constants grouped by resource type, so
 * the subtitle-delay and decoder views can use them from this package. Each field holds the id of
 * the app resource with the same name, so renaming a resource in the app means changing the
 * matching line here.
 */
package com.torlabex.download.engine.player.cover;

/**
 * The resources of the subtitle delay and decoder views.
 */
public final class AppResources {
    /**
     * Private constructors here and in each group class keep these holders from being
     * instantiated.
     */
    private AppResources() {
    }

    public static final class LayoutRes {
        public static final int layout_adjust_video_time = com.mp4mp3.R.layout.layout_adjust_video_time;
        public static final int layout_decoder_select = com.mp4mp3.R.layout.layout_decoder_select;

        private LayoutRes() {
        }
    }

    public static final class IdRes {
        public static final int adjust_time_tv = com.mp4mp3.R.id.adjust_time_tv;
        public static final int advance_iv = com.mp4mp3.R.id.advance_iv;
        public static final int back_iv = com.mp4mp3.R.id.back_iv;
        public static final int confirm_iv = com.mp4mp3.R.id.confirm_iv;
        public static final int decoder_recycler_view = com.mp4mp3.R.id.decoder_recycler_view;
        public static final int delay_iv = com.mp4mp3.R.id.delay_iv;

        private IdRes() {
        }
    }

    public static final class StringRes {
        public static final int adjust_confirm_toast = com.mp4mp3.R.string.adjust_confirm_toast;
        public static final int adjust_time_format = com.mp4mp3.R.string.adjust_time_format;
        public static final int decoder_exo = com.mp4mp3.R.string.decoder_exo;
        public static final int decoder_vlc = com.mp4mp3.R.string.decoder_vlc;
        public static final int switch_vlc_confirm = com.mp4mp3.R.string.switch_vlc_confirm;
        public static final int switch_vlc_message = com.mp4mp3.R.string.switch_vlc_message;

        private StringRes() {
        }
    }

    public static final class StyleRes {
        public static final int alert_dialog_theme = com.mp4mp3.R.style.alert_dialog_theme;

        private StyleRes() {
        }
    }

    public static final class DrawableRes {
        public static final int dialog_background = com.mp4mp3.R.drawable.dialog_background;

        private DrawableRes() {
        }
    }
}
