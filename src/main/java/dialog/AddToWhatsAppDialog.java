package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;

import data.PackInfo;
import res.AppStrings;
import toast.ToastUtils;
import util.AppUtils;
import util.BackgroundExecutor;
import whatsapp.WhatsAppUtils;

/**
 * Adds a Telegram sticker set to WhatsApp: once confirmed, the set is imported as the app's own
 * pack and WhatsApp is asked to add it.
 */
public class AddToWhatsAppDialog {
    private final Activity activity;
    private final TStickerSet set;

    public AddToWhatsAppDialog(Activity activity, TStickerSet set) {
        this.activity = activity;
        this.set = set;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(set.title)
                .setMessage(AppStrings.addToWhatsAppMessage)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> add())
                .show();
    }

    private void add() {
        Context context = activity.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            PackInfo pack = AddPackDialog.importStickerSet(context, set);
            AppUtils.runOnUiThread(() -> {
                if (pack == null) {
                    ToastUtils.makeText(context, AppStrings.importFailedText).show();
                } else if (!activity.isFinishing()) {
                    WhatsAppUtils.addPack(activity, pack.getIdentifier(), pack.name);
                }
            });
        });
    }
}
