package com.torlabex.whatsapp.sticker.init;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.torlabex.whatsapp.sticker.task.BackgroundTaskWorker;
import com.torlabex.whatsapp.sticker.util.AppPromotionHelper;
import com.dalmelia.library.base.init.InitTask;

import java.util.concurrent.TimeUnit;

import tasks.TaskRegistry;

/**
 * At app start, schedules the promotion task of the remote config's promotion item, to run
 * through BackgroundTaskWorker once the item's delay has passed. An item without a delay and a
 * period is not scheduled.
 */
public class PromotionTask extends InitTask {
    public PromotionTask(Context context) {
        super(context);
    }

    @Override
    public void execute(TaskRuntime runtime) {
        String json = TaskRegistry.getPromotionItem(context);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        AppPromotionHelper.PromotionItem item = new Gson().fromJson(json, AppPromotionHelper.PromotionItem.class);
        if (item == null || !item.isValid()) {
            return;
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BackgroundTaskWorker.class)
                .setInputData(new Data.Builder().putString("taskName", TaskRegistry.APP_PROMOTION).build())
                .setInitialDelay(item.getDelay(), TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(TaskRegistry.APP_PROMOTION, ExistingWorkPolicy.KEEP, request);
    }
}
