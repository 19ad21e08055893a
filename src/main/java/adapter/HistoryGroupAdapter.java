/*
 * Shows page history as expandable groups, each a title paired with its rows, through the
 * expandable item adapter library. Checked rows are held as the items themselves. Once attached to
 * a RecyclerView the adapter registers dropDeleted with ReceiverManager for the history-changed
 * action, unregisters it when the view leaves the window and registers again when it returns;
 * dropDeleted queries the stored pages and prunes rows whose id is gone. The group lists are
 * edited in place, so lists passed to the constructor or setGroups have to be mutable.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.AppHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import history.HistoryActions;
import history.HistoryItem;
import history.HistoryManager;
import utils.ReceiverManager;

/**
 * The history in titled groups. A tap on a row opens the page in the browser; a long press asks
 * for the row's menu. In selection mode a tap checks or unchecks the row and the listener gets
 * the checked count. While the list is on screen, rows deleted from the history leave it.
 */
public class HistoryGroupAdapter extends AbstractExpandableItemAdapter<HistoryGroupAdapter.Holder, HistoryGroupAdapter.Holder> {
    private final Context mContext;
    private List<Pair<String, List<HistoryItem>>> mGroups;
    /**
     * Insertion order gives getSelectedItems the order in which rows were checked.
     */
    private final Set<HistoryItem> mSelected = new LinkedHashSet<>();
    private boolean mSelectionMode;
    private OnGroupActionListener mListener;
    /**
     * One Runnable kept in a field so the very object registered is the one later unregistered; a
     * new method reference at each call need not be the same object.
     */
    private final Runnable mDropDeleted = this::dropDeleted;

    public interface OnGroupActionListener {
        /** The checked count changed. */
        void onHeaderClick(int count);

        void onItemMenuClick(HistoryItem item, View anchor);
    }

    public HistoryGroupAdapter(Context context, List<Pair<String, List<HistoryItem>>> groups) {
        mContext = context;
        mGroups = groups;
        // Stable ids let the expandable list follow rows across notifyDataSetChanged; getChildId
        // takes them from the history rows.
        setHasStableIds(true);
    }

    public void setOnGroupActionListener(OnGroupActionListener listener) {
        mListener = listener;
    }

    public void setGroups(List<Pair<String, List<HistoryItem>>> groups) {
        mGroups = groups;
        // Checked rows from the old groups are forgotten along with them.
        mSelected.clear();
        notifyDataSetChanged();
    }

    public List<Pair<String, List<HistoryItem>>> getGroups() {
        return mGroups;
    }

    public boolean isSelectionMode() {
        return mSelectionMode;
    }

    /** Turns selection mode on or off; item is the only checked row, or null for none. */
    public void setSelectionMode(boolean selectionMode, HistoryItem item) {
        mSelectionMode = selectionMode;
        mSelected.clear();
        // A null item enters selection mode with nothing checked.
        if (selectionMode && item != null) {
            mSelected.add(item);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelected.size();
    }

    public List<HistoryItem> getSelectedItems() {
        return new ArrayList<>(mSelected);
    }

    /** Drops the rows that are no longer in the history. */
    private void dropDeleted() {
        // Collects the ids still stored for pages: if the groups hold ids 3, 7 and 9 and the query
        // returns 3 and 9, the row with id 7 is removed.
        Set<Long> ids = new HashSet<>();
        for (HistoryItem item : HistoryManager.query(AppHolder.getContext(), HistoryItem.TYPE_PAGE)) {
            ids.add(item.id);
        }
        for (Pair<String, List<HistoryItem>> group : mGroups) {
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException; a group emptied this way stays,
            // with a count of 0.
            for (Iterator<HistoryItem> it = group.second.iterator(); it.hasNext(); ) {
                if (!ids.contains(it.next().id)) {
                    it.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Registers at once, since the list may already be on screen when the adapter is attached
        // and no attach callback would follow.
        ReceiverManager.getInstance().register(mContext, mDropDeleted, HistoryActions.HISTORY_CHANGED);
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ReceiverManager.getInstance().register(mContext, mDropDeleted, HistoryActions.HISTORY_CHANGED);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops listening while off screen, so rows are pruned only while the list is
                // visible.
                ReceiverManager.getInstance().unregister(mContext, mDropDeleted);
            }
        });
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mGroups.get(groupPosition).second.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the history row's own id, so a row keeps its id when rows around it are
        // removed.
        return mGroups.get(groupPosition).second.get(childPosition).id;
    }

    @Override
    public Holder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history_group, parent, false));
    }

    @Override
    public Holder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(Holder holder, int groupPosition, int viewType) {
        Pair<String, List<HistoryItem>> group = mGroups.get(groupPosition);
        // The header shows the title with its current row count, such as "Today (4)".
        holder.titleTV.setText(group.first + " (" + group.second.size() + ")");
    }

    @Override
    public void onBindChildViewHolder(Holder holder, int groupPosition, int childPosition, int viewType) {
        HistoryItem item = mGroups.get(groupPosition).second.get(childPosition);
        // A row with an empty title shows its url instead.
        holder.titleTV.setText(item.title.isEmpty() ? item.url : item.title);
        holder.urlTV.setText(item.url);
        holder.itemView.setSelected(mSelected.contains(item));
        holder.itemView.setOnClickListener(v -> {
            if (!mSelectionMode) {
                mContext.startActivity(new Intent(mContext, BrowserMainActivity.class).putExtra("url", item.url));
                return;
            }
            // remove returns false when the row was not checked, so this one step toggles it.
            if (!mSelected.remove(item)) {
                mSelected.add(item);
            }
            // Only this row's look is updated, with no full redraw.
            v.setSelected(mSelected.contains(item));
            if (mListener != null) {
                mListener.onHeaderClick(mSelected.size());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                // The long press hands over the item and the pressed view, as anchor for a menu,
                // in either mode.
                mListener.onItemMenuClick(item, v);
            }
            return true;
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(Holder holder, int groupPosition, int x, int y, boolean expand) {
        // Every group can be expanded or collapsed by a tap.
        return true;
    }

    static class Holder extends AbstractExpandableItemViewHolder {
        final TextView titleTV;
        final TextView urlTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.titleTV);
            urlTV = itemView.findViewById(R.id.urlTV);
        }
    }
}
