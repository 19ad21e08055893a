/*
 * Select panel whose items are lists of sticker strings. Each tab icon is loaded from the first
 * string of its list, with a placeholder. Each page is a StickerItemSelectView built from that
 * list and the shared select listener inherited from BaseSelectPanelView.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

import image.ImageLoader;

import res.DrawableIds;

public class StickerSelectPanelView extends BaseSelectPanelView<List<String>> {
    public StickerSelectPanelView(Context context,
                                  List<List<String>> dataList,
                                  StickerSelectDialog.OnSelectListener selectListener) {
        super(context, dataList, selectListener);
    }

    @Override
    protected void renderIcon(final ImageView iconIV, final int position) {
        List<String> stickerList = getItemValue(position);

        // A null or empty list leaves the icon view untouched, with no load started.
        if (stickerList != null && stickerList.size() > 0) {
            ImageLoader.with(getContext())
                    .load(stickerList.get(0))
                    .placeholder(DrawableIds.sticker_placeholder)
                    .into(iconIV);
        }
    }

    @Override
    protected View createView(List<String> stickerList, int position) {
        return new StickerItemSelectView(getContext(), stickerList, mSelectListener);
    }
}
