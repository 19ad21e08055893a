/*
 * Sets up the process when the application is created. It first initializes the shared holders and
 * trackers, then registers services and sync sources with Framework and SyncManager, and finally
 * builds the start-up task list and runs the tasks due for the application runtime. Services are
 * registered before any task runs. runInitTasks is public so that another runtime can run the same
 * list later; each call sorts its own copy.
 */
package com.torlabex.whatsapp.sticker.base;

import android.app.Application;

import com.dalmelia.lib.uitls.AppHolder;
import com.dalmelia.library.base.init.InitTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.EventBusManager;

/**
 * The app's Application: it sets the context that AppHolder and Framework hand out, registers the
 * services that Framework looks up, and runs the start-up tasks of the application runtime.
 */
public class App extends Application {
    /**
     * Filled once by createInitTasks and never sorted in place, so it keeps the order in which the
     * tasks were added.
     */
    private final List<InitTask> initTasks = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first so that the context is set before any of the registrations below run.
        AppHolder.init(this);
        EventBusManager.init();
        ActivityTracker.instance.attach(this);

        registerServices();
        createInitTasks();
        runInitTasks(InitTask.TaskRuntime.application);
    }

    private void registerServices() {
        Framework.registerService(Framework.ServiceType.FEATURE, new FeatureServiceImpl());
        Framework.registerService(Framework.ServiceType.MUSIC, new com.galvalia.music.base.api.MusicServiceImpl());

        // wa-main

        // gif-stickers
        Framework.registerService(Framework.ServiceType.STICKER, new com.torlabex.whatsapp.stickers.StickerServiceImpl());
        com.torlabex.whatsapp.gif.sync.GifSyncSource.register();
        com.torlabex.whatsapp.stickers.sync.StickerSyncSource.register();

        // browser
        com.torlabex.invite.util.InviteManager.retryPendingReport();

        // music-ui
        com.torlabex.whatsapp.sticker.sync.SyncManager.addSource(unnamed.RingtoneSyncSource.GROUP, new unnamed.RingtoneSyncSource());

        // music-core
        Framework.registerServiceByName("CHART", new com.galvalia.music.charts.api.ChartServiceImpl());
        com.galvalia.music.base.lyrics.LyricsManager.startServiceIfAllowed(this);
        // Registered at runtime on the Application, so it lasts for the whole process;
        // ACTION_SCREEN_OFF reaches only receivers registered this way, not ones declared in the
        // manifest.
        registerReceiver(new com.galvalia.music.base.receiver.ScreenLockReceiver(), new android.content.IntentFilter(android.content.Intent.ACTION_SCREEN_OFF));

        // music-misc
        Framework.registerService(Framework.ServiceType.WA, new com.quadeto.whatsapp.media.api.WAServiceImpl());
        com.torlabex.music.sync.MusicSyncSources.register();

        // yt-download
        com.dalmelia.library.base.application.AppStatusMonitor.getInstance().attach(this);
        com.torlabex.download.engine.util.SmartDownloadManager.registerListeners();
    }

    private void createInitTasks() {
        // wa-main
        initTasks.add(new com.torlabex.whatsapp.sticker.init.OpenInstallTask(this));
        initTasks.add(new com.torlabex.whatsapp.sticker.init.PromotionTask(this));

        // gif-stickers

        // browser

        // music-ui

        // music-core

        // music-misc

        // yt-download
    }

    /**
     * Runs the tasks that listen to the runtime and are due, in InitTask's order.
     */
    public void runInitTasks(InitTask.TaskRuntime runtime) {
        // Sorts a copy, using InitTask's own ordering, so that repeated calls for other runtimes
        // start from the same list.
        List<InitTask> tasks = new ArrayList<>(initTasks);
        Collections.sort(tasks);
        for (InitTask task : tasks) {
            // A task runs only when its runtime flag shares a bit with this runtime's value and
            // shouldRun agrees. For example, a flag of 3 with a value of 1 gives 3 & 1 = 1, so the
            // task passes; a flag of 2 gives 0, so it is skipped.
            if ((task.getRuntimeFlag() & runtime.getValue()) != 0 && task.shouldRun(runtime)) {
                if (task.isAsync()) {
                    // Each async task gets its own thread, so it may finish after tasks later in
                    // the sorted order; only the synchronous tasks run strictly in order.
                    new Thread(() -> runTask(task, runtime)).start();
                } else {
                    runTask(task, runtime);
                }
            }
        }
    }

    private static void runTask(InitTask task, InitTask.TaskRuntime runtime) {
        task.execute(runtime);
        // Marked only after execute returns, so a task that throws stays unmarked.
        task.markExecuted();
    }
}
