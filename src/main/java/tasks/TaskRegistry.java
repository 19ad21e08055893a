package tasks;

import android.content.Context;

import androidx.work.Data;

import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.util.AppPromotionHelper;

import config.RemoteConfig;

/**
 * The background tasks that BackgroundTaskWorker runs by name.
 */
public final class TaskRegistry {
    /** Shows the promotion of the remote config's item (section "promotion", key "item"). */
    public static final String APP_PROMOTION = "app_promotion";

    private TaskRegistry() {
    }

    /** The task of the name, null for an unknown name. */
    public static Runnable findTask(String taskName) {
        if (APP_PROMOTION.equals(taskName)) {
            return () -> AppPromotionHelper.handlePromotion(new Data.Builder()
                    .putString("promotionItem", getPromotionItem(Framework.getContext()))
                    .build());
        }
        return null;
    }

    public static String getPromotionItem(Context context) {
        return RemoteConfig.getString(context, "", "promotion", "item");
    }
}
