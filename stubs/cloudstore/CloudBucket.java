/*
 * Stand-in for the cloud object store (buckets of named files) that the app's backup and sync
 * upload to. It keeps each bucket as a folder in the app's own storage, so objects outlive the
 * call that wrote them but never leave the device. Names may contain "/".
 */
package cloudstore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CloudBucket {
    private final File root;

    private CloudBucket(File root) {
        this.root = root;
    }

    public static CloudBucket open(Context context, String bucket) {
        return new CloudBucket(new File(context.getFilesDir(), "cloud_bucket/" + bucket));
    }

    private File fileOf(String name) throws IOException {
        File file = new File(root, name);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            throw new IOException("bad object name: " + name);
        }
        return file;
    }

    public void put(String name, InputStream in) throws IOException {
        File file = fileOf(name);
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File tmp = new File(parent, file.getName() + ".part");
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + name);
        }
    }

    /**
     * Null when there is no such object.
     */
    public InputStream get(String name) throws IOException {
        File file = fileOf(name);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    public boolean exists(String name) throws IOException {
        return fileOf(name).isFile();
    }

    /**
     * -1 when there is no such object.
     */
    public long size(String name) throws IOException {
        File file = fileOf(name);
        return file.isFile() ? file.length() : -1;
    }

    public boolean delete(String name) throws IOException {
        return fileOf(name).delete();
    }

    /**
     * The names of the objects right under a folder, sorted.
     */
    public List<String> list(String folder) throws IOException {
        List<String> names = new ArrayList<>();
        File dir = folder.isEmpty() ? root : fileOf(folder);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(".part")) {
                    names.add(folder.isEmpty() ? file.getName() : folder + "/" + file.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }
}
