/*
 * Horizontal strip of filter previews over one source bitmap. setOriginBitmap stores the bitmap
 * and only then creates the adapter and layout manager, so nothing shows and refresh does nothing
 * until it has been called. Each row binds by running a filter over a copy of the source, or by
 * using the source itself at position 0, and shows a scaled thumbnail. A tap sends the full-size
 * result to OnFilterListener and moves the selection mark, whose index is held in the outer view.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.sticker.ui.edit.filter.PhotoProcessing;

import java.util.ArrayList;
import java.util.List;

import imaging.BitmapScaler;

import res.AppIds;
import res.AppLayouts;
import res.DimenIds;

public class FilterListView extends RecyclerView {
    public interface OnFilterListener {
        void onFilterSelected(Bitmap bitmap);
    }

    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView filterImage;
            public ImageView selectedMarkView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                filterImage = itemView.findViewById(AppIds.FILTER_IMAGE);
                selectedMarkView = itemView.findViewById(AppIds.FILTER_SELECTED_MARK);
            }
        }

        private Context context;
        private List<Integer> filterTypes;

        public FilterAdapter(Context context, List<Integer> filterTypes) {
            this.context = context;
            this.filterTypes = filterTypes;
        }

        private void onFilterClicked(Bitmap filterOri, int position, View view) {
            if (mOnFilterListener != null) {
                mOnFilterListener.onFilterSelected(filterOri);
            }
            // The listener is told before the mark moves; the old and new rows are both rebound so
            // only one of them shows the mark.
            int tempIndex = mSelectIndex;
            mSelectIndex = position;
            notifyItemChanged(tempIndex);
            notifyItemChanged(mSelectIndex);
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new FilterViewHolder(layoutInflater.inflate(AppLayouts.FILTER_ITEM, parent, false));
        }

        private Bitmap createThumbnail(Bitmap filterOriginBitmap) {
            // Thumbnails are square, with both sides set to the same dimension resource in pixels.
            int size = getContext().getResources().getDimensionPixelSize(DimenIds.THUMBNAIL_SIZE);
            return BitmapScaler.scale(filterOriginBitmap, size, size);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            // position 0 shows the unfiltered original
            Bitmap filterOri = position == 0 ? mBitmap : PhotoProcessing.applyFilter(copyBitmap(mBitmap), filterTypes.get(position));
            holder.filterImage.setImageBitmap(createThumbnail(filterOri));
            holder.selectedMarkView.setVisibility(position == mSelectIndex ? VISIBLE : GONE);
            holder.filterImage.setOnClickListener(v -> onFilterClicked(filterOri, position, v));
        }

        private Bitmap copyBitmap(Bitmap bitmap) {
            // The filter works on a mutable ARGB_8888 copy, so the object passed to
            // PhotoProcessing is never mBitmap itself, which position 0 shows unchanged.
            return Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }

        @Override
        public int getItemCount() {
            if (filterTypes == null || filterTypes.size() == 0) {
                return 0;
            }
            return filterTypes.size();
        }

        public void setFilterTypes(List<Integer> filterTypes) {
            this.filterTypes = filterTypes;
            this.notifyDataSetChanged();
        }
    }

    private FilterAdapter mAdapter;
    private OnFilterListener mOnFilterListener;
    private Bitmap mBitmap;
    /**
     * Starts at 0, so the unfiltered original is marked before any tap.
     */
    private int mSelectIndex = 0;

    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<Integer> createFilterType() {
        List<Integer> result = new ArrayList<>();
        // Builds types 0 to 11, one per row; the type at position 0 is never applied because that
        // row shows the source.
        for (int i = 0; i < 12; i++) {
            result.add(i);
        }
        return result;
    }

    public void refresh() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setFilterTypes(createFilterType());
    }

    public void setOriginBitmap(Bitmap bitmap) {
        mBitmap = bitmap;

        mAdapter = new FilterAdapter(getContext(), createFilterType());
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mOnFilterListener = listener;
    }
}
