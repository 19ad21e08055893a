package com.galvalia.music.cloud.sync;

import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.FileIO;
import com.dalmelia.lib.uitls.JsonUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import cloudstore.CloudBucket;

/**
 * The sync files in the cloud: "<root>/<folder>/<name>" in the music bucket. For each file it
 * keeps here the revision last read and the hash of the content last synced, so an upload of
 * unchanged content is skipped.
 */
public final class CloudSyncFileClient {
    private static final String BUCKET = "music_cloud";
    private static final String RECORDS = "music_cloud_files";

    private CloudSyncFileClient() {
    }

    /**
     * found: the cloud could be read (a file not there yet reads as found, with no content).
     */
    public static class CloudFileResult {
        public boolean found;
        public String content;
        public String revision;

        public boolean hasContent() {
            return !TextUtils.isEmpty(content);
        }
    }

    private static CloudBucket bucket() {
        return CloudBucket.open(Framework.getContext(), BUCKET);
    }

    /**
     * Whether the root folder's sub-folders can be used.
     */
    public static boolean ensureFolder(String rootFolderId, String... folders) {
        if (TextUtils.isEmpty(rootFolderId)) {
            return false;
        }
        try {
            for (String folder : folders) {
                bucket().list(rootFolderId + "/" + folder);
            }
            return true;
        } catch (IOException e) {
            SLogger.e("ensure cloud folder error", e);
            return false;
        }
    }

    public static CloudFileResult readFile(String rootFolderId, String folder, String name) {
        CloudFileResult result = new CloudFileResult();
        try (InputStream in = bucket().get(rootFolderId + "/" + folder + "/" + name)) {
            result.found = true;
            if (in != null) {
                result.content = FileIO.readStream(in);
                result.revision = JsonUtils.md5(result.content);
            }
        } catch (IOException e) {
            SLogger.e("read cloud file error, name: " + name, e);
        }
        return result;
    }

    public static void updateFileHash(String name, String revision, String hash) {
        SharePreferenceManager.putString(Framework.getContext(), RECORDS, name + "_revision", revision);
        SharePreferenceManager.putString(Framework.getContext(), RECORDS, name + "_hash", hash);
    }

    /**
     * True when the cloud holds this content afterwards: uploaded now, or already there.
     */
    public static boolean uploadFile(String rootFolderId, String folder, String name, String json, String hash) {
        String synced = SharePreferenceManager.getString(Framework.getContext(), RECORDS, name + "_hash", "");
        if (hash.equals(synced)) {
            SLogger.d("[MusicCloud]unchanged, skip upload, name: " + name);
            return true;
        }
        try {
            bucket().put(rootFolderId + "/" + folder + "/" + name, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
            updateFileHash(name, JsonUtils.md5(json), hash);
            return true;
        } catch (IOException e) {
            SLogger.e("upload cloud file error, name: " + name, e);
            return false;
        }
    }

    /**
     * Forgets what was synced of the file, so the next sync reads and writes it in full.
     */
    public static void deleteFile(String name) {
        SharePreferenceManager.remove(Framework.getContext(), RECORDS, name + "_revision");
        SharePreferenceManager.remove(Framework.getContext(), RECORDS, name + "_hash");
    }
}
