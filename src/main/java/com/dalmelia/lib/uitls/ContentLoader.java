package com.dalmelia.lib.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContentLoader {
    /** The day of a time, as yyyy-MM-dd. */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
