package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;

import res.AppStrings;
import util.BackgroundExecutor;

/**
 * Asks to publish a reviewed sticker set; confirming publishes it in the cloud store.
 */
public class PublishDialog extends AlertDialog {
    public PublishDialog(Activity activity, TStickerSet set) {
        super(activity);
        setTitle(set.title);
        setMessage(activity.getString(AppStrings.publishMessage));
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                (DialogInterface.OnClickListener) null);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(AppStrings.publishText),
                (dialog, which) -> BackgroundExecutor.execute(() -> TStickerSetRepository.getInstance().publish(set.uniqueId)));
    }
}
