/*
 * Puts header views in front of another adapter's items by shifting positions by the header count.
 * Positions below mHeaders.size() are headers, and the rest map to the position minus that count
 * in the wrapped adapter. Each header gets its own view type from HEADER_TYPE_BASE upward, so
 * onCreateViewHolder can find its view by type and the lifecycle callbacks can skip headers. An
 * observer re-sends the wrapped adapter's change events with the same offset, and headers are
 * widened to full span in grid and staggered layouts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its items. Headers take the full width of a grid
 * or staggered grid; the wrapped adapter's changes are passed on, moved down by the headers.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from here up are headers (one per header); the wrapped adapter's types stay below. */
    private static final int HEADER_TYPE_BASE = Integer.MAX_VALUE / 2;

    /**
     * The wrapped adapter is cast to a plain ViewHolder type so the holders it created can be
     * passed back to it.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * mHeaders and mHeaderTypes are parallel lists: index i in one belongs with index i in the
     * other, so every add and remove must touch both.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    /**
     * Types are never reused: each new header takes the next number, even after earlier headers
     * were removed.
     */
    private int mNextHeaderType = HEADER_TYPE_BASE;

    @SuppressWarnings("unchecked")
    public HeaderAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // Each callback adds mHeaders.size(). For example, with 2 headers, an insert at wrapped
        // position 0 is announced at position 2.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change carries no positions, so it passes through unshifted.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + mHeaders.size() + i, toPosition + mHeaders.size() + i);
                }
            }
        });
    }

    /**
     * The header goes after the existing ones, at position size-1, with a fresh view type.
     */
    public void addHeaderView(View header) {
        mHeaders.add(header);
        mHeaderTypes.add(mNextHeaderType++);
        // The notification comes after both lists are updated, so getItemCount and getItemViewType
        // already count the new header.
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    public boolean hasHeader() {
        return !mHeaders.isEmpty();
    }

    /** The first header, or null. */
    public View getHeader() {
        return mHeaders.isEmpty() ? null : mHeaders.get(0);
    }

    /** Removes the first header. */
    public void removeHeader() {
        // Only the first header is removed; position 0 is notified, and everything below shifts up
        // by one.
        if (!mHeaders.isEmpty()) {
            mHeaders.remove(0);
            mHeaderTypes.remove(0);
            notifyItemRemoved(0);
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        // With 2 headers, positions 0 and 1 are headers, and position 2 is wrapped item 0.
        return position < mHeaders.size();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return mHeaderTypes.get(position);
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type missing from mHeaderTypes belongs to the wrapped adapter; this relies on its
        // types staying below HEADER_TYPE_BASE.
        int headerIndex = mHeaderTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            View header = mHeaders.get(headerIndex);
            // A view can have only one parent, so a header is detached from any previous one
            // before a new holder wraps it.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // Headers built in code may lack layout params; they then get full width and
            // wrap-content height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Header views need no data. Under a StaggeredGridLayoutManager the params are its own
            // type, and full span makes the header cross every column.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeader(position)) {
            // Payloads mean nothing to headers, so they take the plain bind.
            onBindViewHolder(holder, position);
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size(), payloads);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Header holders are made here, not by the wrapped adapter, so only holders with types
        // below the header range are passed to it.
        if (holder.getItemViewType() < HEADER_TYPE_BASE) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < HEADER_TYPE_BASE) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() < HEADER_TYPE_BASE) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set when the adapter is attached, or the grid span
        // lookup is not wrapped.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The existing lookup is kept for items. For example, with 1 header and 3 spans,
            // position 0 takes 3 spans, and position 1 asks the inner lookup about position 0.
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position)) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position - mHeaders.size());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
