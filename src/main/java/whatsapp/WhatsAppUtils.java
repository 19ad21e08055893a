package whatsapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dalmelia.lib.uitls.AppUtils;

import java.util.ArrayList;
import java.util.List;

import core.AppConfig;
import data.AuthorityConfig;

/**
 * WhatsApp's side of the sticker packs: whether WhatsApp (consumer or business) is installed and
 * whether it has added a pack, which it answers through its whitelist provider.
 */
public class WhatsAppUtils {
    private static final String[] TYPES = {AppConfig.Keys.TYPE_OWNER, AppConfig.Keys.TYPE_EDITOR};

    protected WhatsAppUtils() {
    }

    /**
     * Whether either WhatsApp app is installed.
     */
    public static boolean isWhatsAppSupported() {
        Context context = AppUtils.getAppContext();
        for (String type : TYPES) {
            if (AppUtils.isInstalled(context, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any installed WhatsApp has added the pack.
     */
    public static boolean isInstalled(Context context, String identifier) {
        return !getInstalledTypes(context, identifier).isEmpty();
    }

    /**
     * The WhatsApp apps (package names) that have added the pack.
     */
    public static List<String> getInstalledTypes(Context context, String identifier) {
        List<String> types = new ArrayList<>();
        for (String type : TYPES) {
            if (AppUtils.isInstalled(context, type) && isWhitelisted(context, type, identifier)) {
                types.add(type);
            }
        }
        return types;
    }

    private static boolean isWhitelisted(Context context, String type, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(type + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", AuthorityConfig.authority)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks WhatsApp to add the pack; it then reads the pack from the app's sticker provider.
     * Without WhatsApp its store page opens.
     */
    public static void addPack(Context context, String identifier, String name) {
        if (!isWhatsAppSupported()) {
            AppUtils.startActivitySafely(context, getInstallIntent(context));
            return;
        }
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", AuthorityConfig.authority);
        intent.putExtra("sticker_pack_name", name);
        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * Opens WhatsApp's store page.
     */
    public static Intent getInstallIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppConfig.Keys.TYPE_OWNER));
    }
}
