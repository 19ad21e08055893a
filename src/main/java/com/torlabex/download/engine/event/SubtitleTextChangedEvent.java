/*
 * Carries a subtitle text value and a dual flag, both fixed at construction and exposed read-only
 * through two getters.
 */
package com.torlabex.download.engine.event;

public class SubtitleTextChangedEvent {
    private String mContent;
    private boolean isDual;

    public SubtitleTextChangedEvent(String content, boolean dual) {
        this.mContent = content;
        this.isDual = dual;
    }

    public String getContent() {
        return this.mContent;
    }

    public boolean isDual() {
        return this.isDual;
    }
}
