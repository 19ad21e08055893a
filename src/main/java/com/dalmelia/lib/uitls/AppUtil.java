package com.dalmelia.lib.uitls;

/**
 * App-wide helpers; see AppUtils.
 */
public class AppUtil extends AppUtils {
    protected AppUtil() {
    }
}
