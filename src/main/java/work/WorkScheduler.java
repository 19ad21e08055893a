/*
 * Runs named callbacks through WorkManager. register stores a callback under a name in a static
 * in-memory map, and schedule enqueues a one-time CallbackWorker whose input data carries that
 * name. The worker looks the callback up by that name when it runs. The map is not persisted, so a
 * job that runs in a process where register was never called finds no callback and simply
 * succeeds.
 */
package work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deferred jobs by name: a registered callback runs once the job's network condition holds (Wi-Fi
 * for Wi-Fi-only jobs). One pending run per name.
 */
public final class WorkScheduler {
    public interface Callback {
        void onWork(Data data);
    }

    /**
     * A concurrent map, because register is called on the callers' threads while doWork reads the
     * map on WorkManager's background thread.
     */
    private static final Map<String, Callback> sCallbacks = new ConcurrentHashMap<>();

    private WorkScheduler() {
    }

    public static void register(String name, Callback callback) {
        sCallbacks.put(name, callback);
    }

    public static void schedule(Context context, String name, boolean wifiOnly) {
        // UNMETERED stands for Wi-Fi-only; CONNECTED accepts any network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(wifiOnly ? NetworkType.UNMETERED : NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CallbackWorker.class)
                .setConstraints(constraints)
                .setInputData(new Data.Builder().putString("name", name).build())
                .build();
        // REPLACE cancels a pending request with the same name, so calling schedule twice leaves
        // only the newer request.
        workManager(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * getInstance throws IllegalStateException when WorkManager has not been initialised. The
     * catch then initialises it with a default Configuration on the application context and
     * fetches it again.
     */
    private static WorkManager workManager(Context context) {
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }

    public static class CallbackWorker extends Worker {
        public CallbackWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Callback callback = sCallbacks.get(getInputData().getString("name"));
            if (callback != null) {
                callback.onWork(getInputData());
            }
            // Success is returned even when no callback is registered, so WorkManager never
            // retries the job.
            return Result.success();
        }
    }
}
