package com.wellara.core;

/** Names of the external-music library. */
public final class Constants {
    public static final String TAG = "ExternalMusic";

    private Constants() {
    }
}
