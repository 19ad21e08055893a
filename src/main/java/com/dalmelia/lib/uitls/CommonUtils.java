package com.dalmelia.lib.uitls;

/** Screen sizes and the main thread: see AppUtils. */
public class CommonUtils extends AppUtils {
    protected CommonUtils() {
    }
}
