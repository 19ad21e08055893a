package com.dalmelia.lib.uitls;

/**
 * The background executor; the pools are ThreadUtils'.
 */
public class TaskExecutor extends ThreadUtils {
    protected TaskExecutor() {
    }
}
