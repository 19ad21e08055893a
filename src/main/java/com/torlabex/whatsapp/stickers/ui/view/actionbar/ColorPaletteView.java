/*
 * Horizontal single-row colour picker built on RecyclerView. The colours come from a resource int
 * array, optionally with the transparent colour placed first, and an inner adapter draws one
 * swatch per entry with a mark on the selected one. Tapping an unselected swatch moves the
 * selection, redraws the old and new rows, and passes that colour to the listener set through
 * setOnColorPickListener. setIsIncludeTrans adds or removes the transparent entry at index 0 after
 * construction.
 */
package com.torlabex.whatsapp.stickers.ui.view.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import res.AppIds;
import res.AppLayouts;
import res.ArrayIds;
import res.ColorIds;
import res.DrawableIds;
import res.StyleableAttrs;

public class ColorPaletteView extends RecyclerView {
    public interface OnColorPickListener {
        void onColorPicked(int color);
    }

    class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageView colorView;
            public ImageView selectedMarkView;

            public ColorViewHolder(View itemView) {
                super(itemView);
                colorView = itemView.findViewById(AppIds.COLOR_VIEW);
                selectedMarkView = itemView.findViewById(AppIds.COLOR_SELECTED_MARK);
            }
        }

        private List<Integer> colors;
        private OnColorPickListener colorListener;
        /**
         * -1 means nothing is selected; selectColor skips redrawing an old row in that case.
         */
        private int selectedIndex = -1;

        public ColorAdapter(List<Integer> data, int selectedColor) {
            this.colors = data;
            // The first entry equal to selectedColor becomes selected; with no match selectedIndex
            // stays -1 and no swatch is marked.
            for (int i = 0; i < data.size(); i++) {
                if (selectedColor == data.get(i)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        public void setOnColorPickListener(OnColorPickListener listener) {
            colorListener = listener;
        }

        private void selectColor(int position) {
            int tempIndex = selectedIndex;
            selectedIndex = position;

            if (tempIndex != -1) {
                notifyItemChanged(tempIndex);
            }
            // Only the two affected rows are rebound, which moves the mark from the old swatch to
            // the new one.
            notifyItemChanged(position);

            if (colorListener != null) {
                colorListener.onColorPicked(colors.get(position));
            }
        }

        public void insertColor(int color, int position) {
            colors.add(position, color);
            // Every row is rebound because every later index shifts; selectedIndex is left as is,
            // so the mark stays on the same position.
            notifyDataSetChanged();
        }

        public void removeColor(int position) {
            colors.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new ColorViewHolder(layoutInflater.inflate(AppLayouts.COLOR_ITEM, parent, false));
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            int color = colors.get(position);
            // a fully transparent entry shows a dedicated background instead of its color
            if ("0".equals(Integer.toHexString(color))) {
                holder.colorView.setBackgroundResource(DrawableIds.TRANSPARENT_BG);
            } else {
                holder.colorView.setBackgroundColor(color);
            }
            holder.selectedMarkView.setVisibility(selectedIndex == position ? VISIBLE : GONE);
            holder.colorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the swatch that is already selected does nothing, so the listener is
                    // not called twice for the same colour.
                    if (selectedIndex != position) {
                        selectColor(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (colors == null || colors.size() == 0) {
                return 0;
            }
            return colors.size();
        }
    }

    private boolean mIsIncludeTrans;
    private ColorAdapter mAdapter;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.COLOR_PALETTE_VIEW);
        // Read before getData runs below, since getData uses it to decide whether to prepend the
        // transparent colour.
        mIsIncludeTrans = ta.getBoolean(StyleableAttrs.COLOR_PALETTE_VIEW_INCLUDE_TRANS, false);
        ta.recycle();

        mAdapter = new ColorAdapter(getData(), 1);
        setAdapter(mAdapter);
        // One span laid out horizontally gives a single scrolling row.
        setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }

    private List<Integer> getData() {
        List<Integer> result = new ArrayList<>();
        int[] colors = getResources().getIntArray(ArrayIds.COLOR_PALETTE);
        for (int i : colors) {
            result.add(i);
        }

        if (mIsIncludeTrans) {
            result.add(0, getResources().getColor(ColorIds.COLOR_TRANSPARENT));
        }
        return result;
    }

    public void setIsIncludeTrans(boolean includeTrans) {
        // Returning early stops a repeated call from inserting a second transparent entry or
        // removing a real colour at index 0.
        if (mIsIncludeTrans == includeTrans) {
            return;
        }
        mIsIncludeTrans = includeTrans;
        if (includeTrans) {
            mAdapter.insertColor(getResources().getColor(ColorIds.COLOR_TRANSPARENT), 0);
        } else {
            mAdapter.removeColor(0);
        }
    }

    public void setOnColorPickListener(OnColorPickListener listener) {
        mAdapter.setOnColorPickListener(listener);
    }
}
