/*
 * Wraps another adapter and lists footer views after its rows. The wrapped adapter supplies rows,
 * view types and binding for positions below its count. Higher positions map to footer view types
 * that index into mFooters. Any change in the wrapped adapter triggers a full refresh, so the
 * footers follow the row count and disappear while the list is empty.
 */
package footer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows footer views below its rows. While the wrapped adapter has no rows
 * nothing is shown, so an empty view can take the place of the list.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types begin at half of Integer.MAX_VALUE so they stay above the wrapped
     * adapter's types; with 5 rows, position 6 gets type base + 1, which is mFooters.get(1).
     */
    private static final int FOOTER_TYPE_BASE = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final List<View> mFooters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public FooterAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Every range event becomes a full notifyDataSetChanged, since footer positions shift with
        // the row count and the footers must hide when the rows reach zero.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        // A full refresh is needed because the new footer changes the item count.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = mAdapter.getItemCount();
        // When the wrapped adapter is empty, the count is 0 even if footers exist.
        return count == 0 ? 0 : count + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = mAdapter.getItemCount();
        return position < count ? mAdapter.getItemViewType(position) : FOOTER_TYPE_BASE + position - count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE_BASE) {
            View footer = mFooters.get(viewType - FOOTER_TYPE_BASE);
            // A footer view can still be attached to an earlier parent, such as a discarded
            // holder, and must be detached before a new holder takes it.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            // Footers span the list's width and size their height to their content.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are not bound; their views are shown as they were added.
        if (position < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }
}
