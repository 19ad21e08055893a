package com.torlabex.whatsapp.sticker.cloud;

import com.dalmelia.lib.logger.SLogger;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.util.ResourceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cloudstore.CloudBucket;

/**
 * Reads and writes files of the cloud buckets. Every call blocks, so none may run on the main
 * thread; failures are logged and reported as null or false.
 */
public final class CloudStorageHelper {
    private CloudStorageHelper() {
    }

    private static CloudBucket bucket(String bucket) {
        return CloudBucket.open(Framework.getContext(), bucket);
    }

    /**
     * Returns the address the text is served at, or null when it could not be stored.
     */
    public static String uploadString(String bucket, String content, String name) {
        try {
            bucket(bucket).put(name, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            return ResourceUtil.getResourceUrl(name);
        } catch (Exception e) {
            SLogger.e("upload string error, name: " + name, e);
            return null;
        }
    }

    /**
     * Null when the file is missing or unreadable.
     */
    public static String readString(String bucket, String name) {
        try (InputStream in = bucket(bucket).get(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            SLogger.e("read string error, name: " + name, e);
            return null;
        }
    }

    public static boolean uploadFile(String bucket, String name, File file) {
        try (InputStream in = new FileInputStream(file)) {
            bucket(bucket).put(name, in);
            return true;
        } catch (Exception e) {
            SLogger.e("upload file error, name: " + name, e);
            return false;
        }
    }

    /**
     * Writes through a temporary file, so a failed download leaves no partial target.
     */
    public static boolean downloadFile(String bucket, String name, File target) {
        File tmp = new File(target.getPath() + ".download");
        try (InputStream in = bucket(bucket).get(name)) {
            if (in == null) {
                return false;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(target);
        } catch (Exception e) {
            SLogger.e("download file error, name: " + name, e);
            return false;
        } finally {
            tmp.delete();
        }
    }

    /**
     * -1 when the file is missing.
     */
    public static long getSize(String bucket, String name) {
        try {
            return bucket(bucket).size(name);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The names of the files right under a folder; empty when there are none.
     */
    public static List<String> list(String bucket, String folder) {
        try {
            return bucket(bucket).list(folder);
        } catch (Exception e) {
            SLogger.e("list files error, folder: " + folder, e);
            return new ArrayList<>();
        }
    }
}
