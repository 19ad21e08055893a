/*
 * Grid page of emoji choices, laid out six per row, whose EmojiItemAdapter reports picks to the
 * given select listener.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EmojiItemAdapter;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

public class EmojiItemSelectPanel extends RecyclerView {
    private EmojiItemAdapter mAdapter;

    public EmojiItemSelectPanel(Context context, List<String> emojis, StickerSelectDialog.OnSelectListener listener) {
        super(context);

        // Uses a fixed six-column vertical grid that is not reversed.
        setLayoutManager(new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false));
        mAdapter = new EmojiItemAdapter(context, emojis);
        setAdapter(mAdapter);
        // The listener is attached after the adapter is installed, so the page cannot report a
        // selection until construction finishes.
        mAdapter.setSelectListener(listener);
    }
}
