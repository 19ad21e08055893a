/*
 * Grid page of sticker choices, four per row, whose StickerItemAdapter reports picks to the given
 * select listener.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StickerItemAdapter;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

public class StickerItemSelectView extends RecyclerView {
    private StickerItemAdapter mAdapter;

    public StickerItemSelectView(Context context, List<String> urlList, StickerSelectDialog.OnSelectListener listener) {
        super(context);

        // Uses a fixed four-column vertical grid that is not reversed.
        setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new StickerItemAdapter(context, urlList);
        setAdapter(mAdapter);
        mAdapter.setSelectListener(listener);
    }
}
