package core;

/** A screen that a swipe from the left edge closes: {@link base.BaseActivity} with that hook. */
public class SwipeBackActivity extends base.BaseActivity {
}
