package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.ui.view.TStickerView;

import res.AppIds;
import res.AppLayouts;

/**
 * A Telegram sticker shown large, at full quality, while it is held.
 */
public class TStickerPreviewDialog extends Dialog {
    public TStickerPreviewDialog(Context context, TStickerSet.TSticker sticker) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(AppLayouts.stickerPreviewLayout, null));
        if (sticker != null) {
            ((TStickerView) findViewById(AppIds.previewStickerView)).loadSticker(sticker);
        }
    }
}
