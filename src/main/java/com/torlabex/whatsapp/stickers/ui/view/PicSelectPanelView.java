/*
 * Picture variant of BaseSelectPanelView: each page is a list of image URLs shown by a
 * PicItemSelectView. The page's tab icon is the first URL in the list that contains "icon_".
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

import image.ImageLoader;

import res.DrawableIds;

public class PicSelectPanelView extends BaseSelectPanelView<List<String>> {
    @Override
    protected void renderIcon(ImageView iconIV, int pos) {
        // Takes the first matching URL only. If no URL contains "icon_", iconIV is left as it was.
        for (String url : getItemValue(pos)) {
            if (url.contains("icon_")) {
                ImageLoader.with(getContext()).load(url)
                        .placeholder(DrawableIds.placeholderImage)
                        .into(iconIV);
                break;
            }
        }
    }

    public PicSelectPanelView(Context context, List<List<String>> urlList, StickerSelectDialog.OnSelectListener listener) {
        super(context, urlList, listener);
    }

    @Override
    protected View createView(List<String> data, int pos) {
        return new PicItemSelectView(getContext(), data, mSelectListener);
    }

}
