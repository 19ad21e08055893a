package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/** The base activity under this package's name: {@link base.BaseActivity}. */
public class BaseActivity extends base.BaseActivity {
    /** The shared toolbar under the name the charts screens use; the same view as toolbar. */
    public Toolbar baseToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        baseToolbar = toolbar;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        baseToolbar = toolbar;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        baseToolbar = toolbar;
    }

    public void setToolbarTitleRes(int resId) {
        setToolbarTitle(resId);
    }

    // ---- hooks of the GIF screens: their tool bar shows no tabs, voice or filter button, and
    // the item picker shows a back icon only with animations on

    public boolean isTabsEnabled() {
        return false;
    }

    public boolean isVoiceEnabled() {
        return false;
    }

    public boolean isFilterEnabled() {
        return false;
    }

    protected boolean isAnimateEnabled() {
        return false;
    }
}
