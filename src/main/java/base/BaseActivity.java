package base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mp4mp3.R;

/**
 * The base of the app's screens. Setting the content view binds the screen's *_ViewBinding, and
 * the binding is released when the screen is destroyed.
 * <p>
 * A screen that shows the shared toolbar has a Toolbar with the id {@code base_toolbar} in its
 * layout (layout {@code base_toolbar} is one to include). After the content view is set, that
 * toolbar becomes the action bar, unless a toolbar hook says no, in which case it is hidden. The
 * hooks below come in groups of several names, one name per screen family; a group is on only
 * when every name in it says yes.
 */
public class BaseActivity extends AppCompatActivity {
    /** Results of startForResult come back under request codes counted up from here. */
    private static final int FIRST_REQUEST_CODE = 0x4000;
    /** A swipe back starts this close to the left edge (dp) ... */
    private static final int SWIPE_EDGE_DP = 24;
    /** ... and finishes the screen when it ends this far to the right (part of the width). */
    private static final float SWIPE_FINISH_FRACTION = 1 / 3f;

    /** The shared toolbar of this screen's layout, or null if the layout has none. */
    public Toolbar toolbar;

    private Unbinder mUnbinder;
    private final SparseArray<ResultCallback> mResultCallbacks = new SparseArray<>();
    private int mNextRequestCode = FIRST_REQUEST_CODE;
    private boolean mSwipeTracking;
    private float mSwipeStartX;
    private float mSwipeStartY;

