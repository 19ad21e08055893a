/*
 * Carries the new aspect ratio in a final field that is set once by the constructor.
 */
package com.torlabex.download.engine.event;

import com.kk.taurus.playerbase.render.AspectRatio;

/**
 * The video's aspect ratio changed.
 */
public class AspectRadioChangeEvent {
    public final AspectRatio aspectRatio;

    public AspectRadioChangeEvent(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
