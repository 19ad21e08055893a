/*
 * Sends an update broadcast to each home screen widget provider that belongs to this app. Each
 * broadcast carries the ids of that provider's placed widgets, so the provider can redraw them.
 * Providers from other packages are skipped.
 */
package com.torlabex.download.engine.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.appwidget.AppWidgetProviderInfo;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.util.List;

/**
 * Asks this app's home screen widgets to redraw the player state.
 */
public final class WidgetHelper {
    private WidgetHelper() {
    }

    public static void refresh() {
        AppWidgetManager manager = AppWidgetManager.getInstance(Framework.getContext());
        if (manager == null) {
            return;
        }
        List<AppWidgetProviderInfo> providers = manager.getInstalledProviders();
        for (AppWidgetProviderInfo info : providers) {
            ComponentName provider = info.provider;
            // getInstalledProviders lists the providers of every installed app, so only those
            // whose package matches this app's are targeted.
            if (!provider.getPackageName().equals(Framework.getContext().getPackageName())) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            // These ids tell the provider which of its widget instances to redraw; an empty array
            // is sent when none is placed.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(provider));
            Framework.getContext().sendBroadcast(intent);
        }
    }
}
