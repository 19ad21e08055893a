/*
 * Defines the base for init tasks: subclasses implement execute for a TaskRuntime, while callers
 * can sort tasks with compareTo, check shouldRun first and call markExecuted after. shouldRun and
 * markExecuted share an in-memory run counter and a timestamp in the "task_info" preferences keyed
 * by the class's simple name. The interval gate therefore depends on markExecuted having been
 * called. Being a PriorityInitTask makes a task priority, blocking and runtime-bound; being an
 * AsyncInitTask makes it async.
 */
package com.dalmelia.library.base.init;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AsyncInitTask;
import unnamed.PriorityInitTask;

public abstract class InitTask implements Comparable {
    public final Context context;
    /**
     * Opened lazily by whichever of shouldRun or markExecuted runs first.
     */
    public SharedPreferences prefs;
    /**
     * Counts markExecuted calls on this instance only and is not persisted.
     */
    public int runCount;

    public InitTask(Context context) {
        this.context = context;
    }

    /**
     * 非优先的任务排在优先任务之前
     */
    @Override
    public final int compareTo(Object another) {
        // A priority receiver returns 0 against another priority task and 1 otherwise; any
        // non-priority receiver returns -1.
        InitTask otherTask = (InitTask)another;
        if (isPriority()) {
            if (otherTask.isPriority()) {
                return 0;
            } else {
                return 1;
            }
        }

        return -1;
    }

    /**
     * 生效的最早时间
     */
    public long getDelay() {
        return 0;
    }

    /**
     * 多久执行一次
     */
    public long getInterval() {
        return 0;
    }

    /**
     * 判断某个task是否应该执行
     */
    public final boolean shouldRun(TaskRuntime runtime) {
        long interval = getInterval();
        if (runtime.getValue() == TaskRuntime.application.getValue() && interval <= 0) { // 如果只是在app启动时执行,而且执行时间间隔为0,那么只会执行一次
            return runCount <= 0;
        } else if (!isRuntimeBound(runtime)) {
            // Priority tasks skip this stored-time check and always run here. Example: with
            // interval 60000 and the last run 30000 ms ago, the result is false.
            long now = System.currentTimeMillis();
            if (prefs == null) {
                prefs = context.getSharedPreferences("task_info", Context.MODE_PRIVATE);
            }
            long lastRunTime = prefs.getLong(getClass().getSimpleName(), 0L);
            // Math.abs means a clock moved backwards within the interval also blocks the run.
            if (Math.abs(now - lastRunTime) < interval) {
                return false;
            }
        }

        return true;
    }

    public abstract void execute(TaskRuntime runtime);

    public boolean isAsync() {
        return this instanceof AsyncInitTask;
    }

    /**
     * The runtime argument is ignored.
     */
    public boolean isRuntimeBound(TaskRuntime runtime) {
        return this instanceof PriorityInitTask;
    }

    /**
     * 在哪些Runtime里面监听
     */
    public int getRuntimeFlag() {
        return TaskRuntime.application.getValue();
    }

    public String getKey() {
        return getClass().getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InitTask) {
            InitTask task = (InitTask)obj;
            return task.getKey().equals(getKey()) && task.isPriority() == isPriority() && task.getRuntimeFlag() == getRuntimeFlag();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashing only the key stays consistent with equals, which requires equal keys.
        return getKey().hashCode();
    }

    public boolean isPriority() {
        return this instanceof PriorityInitTask;
    }

    public boolean isBlocking() {
        return this instanceof PriorityInitTask;
    }

    public final void markExecuted() {
        runCount++;
        if (prefs == null) {
            prefs = context.getSharedPreferences("task_info", Context.MODE_PRIVATE);
        }
        // apply writes in the background; the key must match the one shouldRun reads.
        prefs.edit().putLong(getClass().getSimpleName(), System.currentTimeMillis()).apply();
    }


    /**
     * Each value is a distinct bit, so runtimes can be combined into a flag such as
     * getRuntimeFlag.
     */
    public enum TaskRuntime {
        application(1), // Application流程
        active(1 << 1), // 激活
        page_switch(1 << 2), // 页面切换
        home(1 << 3), // finish, home
        grantPermission(1 << 4), // 授予权限
        user_present(1 << 5), // user present
        config_updated(1 << 6), // 配置变化
        exit_fake(1 << 7), // 退出伪装
        SPLASH_WAIT(1 << 8); // Splash 等待


        private final int mValue;

        private TaskRuntime(int value) {
            mValue = value;
        }

        public static int getAll() {
            // Combines to 127, leaving out exit_fake and SPLASH_WAIT.
            return application.getValue()
                    | active.getValue()
                    | page_switch.getValue()
                    | home.getValue()
                    | user_present.getValue()
                    | config_updated.getValue()
                    | grantPermission.getValue();
        }

        public int getValue() {
            return mValue;
        }


        @Override
        public String toString() {
            return "" + getValue();
        }
    }
}
