package com.torlabex.download.engine.lyric;

import android.text.TextUtils;

import com.torlabex.download.engine.util.LyricParser;

import java.io.Serializable;
import java.util.List;

/**
 * A timed lyric: the LRC text it was read from, its lines in time order, and the lines of a
 * translation when one is loaded. Times are in milliseconds.
 */
public class Lyric implements Serializable {
    public String lineBody;
    public List<Line> lineList;
    public List<Line> transLineList;

    public static class Line implements Serializable {
        public long time;
        public String content;

        public Line() {
        }

        public Line(long time, String content) {
            this.time = time;
            this.content = content;
        }
    }

    public Lyric() {
    }

    public Lyric(String lineBody) {
        this.lineBody = lineBody;
        this.lineList = LyricParser.parseLines(lineBody);
    }

    public boolean isEmpty() {
        return lineList == null || lineList.isEmpty();
    }

    /**
     * The index of the line shown at position: the last one that starts at or before it, -1 before
     * the first line.
     */
    public int findLineIndex(long position) {
        return findIndex(lineList, position);
    }

    /**
     * The text shown at position, or null before the first line.
     */
    public String findShowLine(long position) {
        int index = findLineIndex(position);
        return index < 0 ? null : lineList.get(index).content;
    }

    /**
     * The translated line shown at position, or null without a translation.
     */
    public String findTransLine(long position) {
        int index = findIndex(transLineList, position);
        return index < 0 ? null : transLineList.get(index).content;
    }

    /**
     * Moves every line, and every translated line, earlier by time (later when negative).
     * lineBody stays as read, so it keeps naming the lyric's translation.
     */
    public void offset(long time) {
        shift(lineList, time);
        shift(transLineList, time);
    }

    private static void shift(List<Line> lines, long time) {
        if (lines == null) {
            return;
        }
        for (Line line : lines) {
            line.time -= time;
        }
    }

    private static int findIndex(List<Line> lines, long position) {
        if (lines == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time > position) {
                break;
            }
            if (!TextUtils.isEmpty(lines.get(i).content)) {
                index = i;
            }
        }
        return index;
    }
}
