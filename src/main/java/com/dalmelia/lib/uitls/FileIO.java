package com.dalmelia.lib.uitls;

/**
 * File reads, writes and copies; see FileUtils.
 */
public class FileIO extends FileUtils {
    protected FileIO() {
    }
}
