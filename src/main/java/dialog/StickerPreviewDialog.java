package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import data.PackCover;
import image.ImageLoader;
import res.DrawableIds;

/**
 * A sticker shown large while it is held.
 */
public class StickerPreviewDialog extends Dialog {
    public StickerPreviewDialog(Context context, PackCover sticker) {
        super(context);
        ImageView imageView = new ImageView(context);
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        imageView.setMinimumWidth(size);
        imageView.setMinimumHeight(size);
        setContentView(imageView);
        if (sticker != null) {
            ImageLoader.with(context).load(sticker.getCoverUrl()).placeholder(DrawableIds.sticker_placeholder).into(imageView);
        }
    }
}
