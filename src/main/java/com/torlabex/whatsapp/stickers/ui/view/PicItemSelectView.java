/*
 * Grid page of picture choices, five per row, whose PicItemAdapter reports picks to the given
 * select listener.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PicItemAdapter;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

public class PicItemSelectView extends RecyclerView {
    private PicItemAdapter mAdapter;

    public PicItemSelectView(Context context, List<String> urlList, StickerSelectDialog.OnSelectListener listener) {
        super(context);

        // Uses a fixed five-column vertical grid that is not reversed.
        setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        mAdapter = new PicItemAdapter(context, urlList);
        setAdapter(mAdapter);
        mAdapter.setSelectListener(listener);
    }
}
