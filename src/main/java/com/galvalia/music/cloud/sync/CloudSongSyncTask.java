/*
 * Lets at most one song sync run at a time across the process. A start claims the static flag
 * before handing the callback to the executor, and the flag is released when the callback returns
 * or throws.
 */
package com.galvalia.music.cloud.sync;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one song sync at a time: a start while one runs is dropped.
 */
final class CloudSongSyncTask {
    private static final AtomicBoolean sRunning = new AtomicBoolean();

    interface Callback {
        void onSync(String rootFolderId);
    }

    private CloudSongSyncTask() {
    }

    static void start(String rootFolderId, Callback callback, Executor executor) {
        // Atomic, so of two simultaneous starts only one runs. The other returns at once and is
        // not queued.
        if (!sRunning.compareAndSet(false, true)) {
            return;
        }
        executor.execute(() -> {
            try {
                callback.onSync(rootFolderId);
            } finally {
                // Released in finally so a throwing sync cannot block every later start.
                sRunning.set(false);
            }
        });
    }
}
