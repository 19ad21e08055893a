/*
 * Stand-in for RemoteCoroutineWorker of WorkManager's multiprocess library (work-multiprocess, not
 * served at the versions tried). There is no remote process here: the work runs as a plain Worker
 * of work-runtime in the app's own process, and doRemoteWork is called without suspending.
 */
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

public abstract class RemoteCoroutineWorker extends Worker {
    public RemoteCoroutineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** The work; the Java form of a suspend function that returns a Result. */
    public abstract Object doRemoteWork(Continuation<? super ListenableWorker.Result> continuation);

    @Override
    public final Result doWork() {
        return (Result) doRemoteWork(null);
    }
}
