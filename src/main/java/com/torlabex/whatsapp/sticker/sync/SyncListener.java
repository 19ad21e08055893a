package com.torlabex.whatsapp.sticker.sync;

/**
 * Progress of a sync, by sub-type (e.g. "playlist", "item"). SyncManager calls the first six
 * methods. The backup screens listen under three sets of names, so each of those hands on to the
 * next set unless a listener overrides it: onSyncStart to onStart to onProgressReset, and so on.
 */
public interface SyncListener {
    /**
     * The records of a sub-type start to go up and down; total is their number.
     */
    default void onSyncStart(String subType, int progress, int totalCount) {
        onStart(subType, progress, totalCount);
    }

    default void onSyncProgress(String subType, int progress, int totalCount) {
        onProgress(subType, progress, totalCount);
    }

    /**
     * The files of one record start to move; total is their number.
     */
    default void onSyncItemStart(String subType, int progress, int totalCount) {
        onRestart(subType, progress, totalCount);
    }

    default void onSyncItemProgress(String subType, int progress, int totalCount) {
        onProgressChanged(subType, progress, totalCount);
    }

    default void onSyncComplete(String subType) {
        onSyncLoading(subType);
    }

    default void onSyncError(String subType) {
        onStart(subType);
    }

    default void onStart(String subType, int progress, int totalCount) {
        onProgressReset(subType, progress, totalCount);
    }

    default void onProgress(String subType, int progress, int totalCount) {
        onProgressUpdated(subType, progress, totalCount);
    }

    default void onRestart(String subType, int progress, int totalCount) {
        onTypeFinished(subType, progress, totalCount);
    }

    default void onProgressChanged(String subType, int progress, int totalCount) {
        onCountUpdated(subType, progress, totalCount);
    }

    default void onSyncLoading(String subType) {
        onLoadingStarted(subType);
    }

    default void onStart(String subType) {
        onSyncStarted(subType);
    }

    default void onProgressReset(String subType, int progress, int totalCount) {
    }

    default void onProgressUpdated(String subType, int progress, int totalCount) {
    }

    default void onTypeFinished(String subType, int progress, int totalCount) {
    }

    default void onCountUpdated(String subType, int progress, int totalCount) {
    }

    default void onLoadingStarted(String subType) {
    }

    default void onSyncStarted(String subType) {
    }
}
