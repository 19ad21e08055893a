// Stand-in for the flow layout library (com.zhy, not served): the tags of a TagFlowLayout and the
// positions selected at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setSelectedList(Set<Integer> set) {
        mSelectedPositions.clear();
        if (set != null) {
            mSelectedPositions.addAll(set);
        }
    }

    public Set<Integer> getPreCheckedList() {
        return mSelectedPositions;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
