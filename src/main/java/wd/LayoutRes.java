package wd;

import com.mp4mp3.R;

/**
 * Layouts of the GIF page and GIF backup screens.
 */
public final class LayoutRes {
    public static final int gifBackupActivity = R.layout.gif_backup_activity;
    public static final int gifMainFragment = R.layout.gif_main_fragment;

    private LayoutRes() {
    }
}
