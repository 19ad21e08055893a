/*
 * Registers two sources under the "music" group with the sync manager, one for playlists and one
 * for tracks. Each source names its subtype, the content URI of its local table, and its record
 * class. It also says how to wrap all local rows as sync records, with the playlist source added
 * first.
 */
package com.torlabex.music.sync;

import android.content.Context;
import android.net.Uri;

import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;
import com.torlabex.whatsapp.sticker.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "music" sync group: its playlists, then its tracks.
 */
public final class MusicSyncSources {
    private MusicSyncSources() {
    }

    public static void register() {
        SyncManager.addSource("music", new SyncManager.SyncSource() {
            @Override
            public String getSubType() {
                return "playlist";
            }

            @Override
            public Uri getContentUri() {
                return PlayListContract.CONTENT_URI;
            }

            @Override
            public Class<? extends AbsSyncInfo> getRecordClass() {
                return PlaylistSyncInfo.class;
            }

            @Override
            public List<? extends AbsSyncInfo> loadLocalRecords(Context context) {
                List<PlaylistSyncInfo> records = new ArrayList<>();
                // Each local playlist becomes one PlaylistSyncInfo record; an empty table gives an
                // empty list.
                for (PlayListInfo info : PlayListDao.getAllPlaylists(context)) {
                    records.add(new PlaylistSyncInfo(info));
                }
                return records;
            }
        });
        // The track source shares the "music" group key with the playlist one and is told apart
        // only by its "track" subtype.
        SyncManager.addSource("music", new SyncManager.SyncSource() {
            @Override
            public String getSubType() {
                return "track";
            }

            @Override
            public Uri getContentUri() {
                return MusicItemContract.CONTENT_URI;
            }

            @Override
            public Class<? extends AbsSyncInfo> getRecordClass() {
                return MusicSyncInfo.class;
            }

            @Override
            public List<? extends AbsSyncInfo> loadLocalRecords(Context context) {
                List<MusicSyncInfo> records = new ArrayList<>();
                // Each track row returned becomes one MusicSyncInfo record, in the order the query
                // returns them.
                for (MusicItemInfo item : PlayListDao.queryMusicItems(context, null, null)) {
                    records.add(new MusicSyncInfo(item));
                }
                return records;
            }
        });
    }
}
