package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import data.LottieLoader;
import data.PackFolderInfo;
import data.PackInfo;
import data.PackRegistry;
import data.StickerDatabase;
import model.PackFolderType;
import res.AppStrings;
import toast.ToastUtils;
import unnamed.GifDownloader;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * Imports the Telegram sticker set of an addstickers link (https://t.me/addstickers/name) from
 * the cloud store, behind a progress dialog.
 */
public class AddPackDialog {
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    private static final int WA_PACK_SIZE = 30;

    private final Activity activity;
    private final String link;

    public AddPackDialog(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    public void show() {
        AlertDialog progress = new AlertDialog.Builder(activity)
                .setMessage(AppStrings.importingText)
                .setCancelable(false)
                .show();
        Context context = activity.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            String name = Uri.parse(link.trim()).getLastPathSegment();
            TStickerSet set = TextUtils.isEmpty(name) ? null : TStickerSetRepository.getInstance().findByName(name);
            boolean imported = set != null && importStickerSet(context, set) != null;
            AppUtils.runOnUiThread(() -> {
                progress.dismiss();
                ToastUtils.makeText(context, imported ? AppStrings.importedText : AppStrings.importFailedText).show();
            });
        });
    }

    /**
     * Makes the set's packs (30 stickers each, as WhatsApp takes them) in Telegram's folder and
     * downloads their stickers. A set imported before is not imported again. Returns the first
     * pack, or null when a sticker could not be downloaded; the packs made so far are then removed.
     * Blocks.
     */
    public static PackInfo importStickerSet(Context context, TStickerSet set) {
        PackInfo existing = PackRegistry.getPack(context, set.createIdentifierForWA());
        if (existing != null) {
            return existing;
        }
        PackFolderInfo folder = StickerDatabase.ensureFolder(context, PackFolderType.THIRD_APP,
                context.getString(AppStrings.telegramFolderName), TELEGRAM_PACKAGE);
        List<TStickerSet.TSticker> stickers = set.tstickers;
        int parts = Math.max(1, (stickers.size() + WA_PACK_SIZE - 1) / WA_PACK_SIZE);
        PackInfo first = null;
        List<PackInfo> made = new ArrayList<>();
        for (int part = 0; part < parts; part++) {
            PackInfo pack = new PackInfo();
            pack.identifier = parts == 1 ? set.uniqueId : set.uniqueId + "_" + part;
            pack.name = parts == 1 ? set.title : set.title + " " + (part + 1);
            pack.publisher = set.name;
            pack.animated = set.isAnimated;
            pack.imported = true;
            pack.folderId = folder.id;
            StickerDatabase.insertPack(context, pack);
            pack = StickerDatabase.getPack(context, pack.id);
            made.add(pack);
            for (int i = part * WA_PACK_SIZE; i < Math.min(stickers.size(), (part + 1) * WA_PACK_SIZE); i++) {
                TStickerSet.TSticker sticker = stickers.get(i);
                File file = GifDownloader.download(context, LottieLoader.getInstance().toCdnUrl(sticker.stickerUrl));
                if (file == null || StickerDatabase.insertSticker(context, pack, file, sticker.emoji) < 0) {
                    StickerDatabase.removePacks(context, made);
                    return null;
                }
            }
            if (first == null) {
                first = pack;
            }
        }
        return first;
    }
}
