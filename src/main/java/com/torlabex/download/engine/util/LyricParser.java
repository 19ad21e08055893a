package com.torlabex.download.engine.util;

import android.text.TextUtils;

import com.torlabex.download.engine.lyric.Lyric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads LRC text: each line carries one or more time tags "[mm:ss.xx]" before its text. Tags
 * without a time ([ar:...], [ti:...]) and untimed lines are skipped.
 */
public final class LyricParser {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private LyricParser() {
    }

    /**
     * The timed lines in time order; an empty list for empty text.
     */
    public static List<Lyric.Line> parseLines(String body) {
        List<Lyric.Line> lines = new ArrayList<>();
        if (TextUtils.isEmpty(body)) {
            return lines;
        }
        for (String raw : body.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(raw);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long time = Long.parseLong(matcher.group(1)) * 60_000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // ".5" is half a second, ".05" five hundredths, ".005" five thousandths.
                    time += Long.parseLong(fraction) * (long) Math.pow(10, 3 - fraction.length());
                }
                times.add(time);
                end = matcher.end();
            }
            String text = raw.substring(end).trim();
            for (long time : times) {
                lines.add(new Lyric.Line(time, text));
            }
        }
        Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
        return lines;
    }
}
