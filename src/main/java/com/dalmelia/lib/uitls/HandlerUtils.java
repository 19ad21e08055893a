package com.dalmelia.lib.uitls;

/**
 * Main-thread posting; see ThreadUtils.
 */
public class HandlerUtils extends ThreadUtils {
    protected HandlerUtils() {
    }
}
