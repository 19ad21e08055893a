package core;

import androidx.appcompat.widget.Toolbar;

/** The base activity under this package's name: {@link base.BaseActivity}. */
public class BaseActivity extends base.BaseActivity {
    /** The shared toolbar, as this family names it. */
    public Toolbar getActionBarView() {
        return getToolbar();
    }
}
