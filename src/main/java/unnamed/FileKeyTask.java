package unnamed;

import java.io.File;

/**
 * Removes the pictures that earlier crops left for a key (type 1: the covers in "normal_image"),
 * so a new crop of the same song does not pile up files.
 */
public class FileKeyTask implements Runnable {
    private final String key;
    private final int type;

    public FileKeyTask(String key, int type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public void run() {
        if (type != 1) {
            return;
        }
        File[] files = StorageUtils.getDirectory("normal_image").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(key + "_")) {
                file.delete();
            }
        }
    }
}
