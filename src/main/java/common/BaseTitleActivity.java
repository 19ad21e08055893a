package common;

/** The base activity of titled screens: {@link base.BaseActivity}. */
public class BaseTitleActivity extends base.BaseActivity {
    public void setPageTitle(int resId) {
        setToolbarTitle(resId);
    }
}
