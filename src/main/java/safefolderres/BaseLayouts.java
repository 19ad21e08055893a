package safefolderres;

import com.mp4mp3.R;

/** Layouts of the safe folder screens. */
public final class BaseLayouts {
    public static final int container = R.layout.sf_base_tab_activity;

    private BaseLayouts() {
    }
}
