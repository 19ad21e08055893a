// Stand-in for the flow layout library (com.zhy, not served): a flow of tag views. A tap goes to
// the click listener; when it returns true the tag's selection toggles, keeping at most
// maxSelectCount selected (-1 for no limit, 1 moves the selection).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private int mMaxSelectCount = -1;
    private OnTagClickListener mOnTagClickListener;
    private final Set<Integer> mSelected = new LinkedHashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mSelected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> onTagClicked(v, position));
            addView(tag);
        }
        for (Object position : adapter.getPreCheckedList()) {
            select((Integer) position, true);
        }
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelected);
    }

    private void onTagClicked(View view, int position) {
        // The listener is asked first, and a false return leaves the selection alone; the library
        // toggles the selection before calling the listener, whatever it returns.
        if (mOnTagClickListener != null && !mOnTagClickListener.onTagClick(view, position, this)) {
            return;
        }
        if (mSelected.contains(position)) {
            select(position, false);
            return;
        }
        if (mMaxSelectCount == 1 && !mSelected.isEmpty()) {
            select(mSelected.iterator().next(), false);
        } else if (mMaxSelectCount > 0 && mSelected.size() >= mMaxSelectCount) {
            return;
        }
        select(position, true);
    }

    private void select(int position, boolean selected) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (selected) {
            mSelected.add(position);
        } else {
            mSelected.remove(position);
        }
        // Selection shows through setSelected; the library wraps each tag in a checkable TagView,
        // so selectors keyed on state_checked change there but not here.
        getChildAt(position).setSelected(selected);
    }
}
