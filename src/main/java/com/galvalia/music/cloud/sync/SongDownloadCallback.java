package com.galvalia.music.cloud.sync;

/**
 * A song sync that only downloads the cloud's indexes.
 */
class SongDownloadCallback implements CloudSongSyncTask.Callback {
    @Override
    public void onSync(String rootFolderId) {
        MusicCloudSongHelper.syncSongData(rootFolderId);
    }
}
