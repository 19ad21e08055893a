package common;

/** The base activity under this package's name: {@link base.BaseActivity}. */
public class BaseBrowserActivity extends base.BaseActivity {
}
