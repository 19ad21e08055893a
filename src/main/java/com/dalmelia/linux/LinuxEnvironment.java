package com.dalmelia.linux;

import com.torlabex.whatsapp.sticker.base.Framework;

import java.io.File;

/**
 * Folders of the embedded Linux environment, in the app's own storage.
 */
public final class LinuxEnvironment {
    public static final File rootDir = new File(Framework.getContext().getFilesDir(), "linux");
    public static final File binDir = new File(rootDir, "bin");
    /** Where the tools write their output (downloads, metadata files). */
    public static final File outputDir = new File(rootDir, "output");

    private LinuxEnvironment() {
    }
}
