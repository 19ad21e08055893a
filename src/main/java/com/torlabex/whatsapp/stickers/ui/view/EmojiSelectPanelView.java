/*
 * Emoji variant of BaseSelectPanelView: each page holds a list of emoji strings shown by an
 * EmojiItemSelectPanel. The tab icon for each page comes from a bundled resource array.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torlabex.whatsapp.stickers.ui.dialog.StickerSelectDialog;

import java.util.List;

import data.EmojiIcons;

public class EmojiSelectPanelView extends BaseSelectPanelView<List<String>> {
    public EmojiSelectPanelView(Context context, List<List<String>> urlList, StickerSelectDialog.OnSelectListener listener) {
        super(context, urlList, listener);
    }

    @Override
    protected void renderIcon(ImageView iconIV, int pos) {
        // pos indexes EmojiIcons.icons directly, so a pos past the end of that array throws
        // ArrayIndexOutOfBoundsException.
        iconIV.setImageResource(EmojiIcons.icons[pos]);
    }

    @Override
    protected View createView(List<String> data, int pos) {
        // The inherited mSelectListener is passed into each page, so every emoji grid reports to
        // the same listener.
        return new EmojiItemSelectPanel(getContext(), data, mSelectListener);
    }
}
