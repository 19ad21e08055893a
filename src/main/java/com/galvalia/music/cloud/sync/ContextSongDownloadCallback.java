package com.galvalia.music.cloud.sync;

import android.content.Context;

/**
 * A song sync that downloads the cloud's indexes and then uploads this library's.
 */
class ContextSongDownloadCallback implements CloudSongSyncTask.Callback {
    private final Context mContext;

    ContextSongDownloadCallback(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSync(String rootFolderId) {
        MusicCloudSongHelper.SongSyncListener.startSongSync(mContext, rootFolderId);
    }
}
