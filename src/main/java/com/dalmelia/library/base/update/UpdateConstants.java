package com.dalmelia.library.base.update;

/** Remote config names of the app's update and share settings. */
public final class UpdateConstants {
    /** The remote config section of the update and share settings. */
    public static final String CONFIG_SECTION = "app_update";

    private UpdateConstants() {
    }
}
