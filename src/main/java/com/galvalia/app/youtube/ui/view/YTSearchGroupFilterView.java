/*
 * One named group of search filter tags. update sets the group name, builds a FilterTagAdapter
 * over the group's items, preselects the items marked selected, picks the selection limit and
 * installs a tag click handler. A click on an enabled tag passes that item's params to the
 * listener set through setOnSearchFilterListener. The listener is read at click time, so it may be
 * set before or after update.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTSearchGroupFilter;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.FilterTagAdapter;
import unnamed.SearchFilterListener;

public class YTSearchGroupFilterView extends LinearLayout {

    private TextView nameTV;
    private TagFlowLayout tagFlowLayout;

    private SearchFilterListener mOnSearchFilterListener;

    public YTSearchGroupFilterView(Context context) {
        this(context, null);
    }

    public YTSearchGroupFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_search_group_filter_view, this);
        bindView(this);
    }

    private void bindView(View rootView) {
        nameTV = rootView.findViewById(R.id.name_tv);
        tagFlowLayout = rootView.findViewById(R.id.tag_flow_layout);
    }

    /**
     * Returns the positions of items whose isSelected flag is set, in list order. For example,
     * selected items at positions 0 and 3 give [0, 3], and a group with no selected item gives an
     * empty list.
     */
    private List<Integer> getSelectIndex(List<YTSearchGroupFilter.YTSearchFilterItem> filterItems) {
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < filterItems.size(); i++) {
            YTSearchGroupFilter.YTSearchFilterItem item = filterItems.get(i);
            if (item.isSelected) {
                index.add(i);
            }
        }

        return index;
    }

    private boolean handleTagClick(YTSearchGroupFilter groupFilter, View view, int position, FlowLayout parent) {
        YTSearchGroupFilter.YTSearchFilterItem item = groupFilter.items.get(position);
        // Disabled tags are ignored: the listener is not called and false is returned.
        if (item.isDisabled) {
            return false;
        }

        // Without a listener the click is still reported as handled.
        if (mOnSearchFilterListener != null) {
            mOnSearchFilterListener.onFilterSelected(item.params);
        }
        return true;
    }

    public void setOnSearchFilterListener(SearchFilterListener onSearchFilterListener) {
        mOnSearchFilterListener = onSearchFilterListener;
    }

    public void update(YTSearchGroupFilter groupFilter) {
        nameTV.setText(groupFilter.name);
        // A new adapter is built on every update, so calling update again replaces the previous
        // tags and preselection.
        FilterTagAdapter tagAdapter = new FilterTagAdapter(this, groupFilter.items, groupFilter);
        List<Integer> index = getSelectIndex(groupFilter.items);
        // The adapter's selected set is set only when at least one item is selected.
        if (!CollectionUtils.isEmpty(index)) {
            tagAdapter.setSelectedList(new HashSet<>(index));
        }
        // single choice for short lists, unlimited for long ones
        if (groupFilter.items.size() < 8) {
            // For example, seven items allow one selection, while eight or more take the -1
            // branch.
            tagFlowLayout.setMaxSelectCount(1);
        } else {
            tagFlowLayout.setMaxSelectCount(-1);
        }
        tagFlowLayout.setAdapter(tagAdapter);
        // The lambda captures this groupFilter, so click positions are looked up in the same item
        // list the adapter shows.
        tagFlowLayout.setOnTagClickListener(
                (view, position, parent) -> handleTagClick(groupFilter, view, position, parent));
    }
}
