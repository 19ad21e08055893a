/*
 * A single-row horizontal list of color swatches. updateData gives the colors to
 * ColorPaletteAdapter and marks the entry equal to the selected value. setOnColorPickListener
 * passes the listener straight to the adapter.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import unnamed.ColorPaletteAdapter;
import unnamed.OnColorPickListener;

public class SubtitleColorPaletteView extends RecyclerView {

    public SubtitleColorPaletteView(Context context) {
        this(context, null);
    }

    public SubtitleColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mAdapter is already set at this point, because field initializers run after super
        // returns and before the rest of the constructor body.
        setAdapter(mAdapter);
        setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }

    private ColorPaletteAdapter mAdapter = new ColorPaletteAdapter(this);

    public void updateData(List<Integer> list, int selected) {
        mAdapter.colors = list;
        // The first matching color wins. If no color matches, selectedIndex keeps its previous
        // value.
        for (int i = 0; i < list.size(); i++) {
            int color = list.get(i);
            if (selected == color) {
                mAdapter.selectedIndex = i;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnColorPickListener(OnColorPickListener l) {
        mAdapter.listener = l;
    }
}
