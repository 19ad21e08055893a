package re;

/** The base activity under this package's name: {@link base.BaseActivity}. */
public class BaseActivity extends base.BaseActivity {
}
