/*
 * A WorkManager worker that runs in a remote process. It reads the "taskName" input, looks up the
 * matching Runnable in TaskRegistry and hands it to TaskExecutor. It reports success right after
 * dispatch, before the task finishes. A missing name or an unknown task also reports success, so
 * WorkManager does not retry them.
 */
package com.torlabex.whatsapp.sticker.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.multiprocess.RemoteCoroutineWorker;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;

import kotlin.coroutines.Continuation;
import tasks.TaskRegistry;

public class BackgroundTaskWorker extends RemoteCoroutineWorker {

    public BackgroundTaskWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public ListenableWorker.Result doRemoteWork(Continuation<? super ListenableWorker.Result> cont) {
        String taskName = getInputData().getString("taskName");
        if(TextUtils.isEmpty(taskName)) {
            SLogger.e("task name should not null");
            return ListenableWorker.Result.success();
        }

        startBackgroundTask(taskName);
        return ListenableWorker.Result.success();
    }

    private void startBackgroundTask(String taskName) {
        Runnable task = TaskRegistry.findTask(taskName);
        if (task == null) {
            SLogger.e("cannot find task for taskName: " + taskName);
            return;
        }

        SLogger.d("start to run background task, taskName: " + taskName);
        // Runs on the executor, so doRemoteWork returns without waiting for the task.
        TaskExecutor.execute(task);
    }
}
