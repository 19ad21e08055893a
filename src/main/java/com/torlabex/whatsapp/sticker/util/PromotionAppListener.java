package com.torlabex.whatsapp.sticker.util;

import android.content.Context;

import galvalia.GalvaLiaRegistry;

/**
 * Answers for this app when a sibling asks when a promotion was last shown here.
 */
public class PromotionAppListener implements GalvaLiaRegistry.AppListener {
    @Override
    public long getLastShowTime(Context context, String appName) {
        return AppPromotionHelper.getLastShowTime(context, appName);
    }
}
