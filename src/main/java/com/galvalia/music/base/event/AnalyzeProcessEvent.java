package com.galvalia.music.base.event;

/**
 * Posted while the library's media analysis runs: the number of items still to analyse.
 */
public class AnalyzeProcessEvent {
    public final int remain;

    public AnalyzeProcessEvent(int remain) {
        this.remain = remain;
    }
}
