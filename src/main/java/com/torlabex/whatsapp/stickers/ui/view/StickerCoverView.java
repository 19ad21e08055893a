/*
 * Preview strip of up to four sticker images: update hides all four slots, then shows and loads
 * one slot per URL, in order, each sized to a quarter of the screen width.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import util.AppUtils;

import image.ImageLoader;

import res.AppIds;
import res.AppLayouts;
import res.DrawableIds;

public class StickerCoverView extends LinearLayout {
    public StickerCoverView(Context context) {
        this(context, null);
    }
    /**
     * Four fixed slots, filled in the constructor from the inflated layout; update never shows
     * more than this.
     */
    private ImageView[] itemIVArray = new ImageView[4];

    public StickerCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.stickerCoverLayout, this);
        itemIVArray[0] = findViewById(AppIds.coverImageView0);
        itemIVArray[1] = findViewById(AppIds.coverImageView1);
        itemIVArray[2] = findViewById(AppIds.coverImageView2);
        itemIVArray[3] = findViewById(AppIds.coverImageView3);
    }

    public void update(List<String> resItems) {
        for (ImageView imageView : itemIVArray) {
            // Every slot is hidden first, so slots left over from an earlier, longer list do not
            // stay visible. INVISIBLE keeps their space in the layout.
            imageView.setVisibility(INVISIBLE);
        }
        // Shows min(4, list size) slots. For example, 2 URLs show slots 0 and 1 and leave 2 and 3
        // hidden; an empty list shows none.
        for (int i = 0; i < Math.min(itemIVArray.length, resItems.size()); i++) {
            itemIVArray[i].setVisibility(VISIBLE);
            // A 1080-px-wide screen gives 270, and each image is decoded at 270×270 whatever the
            // slot's drawn size.
            int imageWidth = AppUtils.getScreenWidth(getContext()) / 4;
            ImageLoader.with(getContext()).load(resItems.get(i))
                    .placeholder(DrawableIds.placeholderImage)
                    .override(imageWidth, imageWidth)
                    .into(itemIVArray[i]);
        }
    }
}
