package com.dalmelia.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows an empty view in its place while its adapter has no items. An empty
 * view that has no parent yet is put into this list's parent, right after the list, with the
 * list's layout parameters; so the parent must be a layout that takes a second child.
 */
public class RecyclerViewForEmpty extends VelocityRecyclerView {
    private View mEmptyView;
    /** The empty view was put into the parent here, so it is taken out when replaced. */
    private boolean mEmptyViewAdded;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = super.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView == emptyView) {
            updateEmptyState();
            return;
        }
        if (mEmptyView != null && mEmptyViewAdded && mEmptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        mEmptyViewAdded = false;
        placeEmptyView();
        updateEmptyState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not while the parent is still attaching its children.
        post(this::placeEmptyView);
    }

    /** Puts a parentless empty view beside this list, once the list has a parent. */
    private void placeEmptyView() {
        if (mEmptyView == null || mEmptyView.getParent() != null) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.addView(mEmptyView, group.indexOfChild(this) + 1, copyLayoutParams(getLayoutParams()));
            mEmptyViewAdded = true;
        }
    }

    /** A copy of the list's layout parameters of the same kind, for its sibling. */
    private static ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ConstraintLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) lp);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            return new ViewGroup.LayoutParams(lp);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public boolean hasSetEmptyView() {
        return mEmptyView != null;
    }

    /** With an adapter and no items, the empty view shows and the list hides; else the reverse. */
    private void updateEmptyState() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
