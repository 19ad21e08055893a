/*
 * A startup init task that, when the app config enables it, waits 3 seconds and then, on a
 * background executor, asks the OpenInstall SDK for install parameters, but only within 7 days of
 * the first install. The SDK answers through OpenInstallCallback into handleInstallData. That
 * method drops empty or already-seen payloads, records the raw string in LocalStore, parses it as
 * a string map, saves it to InstallParamsStore and logs an analytics event.
 */
package com.torlabex.whatsapp.sticker.init;

import android.content.Context;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.share.InstallParamsStore;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.library.base.init.InitTask;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import resources.R;

public class OpenInstallTask extends InitTask {
    public OpenInstallTask(Context context) {
        super(context);

        // Initialised in the constructor, so the SDK is ready before execute's delayed fetch.
        OpenInstall.init(context);
    }

    protected boolean isReadyImmediately() {
        return true;
    }

    protected boolean isDelayed() {
        return false;
    }

    @Override
    public int getRuntimeFlag() {
        return TaskRuntime.application.getValue();
    }

    @Override
    public void execute(TaskRuntime runtime) {
        if (!Framework.getConfig().supportOpenInstall()) {
            return;
        }

        AppUtils.postDelayed(()->{
            startInstallFetch();
        }, 3000);
    }

    public String getTaskName() {
        return "OpenInstallTask";
    }

    private void startInstallFetch() {
        scheduleInstallFetch();
    }

    private void scheduleInstallFetch() {
        TaskExecutor.execute(()->fetchInstallData());
    }

    private void fetchInstallData() {
        long lastInstallTime = AppUtils.getFirstInstallTime();
        // A time of 0 counts as unknown and the fetch goes ahead. An install 8 days ago is past
        // the 7-day limit and returns early.
        if (lastInstallTime != 0
                && System.currentTimeMillis() - lastInstallTime > TimeUnit.DAYS.toMillis(7)) {
            return;
        }

        OpenInstall.getInstall(new OpenInstallCallback(this));
    }

    final void handleInstallData(AppData data) {
        if (data == null || TextUtils.isEmpty(data.getData())) {
            return;
        }

        String originData = com.dalmelia.lib.uitls.LocalStore.getInstance().getString("key_open_install_data");
        // The raw payload is compared with the last one stored, so the same payload is parsed,
        // saved and logged only once.
        if (data.getData().equals(originData)) {
            return;
        }

        // Stored before parsing, so a payload that fails to parse is also not processed again.
        com.dalmelia.lib.uitls.LocalStore.getInstance().putString("key_open_install_data", data.getData());
        SLogger.d("receive OpenInstall params, params: " + data.getData());

        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        Map<String, String> params;
        try {
            params = new Gson().fromJson(data.getData(), type);
        } catch (JsonParseException e) {
            SLogger.d("OpenInstall params could not be parsed: " + e.getMessage());
            return;
        }
        InstallParamsStore.save(params);
        analytics.EventTracker.logEvent(context.getString(R.string.app_open), "params", data.getData());
    }
}
