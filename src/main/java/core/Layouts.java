/*
 * Republishes four layout resource ids as constants for the sibling-app screens to inflate; each
 * value is the generated id, so renaming a layout changes both.
 */
package core;

import com.mp4mp3.R;

/**
 * Layouts of the sibling-app screens.
 */
public final class Layouts {
    public static final int activity_dmusic_install_guide = R.layout.activity_dmusic_install_guide;
    public static final int activity_kmusic_install_guide = R.layout.activity_kmusic_install_guide;
    public static final int activity_galvalia_install_guide = R.layout.activity_galvalia_install_guide;
    public static final int activity_galvalia_apps = R.layout.activity_galvalia_apps;

    private Layouts() {
    }
}
