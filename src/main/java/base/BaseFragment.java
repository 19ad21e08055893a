package base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's fragments. The content view comes from onCreateContentView or, if that
 * gives none, from createContentView; the fragment's *_ViewBinding is bound to it before
 * onViewCreated and released with the view.
 * <p>
 * Lazy pages: onLazyLoad runs the first time the page is visible (resumed and, in a pager, the
 * current page), onInvisible each time it stops being visible. Key events reach the fragment
 * through its host {@link BaseActivity}, which asks onKeyDown.
 */
public class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    private boolean mViewDestroyed = true;
    private boolean mVisible;
    private boolean mLazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        if (view == null) {
            view = createContentView(inflater, container, savedInstanceState);
        }
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
            mViewDestroyed = false;
        }
        return view;
    }

    /** This fragment's view, or null (then createContentView is asked). */
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** This fragment's view when onCreateContentView gives none; null means no view. */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    /** Runs once the view is created and bound. */
    protected void onViewReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyLoaded) {
                mLazyLoaded = true;
                onLazyLoad();
            }
        } else {
            onInvisible();
        }
    }

    /** Runs the first time this fragment is visible. */
    protected void onLazyLoad() {
    }

    /** Runs each time this fragment stops being visible. */
    protected void onInvisible() {
    }

    /** True before the view is created and after it is destroyed. */
    public boolean isViewDestroyed() {
        return mViewDestroyed;
    }

    /** A key event from the host activity; true if this fragment used it. */
    public boolean onKeyDown(KeyEvent event) {
        return handleBackKey(event);
    }

    /** The back key (and other keys) for pages with their own history; true if used. */
    public boolean handleBackKey(KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDestroyed = true;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