    /** Receives the result of an activity started with startForResult. */
    public interface ResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowStyle();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterContentSet(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterContentSet(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterContentSet(view);
    }

    private void afterContentSet(View content) {
        if (needsContentPadding() && drawsUnderStatusBar() && content != null) {
            content.setPadding(content.getPaddingLeft(), getStatusBarHeight(),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
        setupToolbar();
        bindViews();
    }

    private void bindViews() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.base_toolbar);
        if (toolbar == null) {
            return;
        }
        if (!isToolbarVisible()) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(isTitleShown());
            actionBar.setDisplayHomeAsUpEnabled(isNavigationShown());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back goes first to the visible fragments (innermost first); one that uses it stops it. */
    @Override
    public void onBackPressed() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        if (dispatchKeyToFragments(getSupportFragmentManager(), event)) {
            return;
        }
        super.onBackPressed();
    }

    private static boolean dispatchKeyToFragments(FragmentManager fm, KeyEvent event) {
        for (Fragment fragment : fm.getFragments()) {
            if (!fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
                continue;
            }
            if (dispatchKeyToFragments(fragment.getChildFragmentManager(), event)) {
                return true;
            }
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyDown(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    // ---- window ----

    private void applyWindowStyle() {
        Window window = getWindow();
        if (isTranslucent() || isTransparent() || isTransparentTheme() || isDialogStyle()) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (isDialogStyle()) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        if (isFullScreen() || isFullscreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (drawsUnderStatusBar()) {
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!(useStatusBarColor() && tintsStatusBar() && useDefaultWindowStyle())) {
            // Untinted: the status bar shows the window background behind it.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private boolean drawsUnderStatusBar() {
        return isImmersive() || isImmersiveMode() || useEdgeToEdge() || isTransparentStatusBar();
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- swipe back ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = SWIPE_EDGE_DP * getResources().getDisplayMetrics().density;
                mSwipeTracking = ev.getX() <= edge && isSwipeBackOn();
                mSwipeStartX = ev.getX();
                mSwipeStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mSwipeTracking) {
                    mSwipeTracking = false;
                    float dx = ev.getX() - mSwipeStartX;
                    float dy = Math.abs(ev.getY() - mSwipeStartY);
                    int width = getWindow().getDecorView().getWidth();
                    if (dx > width * SWIPE_FINISH_FRACTION && dx > dy) {
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mSwipeTracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isSwipeBackOn() {
        return isSwipeBackEnabled() && isSwipeEnabled() && isSwipeEnabledDefault() && enableSwipeBack()
                && isSlidingFinishEnabled() && isPageScrollEnabled()
                && isBaseFeatureEnabled() && useDefaultFeature() && isFeatureEnabled();
    }

    // ---- results ----

    /** Starts the activity and hands its result to the callback, once. */
    public void startForResult(Intent intent, ResultCallback callback) {
        int requestCode = mNextRequestCode++;
        mResultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithResult(Intent intent, ResultCallback callback) {
        startForResult(intent, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = mResultCallbacks.get(requestCode);
        if (callback != null) {
            mResultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---- toolbar and title ----

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Toolbar getTopBar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
        if (toolbar != null && getSupportActionBar() == null) {
            toolbar.setTitle(title);
        }
    }

    public void setToolbarTitle(int resId) {
        setToolbarTitle(getString(resId));
    }

    public void setToolbarTitleText(String title) {
        setToolbarTitle(title);
    }

    public void setTitleText(String title) {
        setToolbarTitle(title);
    }

    public void setTitleRes(int resId) {
        setToolbarTitle(resId);
    }

    public void setTitleResource(int resId) {
        setToolbarTitle(resId);
    }

    public void setSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        } else if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public void setSubtitleText(String subtitle) {
        setSubtitle(subtitle);
    }

    // ---- contexts ----

    public Context getContext() {
        return this;
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    // ---- hooks: the shared toolbar is shown ----

    private boolean isToolbarVisible() {
        return isToolbarEnabled() && isToolbarShown() && showsToolbar() && showToolbar()
                && shouldShowToolbar() && useToolbar() && hasToolbar() && hasTitleBar() && showTitleBar()
                && shouldShowActionBar() && isActionBarEnabled() && !isActionBarHidden();
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isToolbarShown() {
        return true;
    }

    protected boolean showsToolbar() {
        return true;
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean useToolbar() {
        return true;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean showTitleBar() {
        return true;
    }

    protected boolean shouldShowActionBar() {
        return true;
    }

    protected boolean isActionBarEnabled() {
        return true;
    }

    protected boolean isActionBarHidden() {
        return false;
    }

    // ---- hooks: the toolbar shows the title ----

    private boolean isTitleShown() {
        return shouldShowTitle() && showTitle() && isTitleVisible();
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    protected boolean showTitle() {
        return true;
    }

    protected boolean isTitleVisible() {
        return true;
    }

    // ---- hooks: the toolbar shows the back arrow ----

    private boolean isNavigationShown() {
        return shouldShowNavigation() && shouldShowNavigationIcon() && isNavigationEnabled()
                && hasBackButton() && showBackButton() && isBackEnabled() && isHomeEnabled();
    }

    protected boolean shouldShowNavigation() {
        return true;
    }

    protected boolean shouldShowNavigationIcon() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    protected boolean hasBackButton() {
        return true;
    }

    protected boolean showBackButton() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isHomeEnabled() {
        return true;
    }

    // ---- hooks: a swipe from the left edge closes the screen ----

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean isSwipeEnabledDefault() {
        return true;
    }

    protected boolean enableSwipeBack() {
        return true;
    }

    protected boolean isSlidingFinishEnabled() {
        return true;
    }

    protected boolean isPageScrollEnabled() {
        return true;
    }

    protected boolean isBaseFeatureEnabled() {
        return true;
    }

    protected boolean useDefaultFeature() {
        return true;
    }

    protected boolean isFeatureEnabled() {
        return true;
    }

    // ---- hooks: window ----

    protected boolean isTranslucent() {
        return false;
    }

    protected boolean isTransparent() {
        return false;
    }

    protected boolean isTransparentTheme() {
        return false;
    }

    protected boolean isDialogStyle() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isFullscreen() {
        return false;
    }

    protected boolean shouldKeepScreenOn() {
        return false;
    }

    /** Content draws under a transparent status bar (with isImmersive, useEdgeToEdge, isTransparentStatusBar). */
    protected boolean isImmersiveMode() {
        return false;
    }

    protected boolean useEdgeToEdge() {
        return false;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    /** With content under the status bar, the content is padded down by the status bar's height. */
    protected boolean needsContentPadding() {
        return false;
    }

    /** The status bar keeps the theme's colour (all three say yes) or shows the window background. */
    protected boolean useStatusBarColor() {
        return true;
    }

    protected boolean tintsStatusBar() {
        return true;
    }

    protected boolean useDefaultWindowStyle() {
        return true;
    }

    // ---- hooks: extras this build does not have (no ad is loaded, there is no mini player) ----

    protected boolean isAdEnabled() {
        return true;
    }

    protected boolean shouldShowAds() {
        return true;
    }

    protected boolean showAd() {
        return true;
    }

    protected boolean showAds() {
        return true;
    }

    protected boolean isBottomPlayerVisible() {
        return true;
    }

    protected boolean showMiniPlayer() {
        return true;
    }
}
